package com.belnevo.chartfx.desktop;

import java.util.EnumSet;

/**
 * What Chart.paint draws besides the chart itself.
 */
public enum PaintStyles
{
	/**
	 * Paints the chart background.
	 */
	BACKGROUND(2),
	/**
	 * Paints the chart border.
	 */
	BORDER(16),
	/**
	 * Paints as into a metafile.
	 */
	METAFILE(256),
	/**
	 * Paints as for printing.
	 */
	PRINT(4096);

	private final int underlyingValue;

	private PaintStyles(int val)
	{
		this.underlyingValue = val;
	}

	public static int getUnderlyingValue(PaintStyles val)
	{
		return val.underlyingValue;
	}

	/**
	 * An empty set gives 0.
	 */
	public static int getUnderlyingValue(EnumSet<PaintStyles> set)
	{
		int val = 0;
		for (PaintStyles elem : set)
			val = val | getUnderlyingValue(elem);
		return val;
	}
}
