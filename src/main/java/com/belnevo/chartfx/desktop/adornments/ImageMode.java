/*
 * Pairs each image placement mode with the int the internal layer stores, converting single values
 * by linear lookup and sets by bitwise OR.
 */
package com.belnevo.chartfx.desktop.adornments;

public enum ImageMode
{
	/**
	 * ImageStretch mode
	 */
	STRETCH(0),
	/**
	 * ImageClip mode
	 */
	CLIPPED(1),
	/**
	 * ImageTile mode
	 */
	TILE(2),
	/**
	 * ImageCenter mode
	 */
	CENTER(3),
	/**
	 * ImageWatermark mode
	 */
	WATERMARK(4);

	private ImageMode(int value)
	{
		this.underlyingValue = value;
	}

	public static int getUnderlyingValue(ImageMode value)
	{
		return value.underlyingValue;
	}
	public static ImageMode getEnumValue(int value)
	{
		for (ImageMode v : ImageMode.values())
		{
			if (getUnderlyingValue(v) == value)
			{
				return v;
			}
		}
		throw new IllegalArgumentException();
	}
	/**
	 * Walks the constants in ordinal order, adding each one whose bits all lie in value and
	 * subtracting it. For 3 this adds STRETCH (0 always matches), then CLIPPED (value becomes 2),
	 * then TILE (value becomes 0), after which CENTER fails.
	 */
	public static java.util.EnumSet<ImageMode> getEnumSetValue(int value)
	{
		ImageMode[] values = ImageMode.values();
		java.util.Arrays.sort(values);
		java.util.EnumSet<ImageMode> set = java.util.EnumSet.noneOf(ImageMode.class);
		for (ImageMode t : values)
		{
			int v = getUnderlyingValue(t);
			if ((v & value) == v)
			{
				value -= v;
				set.add(t);
			}
		}
		return set;
	}
	public static int getUnderlyingValue(java.util.EnumSet<ImageMode> value)
	{
		int v = 0;
		for (ImageMode t : value)
		{
			v |= getUnderlyingValue(t);
		}
		return v;
	}

	private final int underlyingValue;
}
