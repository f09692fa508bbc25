package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Each format keeps its int value in a shared Underlying instance. The values run 0 to 8 in
 * sequence rather than as separate bits.
 */
public enum AxisFormat {
	
	None(0),
	
	Number(1),

	Currency(2),

	Scientific(3),

	Percentage(4),

	Date(5),

	LongDate(6),

	Time(7),

	DateTime(8);
	
	AxisFormat(int iValue) {
		mUnderlyingValue = Underlying.ofValue(iValue);
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

		public static final int None = 0;

		public static final int Number = 1;

		public static final int Currency = 2;

		public static final int Scientific = 3;

		public static final int Percentage = 4;

		public static final int Date = 5;

		public static final int LongDate = 6;

		public static final int Time = 7;

		/**
		 * This value (8) matches the DateTime constant despite its different name.
		 */
		public static final int DateTime2 = 8;
		
		public int mValue;

		public Underlying() {
			this(0);
		}
		
		public Underlying(AxisFormat aF) {
			Underlying uF = of(aF);
			assign(uF);
		}

		public Underlying(int iValue) {
			super();
			mValue = iValue;
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source) {
			super.copyFieldsFrom(source);
			mValue = ((Underlying)source).mValue;
			return this;
		}
		
		public Underlying assign(Underlying value) {
			return (Underlying)copyFieldsFrom(value);
		}
		
		public Underlying copy() {
			return (Underlying)cloneObject();
		}

	    public static Underlying ofValue(int iValue) {
			return new Underlying(iValue);
		}
		
		public static int getValue(Underlying uF) {
			return uF.mValue;
		}
				
		public static int getEnumValue(com.belnevo.sfxnet.System.Enum eD) {
			return getValue((Underlying)eD);
		}
		
		public static int getObjectValue(com.belnevo.sfxnet.System.Object value) {
			return getValue((Underlying)value);
		}

		/** The value of a boxed format or of a boxed number, as a list of formats holds them. */
		public static int toValue(Object value) {
			return value instanceof Underlying ? getValue((Underlying)value) : com.belnevo.sfxnet.System.Int32.unbox((com.belnevo.sfxnet.System.Object)value);
		}

		public boolean isFlags() {
			return false;
		}
		
		public static Underlying of(AxisFormat aF) {
			return aF.mUnderlyingValue;
		}
		
		/**
		 * ORing overlapping values can alias other constants. Currency (2) | Scientific (3) gives
		 * 3, which toFormat reads as Scientific.
		 */
		public static Underlying combine(EnumSet<AxisFormat> esF) {
		      int iCmb = 0;
		      for (AxisFormat aF : esF) {
		        iCmb |= aF.mUnderlyingValue.mValue;
		      }
			return ofValue(iCmb);
		}
		
		public static AxisFormat toFormat(Underlying uF) {
		    for (AxisFormat aF : AxisFormat.values()) {
		        if (aF.mUnderlyingValue.mValue == uF.mValue)
		          return aF;
		      }
		      // Any value with no constant, such as 9 (Number | DateTime), throws here.
		      throw new IllegalArgumentException();
		}

		/**
		 * Goes through the constants in ordinal order. A constant is taken when all its bits
		 * remain, and then those bits are subtracted. None (0) always matches. For value 3 the
		 * result is {None, Number, Currency}, and Scientific is skipped because 0 bits remain.
		 */
		public static EnumSet<AxisFormat> toFormats(Underlying uF) {
			AxisFormat[] arrPvis = AxisFormat.values();
		      Arrays.sort(arrPvis);
		      EnumSet<AxisFormat> esFiltered = EnumSet.noneOf(AxisFormat.class);
		      int iF = uF.mValue;
		      for (AxisFormat aF : arrPvis) {
		        int iSpart = aF.mUnderlyingValue.mValue;
		        int iMask = iF & iSpart;
		        if (iMask == iSpart) {
		          iF -= iSpart;
		          esFiltered.add(aF);
		        }
		      }
		      return esFiltered;
		}

		public Enum<?> toEnum() {
			return toFormat(this);
		}

		public EnumSet<?> toEnumSet() {
		      return toFormats(this);
		}

		/**
		* Return true if this object is the same as the obj argument; false otherwise.
		<br/>* @param oO target reference with object to compare against.
		<br/>* @return true if this object is the same as the obj argument; false otherwise.
		*/
		protected boolean sameValue(com.belnevo.sfxnet.System.Object oO) {
		      if (oO == null) {
		        return false;
		      }

		      // Only the exact class counts, so a subclass instance is never equal.
		      if (!oO.getClass().equals(Underlying.class)) {
		        return false;
		      }

		      return mValue == ((Underlying)oO).mValue;
		}

		/**
		* Returns a hash code value for the object reference.
		<br/>* @return A hash code value for this object.
		*/
		protected int valueHash() {
		      // The hash depends only on mValue, which keeps it consistent with sameValue.
		      return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly() {
			return new ChartFX_WinForms();
		}

		public com.belnevo.sfxnet.System.Enum copyAsEnum() {
			return copy();
		}

		public com.belnevo.sfxnet.internal.IEnumValue copyAsValue() {
			return copy();
		}

	}
	
	/**
	 * of() returns this shared instance, not a copy. Calling copyFieldsFrom() on it changes the
	 * constant itself.
	 */
	public final Underlying mUnderlyingValue;

}
