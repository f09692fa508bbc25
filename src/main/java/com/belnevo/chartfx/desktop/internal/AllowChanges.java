/*
 * Defines permission flags as enum constants, each wrapping its integer bit value in a nested
 * Underlying object that the surrounding enum framework handles. Underlying converts between raw
 * integers, single constants and EnumSets. combine ORs the bits of a set together, toChanges finds
 * the one constant with an exactly equal value, and decompose splits a value back into a set.
 * Equality and hash code depend on the integer alone.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum AllowChanges {
    
    /**
     * Drag actions
     */
    AllowDrag(0x01),
    
    /**
     * Axis step interval
     */
    AxisStep(0x02),
    
    /**
     * Chart gallery
     */
    GlobalGallery(0x04),
    
    /**
     * Series gallery
     */
    SeriesGallery(0x08),
    
    /**
     * 3D settings
     */
    View3D(0x10),
    
    /**
     * Axis scale
     */
    AxisScale(0x20),
    
    /**
     * Chart titles
     */
    Titles(0x40),
    
    /**
     * Chart fonts
     */
    Fonts(0x80),
    
    /**
     * Printing
     */
    Print(0x100),
    
    /**
     * Rotating of the Chart
     */
    Rotate(0x200),
    
    /**
     * Clipboard operations
     */
    Clipboard(0x400),
    
    /**
     * Change axis to be a logaritmic axis
     */
    LogarithmicScale(0x800),
    
    /**
     * Allow resizing chart panes
     */
    ResizePanes(0x1000),
    
    /**
     * All options except AllowDrag and ResizePanes
     */
    Default(0xFFE),
    
    /**
     * All options
     */
    All(0x7FFFFFFF),
    
    ;
    
    /**
     * Per-constant wrapper; combine, toChanges and decompose all read its mValue.
     */
    public final Underlying mUnderlyingValue;
    
    private AllowChanges(int value) {
        this.mUnderlyingValue = new Underlying(value);
    }
    
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        
        public int mValue;
        
        /**
         * Drag actions
         */
        public static final int AllowDrag = 0x01;
        
        /**
         * Axis step interval
         */
        public static final int AxisStep = 0x02;
        
        /**
         * Chart gallery
         */
        public static final int GlobalGallery = 0x04;
        
        /**
         * Series gallery
         */
        public static final int SeriesGallery = 0x08;
        
        /**
         * 3D settings
         */
        public static final int View3D = 0x10;
        
        /**
         * Axis scale
         */
        public static final int AxisScale = 0x20;
        
        /**
         * Chart titles
         */
        public static final int Titles = 0x40;
        
        /**
         * Chart fonts
         */
        public static final int Fonts = 0x80;
        
        /**
         * Printing
         */
        public static final int Print = 0x100;
        
        /**
         * Rotating of the Chart
         */
        public static final int Rotate = 0x200;
        
        /**
         * Clipboard operations
         */
        public static final int Clipboard = 0x400;
        
        /**
         * Change axis to be a logaritmic axis
         */
        public static final int LogarithmicScale = 0x800;
        
        /**
         * Allow resizing chart panes
         */
        public static final int ResizePanes = 0x1000;
        
        /**
         * All options except AllowDrag and ResizePanes
         */
        public static final int Default = 0xFFE;
        
        /**
         * All options
         */
        public static final int All = 0x7FFFFFFF;
        
        public Underlying() {
            this(0);
        }
        
        /**
         * Copies the constant's mValue into this new wrapper through copyFrom, so changing this
         * wrapper's mValue later leaves the constant untouched.
         */
        public Underlying(AllowChanges value) {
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
         * Both casts require an Underlying argument, so any other Enum or Object type fails with
         * ClassCastException.
         */
        public static int valueOfEnum(com.belnevo.sfxnet.System.Enum value) {
            return intValue((Underlying) value);
        }
        
        public static int valueOfObject(com.belnevo.sfxnet.System.Object value) {
            return intValue((Underlying) value);
        }
        
        public static Underlying underlyingOf(AllowChanges value) {
            return value.mUnderlyingValue;
        }
        
        public static Underlying fromValue(int value) {
            return new Underlying(value);
        }
        
        /**
         * Marks values as OR-able combinations of the constants.
         */
        public boolean isFlags() {
            return true;
        }
        
        /**
         * An empty set gives 0. Example: {AllowDrag, Titles} gives 0x01 | 0x40 = 0x41.
         */
        public static Underlying combine(EnumSet<AllowChanges> set) {
            int value = 0;
            for (AllowChanges item : set) {
                value |= item.mUnderlyingValue.mValue;
            }
            return new Underlying(value);
        }
        
        /**
         * Needs an exact value match, so a combined value resolves only when it equals a named
         * mask: 0xFFE returns Default, while 0x03 throws IllegalArgumentException.
         */
        public static AllowChanges toChanges(Underlying value) {
            for (AllowChanges item : AllowChanges.values()) {
                if (item.mUnderlyingValue.mValue == value.mValue) {
                    return item;
                }
            }
            throw new IllegalArgumentException();
        }
        
        /**
         * Sorting keeps declaration order. Each constant whose bits are all still present is
         * taken, and its bits are removed. Because the single flags come before the masks, masks
         * are seldom picked: 0xFFE yields AxisStep through LogarithmicScale and leaves 0, so
         * Default itself is not added. Bits that match no constant are ignored, and 0 gives an
         * empty set.
         */
        public static EnumSet<AllowChanges> decompose(Underlying value) {
            AllowChanges[] items = AllowChanges.values();
            Arrays.sort(items);
            EnumSet<AllowChanges> set = EnumSet.noneOf(AllowChanges.class);
            int remained = value.mValue;
            for (AllowChanges item : items) {
                if ((item.mUnderlyingValue.mValue & remained) == item.mUnderlyingValue.mValue) {
                    remained -= item.mUnderlyingValue.mValue;
                    set.add(item);
                }
            }
            return set;
        }
        
        /**
         * Fails with IllegalArgumentException for any value that is not exactly one constant.
         */
        public Enum<?> toEnum() {
            return toChanges(this);
        }
        
        public EnumSet<?> toEnumSet() {
            return decompose(this);
        }
        
        /**
         * Copies mValue from the given wrapper into this one and returns this same instance, not a
         * new one.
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
