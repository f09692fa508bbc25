package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/**
 * The chart as its own parts see it: series colours and the property pages it caches.
 */
public interface IChartInternal
{
	void clearPropertyProviders();

	Color getSeriesColor(int index);
}
