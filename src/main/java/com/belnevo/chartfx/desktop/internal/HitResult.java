package com.belnevo.chartfx.desktop.internal;

/**
 * What a hit test at a point of the chart found: the kind of part hit (1 nothing, 4 a point,
 * 6 a title, 12 a legend item, 13 a grid cell, 14 the toolbar ...) and the item hit within it,
 * an EnumValueHolder of series and point for a data point.
 */
public interface HitResult
{
	/** A part with no kind of its own counts as the chart's background (1). */
	default int getKind()
	{
		return 1;
	}

	/** The item hit within the part, or null when the part has no items. */
	default com.belnevo.sfxnet.System.Object getKey()
	{
		return null;
	}
}
