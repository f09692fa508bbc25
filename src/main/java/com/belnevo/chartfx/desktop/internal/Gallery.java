package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Built-in gallery types.
 */

public enum Gallery {
	/**
	 * No chart type
	 */
	None(0),

	/**
	 * Line chart type.
	 */
	Lines(1),
	/**
	 * Bar chart type.
	 */
	Bar(2),
	/**
	 * Area chart type.
	 */
	Area(3),
	/**
	 * Scatter chart type.
	 */
	Scatter(4),
	/**
	 * Pie chart type.
	 */
	Pie(5),

	/**
	 * Step chart type.
	 * This is a Step chart type.
	 */
	Step(8),

	/**
	 * High-low-close chart type.
	 */
	HighLowClose(9),

	/**
	 * Radar chart type.
	 * This is a Radar chart type.
	 */
	Radar(11),

	/**
	 * Polar chart type.
	 * This is a Polar chart type.
	 */
	Polar(11),

	/**
	 * Cube chart type.
	 * This is a Cube chart type.
	 */
	Cube(12),

	/**
	 * Bubble chart type.
	 * This is a Bubble chart type.
	 */
	Bubble(15),

	/**
	 * HLOC chart type.
	 * This is a HLOC chart type.
	 */
	OpenHighLowClose(16),

	/**
	 * Candle chart type.
	 * This is a Candle chart type.
	 */
	Candlestick(17),

	/**
	 * Gantt chart type.
	 * This is a Gantt chart type.
	 */
	Gantt(20),

	/**
	 * Curve chart type.
	 */
	Curve(6),

	/**
	 * Pareto chart type.
	 * This is a Pareto chart type.
	 */
	Pareto(7),

	/**
	 * Surface chart type.
	 * This is a Surface chart type.
	 */
	Surface(10),

	/**
	 * Doughnut chart type.
	 * This is a Doughnut chart type.
	 */
	Doughnut(13),

	/**
	 * Pyramid chart type.
	 * This is a Pyramid chart type.
	 */
	Pyramid(14),

	/**
	 * Contour chart type.
	 * This is a Contour chart type.
	 */
	Contour(18),
	/**
	 * CurveArea chart type.
	 * This is a CurveArea chart type
	 */
	CurveArea(19);

	/**
	 * Several constants are declared out of numeric order, so an ordinal never stands in for the
	 * chart value.
	 */
	private Gallery(int underlyingValue) {
		mUnderlyingValue = new Gallery.Underlying(underlyingValue);
	}

	public final Gallery.Underlying mUnderlyingValue;

	/**
	 * Integer-backed value of a {@link Gallery}.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum {
		public static final int None = 0;
		public static final int Lines = 1;
		public static final int Bar = 2;
		public static final int Area = 3;
		public static final int Scatter = 4;
		public static final int Pie = 5;
		
		public static final int Curve = 6;
		public static final int Pareto = 7;
		public static final int Step = 8;
		public static final int HighLowClose = 9;
		
		public static final int Surface = 10;
		public static final int Radar = 11;
		public static final int Polar = 11;
		public static final int Cube = 12;
		public static final int Doughnut = 13;
		public static final int Pyramid = 14;

		public static final int Bubble = 15;
		public static final int OpenHighLowClose = 16;
		public static final int Candlestick = 17;

		public static final int Contour = 18;
		public static final int CurveArea = 19;
		public static final int Gantt = 20;

		public int mValue;
        
        public Underlying() {
            this(0);
        }

		public Underlying(int value) {
			mValue = value;
		}
		
		public Underlying(Gallery gallery) {
			assign(gallery.mUnderlyingValue);
		}

		@Override
		public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object copyTarget) {
			super.assign(copyTarget);
			// Throws ClassCastException unless the argument is an Underlying.
			mValue = ((Underlying)copyTarget).mValue;
			return this;
		}
		
		public Underlying assign(Underlying copyTarget) {
			return (Underlying)assign((com.belnevo.sfxnet.System.Object) copyTarget);
		}

		public Underlying copy() {
			return (Underlying)cloneObject();
		}

        public static Underlying fromInt(int value) {
            return new Underlying(value);
        }

		public static int getValue(Underlying obj) {
			return obj.mValue;
		}

		public static int getValueFromEnum(com.belnevo.sfxnet.System.Enum obj) {
			return getValue((Underlying) obj);
		}

		public static int getValueFromObject(com.belnevo.sfxnet.System.Object obj) {
			return getValue((Underlying) obj);
		}

		public boolean isFlags() {
			return false;
		}
		
		public static Underlying fromGallery(Gallery gallery) {
			// Returns the constant's own instance, not a copy. Changing its public mValue changes
			// that Gallery for every caller, so use copy() before mutating.
			return gallery.mUnderlyingValue;
		}
		
		public static Underlying fromGallerySet(EnumSet<Gallery> gallerySet) {
			    int value = 0;
				for (Gallery gallery : gallerySet) {
					// Values are ORed, so the set {Lines, Bar} gives 3, the same as Area.
					value |= gallery.mUnderlyingValue.mValue;
				}
				return new Underlying(value);
		}
		
		/**
		 * Matches in declaration order, so 11 always yields Radar and never Polar. A value
		 * matching no constant, such as 21, throws IllegalArgumentException.
		 */
		public static Gallery toGallery(Underlying gallery) {
			    for (Gallery gallLoop : Gallery.values()) {
				 if (gallLoop.mUnderlyingValue.mValue == gallery.mValue) {
					return gallLoop;
				 }
			   }    				
	    		throw new java.lang.IllegalArgumentException();
	    }
		
		public static EnumSet<Gallery> toGallerySet(Underlying gallerySet) {
				Gallery[] enums = Gallery.values();
				// Enums sort by declaration order, not by numeric value, so this leaves the order
				// of values() unchanged.
				Arrays.sort(enums);
				EnumSet<Gallery> gallerySetCopy = EnumSet.noneOf(Gallery.class);
    		    int underlyingValue = gallerySet.mValue;
				// Collect every gallery whose bits are all contained in the value
				for (Gallery galleryLoop : enums) {
					// None (0) always passes this test, so every result contains None. Values are
					// not bit flags: 3 gives None, Lines (1) and Bar (2), and then Area (3) fails
					// because only 0 remains.
					if ((galleryLoop.mUnderlyingValue.mValue & underlyingValue) == galleryLoop.mUnderlyingValue.mValue) {
						// The bits were just checked as present, so subtracting them clears
						// exactly those bits.
						underlyingValue -= galleryLoop.mUnderlyingValue.mValue;						
						gallerySetCopy.add(galleryLoop);
					}
				}
				return gallerySetCopy;
		}
		
		public Enum<?> toGallery() {
			return toGallery(this);
		}
		
		public EnumSet<?> toGallerySet() {
			return toGallerySet(this);
		}

		protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
			if (obj == null) {
				return false;
			}
			// Requires the exact class, so a subclass instance is never equal, even with the same
			// value.
			if (obj.getClass().equals(Underlying.class) == false) {
				return false;
			}
			return mValue == ((Underlying) obj).mValue;
		}

		protected int getHashCode() {
			// Equal values give equal hashes, which matches isEqual.
			return Underlying.class.hashCode() + mValue;
		}

		public static Assembly GetAssembly() {
			return new ChartFX_WinForms();
		}

		/**
		 * @hide
		 * 
		 */
		public com.belnevo.sfxnet.System.Enum cloneEnum() {
			return copy();
		}

		/**
		 * @hide
		 * 
		 */
		public EnumValue cloneValue() {
			return copy();
		}
	}
}
