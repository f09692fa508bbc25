/*
 * Value type of five ints (left, top, right, bottom and radius) with value copying, value equality
 * and a hash built from all five. assign and assignFrom copy fields in place, while copy and clone
 * produce a new instance through cloneObject. createArray returns arrays whose every slot already
 * holds a zero Padding.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Adornments.RectangleDock;

final public class Padding extends com.belnevo.sfxnet.internal.ValueType
{
	public Padding()
	{
		this.left = 0;
		this.top = 0;
		this.right = 0;
		this.bottom = 0;
		this.radius = 0;
		this.init();
	}

	/**
	 * Empty hook run at the end of the constructor, after all fields are zeroed.
	 */
	public void init()
	{
	}

	public int left;
	public int top;
	public int right;
	public int bottom;
	public int radius;

	/**
	 * The cast of assign's result always succeeds because assign returns this.
	 */
	public Padding assignFrom(com.belnevo.chartfx.desktop.internal.Padding src)
	{
		return (Padding) assign((com.belnevo.sfxnet.System.Object) src);
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other)
	{
		super.assign((com.belnevo.chartfx.desktop.internal.Padding) other);
		left = ((com.belnevo.chartfx.desktop.internal.Padding) other).left;
		top = ((com.belnevo.chartfx.desktop.internal.Padding) other).top;
		right = ((com.belnevo.chartfx.desktop.internal.Padding) other).right;
		bottom = ((com.belnevo.chartfx.desktop.internal.Padding) other).bottom;
		radius = ((com.belnevo.chartfx.desktop.internal.Padding) other).radius;
		return this;
	}

	public com.belnevo.chartfx.desktop.internal.Padding copy()
	{
		return (com.belnevo.chartfx.desktop.internal.Padding) cloneObject();
	}

	public com.belnevo.sfxnet.internal.ValueType clone()
	{
		return copy();
	}

	public static com.belnevo.chartfx.desktop.internal.Padding[] createArray(
			int size)
	{
		// Every slot gets its own Padding, so callers never find null entries; size 0 gives an
		// empty array, and a negative size throws NegativeArraySizeException.
		com.belnevo.chartfx.desktop.internal.Padding[] array = new com.belnevo.chartfx.desktop.internal.Padding[size];
		for (int i = 0; i < size; i++)
		{
			array[i] = new com.belnevo.chartfx.desktop.internal.Padding();
		}
		return array;
	}

	/**
	 * Equal only to another Padding whose five fields all match; null or any other type gives
	 * false.
	 */
	protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
	{
		if (other == null)
		{
			return false;
		}
		if (!(other instanceof com.belnevo.chartfx.desktop.internal.Padding))
		{
			return false;
		}
		if (left != ((com.belnevo.chartfx.desktop.internal.Padding) other).left)
		{
			return false;
		}
		if (top != ((com.belnevo.chartfx.desktop.internal.Padding) other).top)
		{
			return false;
		}
		if (right != ((com.belnevo.chartfx.desktop.internal.Padding) other).right)
		{
			return false;
		}
		if (bottom != ((com.belnevo.chartfx.desktop.internal.Padding) other).bottom)
		{
			return false;
		}
		if (radius != ((com.belnevo.chartfx.desktop.internal.Padding) other).radius)
		{
			return false;
		}
		return true;
	}

	protected int getHashCode()
	{
		// The hash is the sum of the five field hashes, with radius hashed through
		// RectangleDock.Underlying.fromInt rather than as a boxed Int32.
		int hashCode = 0;
		hashCode += com.belnevo.sfxnet.System.Int32.box(left).hashCode();
		hashCode += com.belnevo.sfxnet.System.Int32.box(top).hashCode();
		hashCode += com.belnevo.sfxnet.System.Int32.box(right).hashCode();
		hashCode += com.belnevo.sfxnet.System.Int32.box(bottom).hashCode();
		hashCode += (RectangleDock.Underlying.fromInt(radius)).hashCode();
		return hashCode;
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments();
	}
}
