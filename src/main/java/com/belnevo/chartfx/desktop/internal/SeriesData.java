package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public interface SeriesData
{
	ValueProvider getLabelFormat();
	ValueProvider getValueFormat();
	ValueProvider getTickFormat();
	int getSeries();
	void setSeries(int newValue);
	int getPoints();
	void setPoints(int newValue);
	int getFirstIndex();
	int getLastIndex();
	int getCount();
	boolean isEnabled();
	/** The frame the data is laid out in; active once a full layout of it has run. */
	ChartLayout getLayout();
	SeriesAttributesCollection getAttributes();
	DataSource createAttributes(boolean seriesAttr);
	double measureValue(ValueRange range);
	double measureCount(CountRange range);
	boolean containsPoint(int series, int point);
	int getPointIndex(int point);
	int getWriteIndex(int point);
	void clearCache();
	void update();

	/**
	 * The axis of the series: one category per series, labelled with the series names. Its label
	 * walk loads each series into the walk's painter, as the legend's walk does, so a data grid
	 * header's marker takes the colours of its series. A label written to it (a data grid's series
	 * header edited) names its series.
	 */
	default Axis getSeriesAxis()
	{
		LabelCollection names = new LabelCollection()
		{
			@Override
			public void setLabel(int index, String label)
			{
				getAttributes().getItemSeriesAttributes(index).setText(label);
			}
		};
		AxisX series = new AxisX()
		{
			@Override
			public boolean nextLabel(Axis.NextLabelArgs args)
			{
				boolean found = super.nextLabel(args);
				// Without all, the labels of hidden series go by, as the grid's rows skip them.
				while (found && !args.all && !getAttributes().getItemSeriesAttributes(args.index).isVisible())
					found = super.nextLabel(args);
				if (found && args.context != null)
					args.context.loadSeries(args.index);
				return found;
			}
		};
		int count = getSeries();
		for (int i = 0; i < count; i++)
			names.setItemString(i, getAttributes().getItemSeriesAttributes(i).getDisplayName());
		series.swapLabels(new Axis.LabelCollections(names, null));
		series.setCategoryCount(count);
		series.refreshRange();
		return series;
	}

	/**
	 * Argument for measureValue: an index with its low and high bounds.
	 */
	public static class ValueRange
	{
		public int index;
		public double low;
		public double high;

		/**
		 * The zero defaults are overwritten at once by the arguments.
		 */
		public ValueRange(int index, double low, double high)
		{
			this.index = 0;
			this.low = 0.0;
			this.high = 0.0;
			this.index = index;
			this.low = low;
			this.high = high;
		}
	}

	/**
	 * Argument for measureCount: a count with its low and high bounds.
	 */
	public static class CountRange
	{
		public int count;
		public double low;
		public double high;

		public CountRange(int count, double low, double high)
		{
			this.count = 0;
			this.low = 0.0;
			this.high = 0.0;
			this.count = count;
			this.low = low;
			this.high = high;
		}
	}

	public static class AsObject
	{
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}
	}

}
