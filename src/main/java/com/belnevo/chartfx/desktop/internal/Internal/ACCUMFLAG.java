/*
 * Wraps each accumulation option as a Java enum constant that holds a boxed int (Underlying) in
 * the sfxnet Enum hierarchy, so the same value can be used as a Java enum or as a numeric flag
 * word. Constants turn into Underlying through mUnderlyingValue or toUnderlying, and ints through
 * fromValue. Values turn back through toEnum, which needs an exact match, or toEnumSet, which
 * splits a mask into members. combine ORs a set of constants into one mask, and isFlags reports
 * true because the values are distinct bits.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum ACCUMFLAG
{
    None(0),
    Accumulate(1),
    PerSeries(2),
    PerValue(4),
    ReplacePercentage(8);

    /**
     * Each constant owns this instance, and toUnderlying hands it out as is, so callers that
     * change mValue should first take a copy or use the Underlying(ACCUMFLAG) constructor.
     */
    public final Underlying mUnderlyingValue;

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public static final int None = 0;
        public static final int Accumulate = 1;
        public static final int PerSeries = 2;
        public static final int PerValue = 4;
        public static final int ReplacePercentage = 8;
        
        public int mValue;

        public Underlying() {
        	this(0);
        }

        public Underlying(int value) {
            this.mValue = value;
        }

        /**
         * The field first defaults to 0, then assign copies the constant's value through copyFrom.
         */
        public Underlying(ACCUMFLAG enumType) {
            assign(enumType.mUnderlyingValue);
        }

		// Copies the value of another instance into this one.
		@Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
            // The base class copies its own state first; a non-Underlying argument fails the cast
            // below with ClassCastException.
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

        public static Underlying toUnderlying(ACCUMFLAG enumType) {
            return enumType.mUnderlyingValue;
        }

        /**
         * Takes the bitwise OR of the members, so {Accumulate, PerValue} gives 1|4 = 5, and an
         * empty set or {None} gives 0.
         */
        public static Underlying combine(EnumSet<ACCUMFLAG> enumSet) {
            int value = 0;
            for (final ACCUMFLAG type : enumSet) {
                value |= type.mUnderlyingValue.mValue;
            }
            return Underlying.fromValue(value);
        }

        /**
         * Matches whole values only, so 0 gives None, while a combined mask such as 5 matches no
         * constant and throws IllegalArgumentException.
         */
        public static ACCUMFLAG toEnum(Underlying value) {
            for (final ACCUMFLAG type : ACCUMFLAG.values()) {
                if (type.mUnderlyingValue.mValue == value.mValue) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }

        public static EnumSet<ACCUMFLAG> toEnumSet(Underlying value) {
            final ACCUMFLAG[] enumTypes = ACCUMFLAG.values();
            // Enum natural order is declaration order, and the members are declared with ascending
            // values, so lower bits are tested first.
            Arrays.sort(enumTypes);
            EnumSet<ACCUMFLAG> enumSet = EnumSet.noneOf(ACCUMFLAG.class);
            final int combinedValue = value.mValue;
            int remainingBitmask = combinedValue;
            for (final ACCUMFLAG type : enumTypes) {
                // A member is taken when all of its bits are still set. For 5: None (0) passes,
                // Accumulate (1) passes leaving 4, PerSeries (2) fails, PerValue (4) passes
                // leaving 0, and ReplacePercentage fails. The result is {None, Accumulate,
                // PerValue}.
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
			// Requires the exact class, so a subclass instance never compares equal, even when it
			// holds the same value.
			if (!obj.getClass().equals(Underlying.class)) {
				return false;
			}
			return mValue == ((Underlying) obj).mValue;
		}

		protected int getHashCode() {
			// Equal values give equal hashes, which keeps this consistent with isEqual.
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly() {
			return new ChartFX_WinForms();
		}
    }

    private ACCUMFLAG(int value) {
        this.mUnderlyingValue = new Underlying(value);
    }
}
