/*
 * Declares 25 image border styles with the integer values 0 to 24 and pairs each one with an
 * Underlying wrapper, a System.Enum subclass that holds the value as an int. Underlying converts
 * both ways: of and the constructors build wrappers from ints or constants, getValue reads the
 * int, toEnum finds the constant by linear search, and fromSet and toSet pack and unpack sets with
 * OR and bit tests. copyFrom goes through copyFieldsFrom, which copies mValue after the base
 * fields.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum ImageBorderType
{
    Embed(0),
    Emboss(1),
    Arch(2),
    ArchThick(3),
    ArchStroke(4),
    ArchStrokeThick(5),
    Solid(6),
    SolidRivet(7),
    SolidLines(8),
    SolidLinesRivet(9),
    Open(10),
    OpenRivet(11),
    OpenLines(12),
    OpenLinesRivet(13),
    Colonial(14),
    Slide(15),
    Rounded(16),
    RoundedCaption(17),
    RoundedShadow(18),
    RoundedCaptionShadow(19),
    Aqua(20),
    Butterfly(21),
    Gel(22),
    Museum(23),
    Pulsar(24),
    ;

    /**
     * Created once for each constant. toUnderlying returns this same instance rather than a new
     * one.
     */
    public final Underlying mUnderlyingValue;

    ImageBorderType(int v)
    {
        mUnderlyingValue = new Underlying(v);
    }

	/**
	 * mValue is public and unchecked, so it can hold a number with no matching constant; toEnum
	 * then throws.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
	    public static final int Embed = 0;
	    public static final int Emboss = 1;
	    public static final int Arch = 2;
	    public static final int ArchThick = 3;
	    public static final int ArchStroke = 4;
	    public static final int ArchStrokeThick = 5;
	    public static final int Solid = 6;
	    public static final int SolidRivet = 7;
	    public static final int SolidLines = 8;
	    public static final int SolidLinesRivet = 9;
	    public static final int Open = 10;
	    public static final int OpenRivet = 11;
	    public static final int OpenLines = 12;
	    public static final int OpenLinesRivet = 13;
	    public static final int Colonial = 14;
	    public static final int Slide = 15;
	    public static final int Rounded = 16;
	    public static final int RoundedCaption = 17;
	    public static final int RoundedShadow = 18;
	    public static final int RoundedCaptionShadow = 19;
	    public static final int Aqua = 20;
	    public static final int Butterfly = 21;
	    public static final int Gel = 22;
	    public static final int Museum = 23;
	    public static final int Pulsar = 24;

    	public int mValue;

    	public Underlying()
    	{
    	    this(0);
    	}

    	public Underlying(int v)
    	{
    	    mValue = v;
    	}

    	/**
    	 * Takes its value from the constant's own wrapper through copyFrom.
    	 */
    	public Underlying(ImageBorderType ops)
    	{
    	    copyFrom(ops.mUnderlyingValue);
    	}

    	@Override
    	public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object src)
    	{
    	    super.copyFieldsFrom(src);
    	    mValue = ((Underlying)src).mValue;
    	    return this;
    	}

    	public Underlying copyFrom(final Underlying src)
    	{
    	    return (Underlying)copyFieldsFrom(src);
    	}

    	public Underlying duplicate()
    	{
    	    return (Underlying)cloneObject();
    	}

        public static Underlying of(int v)
        {
            return new Underlying(v);
        }

    	public static int getValue(final Underlying op)
    	{
    	    return op.mValue;
    	}

        /**
         * Casts to Underlying, so a wrapper of another enum type throws ClassCastException.
         */
        public static int getValueOf(final com.belnevo.sfxnet.System.Enum op)
        {
            return getValue((Underlying)op);
        }

        public static int getValueOfObject(final com.belnevo.sfxnet.System.Object op)
        {
            return getValue((Underlying)op);
        }

    	/**
    	 * Reports the values as plain values rather than bit flags, although fromSet and toSet
    	 * still treat them bitwise.
    	 */
    	public boolean isFlags()
    	{
    	    return false;
    	}

    	public static Underlying toUnderlying(final ImageBorderType op)
    	{
    		return op.mUnderlyingValue;
    	}

    	/**
    	 * ORs the values of every constant in the set. Because the values are not distinct bits,
    	 * the result can equal another constant: {Emboss, Arch} gives 1|2 = 3, which is ArchThick.
    	 * An empty set gives 0, which is Embed.
    	 */
    	public static Underlying fromSet(final EnumSet<ImageBorderType> ops)
    	{
    		int v = 0;
    		for (ImageBorderType c : ops)
    		{
    			v |= c.mUnderlyingValue.mValue;
    		}
    		return new Underlying(v);
    	}

        /**
         * Searches values() in order. Any value outside 0 to 24 throws IllegalArgumentException.
         */
        public static ImageBorderType toEnum(final Underlying op)
        {
            for (ImageBorderType v : ImageBorderType.values())
            {
            	if (v.mUnderlyingValue.mValue == op.mValue)
            		return v;
            }
        	throw new IllegalArgumentException();
        }

    	/**
    	 * Adds every constant whose bits all lie in the remaining value, subtracting each as it
    	 * goes. Embed (0) always matches. Example: 3 gives Embed, then Emboss (v becomes 2), then
    	 * Arch (v becomes 0); ArchThick no longer fits.
    	 */
    	public static EnumSet<ImageBorderType> toSet(final Underlying op)
    	{
    		ImageBorderType[] vs = ImageBorderType.values();
    		// Sorting by natural order keeps declaration order, so lower values are tested first.
    		Arrays.sort(vs);
    		EnumSet<ImageBorderType> set = EnumSet.noneOf(ImageBorderType.class);
    		int v = op.mValue;
    		for (ImageBorderType c : vs)
    		{
    			if ((c.mUnderlyingValue.mValue & v) == c.mUnderlyingValue.mValue)
    			{
    				v -= c.mUnderlyingValue.mValue;
    				set.add(c);
    			}
    		}
    		return set;
    	}

        public java.lang.Enum<?> toEnum()
        {
            return toEnum(this);
        }

    	public EnumSet<?> toEnumSet()
    	{
    		return toSet(this);
    	}

    	/**
    	 * Equal only for the exact Underlying class with the same value. valueHash() matches this by
    	 * adding mValue to the class hash.
    	 */
    	protected boolean sameValue(final com.belnevo.sfxnet.System.Object obj)
    	{
        	if (obj == null)
        	{
    			return false;
    		}

    		if (!((Object)obj).getClass().equals(Underlying.class))
    		{
    		    return false;
    		}

    		return mValue == ((Underlying)obj).mValue;
    	}

    	protected int valueHash()
    	{
            return Underlying.class.hashCode() + mValue;
    	}

    	public static Assembly GetAssembly()
    	{
    	    return new ChartFX_WinForms_Adornments();
    	}

        public com.belnevo.sfxnet.System.Enum copyAsEnum()
        {
            return duplicate();
        }

        public EnumValue copyAsValue()
        {
            return duplicate();
        }
	}
}
