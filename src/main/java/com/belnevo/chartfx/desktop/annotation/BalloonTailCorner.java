/*
 * Numbers the four balloon tail corners 0 to 3 and converts between those numbers and constants or
 * EnumSets. getEnumValue matches one constant exactly, while getEnumSetValue and the EnumSet form
 * of getUnderlyingValue treat the numbers as bit masks combined with OR.
 */
package com.belnevo.chartfx.desktop.annotation;

public enum BalloonTailCorner {

	TOP_LEFT(0), TOP_RIGHT(1), BOTTOM_RIGHT(2), BOTTOM_LEFT(3)

	;

	@SuppressWarnings("all")
	private BalloonTailCorner(int underlyingValue) {
		this.underlyingValue = underlyingValue;
	}

	private final int underlyingValue;

	@SuppressWarnings("all")
	public static int getUnderlyingValue(
			com.belnevo.chartfx.desktop.annotation.BalloonTailCorner value) {
		// A null argument throws NullPointerException on the field read.
		return value.underlyingValue;
	}

	@SuppressWarnings("all")
	public static com.belnevo.chartfx.desktop.annotation.BalloonTailCorner getEnumValue(
			int underlyingValue) {
		for (Object obj : com.belnevo.chartfx.desktop.annotation.BalloonTailCorner
				.values()) {
			if (getUnderlyingValue((com.belnevo.chartfx.desktop.annotation.BalloonTailCorner) obj) == underlyingValue) {
				return (com.belnevo.chartfx.desktop.annotation.BalloonTailCorner) obj;
			}

		}

		// Reached for any number outside 0 to 3.
		throw new IllegalArgumentException();
	}

	@SuppressWarnings("all")
	public static java.util.EnumSet<com.belnevo.chartfx.desktop.annotation.BalloonTailCorner> getEnumSetValue(
			int underlyingValue) {
		com.belnevo.chartfx.desktop.annotation.BalloonTailCorner[] values = com.belnevo.chartfx.desktop.annotation.BalloonTailCorner
				.values();
		java.util.Arrays.sort(values);
		java.util.EnumSet<com.belnevo.chartfx.desktop.annotation.BalloonTailCorner> result = java.util.EnumSet
				.noneOf(com.belnevo.chartfx.desktop.annotation.BalloonTailCorner.class);

		for (Object item : values) {
			int underlyingItem = getUnderlyingValue((com.belnevo.chartfx.desktop.annotation.BalloonTailCorner) item);
			// TOP_LEFT (0) always matches. Bits are consumed in ordinal order, so 3 yields
			// TOP_LEFT, TOP_RIGHT (subtracting 1) and BOTTOM_RIGHT (subtracting 2), and
			// BOTTOM_LEFT is then tested against 0 and skipped.
			if ((underlyingItem & underlyingValue) == underlyingItem) {
				underlyingValue -= underlyingItem;
				result.add((com.belnevo.chartfx.desktop.annotation.BalloonTailCorner) item);
			}
		}

		return result;
	}

	@SuppressWarnings("all")
	public static int getUnderlyingValue(
			java.util.EnumSet<com.belnevo.chartfx.desktop.annotation.BalloonTailCorner> value) {
		int result = 0;
		// OR does not keep which constants were present: TOP_RIGHT plus BOTTOM_RIGHT gives 3, the
		// same as BOTTOM_LEFT alone.
		for (Object e : value) {
			result |= getUnderlyingValue((com.belnevo.chartfx.desktop.annotation.BalloonTailCorner) e);
		}

		return result;
	}

}
