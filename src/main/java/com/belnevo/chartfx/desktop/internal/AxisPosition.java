/*
 * Maps the two axis positions, Near and Far, to boxed integer values of the sfxnet enum type so
 * they can be stored, copied, compared and converted back. Each constant holds one shared
 * Underlying that is built when the enum loads. combine ORs a set of positions into one value, and
 * toPosition and toPositions turn a value back into a constant or a set.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

public enum AxisPosition {
	
	Near(0),

	Far(2);
	
	AxisPosition(int iValue) {
		// Built once per constant, and of() hands out this same instance.
		mUnderlyingValue = Underlying.ofValue(iValue);
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

		public static final int Near = 0;

		public static final int Far = 2;
		
		public int mValue;

		public Underlying() {
			this(0);
		}
		
		/**
		 * Copies the constant's value into a new object, so later changes to this object leave the
		 * constant alone.
		 */
		public Underlying(AxisPosition position) {
			Underlying underlying = of(position);
			assign(underlying);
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
		
		public static int getValue(Underlying value) {
			return value.mValue;
		}
				
		public static int getEnumValue(com.belnevo.sfxnet.System.Enum eD) {
			return getValue((Underlying)eD);
		}
		
		public static int getObjectValue(com.belnevo.sfxnet.System.Object value) {
			return getValue((Underlying)value);
		}

		public boolean isFlags() {
			return false;
		}
		
		/**
		 * Returns the constant's shared instance, not a copy.
		 */
		public static Underlying of(AxisPosition position) {
			return position.mUnderlyingValue;
		}
		
		public static Underlying combine(EnumSet<AxisPosition> positions) {
		      int iCmb = 0;
		      for (AxisPosition position : positions) {
		        // Near adds 0, so {Near, Far} combines to 2, the same value as {Far} alone.
		        iCmb |= position.mUnderlyingValue.mValue;
		      }
			return ofValue(iCmb);
		}
		
		public static AxisPosition toPosition(Underlying value) {
		    for (AxisPosition position : AxisPosition.values()) {
		        if (position.mUnderlyingValue.mValue == value.mValue)
		          return position;
		      }
		      // A value that matches no constant, such as 1, throws.
		      throw new IllegalArgumentException();
		}

		public static EnumSet<AxisPosition> toPositions(Underlying value) {
			AxisPosition[] arrPvis = AxisPosition.values();
		      Arrays.sort(arrPvis);
		      EnumSet<AxisPosition> esFiltered = EnumSet.noneOf(AxisPosition.class);
		      int iP = value.mValue;
		      for (AxisPosition position : arrPvis) {
		        int iSpart = position.mUnderlyingValue.mValue;
		        int iMask = iP & iSpart;
		        // Near's value 0 matches any input, so it is always added; for value 2, Near
		        // matches (2 & 0 == 0) and then Far matches (2 & 2 == 2), which gives {Near, Far}.
		        if (iMask == iSpart) {
		          iP -= iSpart;
		          esFiltered.add(position);
		        }
		      }
		      return esFiltered;
		}

		public Enum<?> toEnum() {
			return toPosition(this);
		}

		public EnumSet<?> toEnumSet() {
		      return toPositions(this);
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

		      // Only an exact Underlying matches; a subclass instance compares unequal even when
		      // it holds the same value.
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
	 * Shared by every caller of of(), so assigning into it changes the constant itself.
	 */
	public final Underlying mUnderlyingValue;

}
