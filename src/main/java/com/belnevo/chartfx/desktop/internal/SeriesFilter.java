/*
 * Tests chart items against a series range and a point index: classifyItem rates an item, and
 * applyItemCode writes the range start and the point into PointState items. The constructor turns
 * the starting series into a group range from seriesStart up to seriesEnd using
 * Chart.getSeriesGroup. A seriesStart of -1 means there is no series filter and a point of -1
 * means there is no point filter. For a PointState that is selected, every comparison uses
 * altPoint instead of pointIndex. evaluate and adjust simply forward to these two methods.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.KeyEventArgs;

public final class SeriesFilter extends com.belnevo.sfxnet.System.Object implements ChartContainer
{
	private int seriesStart = 0;
	private int pointIndex = 0;
	/**
	 * Exclusive end of the group. It stays 0 when startingSeries is -1, so matchesSeries then
	 * accepts only series -2 and -1.
	 */
	private int seriesEnd = 0;
	private Pane pane = null;
	private Chart chart = null;
	private Axis primaryAxis = null;
	private Axis secondaryAxis = null;
	private boolean inclusive = false;
	private boolean checkNeighbors = false;
	/**
	 * The six-argument constructor sets this equal to pointIndex.
	 */
	private int altPoint = 0;

	/**
	 *
	 * @param aChart Chart
	 * @param startingSeries int
	 * @param aPointIndex int
	 * @param aPane Pane
	 * @param anInclusive boolean
	 * @param aCheckNeighbors boolean
	 * @param aPointIndex2 int
	 */
	public SeriesFilter(Chart aChart, int startingSeries, int aPointIndex, Pane aPane, boolean anInclusive, boolean aCheckNeighbors, int aPointIndex2)
	{
		chart = aChart;
		pointIndex = aPointIndex;
		if (startingSeries == -1)
			seriesStart = -1;
		else
		{
			// getSeriesGroup fills in groupStart and groupSize. Example: a group starting at 4
			// with 3 series gives seriesStart 4 and seriesEnd 7.
			Chart.ChartUpdate cau = new Chart.ChartUpdate(startingSeries, 0, 0);
			aChart.getSeriesGroup(cau);
			int start = cau.groupStart;
			int count = cau.groupSize;
			seriesStart = start;
			seriesEnd = start + count;
		}
		// The series' axes are recorded only when no point is given, so that classifyItem codes 3
		// and 4 can rule those axes out.
		if (aChart != null && aPointIndex == -1)
		{
			SeriesAttributes attr = aChart.getSeries().getItemSeriesAttributes(startingSeries);
			primaryAxis = attr.getAxisY();
			secondaryAxis = attr.getAxisX();
		}
		pane = aPane;
		inclusive = anInclusive;
		checkNeighbors = aCheckNeighbors;
		altPoint = aPointIndex2;
	}

	/**
	 *
	 * @param aChart Chart
	 * @param startingSeries int
	 * @param aPointIndex int
	 * @param aPane Pane
	 * @param anInclusive boolean
	 * @param aCheckNeighbors boolean
	 */
	public SeriesFilter(Chart aChart, int startingSeries, int aPointIndex, Pane aPane, boolean anInclusive, boolean aCheckNeighbors)
	{
		this(aChart, startingSeries, aPointIndex, aPane, anInclusive, aCheckNeighbors, aPointIndex);
	}

	/**
	 *
	 * @param aChart Chart
	 * @param startingSeries int
	 * @param aPointIndex int
	 */
	public SeriesFilter(Chart aChart, int startingSeries, int aPointIndex)
	{
		this(aChart, startingSeries, aPointIndex, null, false, false);
	}

	/**
	 *
	 * @param o Object
	 * @return boolean
	 */
	@Override
	public boolean isEqual(com.belnevo.sfxnet.System.Object o)
	{
		SeriesFilter f = o instanceof SeriesFilter ? (SeriesFilter) o : null;
		if (f == null)
			return false;
		// Only seriesStart, pointIndex and inclusive are compared, so filters that differ in range
		// end, pane, altPoint or neighbor checking count as equal.
		return seriesStart == f.seriesStart && pointIndex == f.pointIndex && inclusive == f.inclusive;
	}

	/**
	 *
	 * @return int
	 */
	@Override
	public int getHashCode()
	{
		// Example: seriesStart 2, point 5 and inclusive give (62 + 5) * 2 + 1 = 135.
		return (seriesStart * 31 + pointIndex) * 2 + (inclusive ? 1 : 0);
	}

	// Point -2 matches any point; with neighbor checking an adjacent point may match too.
	private boolean matchesPoint(PointState state)
	{
		int pt = state.getPoint();
		if (pt == -2)
			return true;
		int compWith = state.getSelected() ? altPoint : pointIndex;
		// Example with compWith 4 on an enabled state: inclusive and hidden accepts 4 or 5,
		// exclusive and visible accepts 4 or 3, and the other two combinations accept only 4.
		if (checkNeighbors && state.getEnabled())
			if (inclusive)
				if (state.getVisible())
					return pt == compWith;
				else
					return pt == compWith || pt - 1 == compWith;
			else
				if (state.getVisible())
					return pt == compWith || pt == compWith - 1;
				else
					return pt == compWith;

		else
			return pt == compWith;
	}

	private boolean matchesSeries(PointState state)
	{
		int si = state.getSeries();
		return si == -2 || si >= seriesStart && si < seriesEnd;
	}

	/**
	 * Item codes 0 to 2 expect a PointState.
	 * @param itemCode int
	 * @param testItem Object
	 * @return int
	 */
	public int classifyItem(int itemCode, com.belnevo.sfxnet.System.Object testItem)
	{
		PointState state = null;
		// pt switches to altPoint for a selected PointState, so each case below compares against
		// the point that fits the state.
		int pt = pointIndex;
		if (itemCode >= 0 && itemCode <= 2)
		{
			state = testItem instanceof PointState ? (PointState) testItem : null;
			if (state.getSelected())
				pt = altPoint;
		}
		switch (itemCode)
		{
			case 0:
				{
					// A series test that applies only when there is no point: a series in range
					// gives 1, a series in a pane other than the set pane gives 0, and any other
					// series gives 2.
					if (pt == -1)
					{
						if (matchesSeries(state))
							return 1;
						if (pane != null && chart != null && pane != chart.getSeries().getItemSeriesAttributes(state.getSeries()).getPane())
							return 0;
						return 2;
					}
					else
						return 0;
				}
			case 1:
				{
					// A point test that applies only when there is no series range.
					if (seriesStart == -1)
						return matchesPoint(state) ? 1 : 2;
					else
						return 0;
				}
			case 2:
				{
					// Each test that is not set counts as passed, so with no range, no point and
					// no pane every state gives 1.
					boolean matchesSeries = true;
					if (seriesStart != -1)
						matchesSeries = matchesSeries(state) && matchesSeries;
					else
						if (pane != null && chart.getSeries().getItemSeriesAttributes(state.getSeries()).getPane() != pane)
							return 0;
					boolean matchesPoint = true;
					if (pt != -1)
						matchesPoint = matchesPoint(state) && matchesPoint;
					boolean matchesAll = matchesSeries && matchesPoint;
					return matchesAll ? 1 : 2;
				}
			case 3:case 4:
				{
					// Codes 3 and 4 matter only for a series filter without a point: the series'
					// own axes give 0, axes in another pane give 0, and all other axes give 2.
					if (pt == -1 && seriesStart != -1)
					{
						AxisItem item = (AxisItem) testItem;
						if (primaryAxis == item.getAxis() || secondaryAxis == item.getAxis())
							return 0;
						if (pane != null && pane != item.getAxis().getPane())
							return 0;
						else
							return 2;
					}
					else
						return 0;
				}
			case 5:
				{
					SectionHolder holder = (SectionHolder) testItem;
					AxisSection section = holder.getSection();
					// A section tied to a series is compared with seriesStart alone, not with the
					// whole range; series -3 gives 0 and any other negative series gives 2. Code 8
					// treats grid lines the same way.
					if (section.getSeries() >= 0)
						return section.getSeries() == seriesStart ? 1 : 2;
					else
						return section.getSeries() == -3 ? 0 : 2;
				}
			case 8:
				{
					CustomGridLine gridLine = (CustomGridLine) testItem;
					if (gridLine.getHighlight().getSeries() >= 0)
						return gridLine.getHighlight().getSeries() == seriesStart ? 1 : 2;
					else
						return gridLine.getHighlight().getSeries() == -3 ? 0 : 2;
				}
			default:
					return 0;
		
		}
	}

	/**
	 * Item codes 0 to 2 expect a PointState.
	 * @param itemCode int
	 * @param item Object
	 * @return int
	 */
	public int applyItemCode(int itemCode, com.belnevo.sfxnet.System.Object item)
	{
		PointState state = null;
		int pt = pointIndex;
		if (itemCode >= 0 && itemCode <= 2)
		{
			state = item instanceof PointState ? (PointState) item : null;
			if (state.getSelected())
				pt = altPoint;
		}
		switch (itemCode)
		{
			case 0:
				{
					// Writes seriesStart and returns 2 only for a series filter without a point;
					// any case whose condition fails falls through to return 1.
					if (seriesStart != -1 && pt == -1)
					{
						state.setSeries(seriesStart);
						return 2;
					}
					break;
				}
			case 1:
				{
					if (pt != -1 && seriesStart == -1)
					{
						state.setPoint(pt);
						return 2;
					}
					break;
				}
			case 2:
				{
					if (pt != -1 && seriesStart != -1)
					{
						state.setPoint(pt);
						state.setSeries(seriesStart);
						return 2;
					}
					break;
				}
			case 3:
				{
					// Uses the same condition as code 0 but returns 6 and leaves the item
					// untouched.
					if (pt == -1 && seriesStart != -1)
						return 6;
				}
		
		}
		return 1;
	}

	/**
	 * The container's classify of an item (1 a match, 2 a mismatch) is classifyItem.
	 */
	@Override
	public int evaluate(int itemCode, com.belnevo.sfxnet.System.Object item)
	{
		return classifyItem(itemCode, item);
	}

	/**
	 * The container's writing of its item into a state is applyItemCode.
	 */
	@Override
	public int adjust(int itemCode, com.belnevo.sfxnet.System.Object item)
	{
		return applyItemCode(itemCode, item);
	}

	/**
	 *
	 * @param persistent boolean
	 * @param e KeyEventArgs
	 * @return boolean
	 */
	public boolean acceptsLayout(boolean persistent, KeyEventArgs e)
	{
		return false;
	}

	/**
	 *
	 * @return ChartItem
	 */
	public ChartItem createItem()
	{
		// The editor receives pointIndex rather than altPoint, and the inclusive flag negated.
		return new ChartItem(new PointEditor(chart, seriesStart, pointIndex, ! inclusive, checkNeighbors));
	}

	/**
	 *
	 * @param aSource Object
	 * @return Object
	 */
	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object aSource)
	{
		// Copies every field, including seriesEnd and both axes, although isEqual compares only
		// three of them.
		super.copyFrom((SeriesFilter) aSource);
		seriesStart = ((SeriesFilter) aSource).seriesStart;
		pointIndex = ((SeriesFilter) aSource).pointIndex;
		seriesEnd = ((SeriesFilter) aSource).seriesEnd;
		pane = ((SeriesFilter) aSource).pane;
		chart = ((SeriesFilter) aSource).chart;
		primaryAxis = ((SeriesFilter) aSource).primaryAxis;
		secondaryAxis = ((SeriesFilter) aSource).secondaryAxis;
		inclusive = ((SeriesFilter) aSource).inclusive;
		checkNeighbors = ((SeriesFilter) aSource).checkNeighbors;
		altPoint = ((SeriesFilter) aSource).altPoint;
		return this;
	}

	/**
	 * Returns the assembly of the Chart FX WinForms types.
	 * @return Assembly
	 */
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}


}
