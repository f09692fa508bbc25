package com.belnevo.chartfx.desktop.adornments;

/**
 * Border styles; each constant carries the int value passed to the internal adornment.
 */
public enum ImageBorderType
{
	/**
	 * Embed frame.
	 */
	EMBED(0),
	/**
	 * Emboss frame.
	 */
	EMBOSS(1),
	/**
	 * Arch frame.
	 */
	ARCH(2),
	/**
	 * Arch frame thick.
	 */
	ARCH_THICK(3),
	/**
	 * Arch frame stroke.
	 */
	ARCH_STROKE(4),
	/**
	 * Arch frame stroke thick.
	 */
	ARCH_STROKE_THICK(5),
	/**
	 * Solid frame.
	 */
	SOLID(6),
	/**
	 * Solid frame rivet.
	 */
	SOLID_RIVET(7),
	/**
	 * Solid frame lines.
	 */
	SOLID_LINES(8),
	/**
	 * Solid frame lines rivet.
	 */
	SOLID_LINES_RIVET(9),
	/**
	 * Open frame.
	 */
	OPEN(10),
	/**
	 * Open frame rivet.
	 */
	OPEN_RIVET(11),
	/**
	 * Open frame lines.
	 */
	OPEN_LINES(12),
	/**
	 * Open frame lines rivet.
	 */
	OPEN_LINES_RIVET(13),
	/**
	 * Colonial frame.
	 */
	COLONIAL(14),
	/**
	 * Slide frame.
	 */
	SLIDE(15),
	/**
	 * Rounded frame.
	 */
	ROUNDED(16),
	/**
	 * Rounded frame caption.
	 */
	ROUNDED_CAPTION(17),
	/**
	 * Rounded frame shadow.
	 */
	ROUNDED_SHADOW(18),
	/**
	 * Rounded frame caption shadow.
	 */
	ROUNDED_CAPTION_SHADOW(19),
	/**
	 * Aqua frame.
	 */
	AQUA(20),
	/**
	 * Butterfly frame.
	 */
	BUTTERFLY(21),
	/**
	 * Gel frame.
	 */
	GEL(22),
	/**
	 * Museum frame.
	 */
	MUSEUM(23),
	/**
	 * Pulsar frame.
	 */
	PULSAR(24);

	private ImageBorderType(int value)
	{
		this.underlyingValue = value;
	}

	public static int getUnderlyingValue(ImageBorderType value)
	{
		return value.underlyingValue;
	}
	/**
	 * Linear scan; a value with no matching constant throws IllegalArgumentException.
	 */
	public static ImageBorderType getEnumValue(int value)
	{
		for (ImageBorderType v : ImageBorderType.values())
		{
			if (getUnderlyingValue(v) == value)
			{
				return v;
			}
		}
		throw new IllegalArgumentException();
	}
	/**
	 * A constant is added when all its bits are still set, then those bits are removed; 0 (EMBED)
	 * always matches.
	 */
	public static java.util.EnumSet<ImageBorderType> getEnumSetValue(int value)
	{
		ImageBorderType[] values = ImageBorderType.values();
		// Enums sort by declaration order, so lower constants claim bits first.
		java.util.Arrays.sort(values);
		java.util.EnumSet<ImageBorderType> set = java.util.EnumSet.noneOf(ImageBorderType.class);
		for (ImageBorderType t : values)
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
	/**
	 * ORs the values together; an empty set gives 0, {EMBOSS, ARCH} gives 1 | 2 = 3.
	 */
	public static int getUnderlyingValue(java.util.EnumSet<ImageBorderType> value)
	{
		int v = 0;
		for (ImageBorderType t : value)
		{
			v |= getUnderlyingValue(t);
		}
		return v;
	}

	private final int underlyingValue;
}
