/*
 * Holds six adornment options with the single-bit values 1 to 32, each wrapped as a Java enum
 * constant with a boxed int (Underlying) in the sfxnet Enum hierarchy. Callers build a combined
 * mask from an EnumSet with combine, or from an int with fromValue. toEnumSet splits a mask back
 * into members, and toEnum only accepts a value equal to one member. isFlags reports true. No
 * member has the value 0, so an empty mask maps to an empty set rather than to a constant.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum AdornmentFlags
{
    Paint(1),
    AdvancedDIB(2),
    FullBorder(4),
    InternalLine(8),
    DoubleBuffer(16),
    Printable(32);

    /**
     * Shared by every user of the constant; toUnderlying returns this same object, so take a copy
     * before changing mValue.
     */
    public final Underlying mUnderlyingValue;

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int Paint = 1;
        public static final int AdvancedDIB = 2;
        public static final int FullBorder = 4;
        public static final int InternalLine = 8;
        public static final int DoubleBuffer = 16;
        public static final int Printable = 32;
        
        public int mValue;

        /**
         * The default of 0 matches no member, so toEnum on it throws, while toEnumSet returns an
         * empty set.
         */
        public Underlying() {
        	this(0);
        }

        public Underlying(int value) {
            this.mValue = value;
        }

        /**
         * The field starts at 0 and is then overwritten with the constant's value through assign.
         */
        public Underlying(AdornmentFlags enumType) {
            assign(enumType.mUnderlyingValue);
        }

		// Copies the value of another instance into this one.
		@Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
            // The superclass state is copied first, and passing any type other than Underlying
            // throws ClassCastException.
            super.copyFrom(value);
            this.mValue = ((Underlying) value).mValue;
            return this;
        }

        public Underlying assign(Underlying src) {
            return (Underlying) copyFrom((com.belnevo.sfxnet.System.Object)src);
        }

        public Underlying copy() {
            return (Underlying) cloneObject();
        }

        public static Underlying fromValue(int value) {
        	return new Underlying(value);
        }

        public static int getValue(Underlying value) {
            return value.mValue;
        }

        public static int getValue(com.belnevo.sfxnet.System.Enum value) {
            return getValue((Underlying) value);
        }

        public static int getValue(com.belnevo.sfxnet.System.Object value) {
        	return getValue((Underlying) value);
        }

		public boolean isFlags() {
            return true;
        }

        public static Underlying toUnderlying(AdornmentFlags enumType) {
            return enumType.mUnderlyingValue;
        }

        /**
         * Bits are ORed, so {Paint, DoubleBuffer} gives 1|16 = 17, and an empty set gives 0.
         */
        public static Underlying combine(EnumSet<AdornmentFlags> enumSet) {
            int value = 0;
            for (final AdornmentFlags type : enumSet) {
                value |= type.mUnderlyingValue.mValue;
            }
            return Underlying.fromValue(value);
        }

        /**
         * Only an exact single value matches; 17 is a mask of two members, so it throws
         * IllegalArgumentException.
         */
        public static AdornmentFlags toEnum(Underlying value) {
            for (final AdornmentFlags type : AdornmentFlags.values()) {
                if (type.mUnderlyingValue.mValue == value.mValue) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<AdornmentFlags> toEnumSet(Underlying value) {
            final AdornmentFlags[] enumTypes = AdornmentFlags.values();
            // Declaration order is ascending by bit, so the loop checks 1, 2, 4, 8, 16 and then
            // 32.
            Arrays.sort(enumTypes);
            EnumSet<AdornmentFlags> enumSet = EnumSet.noneOf(AdornmentFlags.class);
            final int combinedValue = value.mValue;
            int remainingBitmask = combinedValue;
            for (final AdornmentFlags type : enumTypes) {
                // For 17: Paint passes leaving 16, then AdvancedDIB, FullBorder and InternalLine
                // fail, DoubleBuffer passes leaving 0, and Printable fails, giving {Paint,
                // DoubleBuffer}. Bits outside the six members are not reported, so 65 gives
                // {Paint}.
                if (((type.mUnderlyingValue.mValue & remainingBitmask) == type.mUnderlyingValue.mValue)) {
                    remainingBitmask -= type.mUnderlyingValue.mValue;
                    enumSet.add(type);
                }
            }
            return enumSet;
        }

        public Enum<?> asEnum() {
            return toEnum(this);
        }

        public EnumSet<?> asEnumSet() {
            return toEnumSet(this);
        }

		public com.belnevo.sfxnet.System.Enum copyAsEnum() {
			return copy();
		}

		public EnumValue copyAsValue() {
			return copy();
		}

		protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
			if (obj == null) {
				return false;
			}
			// Only the exact Underlying class can be equal; subclasses are rejected.
			if (!obj.getClass().equals(Underlying.class)) {
				return false;
			}
			return mValue == ((Underlying) obj).mValue;
		}

		protected int getHashCode() {
			// Adds mValue to the class hash, so values that isEqual treats as equal also hash
			// alike.
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly() {
			return new ChartFX_WinForms_Base();
		}
    }

    private AdornmentFlags(int value) {
        this.mUnderlyingValue = new Underlying(value);
    }
}
