package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.internal.Size;

/**
 * Small layout and colour helpers of the data grid.
 */
public final class Helpers
{
	private Helpers()
	{
	}

	/** A back colour and the base and light colours derived from it. */
	public static class ColorSet
	{
		public Color back = new Color();
		public Color base = new Color();
		public Color light = new Color();

		public ColorSet(Color back, Color base, Color light)
		{
			this.back.assign(back);
			this.base.assign(base);
			this.light.assign(light);
		}
	}

	/**
	 * The base colour is the back colour laid over white, so it is opaque; the light colour lies
	 * halfway from the base to white.
	 */
	public static void computeColors(ColorSet colors)
	{
		int a = colors.back.getA();
		int r = (colors.back.getR() * a + 255 * (255 - a)) / 255;
		int g = (colors.back.getG() * a + 255 * (255 - a)) / 255;
		int b = (colors.back.getB() * a + 255 * (255 - a)) / 255;
		colors.base.assign(Color.fromArgb(255, r, g, b));
		colors.light.assign(Color.fromArgb(255, (r + 255) / 2, (g + 255) / 2, (b + 255) / 2));
	}

	public static class IntPair
	{
		public int first;
		public int second;

		public IntPair(int first, int second)
		{
			this.first = first;
			this.second = second;
		}
	}

	public static void swap(IntPair pair)
	{
		int t = pair.first;
		pair.first = pair.second;
		pair.second = t;
	}

	/** Docks 1 (top) and 3 (bottom) lay the grid out horizontally. */
	public static boolean isHorizontal(int dock)
	{
		return dock == 1 || dock == 3;
	}

	/** Docks 0 (left) and 2 (right) lay the grid out vertically. */
	public static boolean isVertical(int dock)
	{
		return dock == 0 || dock == 2;
	}

	/**
	 * Where cell index ends when total is shared among count cells: the remainder spreads over
	 * the cells, so 100 among 3 ends the cells at 33, 66 and 100.
	 */
	public static int splitPosition(int index, int total, int count)
	{
		return count == 0 ? 0 : (int) ((long) index * total / count);
	}

	/** Two sizes and the larger of each of their sides. */
	public static class SizePair
	{
		public Size first = new Size();
		public Size second = new Size();
		public Size result = new Size();

		public SizePair(Size first, Size second)
		{
			this.first.assign(first);
			this.second.assign(second);
		}
	}

	public static void maxSize(SizePair pair)
	{
		pair.result = new Size(Math.max(pair.first.getWidth(), pair.second.getWidth()), Math.max(pair.first.getHeight(), pair.second.getHeight()));
	}
}
