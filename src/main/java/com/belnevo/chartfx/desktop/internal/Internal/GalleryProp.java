/*
 * Gives each chart gallery property its own single-bit long mask and converts between three forms
 * of it: the enum constant, an Underlying wrapper holding raw bits, and an EnumSet of constants.
 * Each constant builds one Underlying when it is constructed. combine ORs a set's masks into a new
 * wrapper. toEnumSet splits a wrapper back into the constants whose bits it holds, while toEnum
 * accepts only a value equal to one constant's mask. Underlying also supplies the copy, equality
 * and hash hooks of its sfxnet Enum base class.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

/**
 * Each constant owns one distinct bit, and no constant uses 0x00008000, so any mix of constants
 * can be rebuilt from the ORed mask.
 */
public enum GalleryProp
{
	OneSeries(0x00000001),
	NeedPen(0x00000002),
	Connected(0x00000004),
	MustCluster(0x00000008),
	Stacked(0x00000010),
	Horz(0x00000020),
	Marker(0x00000040),
	SideBySide(0x00000080),
	NoDetect(0x00000100),
	XY(0x00000200),
	Centered(0x00000400),
	Cylinder(0x00000800),
	Axis(0x00001000),
	No3D(0x00002000),
	No3DView(0x00004000),
	NoMulti(0x00010000),
	Percentage(0x00020000),
	UseIniValues(0x00040000),
	InfoString(0x00080000),
	NoClip(0x00100000),
	AcumScale(0x00200000),
	ConnectedZAxis(0x00400000),
	NoCluster(0x00800000),
	ClipStraight(0x01000000),
	ForcesZoom(0x02000000),
	ForcePointLabel(0x04000000),
	AcumSeries(0x08000000),
	AlwaysHorz(0x10000000),
	NoTransparency(0x20000000),
	CustomLegend(0x40000000),
	/**
	 * The L suffix keeps this mask at 2147483648. Without it, 0x80000000 is an int literal equal
	 * to Integer.MIN_VALUE and would widen to a negative long.
	 */
	NoCrossTab(0x80000000L);
	
	
	/**
	 * Mutable holder for a raw mask. mValue may hold any long, including mixes of bits and bits
	 * that no constant defines.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		/**
		 * These statics repeat the enum masks one for one. combine, toEnum and toEnumSet read only
		 * the enum side, so a changed mask must be changed in both places.
		 */
		public static final long OneSeries     = 0x00000001;
		public static final long NeedPen       = 0x00000002;
		public static final long Connected     = 0x00000004;
		public static final long MustCluster   = 0x00000008;
		public static final long Stacked       = 0x00000010;
		public static final long Horz          = 0x00000020;
		public static final long Marker        = 0x00000040;
		public static final long SideBySide    = 0x00000080;
		public static final long NoDetect      = 0x00000100;
		public static final long XY            = 0x00000200;
		public static final long Centered      = 0x00000400;
		public static final long Cylinder      = 0x00000800;
		public static final long Axis          = 0x00001000;
		public static final long No3D          = 0x00002000;
		public static final long No3DView      = 0x00004000;
		public static final long NoMulti       = 0x00010000;
		public static final long Percentage    = 0x00020000;
		public static final long UseIniValues  = 0x00040000;
		public static final long InfoString    = 0x00080000;
		public static final long NoClip        = 0x00100000;
		public static final long AcumScale     = 0x00200000;
		public static final long ConnectedZAxis = 0x00400000;
		public static final long NoCluster     = 0x00800000;
		public static final long ClipStraight  = 0x01000000;
		public static final long ForcesZoom    = 0x02000000;
		public static final long ForcePointLabel= 0x04000000;
		public static final long AcumSeries    = 0x08000000;
		public static final long AlwaysHorz    = 0x10000000;
		public static final long NoTransparency= 0x20000000;
		public static final long CustomLegend  = 0x40000000;
		public static final long NoCrossTab    = 0x80000000L;

	    public long mValue;

	    public Underlying()
	    {
	        this(0);
	    }

	    public Underlying(long value)
	    {
	        mValue = value;
	    }

	    /**
	     * Copies mValue out of the constant's shared wrapper, so later writes to this object's
	     * mValue leave the constant unchanged.
	     */
	    public Underlying(GalleryProp enumeration)
	    {
       		assignFrom(enumeration.mUnderlyingValue);
	    }

	    @Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
	    {
			// The base state is copied first. Only then does the cast throw ClassCastException if
			// value is not an Underlying.
			super.copyFrom(value);
			Underlying underlying = (Underlying)value;
			mValue = underlying.mValue;
			return this;
	    }

