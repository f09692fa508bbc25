/*
 * Maps each attach mode to a fixed integer and converts between those integers and single
 * constants or EnumSets. getEnumValue finds one constant by exact match, getEnumSetValue splits an
 * integer into constants by bit tests, and the EnumSet form of getUnderlyingValue ORs them back
 * together.
 */
package com.belnevo.chartfx.desktop.annotation;

public enum AttachMode {

	NONE(0), POINT(1), ELASTIC(2)

	;

	@SuppressWarnings("all")
	private AttachMode(int underlyingValue) {
		this.underlyingValue = underlyingValue;
	}

	private final int underlyingValue;

	@SuppressWarnings("all")
	public static int getUnderlyingValue(
			com.belnevo.chartfx.desktop.annotation.AttachMode value) {
		return value.underlyingValue;
	}

	@SuppressWarnings("all")
	public static com.belnevo.chartfx.desktop.annotation.AttachMode getEnumValue(
			int underlyingValue) {
		// Linear scan in declaration order; an integer that no constant carries, such as 5, ends
		// in IllegalArgumentException.
		for (Object obj : com.belnevo.chartfx.desktop.annotation.AttachMode
				.values()) {
			if (getUnderlyingValue((com.belnevo.chartfx.desktop.annotation.AttachMode) obj) == underlyingValue) {
				return (com.belnevo.chartfx.desktop.annotation.AttachMode) obj;
			}

		}

		throw new IllegalArgumentException();
	}

	@SuppressWarnings("all")
	public static java.util.EnumSet<com.belnevo.chartfx.desktop.annotation.AttachMode> getEnumSetValue(
			int underlyingValue) {
		com.belnevo.chartfx.desktop.annotation.AttachMode[] values = com.belnevo.chartfx.desktop.annotation.AttachMode
				.values();
		// Enum arrays sort by ordinal, so the bit tests run NONE, POINT, ELASTIC.
		java.util.Arrays.sort(values);
		java.util.EnumSet<com.belnevo.chartfx.desktop.annotation.AttachMode> result = java.util.EnumSet
				.noneOf(com.belnevo.chartfx.desktop.annotation.AttachMode.class);

		for (Object item : values) {
			int underlyingItem = getUnderlyingValue((com.belnevo.chartfx.desktop.annotation.AttachMode) item);
			// NONE (0) passes every test; matched bits are subtracted so later items see only the
			// rest, e.g. 3 gives NONE, POINT and ELASTIC, and 4 gives only NONE.
			if ((underlyingItem & underlyingValue) == underlyingItem) {
				underlyingValue -= underlyingItem;
				result.add((com.belnevo.chartfx.desktop.annotation.AttachMode) item);
			}
		}

		return result;
	}

	@SuppressWarnings("all")
	public static int getUnderlyingValue(
			java.util.EnumSet<com.belnevo.chartfx.desktop.annotation.AttachMode> value) {
		// An empty set yields 0.
		int result = 0;
		for (Object e : value) {
			result |= getUnderlyingValue((com.belnevo.chartfx.desktop.annotation.AttachMode) e);
		}

		return result;
	}

}
