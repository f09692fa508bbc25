/*
 * Defines four adornment parts with the sequential values 0 to 3, each a Java enum constant
 * holding a boxed int (Underlying) in the sfxnet Enum hierarchy. Values pass from constant to
 * Underlying through mUnderlyingValue or toUnderlying, and from int through fromValue. They pass
 * back through toEnum, which needs an exact match, or through toEnumSet. isFlags reports false
 * because 3 is not a separate bit, so combine and toEnumSet, which work bitwise, can blur members
 * together.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum AdornmentItem
{
    Border(0),
    InternalBorder(1),
    InternalRectBorder(2),
    Background(3);

    /**
     * The constant's own Underlying is returned as is by toUnderlying, so changing its mValue
     * alters the constant; use copy when a changeable value is needed.
     */
    public final Underlying mUnderlyingValue;

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int Border = 0;
        public static final int InternalBorder = 1;
        public static final int InternalRectBorder = 2;
        public static final int Background = 3;
        
        public int mValue;

        /**
         * The value 0 converts back to Border.
         */
        public Underlying() {
        	this(0);
        }

        public Underlying(int value) {
            this.mValue = value;
        }

        /**
         * The field defaults to 0, then the constant's value is copied in through assign.
         */
        public Underlying(AdornmentItem enumType) {
            assign(enumType.mUnderlyingValue);
        }

		// Copies the value of another instance into this one.
		@Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
            // Base fields are copied before mValue, and a wrong argument type raises
            // ClassCastException at the cast.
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
            return false;
        }

        public static Underlying toUnderlying(AdornmentItem enumType) {
            return enumType.mUnderlyingValue;
        }

        /**
         * The result is an OR, so {InternalBorder, InternalRectBorder} gives 1|2 = 3, which equals
         * Background's value.
         */
        public static Underlying combine(EnumSet<AdornmentItem> enumSet) {
            int value = 0;
            for (final AdornmentItem type : enumSet) {
                value |= type.mUnderlyingValue.mValue;
            }
            return Underlying.fromValue(value);
        }

        /**
         * Exact match against each value in turn; any int outside 0 to 3 throws
         * IllegalArgumentException.
         */
        public static AdornmentItem toEnum(Underlying value) {
            for (final AdornmentItem type : AdornmentItem.values()) {
                if (type.mUnderlyingValue.mValue == value.mValue) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<AdornmentItem> toEnumSet(Underlying value) {
            final AdornmentItem[] enumTypes = AdornmentItem.values();
            // Natural order equals declaration order, which here is ascending value order.
            Arrays.sort(enumTypes);
            EnumSet<AdornmentItem> enumSet = EnumSet.noneOf(AdornmentItem.class);
            final int combinedValue = value.mValue;
            int remainingBitmask = combinedValue;
            for (final AdornmentItem type : enumTypes) {
                // For 3: Border (0) always passes, InternalBorder passes leaving 2, and
                // InternalRectBorder passes leaving 0. Background then tests 3 & 0 = 0, which is
                // not 3, so it fails, and the result lacks Background.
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
			// Equality requires this exact class as well as the same mValue.
			if (!obj.getClass().equals(Underlying.class)) {
				return false;
			}
			return mValue == ((Underlying) obj).mValue;
		}

		protected int getHashCode() {
			// Equal values give equal hashes, consistent with isEqual.
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly() {
			return new ChartFX_WinForms_Base();
		}
    }

    private AdornmentItem(int value) {
        this.mUnderlyingValue = new Underlying(value);
    }
}