	    public Underlying assignFrom(Underlying value)
	    {
	    	return (Underlying)copyFrom(value);
	    }

	    public Underlying copy()
	    {
	    	return (Underlying)cloneObject();
	    }

	    public static Underlying fromValue(long value)
	    {
	    	return new Underlying(value);
	    }

	    public static long getValue(Underlying value)
	    {
	    	return value.mValue;
	    }

	    /**
	     * Both overloads only cast and delegate. A different Enum type fails with
	     * ClassCastException, and null fails with NullPointerException when mValue is read.
	     */
	    public static long getValue(com.belnevo.sfxnet.System.Object value)
	    {
	    	return getValue((Underlying)value);
	    }

	    public static long getValue(com.belnevo.sfxnet.System.Enum value)
	    {
	    	return getValue((Underlying)value);
	    }

	    public boolean isFlags()
	    {
	    	return true;
	    }

	    /**
	     * Returns the constant's own wrapper, not a copy. A write to its mValue changes what
	     * combine, toEnum and toEnumSet see for that constant from then on.
	     */
	    public static Underlying toUnderlying(GalleryProp enumeration)
	    {
	    	return enumeration.mUnderlyingValue;
	    }

	    /**
	     * ORs each member's mask. An empty set gives 0, and {Connected, Stacked} gives 0x4 | 0x10
	     * = 0x14.
	     */
	    public static Underlying combine(EnumSet<GalleryProp> enumSet)
	    {
			long value = 0;
			Iterator<GalleryProp> iterator = enumSet.iterator();
			while(iterator.hasNext())
			{
				GalleryProp enumeration = (GalleryProp)iterator.next();
				value |= enumeration.mUnderlyingValue.mValue;
			}  

			return new Underlying(value);
	    }

	    /**
	     * Matches by exact equality in declaration order. 0x20 returns Horz, but a mix such as
	     * 0x14, or a bit no constant owns, throws IllegalArgumentException.
	     */
	    public static GalleryProp toEnum(Underlying underlying)
	    {
	        for(GalleryProp enumeration: GalleryProp.values())
	        {
	            if (enumeration.mUnderlyingValue.mValue == underlying.mValue)
	            {
	                return enumeration;
	            }
	        }
	        throw new IllegalArgumentException();
	    }

	    public static EnumSet<GalleryProp> toEnumSet(Underlying underlying)
	    {
	    	GalleryProp[] enumerations = GalleryProp.values();
	        // Enums sort by ordinal, so the sort keeps declaration order and masks are tested from
	        // lowest to highest.
	        Arrays.sort(enumerations);
	        EnumSet<GalleryProp> enumSet = EnumSet.noneOf(GalleryProp.class);
	        long value = underlying.mValue;
	        for(GalleryProp enumeration: enumerations)
	        {
	            // A constant is taken when all of its bits remain in value, and those bits are
	            // then subtracted. For 0x21, OneSeries and Horz are added and value ends at 0.
	            // Bits that match no constant are dropped without error.
	            if ((enumeration.mUnderlyingValue.mValue & value) == enumeration.mUnderlyingValue.mValue)
	            {
	                value -= enumeration.mUnderlyingValue.mValue;
	                enumSet.add(enumeration);
	            }
	        }
	        return enumSet;
	    }
	    
		public Enum<?> asEnum()
		{
			return toEnum(this);
	    }

		public EnumSet<?> asEnumSet()
		{
			return toEnumSet(this);
	    }

		/**
		 * Equality requires the exact Underlying class and the same mValue. A subclass instance or
		 * null compares unequal.
		 */
		protected boolean isEqual(com.belnevo.sfxnet.System.Object object)
		{
	        if (object == null)
	        {
	            return false;
	        }
	        if (!object.getClass().equals(Underlying.class))
	        {
	            return false;
	        }
	        return mValue == ((Underlying)object).mValue;
	    }

		/**
		 * Adds mValue truncated to int onto the class hash. NoCrossTab's mask truncates to
		 * Integer.MIN_VALUE, and the sum may wrap.
		 */
		protected int getHashCode()
		{
	        return Underlying.class.hashCode() + (int)mValue;
	    }
		
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}
		
		public com.belnevo.sfxnet.System.Enum copyEnum()
		{
			return copy();
	    }

		public EnumValue copyValue()
		{
			return copy();
	    }

	}
	
	/**
	 * Created once per constant by the private constructor and shared by every use of that
	 * constant.
	 */
	public final Underlying mUnderlyingValue;

	private GalleryProp(long value)
	{
		mUnderlyingValue = new Underlying(value);
	}
}
