/*
 * Lists the five placement modes that ImageBackground.draw switches on, Stretch 0, Clipped 1, Tile
 * 2, Center 3 and Watermark 4, each tied to an Underlying wrapper that holds the value as an int.
 * ImageBackground.serialize uses of and getValueOf to pass its int mode through a property
 * notifier and read the result back. The wrapper's conversions and copying match those of
 * ImageBorderType.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

public enum ImageMode
{
    Stretch(0),
    Clipped(1),
    Tile(2),
    Center(3),
    Watermark(4),
    ;

    public final Underlying mUnderlyingValue;

    ImageMode(int v)
    {
        mUnderlyingValue = new Underlying(v);
    }

	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
	    public static final int Stretch = 0;
	    public static final int Clipped = 1;
	    public static final int Tile = 2;
	    public static final int Center = 3;
	    public static final int Watermark = 4;

    	public int mValue;

    	public Underlying()
    	{
    	    this(0);
    	}

    	public Underlying(int v)
    	{
    	    mValue = v;
    	}

    	public Underlying(ImageMode ops)
    	{
    	    copyFrom(ops.mUnderlyingValue);
    	}

    	@Override
    	public com.belnevo.sfxnet.System.Object copyFieldsFrom(final com.belnevo.sfxnet.System.Object src)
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
         * Casts to Underlying, so another enum's wrapper throws ClassCastException.
         */
        public static int getValueOf(final com.belnevo.sfxnet.System.Enum op)
        {
            return getValue((Underlying)op);
        }

        public static int getValueOfObject(final com.belnevo.sfxnet.System.Object op)
        {
            return getValue((Underlying)op);
        }

    	public boolean isFlags()
    	{
    	    return false;
    	}

    	public static Underlying toUnderlying(final ImageMode op)
    	{
    		return op.mUnderlyingValue;
    	}

    	/**
    	 * ORs the members' values, which are not distinct bits: {Clipped, Tile} gives 3, the value
    	 * of Center.
    	 */
    	public static Underlying fromSet(final EnumSet<ImageMode> ops)
    	{
    		int v = 0;
    		for (ImageMode c : ops)
    		{
    			v |= c.mUnderlyingValue.mValue;
    		}
    		return new Underlying(v);
    	}

        /**
         * Linear search; any value outside 0 to 4 throws IllegalArgumentException.
         */
        public static ImageMode toEnum(final Underlying op)
        {
            for (ImageMode v : ImageMode.values())
            {
            	if (v.mUnderlyingValue.mValue == op.mValue)
            		return v;
            }
        	throw new IllegalArgumentException();
        }

    	/**
    	 * Subtracts each constant that fits in the remaining value, with Stretch (0) always
    	 * included. Example: 3 gives Stretch, Clipped (v becomes 2) and Tile (v becomes 0), after
    	 * which Center and Watermark no longer fit.
    	 */
    	public static EnumSet<ImageMode> toSet(final Underlying op)
    	{
    		ImageMode[] vs = ImageMode.values();
    		Arrays.sort(vs);
    		EnumSet<ImageMode> set = EnumSet.noneOf(ImageMode.class);
    		int v = op.mValue;
    		for (ImageMode c : vs)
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
    	 * Equal only to an object of exactly the Underlying class with the same mValue; a subclass
    	 * instance never compares equal.
    	 */
    	protected boolean sameValue(com.belnevo.sfxnet.System.Object obj)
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
