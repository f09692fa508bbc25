/*
 * Defines axis style flags as a Java enum in which each constant carries an int bit, with
 * Underlying as the mutable int wrapper passed around the library. Underlying converts among raw
 * ints, single constants and EnumSets. fromSet ORs the bits, toEnum needs an exact match with one
 * constant, and toSet collects every constant whose bits are all present. isFlags reports true, so
 * values are meant to be combined.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum AxisStyles {
  HideText(1),
  Notify(2),
  Show2Levels(4),
  SingleLine(8),
  BreakZero(32),
  Hide(64),
  NotClipped(128),
  Centered(512),
  RotateText(1024),
  LongTick(2048),
  AutoScale(4096),
  ForceZero(8192),
  ShowEnds(16384),
  RoundStep(32768),
  IgnoreLabels(65536),
  GridFront(131072),
  Inverted(262144),
  DetectArea(524288),
  ShowIntermediateLogLabels(1048576),
  AutoMinorStep(2097152),
  AutoFirstLabel(4194304),
  AutoCenter(8388608),
  FixRightAligned(16777216),
  AutoLabelLayout(33554432),
  AllowHalf(67108864),
  HighlightValues((int) 0x8000000),
  LeftAligned(268435456),
  DoNotReset(536870912),
  /**
   * Default returns from toEnum only for its exact int; any other combination of flags throws
   * there.
   */
  Default(250132520);
  
  static public class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int HideText = (int) 1;
    public static final int Notify = (int) 2;
    public static final int Show2Levels = (int) 4;
    public static final int SingleLine = (int) 8;
    public static final int BreakZero = (int) 32;
    public static final int Hide = (int) 64;
    public static final int NotClipped = (int) 128;
    public static final int Centered = (int) 512;
    public static final int RotateText = (int) 1024;
    public static final int LongTick = (int) 2048;
    public static final int AutoScale = (int) 4096;
    public static final int ForceZero = (int) 8192;
    public static final int ShowEnds = (int) 16384;
    public static final int RoundStep = (int) 32768;
    public static final int IgnoreLabels = (int) 65536;
    public static final int GridFront = (int) 131072;
    public static final int Inverted = (int) 262144;
    public static final int DetectArea = (int) 524288;
    public static final int ShowIntermediateLogLabels = (int) 1048576;
    public static final int AutoMinorStep = (int) 2097152;
    public static final int AutoFirstLabel = (int) 4194304;
    public static final int AutoCenter = (int) 8388608;
    public static final int FixRightAligned = (int) 16777216;
    public static final int AutoLabelLayout = (int) 33554432;
    public static final int AllowHalf = (int) 67108864;
    public static final int HighlightValues = (int) 0x8000000;
    public static final int LeftAligned = (int) 268435456;
    public static final int DoNotReset = (int) 536870912;
    public static final int Default = (int) 250132520;
    
    /**
     * This is the raw bit value. It is public and mutable, and toUnderlying hands out the shared
     * instance of a constant, so writing to it changes that constant's value.
     */
    public int mValue;
    
    public Underlying() {
      this(0);
    }
    
    public Underlying(int value) {
      this.mValue = value;
    }
    
    /**
     * Copies the constant's value instead of sharing its instance.
     */
    public Underlying(AxisStyles _enum) {
      this.assign(_enum.mUnderlyingValue);
    }
    
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src) {
      super.copyFrom(src);
      this.mValue = ((Underlying) src).mValue;
      return this;
    }
    
    public Underlying assign(Underlying src) {
      return (Underlying) this.copyFrom(src);
    }
    
    public Underlying cloneUnderlying() {
      return (Underlying) cloneObject();
    }
    
    static public Underlying fromInt(int value) {
      return new Underlying(value);
    }
    
    static public int toInt(Underlying value) {
      return value.mValue;
    }
    
    static public int toInt(com.belnevo.sfxnet.System.Enum value) {
      return toInt((Underlying) value);
    }
    
    static public int toInt(com.belnevo.sfxnet.System.Object value) {
      return toInt((Underlying) value);
    }
    
    public boolean isFlags() {
      return true;
    }
    
    static public Underlying toUnderlying(AxisStyles _enum) {
      return _enum.mUnderlyingValue;
    }
    
    /**
     * Example: {HideText, Notify} gives 1 | 2 = 3; an empty set gives 0.
     */
    static public Underlying fromSet(java.util.EnumSet<AxisStyles> set) {
      int val = 0;
      for (AxisStyles it : set) {
        val |= it.mUnderlyingValue.mValue;
      }
      return new Underlying(val);
    }
    
    /**
     * Only an exact match succeeds: 3 throws IllegalArgumentException because no single constant
     * equals it.
     */
    static public AxisStyles toEnum(Underlying val) {
      for (AxisStyles it : AxisStyles.values()) {
        if (it.mUnderlyingValue.mValue == val.mValue) {
          return it;
        }
      }
      throw new IllegalArgumentException();
    }
    
    /**
     * Sorting keeps declaration order. Example: 3 yields HideText and Notify. Default is included
     * only when all of its bits are set, and in that case the set also holds each single flag
     * those bits cover.
     */
    static public java.util.EnumSet<AxisStyles> toSet(Underlying val) {
      AxisStyles[] items = AxisStyles.values();
      Arrays.sort(items);
      java.util.EnumSet<AxisStyles> set = java.util.EnumSet.noneOf(AxisStyles.class);
      int value = val.mValue;
      int mask;
      for (AxisStyles it : items) {
        mask = it.mUnderlyingValue.mValue & value;
        if (mask == it.mUnderlyingValue.mValue) {
          value -= mask;
          set.add(it);
        }
      }
      return set;
    }
    
    public java.lang.Enum<?> getEnum() {
      return toEnum(this);
    }
    
    public java.util.EnumSet<?> getEnumSet() {
      return toSet(this);
    }
    
    /**
     * Equality needs the exact Underlying class and the same int. The hash adds the int to the
     * class hash, so equal values hash alike.
     */
    protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
      if (obj == null) {
        return false;
      }
      if (!obj.getClass().equals(Underlying.class)) {
        return false;
      }
      return mValue == ((Underlying) obj).mValue;
    }
    
    protected int getHashCode() {
      return Underlying.class.hashCode() + mValue;
    }
    
    public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
    }
    
    public com.belnevo.sfxnet.System.Enum cloneEnum() {
      return this.cloneUnderlying();
    }
    
    public com.belnevo.sfxnet.internal.CloneableValue cloneValue() {
      return this.cloneUnderlying();
    };
  };
  
  /**
   * One instance per constant, built in the constructor and shared by toUnderlying.
   */
  public final Underlying mUnderlyingValue;
  
  AxisStyles(int value) {
    this.mUnderlyingValue = new Underlying(value);
  }
};
