/*
 * Wraps each SpecialCommand constant in an Underlying that holds its int code, and converts
 * between constants, sets of constants and raw codes. Each constant builds its Underlying once
 * through fromInt. fromCommand returns that shared object, combine ORs the codes of a set,
 * toCommand finds an exact code, and toCommandSet splits a code back into constants.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import java.util.EnumSet;

public enum SpecialCommand {
  Toolbars(0x0);

  public static class Underlying extends com.belnevo.sfxnet.System.Enum {
    public static final int Toolbars = 0x0;
    public int mValue;

    public Underlying() {
      this(0);
    }

    public Underlying(int value) {
      this.mValue = value;
    }

    /**
     * Copies the constant's code through assign, so later writes to this object's mValue leave the
     * constant unchanged.
     */
    public Underlying(final SpecialCommand command) {
      assign(command.mUnderlyingValue);
    }

    /**
     * Runs the base assign first, then copies mValue; an argument that is not an Underlying fails
     * the cast with ClassCastException.
     */
    @Override
    public com.belnevo.sfxnet.System.Object assign(final com.belnevo.sfxnet.System.Object obj) {
      super.assign(obj);
      mValue = ((Underlying)obj).mValue;
      return this;
    }

    public Underlying assign(final Underlying obj) {
      return (Underlying)assign((com.belnevo.sfxnet.System.Object)obj);
    }

    public Underlying copy() {
      return (Underlying)cloneObject();
    }

    public static Underlying fromInt(final int value) {
      return new Underlying(value);
    }

    public static int getValue(final Underlying obj) {
      return obj.mValue;
    }

    public static int getValue(final com.belnevo.sfxnet.System.Enum obj) {
      return getValue((Underlying)obj);
    }

    public static int getValue(final com.belnevo.sfxnet.System.Object obj) {
      return getValue((Underlying)obj);
    }

    public boolean isFlags() {
      return false;
    }

    /**
     * Returns the constant's own instance, not a copy; mValue is public, so writing to it changes
     * what every later lookup of this constant sees.
     */
    public static Underlying fromCommand(final SpecialCommand command) {
      return command.mUnderlyingValue;
    }

    public static Underlying combine(final EnumSet<SpecialCommand> set) {
      int mask = 0;
      for (SpecialCommand o : set) {
        mask = mask | getValue(fromCommand(o));
      }
      return new Underlying(mask);
    }

    /**
     * Linear search for an exact match: only 0 maps to Toolbars, and any other code throws
     * IllegalArgumentException.
     */
    public static SpecialCommand toCommand(final Underlying underlying) {
      for (SpecialCommand item : SpecialCommand.values()) {
        if (item.mUnderlyingValue.mValue == underlying.mValue) {
          return item;
        }
      }
      throw new IllegalArgumentException();
    }

    // Collects every member whose bits are all set in the value
    public static EnumSet<SpecialCommand> toCommandSet(final Underlying val) {
      SpecialCommand objects[] = SpecialCommand.values();
      // Enums sort by declaration order, so members are tested in the order they are declared.
      java.util.Arrays.sort(objects);
      EnumSet<SpecialCommand> set = EnumSet.noneOf(SpecialCommand.class);
      int mask = getValue(val);
      for (SpecialCommand o : objects) {
        int v = getValue(fromCommand(o));
        // A code of 0 passes this test for any mask, so Toolbars is collected for every input; for
        // example, 5 gives {Toolbars}.
        if ((mask & v) == v) {
          mask = mask - v;
          set.add(o);
        }
      }
      return set;
    }

    public Enum<?> toEnum() {
      return toCommand(this);
    }

    public EnumSet<?> toEnumSet() {
      return toCommandSet(this);
    }

    /**
     * Requires the exact class Underlying, so a subclass instance is never equal; after that it
     * compares mValue only.
     */
    @Override
    protected boolean isEqual(final com.belnevo.sfxnet.System.Object obj) {
      if (obj == null) {
        return false;
      }
      if (!obj.getClass().equals(Underlying.class)) {
        return false;
      }
      return Underlying.getValue(this) == Underlying.getValue((Underlying)obj);
    }

    /**
     * Equal mValue yields an equal hash, which matches isEqual.
     */
    @Override
    protected int getHashCode() {
      return Underlying.class.hashCode() + mValue;
    }

    public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
      return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
    }

    public com.belnevo.sfxnet.System.Enum toEnumCopy() {
      return copy();
    }

    public com.belnevo.sfxnet.internal.EnumValue toEnumValue() {
      return copy();
    }
  }

  SpecialCommand(final int value) {
    mUnderlyingValue = Underlying.fromInt(value);
  }

  public final Underlying mUnderlyingValue;
}
