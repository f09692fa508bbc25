/*
 * Maps the two adornment elements, MainTitle = 0 and BackColor = 1, to Java enum constants that
 * each hold a boxed int (Underlying) in the sfxnet Enum hierarchy. Conversion runs from constant
 * to Underlying through mUnderlyingValue or toUnderlying, and from int through fromValue. It runs
 * back through toEnum (exact value) or toEnumSet (bit test). isFlags reports false, so the values
 * are plain ordinals rather than bit masks, although combine and toEnumSet still treat them as
 * bits.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum AdornmentElement
{
    MainTitle(0),
    BackColor(1);

    /**
     * This is the constant's own shared instance, and toUnderlying returns it without copying, so
     * changing its mValue changes the constant for every user.
     */
    public final Underlying mUnderlyingValue;

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int MainTitle = 0;
        public static final int BackColor = 1;
        
        public int mValue;

        /**
         * The default value 0 converts back to MainTitle.
         */
        public Underlying() {
        	this(0);
        }

        public Underlying(int value) {
            this.mValue = value;
        }

        /**
         * The field starts at 0 and then takes the constant's value through assign and copyFrom.
         */
        public Underlying(AdornmentElement enumType) {
            assign(enumType.mUnderlyingValue);
        }

		// Copies the value of another instance into this one.
		@Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
            // Base state is copied before mValue; an argument of another type throws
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

        public static Underlying toUnderlying(AdornmentElement enumType) {
            return enumType.mUnderlyingValue;
        }

        /**
         * ORs the values, so {MainTitle, BackColor} gives 0|1 = 1, the same as BackColor alone,
         * and an empty set gives 0.
         */
        public static Underlying combine(EnumSet<AdornmentElement> enumSet) {
            int value = 0;
            for (final AdornmentElement type : enumSet) {
                value |= type.mUnderlyingValue.mValue;
            }
            return Underlying.fromValue(value);
        }

        /**
         * Returns the first constant whose value equals the argument; 2 or any other unmatched int
         * throws IllegalArgumentException.
         */
        public static AdornmentElement toEnum(Underlying value) {
            for (final AdornmentElement type : AdornmentElement.values()) {
                if (type.mUnderlyingValue.mValue == value.mValue) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<AdornmentElement> toEnumSet(Underlying value) {
            final AdornmentElement[] enumTypes = AdornmentElement.values();
            // Sorting by natural (declaration) order tests MainTitle before BackColor.
            Arrays.sort(enumTypes);
            EnumSet<AdornmentElement> enumSet = EnumSet.noneOf(AdornmentElement.class);
            final int combinedValue = value.mValue;
            int remainingBitmask = combinedValue;
            for (final AdornmentElement type : enumTypes) {
                // MainTitle's value 0 passes this test for any input, so it is in every result.
                // For 1, both members are added; for 0, only MainTitle is added.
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
			// Uses an exact class match, so subclasses are never equal.
			if (!obj.getClass().equals(Underlying.class)) {
				return false;
			}
			return mValue == ((Underlying) obj).mValue;
		}

		protected int getHashCode() {
			// The class hash plus mValue keeps equal values hashing alike, as isEqual requires.
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly() {
			return new ChartFX_WinForms_Base();
		}
    }

    private AdornmentElement(int value) {
        this.mUnderlyingValue = new Underlying(value);
    }
}
