package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Represents the axis styles.
 */
public enum AxisStyles
{
	HIDE_TEXT(0x00000001),
	/**
	 * Allows for axis related notify items.
	 */
	NOTIFY(0x00000002),
	/**
	 * Shows the hierarchy levels as separated axis.
	 */
	SHOW_2LEVELS(0x00000004),
	/**
	 * Connects repeated hierarchy labels into a single line.
	 */
	SINGLE_LINE(0x00000008),
	/**
	 * Separates the positive positions from the negative ones by a gap.
	 */
	BREAK_ZERO(0x00000020),
	/**
	 * Hides both the axis line and all labels.
	 */
	HIDE(0x00000040),
	/**
	 * Prevents clipping of graphical content outside the drawing rect.
	 */
	NOT_CLIPPED(0x00000080),
	/**
	 * Set to center plot data positions with label position of X axes.
	 */
	CENTERED(0x00000200),
	/**
	 * Rotates the axis labels upside down to fit in available space.
	 */
	ROTATE_TEXT(0x00000400),
	LONG_TICK(0x00000800),
	/**
	 * Automatically scaling the axis.
	 */
	AUTO_SCALE(0x00001000),
	/**
	 * Axis must always be scaled to include the zero point.
	 */
	FORCE_ZERO(0x00002000),
	/**
	 * Shows start and end values.
	 */
	SHOW_ENDS(0x00004000),
	/**
	 * Forces the axis step to floor.
	 */
	ROUND_STEP(0x00008000),
	/**
	 * Ignores the AxisLabels collection.
	 */
	IGNORE_LABELS(0x00010000),
	/**
	 * Forces the grid lines in front of the graphical content.
	 */
	GRID_FRONT(0x00020000),
	/**
	 * Inverts the axis.
	 */
	INVERTED(0x00040000),
	/**
	 * Describes the main plot area in the axis labels.
	 */
	DETECT_AREA(0x00080000),
	/**
	 * Shows logarithmic intermediate labels.
	 */
	SHOW_INTERMEDIATE_LOG_LABELS(0x00100000),
	/**
	 * Automatical fit of the minor step for minor grids.
	 */
	AUTO_MINOR_STEP(0x00200000),
	/**
	 * Automatically fits the first label to the Axis Labels Step.
	 */
	AUTO_FIRST_LABEL(0x00400000),
	/**
	 * Automatically centers the labels of the auto-scaled axis.
	 */
	AUTO_CENTER(0x00800000),
	/**
	 * Always shows right-aligned labels.
	 */
	FIX_RIGHT_ALIGNED(0x01000000),
	/**
	 * Automatically changes the layout of the axis labels.
	 */
	AUTO_LABEL_LAYOUT(0x02000000),
	/**
	 * Allows using half numbers like 0.5-values as step size.
	 */
	ALLOW_HALF(0x04000000),
	HIGHLIGHT_VALUES(0x08000000),
	/**
	 * Renders the labels left aligned to the position of the label.
	 */
	LEFT_ALIGNED(0x10000000),
	DO_NOT_RESET(0x20000000),
	/**
	 * Represents the default value for the specified parameter.
	 */
	DEFAULT(0x0EE8B828);

	private final int underlyingValue;

	private AxisStyles(int i)
	{
		underlyingValue = i;
	}

	public static int getUnderlyingValue(AxisStyles enumValue)
	{
		return enumValue.underlyingValue;
	}

	/**
	 * Matches only exact values. A combined mask such as 0x3 throws IllegalArgumentException, and
	 * DEFAULT's value is the only combination that returns a constant.
	 */
	public static AxisStyles getEnumValue(int underlyingValue)
	{
		for (AxisStyles enumVal : values())
		{
			if (getUnderlyingValue(enumVal) == underlyingValue)
			{
				return enumVal;
			}
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Decodes a bit mask into flags. For example, 0x3 yields {HIDE_TEXT, NOTIFY} and 0 yields an
	 * empty set. Bits with no constant, such as 0x10, are dropped.
	 */
	public static EnumSet<AxisStyles> getEnumSetValue(int underlyingValue)
	{
		AxisStyles[] enumValues = values();
		// Enum sorting follows declaration order, so DEFAULT is checked last.
		Arrays.sort(enumValues);
		EnumSet<AxisStyles> result = EnumSet.noneOf(AxisStyles.class);
		for (AxisStyles enumValue : enumValues)
		{
			int flag = getUnderlyingValue(enumValue);
			if ((underlyingValue & flag) == flag)
			{
				// Subtracting matched bits keeps DEFAULT out of the result. Each DEFAULT bit is
				// itself a single flag, so those bits are gone by the time DEFAULT is checked.
				// Decoding 0x0EE8B828 gives its twelve separate flags.
				underlyingValue -= flag;
				result.add(enumValue);
			}
		}
		return result;
	}

	/**
	 * An empty set gives 0. A set containing DEFAULT contributes all of DEFAULT's bits, so it will
	 * not decode back to DEFAULT.
	 */
	public static int getUnderlyingValue(EnumSet<AxisStyles> enumSetValue)
	{
		int result = 0;
		for (AxisStyles enumValue : enumSetValue)
		{
			result |= getUnderlyingValue(enumValue);
		}
		return result;
	}
}
