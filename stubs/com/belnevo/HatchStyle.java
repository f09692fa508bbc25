// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/** Pattern of a hatched fill. */
public enum HatchStyle
{
	HORIZONTAL(0),
	VERTICAL(1),
	FORWARD_DIAGONAL(2),
	BACKWARD_DIAGONAL(3),
	CROSS(4),
	DIAGONAL_CROSS(5),
	PERCENT05(6),
	PERCENT10(7),
	PERCENT20(8),
	PERCENT25(9),
	PERCENT30(10),
	PERCENT40(11),
	PERCENT50(12),
	PERCENT60(13),
	PERCENT70(14),
	PERCENT75(15),
	PERCENT80(16),
	PERCENT90(17),
	LIGHT_DOWNWARD_DIAGONAL(18),
	LIGHT_UPWARD_DIAGONAL(19),
	DARK_DOWNWARD_DIAGONAL(20),
	DARK_UPWARD_DIAGONAL(21),
	WIDE_DOWNWARD_DIAGONAL(22),
	WIDE_UPWARD_DIAGONAL(23),
	LIGHT_VERTICAL(24),
	LIGHT_HORIZONTAL(25),
	NARROW_VERTICAL(26),
	NARROW_HORIZONTAL(27),
	DARK_VERTICAL(28),
	DARK_HORIZONTAL(29),
	DASHED_DOWNWARD_DIAGONAL(30),
	DASHED_UPWARD_DIAGONAL(31),
	DASHED_HORIZONTAL(32),
	DASHED_VERTICAL(33),
	SMALL_CONFETTI(34),
	LARGE_CONFETTI(35),
	ZIG_ZAG(36),
	WAVE(37),
	DIAGONAL_BRICK(38),
	HORIZONTAL_BRICK(39),
	WEAVE(40),
	PLAID(41),
	DIVOT(42),
	DOTTED_GRID(43),
	DOTTED_DIAMOND(44),
	SHINGLE(45),
	TRELLIS(46),
	SPHERE(47),
	SMALL_GRID(48),
	SMALL_CHECKER_BOARD(49),
	LARGE_CHECKER_BOARD(50),
	OUTLINED_DIAMOND(51),
	SOLID_DIAMOND(52),
	/** No pattern: what the attributes hold until one is set. */
	NONE(-1);

	private final int underlyingValue;
	private HatchStyle(int val)
	{
		underlyingValue = val;
	}

	public static int getUnderlyingValue(HatchStyle enumVal)
	{
		return enumVal.underlyingValue;
	}

	/** Exact match only; unknown codes throw IllegalArgumentException. */
	public static HatchStyle getEnumValue(int val)
	{
		for (HatchStyle p : values())
		{
			if (p.underlyingValue == val)
				return p;
		}
		throw new IllegalArgumentException();
	}
}
