/*
 * Gives each hit flag an integer bit pattern and converts between integers and single flags or
 * EnumSets. SIZE_UP, SIZE_DOWN, SIZE_LEFT and SIZE_RIGHT each carry the SIZE bit (64) plus one
 * higher bit, and CURSOR covers the four low bits (15).
 */
package com.belnevo.chartfx.desktop.annotation;

public enum HitFlag {

	NO_HIT(0), MOVE(16), SELECT(32), SIZE(64), SIZE_UP(320), SIZE_DOWN(576), SIZE_LEFT(
			1088), SIZE_RIGHT(2112), MULTI(4096), ACTIVATE(8192), MODIFY(16384), CAPTURE(
			32768), CURSOR(15)

	;

	@SuppressWarnings("all")
	private HitFlag(int underlyingValue) {
		this.underlyingValue = underlyingValue;
	}

	private final int underlyingValue;

	@SuppressWarnings("all")
	public static int getUnderlyingValue(
			com.belnevo.chartfx.desktop.annotation.HitFlag value) {
		return value.underlyingValue;
	}

	@SuppressWarnings("all")
	public static com.belnevo.chartfx.desktop.annotation.HitFlag getEnumValue(
			int underlyingValue) {
		// Only an exact match is found: 320 returns SIZE_UP, but a combined value such as 80 (MOVE
		// plus SIZE) throws.
		for (Object obj : com.belnevo.chartfx.desktop.annotation.HitFlag
				.values()) {
			if (getUnderlyingValue((com.belnevo.chartfx.desktop.annotation.HitFlag) obj) == underlyingValue) {
				return (com.belnevo.chartfx.desktop.annotation.HitFlag) obj;
			}

		}

		throw new IllegalArgumentException();
	}

	@SuppressWarnings("all")
	public static java.util.EnumSet<com.belnevo.chartfx.desktop.annotation.HitFlag> getEnumSetValue(
			int underlyingValue) {
		com.belnevo.chartfx.desktop.annotation.HitFlag[] values = com.belnevo.chartfx.desktop.annotation.HitFlag
				.values();
		java.util.Arrays.sort(values);
		java.util.EnumSet<com.belnevo.chartfx.desktop.annotation.HitFlag> result = java.util.EnumSet
				.noneOf(com.belnevo.chartfx.desktop.annotation.HitFlag.class);

		for (Object item : values) {
			int underlyingItem = getUnderlyingValue((com.belnevo.chartfx.desktop.annotation.HitFlag) item);
			// NO_HIT (0) always matches. Each constant whose bits all lie in the value is taken, so
			// SIZE_UP (320) gives SIZE and SIZE_UP.
			if ((underlyingItem & underlyingValue) == underlyingItem) {
				// Matched bits are not removed, so 336 yields NO_HIT, MOVE, SIZE and SIZE_UP.
				result.add((com.belnevo.chartfx.desktop.annotation.HitFlag) item);
			}
		}

		return result;
	}

	@SuppressWarnings("all")
	public static int getUnderlyingValue(
			java.util.EnumSet<com.belnevo.chartfx.desktop.annotation.HitFlag> value) {
		int result = 0;
		// Overlapping bits merge: SIZE with SIZE_UP gives 320, the same as SIZE_UP alone, and an
		// empty set gives 0.
		for (Object e : value) {
			result |= getUnderlyingValue((com.belnevo.chartfx.desktop.annotation.HitFlag) e);
		}

		return result;
	}

}
