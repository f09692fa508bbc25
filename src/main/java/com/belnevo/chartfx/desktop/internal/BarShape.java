/*
 * Defines the four bar shapes as a Java enum with consecutive int codes 0 to 3, plus Underlying as
 * the int wrapper used across the library. Underlying converts between raw ints, constants and
 * EnumSets with the same methods as the other enum wrappers. isFlags reports false because each
 * code is a single choice rather than a bit.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum BarShape {
  Rectangle(0),
  Cylinder(1),
  Cone(2),
  Pyramid(3);
  
  static public class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int Rectangle = (int) 0;
    public static final int Cylinder = (int) 1;
    public static final int Cone = (int) 2;
    public static final int Pyramid = (int) 3;
    
    /**
     * This is the raw shape code. It is public and mutable, and toUnderlying returns the shared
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
    public Underlying(BarShape _enum) {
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
    
    /**
     * false marks the codes as exclusive values rather than combinable bits.
     */
    public boolean isFlags() {
      return false;
    }
    
    static public Underlying toUnderlying(BarShape _enum) {
      return _enum.mUnderlyingValue;
    }
    
    static public Underlying fromSet(java.util.EnumSet<BarShape> set) {
      int val = 0;
      for (BarShape it : set) {
        val |= it.mUnderlyingValue.mValue;
      }
      return new Underlying(val);
    }
    
    /**
     * Example: 2 returns Cone; any int outside 0 to 3 throws IllegalArgumentException.
     */
    static public BarShape toEnum(Underlying val) {
      for (BarShape it : BarShape.values()) {
        if (it.mUnderlyingValue.mValue == val.mValue) {
          return it;
        }
      }
      throw new IllegalArgumentException();
    }
    
    static public java.util.EnumSet<BarShape> toSet(Underlying val) {
      BarShape[] items = BarShape.values();
      Arrays.sort(items);
      java.util.EnumSet<BarShape> set = java.util.EnumSet.noneOf(BarShape.class);
      int value = val.mValue;
      int mask;
      for (BarShape it : items) {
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
     * Equality needs the exact Underlying class and the same code. The hash adds the code to the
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
   * One instance per constant, created in the constructor and handed out by toUnderlying.
   */
  public final Underlying mUnderlyingValue;
  
  BarShape(int value) {
    this.mUnderlyingValue = new Underlying(value);
  }
};
