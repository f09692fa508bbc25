package com.belnevo.chartfx.desktop.internal;

/**
 * A hit on a plotted data point: kind 4 (HitType Point) with an EnumValueHolder of series and
 * point as its key, which SeriesPointEventArgs reads back as getSeries and getPoint.
 */
public final class PointHit extends com.belnevo.sfxnet.System.Object implements ChartContext
{
	private final int series;
	private final int point;
	private final double value;

	public PointHit(int series, int point, double value)
	{
		this.series = series;
		this.point = point;
		this.value = value;
	}

	public int getSeries()
	{
		return series;
	}

	public int getPoint()
	{
		return point;
	}

	public double getValue()
	{
		return value;
	}

	/** The tip text of a point is its value. */
	@Override
	public String getItemName(int index)
	{
		return String.valueOf(value);
	}

	@Override
	public int getKind()
	{
		return HitType.Underlying.Point;
	}

	@Override
	public com.belnevo.sfxnet.System.Object getKey()
	{
		return new EnumValueHolder(series, point);
	}
}
