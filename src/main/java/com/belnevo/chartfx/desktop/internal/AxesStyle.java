/*
 * Defines the axis drawing styles as single-choice enum constants, each wrapping its integer in a
 * nested Underlying object used by the enum framework. The wrapper offers the same conversions as
 * the flag enums, between integers, constants and EnumSets, but isFlags reports false. Because
 * FlatFrame's value 3 equals Frame3D | Math, combine and decompose cannot tell those apart.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum AxesStyle {
    
    /**
     * Axes are not displayed.
     */
    None(0x00),
    
    /**
     * Axes drawn as a 3D frame.
     */
    Frame3D(0x01),
    
    /**
     * Math-style axes.
     */
    Math(0x02),
    
    /**
     * All Axes are flat.
     */
    FlatFrame(0x03),
    
    ;
    
    /**
     * Per-constant wrapper; the conversion helpers read its mValue.
     */
    public final Underlying mUnderlyingValue;
    
    private AxesStyle(int value) {
        this.mUnderlyingValue = new Underlying(value);
    }
    
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        
        public int mValue;
        
        /**
         * Axes are not displayed.
         */
        public static final int None = 0x00;
        
        /**
         * Axes drawn as a 3D frame.
         */
        public static final int Frame3D = 0x01;
        
        /**
         * Math-style axes.
         */
        public static final int Math = 0x02;
        
        /**
         * All Axes are flat.
         */
        public static final int FlatFrame = 0x03;
        
        public Underlying() {
            this(0);
        }
        
        /**
         * Copies the constant's mValue into this new wrapper, so later changes to it leave the
         * constant untouched.
         */
        public Underlying(AxesStyle value) {
            this.assign(value.mUnderlyingValue);
        }
        
        public Underlying(int value) {
            this.mValue = value;
        }
        
        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
            super.copyFrom(value);
            this.mValue = ((Underlying) value).mValue;
            return this;
        }
        
        public static int intValue(Underlying value) {
            return value.mValue;
        }
        
        /**
         * Both casts require an Underlying argument; any other type fails with ClassCastException.
         */
        public static int valueOfEnum(com.belnevo.sfxnet.System.Enum value) {
            return intValue((Underlying) value);
        }
        
        public static int valueOfObject(com.belnevo.sfxnet.System.Object value) {
            return intValue((Underlying) value);
        }
        
        public static Underlying underlyingOf(AxesStyle value) {
            return value.mUnderlyingValue;
        }
        
        public static Underlying fromValue(int value) {
            return new Underlying(value);
        }
        
        /**
         * Marks the style as a single choice rather than a combination of bits.
         */
        public boolean isFlags() {
            return false;
        }
        
        /**
         * Values are OR-ed, so {Frame3D, Math} gives 3, the same value as FlatFrame alone, and an
         * empty set gives 0, the value of None.
         */
        public static Underlying combine(EnumSet<AxesStyle> set) {
            int value = 0;
            for (AxesStyle item : set) {
                value |= item.mUnderlyingValue.mValue;
            }
            return new Underlying(value);
        }
        
        /**
         * Exact match on value: 3 resolves to FlatFrame, and any value above 3 throws
         * IllegalArgumentException.
         */
        public static AxesStyle toStyle(Underlying value) {
            for (AxesStyle item : AxesStyle.values()) {
                if (item.mUnderlyingValue.mValue == value.mValue) {
                    return item;
                }
            }
            throw new IllegalArgumentException();
        }
        
        /**
         * None has value 0, so it always passes the bit test and appears in every result. Example:
         * 3 first takes None, then Frame3D leaving 2, then Math leaving 0. FlatFrame no longer
         * fits, so the result is {None, Frame3D, Math}.
         */
        public static EnumSet<AxesStyle> decompose(Underlying value) {
            AxesStyle[] items = AxesStyle.values();
            Arrays.sort(items);
            EnumSet<AxesStyle> set = EnumSet.noneOf(AxesStyle.class);
            int remained = value.mValue;
            for (AxesStyle item : items) {
                if ((item.mUnderlyingValue.mValue & remained) == item.mUnderlyingValue.mValue) {
                    remained -= item.mUnderlyingValue.mValue;
                    set.add(item);
                }
            }
            return set;
        }
        
        /**
         * Throws IllegalArgumentException for any value outside 0 to 3.
         */
        public Enum<?> toEnum() {
            return toStyle(this);
        }
        
        public EnumSet<?> toEnumSet() {
            return decompose(this);
        }
        
        /**
         * Copies mValue from the given wrapper into this one and returns this same instance.
         */
        public Underlying assign(Underlying value) {
            return (Underlying) this.copyFrom((com.belnevo.sfxnet.System.Object) value);
        }
        
        public Underlying duplicate() {
            return (Underlying) this.cloneObject();
        }
        
        public com.belnevo.sfxnet.System.Enum duplicateEnum() {
            return this.duplicate();
        }
        
        public com.belnevo.sfxnet.internal.EnumValue duplicateValue() {
            return this.duplicate();
        }
        
        /**
         * Equal only for exactly the Underlying class with the same mValue. getHashCode stays
         * consistent with this.
         */
        protected boolean equalsObject(com.belnevo.sfxnet.System.Object other) {
            if (other == null)
                return false;
            if (!((Object) other).getClass().equals(Underlying.class))
                return false;
            return this.mValue == ((Underlying) other).mValue;
        }
        
        protected int getHashCode() {
            return Underlying.class.hashCode() + this.mValue;
        }
        
        public static Assembly GetAssembly() {
            return new ChartFX_WinForms();
        }
        
    }
    
}
