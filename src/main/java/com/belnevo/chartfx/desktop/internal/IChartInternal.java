package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/**
 * The chart as its own parts see it: series colours and axes, and the property pages it caches.
 */
public interface IChartInternal
{
	void clearPropertyProviders();

	Color getSeriesColor(int index);

	void getSeriesAxes(AxisQuery query);

	/**
	 * In-out argument of getSeriesAxes: the series in, its X and Y axes out.
	 */
	public static class AxisQuery
	{
		public int series = 0;
		public AxisX axisX = null;
		public AxisY axisY = null;

		public AxisQuery(int series, AxisX axisX, AxisY axisY)
		{
			this.series = series;
			this.axisX = axisX;
			this.axisY = axisY;
		}
	}
}
