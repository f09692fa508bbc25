/*
 * Stands for one series/point selection on a chart, for menus, commands, property lookup, hit
 * testing and dragging the point's values. Reads go through up to three attribute records gathered
 * by the constructor and fall back to the chart's series defaults. Writes go to the first record
 * that already holds the value, and otherwise to the series record or, for the colour, the point
 * record. A drag runs beginDrag, then updateDrag repeatedly, then endDrag. beginDrag records the
 * pointer-to-value offset and turns auto-update off; updateDrag writes values unless a changing
 * handler takes them; endDrag clears the bounds and turns auto-update back on. handleClick chooses
 * the editor for a click.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ObjectState;

final public class PointEditor extends com.belnevo.sfxnet.System.Object implements ClickHandler, ISelectionTarget, HitResult, ChartContext
{
	public PointEditor(Chart chart, int nSeries, int nPoint, boolean detail, boolean allowEdit)
	{
		this.chart = chart;
		owner = chart;
		SeriesAttributesCollection sa = chart.getSeries();
		PointAttributesCollection pa = chart.getPoints();
		series = nSeries;
		point = nPoint;
		// kind is returned by getKind and passed to formatLabel, and handleClick tests kind == 3.
		kind = detail ? 4 : 3;
		this.allowEdit = allowEdit;
		// With neither collection, pointAttributes stays null and every read goes straight to the
		// series defaults.
		if (pa == null && sa == null)
			return;
		int cPas = 0;
		// Slots that are not filled stay null and are skipped. Example: series 2, point 5 with
		// both collections gives [record(2,5), record(-1,5), series 2]; with point -1 only the
		// series record is filled.
		pointAttributes = new PointAttributes[3];
		if (pa != null && nPoint != -1)
		{
			if (nSeries != -1)
				pointAttributes[cPas++] = pa.findPointAttributes(nSeries, point);
			pointAttributes[cPas++] = pa.findPointAttributes(-1, point);
		}
		if (sa != null && nSeries != -1)
			pointAttributes[cPas++] = sa.findSeriesAttributes(series);
	}
	public int getKind()
	{
		return kind;
	}
	public com.belnevo.sfxnet.System.Object getKey()
	{
		return new EnumValueHolder(series, point);
	}
	public int getSeries()
	{
		return series;
	}
	public int getPoint()
	{
		return point;
	}
	// Point-specific, point-wide and series attributes, searched in this order
	private PointAttributes[] pointAttributes;
	private void invalidate(int flags)
	{
		if (chart != null)
		{
			chart.invalidateParts(flags);
		}
	}
	/**
	 * The first record with a non-null value wins.
	 */
	public com.belnevo.sfxnet.System.Object getAttribute(int type)
	{
		com.belnevo.sfxnet.System.Object obj;
		if (pointAttributes != null)
		{
			for (PointAttributes pa : pointAttributes)
			{
				if (pa == null)
					continue;
				obj = pa.getValue(type, false);
				if (obj != null)
					return obj;
			}
		}
		return chart.getAllSeries().resolveDefault(type, series, point, this);
	}
	/**
	 * Only a record that already holds a value for the type is overwritten, so a value that came
	 * from a less specific level is not copied into a more specific record.
	 */
	private void setAttribute(int type, com.belnevo.sfxnet.System.Object obj)
	{
		if (pointAttributes != null)
		{
			for (PointAttributes pa : pointAttributes)
			{
				if (pa == null)
					continue;
				if (pa.getValue(type, false) == null)
					continue;
				pa.setValue(type, obj);
				invalidate(1048608);
				return;
			}
		}
		switch (type)
		{
			// With no record holding the colour, it goes to the point's record when multiple
			// colours are on, and otherwise to the series record.
			case 14 :
				if (chart.getAllSeries().isMultipleColors())
				{
					PointAttributes pa = chart.getPoints().getItemPointAttributes(point);
					pa.setColor((Color)obj);
				}
				else
				{
					SeriesAttributes sa = chart.getSeries().getItemSeriesAttributes(series);
					sa.setColor((Color)obj);
				}
				break;
			default :
				// Any other type is written to the series record.
				SeriesAttributes sa = chart.getSeries().getItemSeriesAttributes(series);
				sa.setValue(type, obj);
		}
	}
	private ChartContext2 owner;
	private Chart chart;
	private int series;
	private int point;
	private int kind;
	private boolean allowEdit;
	private long flags;
	private int dragMode;
	private ObjectState bounds = new ObjectState();
	private double offsetY;
	private double offsetX;
	public int prepareMenu()
	{
		owner.getDataItem(29467).setEnabled(owner.getLegend().hasState(8));
		owner.getDataItem(29466).setChecked(com.belnevo.sfxnet.System.Boolean.unbox(getAttribute(25)));
		return 33;
	}
	public void handleCommand(ChartContext.CommandArgs e)
	{
		switch (e.eventArgs.commandId)
		{
			case 29449 :
				e.result = false;
				owner.showProperties(this, 1);
				break;
			case 29465 :
				Font font = (Font)getAttribute(31);
				GraphicsUtil.FontHolder fh = new GraphicsUtil.FontHolder(font, e.result);
				Font newFont = GraphicsUtil.resolveFont(fh);
				// e.result goes in as input and comes back as whether the font changed.
				e.result = fh.fontChanged;
				// Compares references, so the attribute is set only when resolveFont returned a
				// different Font instance.
				if (newFont != font)
					setAttribute(31, newFont);
				break;
			case 29466 :
				setAttribute(25, com.belnevo.sfxnet.System.Boolean.box(!com.belnevo.sfxnet.System.Boolean.unbox(getAttribute(25))));
				chart.updateCommands(65536);
				break;
			case 29467 :
				if (e.eventArgs.action == 0)
					chart.changeGallery(series, e.eventArgs.index);
				break;
			case 29468 :
				// Keeps the current colour's alpha and takes the rest of the colour from the
				// palette entry at the given index.
				setAttribute(14, Color.fromArgb(((Color)getAttribute(14)).getA(), owner.getPaletteColor(e.eventArgs.index).copy()).copy());
				break;
			case 29469 :
				setAttribute(27, Color.fromArgb(((Color)getAttribute(27)).getA(), owner.getPaletteColor(e.eventArgs.index).copy()).copy());
				break;
			case 29546 :
				chart.getSeries().getItemSeriesAttributes(series).insertAtStart();
				break;
			case 29547 :
				chart.getSeries().getItemSeriesAttributes(series).appendToCollection();
				break;
			case 29481 :
				// The gallery id is offset by the index: index 2 gives 29483.
				chart.changeGallery(series, 29481 + e.eventArgs.index);
				break;
			// Ids not listed here set handled on the event args.
			default :
				e.eventArgs.handled = true;
		}
	}
	public com.belnevo.sfxnet.System.Object getItemValue(int type)
	{
		switch (type)
		{
			case 0 :
				return Int32.box(point);
			case 1 :
				return Int32.box(series);
			case 2 :
				return (Link)getAttribute(16);
			case 3 :
				return (Color)getAttribute(14);
		}
		return null;
	}
	public String getItemName(int type)
	{
		switch (type)
		{
			case 0 :
				if (series >= 0 && point >= 0)
                {
                    return chart.formatLabel(
                        chart.getToolTipFormat(),
                        kind, 
                        series, 
                        point, 
                        1);
                }
				return null;
			case 1 :
				// Example: series 2, point 5 gives "P,2,5", always with the invariant culture.
				return com.belnevo.sfxnet.System.String.format(
					CultureInfo.getInvariantCulture(),
					"{0},{1},{2}",
					new com.belnevo.sfxnet.System.Object[] { Char.box('P'), Int32.box(series), Int32.box(point) });
		}
		return null;
	}
	public void setSelectionState(ObjectState bounds, long flags, int mode)
	{
		// Values are copied into this editor's own ObjectState. The flags and mode are read later
		// by containsPoint and updateDrag.
		this.bounds.assign(bounds);
		this.flags = flags;
		dragMode = mode;
	}
	public boolean containsPoint(int x, int y)
	{
		ChartElement el = owner.getLegend();
		// The bounds are tested only when the legend's first and last nodes are the same, legend
		// state 1 is set and flag bit 0x1000 is on.
		if (el.lastNode == el.firstNode && el.hasState(1) && (flags & 0x1000L) != 0L)
			return bounds.contains(x, y);
		return false;
	}
	public int beginDrag(int x, int y)
	{
		ChartElement legend = owner.getLegend();
		// When the legend is enabled, x and y are swapped before converting to values. updateDrag
		// does the same so that the offsets match.
		if (legend.enabled)
		{
			GraphicsUtil.IntPair p = new GraphicsUtil.IntPair(x, y);
			GraphicsUtil.swapInts(p);
			x = p.first;
			y = p.second;
		}
        AxisX xAxis;
        AxisY yAxis;
        ChartContext2.AxisSet axes = new ChartContext2.AxisSet(series, null, null);
		owner.resolveAxes(axes);
        xAxis = axes.xAxis;
        yAxis = axes.yAxis;
        double cx = xAxis.pixelToValue(legend, x);
		double cy = yAxis.pixelToValue(legend, y);
		// The offset keeps a grabbed point from jumping to the pointer. Example: stored value 10
		// and pointer at 10.4 give offset 0.4, so a later pointer value of 12.4 stores 12. On log
		// axes the offset is 0. offsetX is set only when inverted and otherwise keeps its earlier
		// value.
		offsetY = (yAxis.getLogBase() == 0)?(cy - legend.firstNode.getLabelFormat().getValue(series, point)):0;
		if (legend.inverted)
			offsetX = (xAxis.getLogBase() == 0)?(cx - legend.firstNode.getValueFormat().getValue(series, point)):0;
		// Stays off for the whole drag; endDrag turns it back on.
		chart.getAllSeries().setAutoUpdate(false);
		// Returns 3 when inverted, otherwise 1 when the legend is enabled and 2 when it is not.
		return legend.inverted ? 3 : (legend.enabled ? 1 : 2);
	}
	public void updateDrag(int x, int y)
	{
		ChartElement legend = owner.getLegend();
		if (legend.enabled)
		{
			GraphicsUtil.IntPair p = new GraphicsUtil.IntPair(x, y);
			GraphicsUtil.swapInts(p);
			x = p.first;
			y = p.second;
		}
        AxisX xAxis;
        AxisY yAxis;
        ChartContext2.AxisSet axes = new ChartContext2.AxisSet(series, null, null);
		owner.resolveAxes(axes);
        xAxis = axes.xAxis;
        yAxis = axes.yAxis;
        double currentX = xAxis.pixelToValue(legend, x) - offsetX;
		double currentY = yAxis.pixelToValue(legend, y) - offsetY;
		CultureInfo culture = owner.getCulture();
		boolean updated = false;
		PointLabelEventArgs valueLabels = new PointLabelEventArgs(
			com.belnevo.sfxnet.System.Double.box(currentY).toString(culture),
			series,
			point,
			yAxis instanceof Axis ? (Axis)yAxis : null
			);
		// Handlers get the proposed Y as culture-formatted text. If they mark it handled, the
		// stored value is kept and read back for the tip.
		chart.onPointChanging(valueLabels);
		legend.firstNode.clearCache(); // holds change notices until update()
		if (!valueLabels.isHandled())
		{
			legend.firstNode.getLabelFormat().setValue(series, point, currentY);
			updated = true;
		}
		else
		{
			currentY = legend.firstNode.getLabelFormat().getValue(series, point);
		}
		if (legend.inverted)
		{
			PointLabelEventArgs argLabels = new PointLabelEventArgs(
				com.belnevo.sfxnet.System.Double.box(currentX).toString(culture),
				series,
				point,
				xAxis instanceof Axis ? (Axis)xAxis : null
				);
			chart.onPointChanging(argLabels);
			if (!argLabels.isHandled())
			{
				legend.firstNode.getValueFormat().setValue(series, point, currentX);
				updated = true;
			}
			else
			{
				currentX = legend.firstNode.getValueFormat().getValue(series, point);
			}
		}
		// Runs after both possible writes.
		legend.firstNode.update();
		// If neither value was written, no tip is shown and nothing is invalidated or reselected.
		if (!updated)
			return;
		if (legend.hasOption(131072))
		{
			String s = null;
			// The tip shows "x,y" when inverted and only y otherwise, each in its axis's format.
			if (legend.inverted)
				s = com.belnevo.sfxnet.System.String.format(
					culture,
					"{0},{1}",
					new com.belnevo.sfxnet.System.Object[] {
						com.belnevo.sfxnet.System.String.fromString(xAxis.getEffectiveFormat().format(currentX)),
						com.belnevo.sfxnet.System.String.fromString(yAxis.getEffectiveFormat().format(currentY)) });
			else
				s = yAxis.getEffectiveFormat().format(currentY);
			chart.getDraw().showTip(s);
		}
		if (legend.inverted)
			invalidate(288);
		else
			((Chart)owner).updateSelection(
				point,
				flags,
				(flags & 4L) != 0L && point != legend.gap,
				false, (flags & 0x40L) != 0L ? dragMode : 0);
	}
	public void endDrag(int x, int y)
	{
		ChartElement legend = owner.getLegend();
		// Clears the selection bounds set by setSelectionState.
		bounds.assign(ObjectState.EMPTY);
		if (legend.hasOption(131072))
			chart.getDraw().hideTip();
		chart.getAllSeries().setAutoUpdate(true);
	}
	public boolean handleClick(Chart childChart, com.belnevo.sfxnet.System.Object key, ModeEventArgs ei)
	{
		// The key must be the EnumValueHolder made by getKey: series in majorValue, point in
		// minorValue.
		EnumValueHolder ph = (EnumValueHolder)key;
		int nSeries = ph.majorValue;
		int nPoint = ph.minorValue;
		// A point-attributes editor is used only when points are serialised, no highlight is
		// active and a record exists for this exact series and point.
		if (chart.shouldSerializePoints() && !chart.getHighlight().isActive())
		{
			PointAttributes pa = chart.getPoints().findPointAttributes(nSeries, nPoint);
			if (pa != null)
				ei.setEditor(new PointAttributesHolder(chart, pa));
		}
		if (ei.getEditor() == null)
		{
			Pane pane = null;
			ChartElement legend = owner.getLegend();
			if ((legend.timestamp & 1L) == 0L && legend.originY > chart.getAllSeries().getGalleryInt() && nSeries >= 0)
				if (legend.segments != null)
				{
					pane = chart.getSeries().getItemSeriesAttributes(nSeries).getPane();
					// A single group (row 1) in the series' pane, or style 65536, clears the series;
					// otherwise the point is cleared. pane stays null without segments.
					if (legend.segments[pane.getIndex()].row == 1)
						nSeries = -1;
					else
						if (legend.hasStyle(65536))
							nSeries = -1;
						else
							nPoint = -1;
				}
				else
					if (legend.hasStyle(65536))
						nSeries = -1;
					else
						nPoint = -1;
			else
			{
				// Reached when the outer test fails: timestamp bit 1 is set, originY is not above
				// the limit, or nSeries is negative. A point is then matched in every series; a
				// series given without a point (highlightItem of a series) stays that series.
				ei.setMode(65536);
				if (nPoint != -1)
					nSeries = -1;
			}
			// The SeriesFilter gets the series and point after any clearing, the pane (null unless
			// the segments branch ran), whether kind is 3, and the point from the key before any
			// clearing. The method returns true on every path.
			ei.setEditor(new SeriesFilter(chart, nSeries, nPoint, pane, kind == 3, allowEdit, ph.minorValue));
		}
		return true;
	}
	@Override
	public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object obj)
	{
		super.copyFieldsFrom(obj);
		// The chart, the owner and the pointAttributes array are shared with the source; only
		// bounds are copied by value through assign.
		chart = ((PointEditor)obj).chart;
		owner = ((PointEditor)obj).owner;
		pointAttributes = ((PointEditor)obj).pointAttributes;
		series = ((PointEditor)obj).series;
		point = ((PointEditor)obj).point;
		kind = ((PointEditor)obj).kind;
		allowEdit = ((PointEditor)obj).allowEdit;
		flags = ((PointEditor)obj).flags;
		dragMode = ((PointEditor)obj).dragMode;
		bounds.assign(((PointEditor)obj).bounds);
		offsetY = ((PointEditor)obj).offsetY;
		offsetX = ((PointEditor)obj).offsetX;
		return this;
	}
	@Override
	public void resetDefaults()
	{
		super.resetDefaults();
		resetBounds();
	}	
    public void resetBounds() {
		// Gives the editor a new ObjectState instead of assigning into the old one.
		bounds = new ObjectState();
    }
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
