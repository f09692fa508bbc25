/*
 * Keeps one SeriesAttributes per series, by index, and provides them to the legend and to keyed
 * serialization. syncWithSeries and getItem add or drop items until the list matches what the
 * caller needs, and attachItem gives each new item this collection as its owner and its slot as
 * its series. Legend drawing calls beginItems first, which sets up the shared context's first
 * index, last index, step and current position. Each nextItem call then moves through the series
 * with nextLabel and loads that series into the context. Inserts, removals and sorting raise
 * index-change notices for the owner.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.ICollection;
import com.belnevo.sfxnet.internal.IComparer;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Iterator2;

public final class SeriesAttributesCollection extends LabelAwareCollection implements DataSource, IndexedCollection, NamedCollection, ScrollableAxis, IPropertyProvider
{
	public SeriesAttributesCollection()
	{
		this(null);
	}

	public SeriesAttributesCollection(ChartContext2 ambient)
	{
		super(ambient, true, 1052704);
	}

	public boolean isAddable()
	{
		// Both checks must pass: none of the masked modifier bits is set, and flag 65536 is off.
		return (getAmbient().getChartTitle().modifiers & 0x40000001L) == 0L && !getAmbient().getChartTitle().hasFlag(65536);
	}

	// The legend lists the series only where isAddable holds: a gallery that colours its points
	// (a pie) or lists its own items, or multiple colours, leaves them out.
	@Override public boolean isVisibleInLegend()
	{
		return isAddable();
	}

	public boolean isLocked()
	{
		return false;
	}

	public DataSource asCollection()
	{
		return this;
	}

	private boolean hasElements()
	{
		// The offset serves as the label count; getLineCount reads it the same way.
		return ((DataSource)this).getOffset() != 0;
	}

	public SeriesAttributes getItemSeriesAttributes(int index)
	{
		return (SeriesAttributes)super.getItemObject(index);
	}

	@Override protected com.belnevo.sfxnet.System.Object newItem()
	{
		return new SeriesAttributes();
	}

	public boolean applyToItem(int index, SeriesStyle2 attributes)
	{
		// Series past the end of the list have no overrides, so the style is left unchanged.
		if (index >= getCount())
			return false;
		
		return getItemSeriesAttributes(index).applyToStyle(attributes);
	}

	public void applyStyle(int index, PointStyle style)
	{
		if (index < getCount())
			getItemSeriesAttributes(index).applyTo(style);
	}

	// Every attribute but the legend text (33) goes back to the chart-wide value.
	public void resetStyles()
	{
		// Goes through codes 0 to 42, one resetAll pass per property id.
		for (int code = 0; code < 43; code++)
			if (code != 33)
				resetAll(code);
		notifyIndexChanged(1052704);
	}

	public SeriesAttributes findSeriesAttributes(int originalPosition)
	{
		// The argument is used as a list index, not matched against each item's stored position;
		// an index at or past the count gives null.
		if (originalPosition < getCount())
			return getItemSeriesAttributes(originalPosition);
		
		return null;
	}

	// true when the property was reset on every item
	public boolean resetAll(int flags)
	{
		Iterator2 I;
		int count = 0;
		for (I = ((ChildList)this).getEnumerator(); I.moveNext(); )
		{
			// flags is passed to each item as the property id to remove; an empty collection
			// returns true, since 0 equals 0.
			if (((SeriesAttributes)I.getCurrent()).removeValue(flags))
				count++;
		}
		
		return count == getCount();
	}

	@Override protected void attachItem(com.belnevo.sfxnet.System.Object obj, int index)
	{
		// -1 means append, so the item is initialized with the index it will have at the end.
		if (index == -1)
			index = getCount();
		
		super.attachItem(obj, index);
		
		SeriesAttributes seriesAttr = ((obj instanceof SeriesAttributes) ? (SeriesAttributes)((obj instanceof SeriesAttributes) ? obj : null) : null);
		if (seriesAttr != null)
		{
			seriesAttr.setOwner(this);
			// An item added without a series takes the one of its slot.
			seriesAttr.initialize(index);
		}
	}

	public void syncWithSeries(SeriesData data)
	{
		int i = data.getSeries();
		int c = getCount();
		
		if (i != c)
		{
			// Removing at i repeatedly trims the tail, e.g. 5 items and 3 series removes index 3
			// twice; a shortfall is filled with new items instead.
			for (; c > i; c--)
				removeAt(i);
			
			for (; c < i; c++)
				Add(newItem());
		}
	}

	public void removeItemAt(int index)
	{
		removeAt(index);
		
		// Each later item moves down by one in both position and series, e.g. removing index 1 of
		// 4 turns the items at 2 and 3 into 1 and 2.
		for (int i = index, c = getCount(); i < c; i++)
		{
			getItemSeriesAttributes(i).setOriginalPosition(getItemSeriesAttributes(i).getOriginalPosition() - 1);
			getItemSeriesAttributes(i).setSeries(getItemSeriesAttributes(i).getSeries() - 1);
		}
	}

	public void updateSeriesCount()
	{
		// Only at design time, where the random data is set to generate one series per item.
		if (getAmbient().isDesignTime())
			((Chart)getAmbient()).getRandomData().setSeries(getCount());
	}

	public void addRange(SeriesAttributes[] values)
	{
		super.addRange((ICollection)Array.wrap(values));
	}

	public void Add(SeriesAttributes value)
	{
		super.Add(value);
	}

	public void insertSeries(int index, SeriesAttributes value)
	{
		super.insertItem(index, value);
		notifyIndexChanged(128);
	}

	@Override public void removeAt(int index)
	{
		super.removeAt(index);
		notifyIndexChanged(128);
	}

	public void removeSeries(SeriesAttributes value)
	{
		super.removeItem(value);
		notifyIndexChanged(128);
	}

	public void addRangeAt(SeriesAttributes[] values, int start)
	{
		super.insertArray((com.belnevo.sfxnet.System.Object[])values, start);
	}

	public void sortByOriginalPosition()
	{
		sort((IComparer)new PositionComparer());
		notifyIndexChanged(160);
	}

	public int describeKeys(IndexedCollection.ItemInfo info)
	{
		info.names = new String[] { "index" };
		return 1;
	}

	public void setItem(int[] arr, com.belnevo.sfxnet.System.Object key)
	{
		// The key array is ignored and the object is appended.
		Add(key);
	}

	public void fillKeys(IndexedCollection.ItemArgs ia)
	{
		ia.keys = new int[1];
		ia.value = ia.item;
		
		if (ia.item != null)
			ia.keys[0] = ((SeriesAttributes)ia.item).getSeries();
	}

	public com.belnevo.sfxnet.System.Object getItem(int[] arr)
	{
		// The collection grows until arr[0] is valid, e.g. count 2 and arr[0] 4 adds three items;
		// getCount is checked again on each pass.
		for (int i = arr[0]; i >= getCount(); )
			Add(new SeriesAttributes());
		
		return getItemSeriesAttributes(arr[0]);
	}

	public int getLineCount()
	{
		ChartElement info = getAmbient().getScaleInfo();
		if (!hasElements())
			return info.originX;
		
		// When the label count differs from the item count, series without text are left out of
		// the line count.
		int labelCount = ((DataSource)this).getOffset();
		boolean ignore0 = (labelCount != getCount());
		if (ignore0 && (info.originX != info.originY || getCount() != info.originY))
		{
			int count = info.originX;
			
			// Positions run from firstIndex up to but not including lastIndex, and each empty text
			// lowers originX by one.
			for (int pos = info.firstIndex; pos != info.lastIndex; pos += info.indexStep)
			{
				if (com.belnevo.sfxnet.System.String.isNullOrEmpty(getItemSeriesAttributes(pos).getText()))
					count--;
			}
			
			return count;
		}
		
		return (ignore0) ? labelCount : info.originX;
	}

	public boolean isSelectable(ChartElementBase element)
	{
		return (element.flags & 2L) != 0L && !element.isSet(256);
	}

	public void beginItems(ScrollableAxis.BeginArgs args)
	{
		// The list is synced to the series count before the context bounds are set.
		syncWithSeries(getAmbient().getScaleInfo().firstNode);
		
		// With checkStacked, stacking or an enabled scale reverses the requested direction.
		if (args.checkStacked && (args.context.style.stacked != 0 || args.context.scale.enabled))
			args.inverted = !args.inverted;
		
		if (args.inverted)
		{
			args.context.firstIndex = args.context.scale.originY - 1;
			args.context.lastIndex = 0;
			args.context.step = -1;
		}
		else
		{
			args.context.firstIndex = 0;
			args.context.lastIndex = args.context.scale.originY - 1;
			args.context.step = 1;
		}
		
		// Starts one step before the first index, so the first step in nextLabel lands on it, e.g.
		// originY 3 forward sets currentSeries to -1 and yields 0, 1, 2.
		args.context.currentSeries = args.context.firstIndex - args.context.step;
		args.context.currentPoint = -1;
	}

	public void endIteration(ChartElementBase element)
	{
	}

	public boolean nextItem(ScrollableAxis.ItemArgs info)
	{
		info.text = null;
		info.label = info.text;
		info.data = null;
		info.index = -1;
		
		// Once lastIndex has been returned, the next call stops here.
		if (info.context.currentSeries == info.context.lastIndex)
			return false;
		
		SearchState ss = new SearchState(info.context.currentSeries, (info.context.step < 0), info.includeHidden, info.context.lastIndex, false);
		String label = nextLabel(ss);
		
		info.context.currentSeries = ss.index;
		boolean ret = ss.reachedEnd;
		
		info.text = label;
		
		// The context's position is already updated here, even when the search reached the end.
		if (ret)
			return false;
		
		info.index = info.context.currentSeries;
		info.data = getItemSeriesAttributes(info.context.currentSeries);
		
		//skip copying of per point data
		if (info.context.skipPointData)
			return true;
		
		info.context.loadSeries(info.context.currentSeries);
		
		// The marker shape is forced to 1 unless flag 0x40 is set, and, with flag 256 set, also
		// unless the gallery is 4.
		if ((info.context.flags & 0x40L) == 0L || (info.context.isSet(256) && info.context.style.gallery != 4))
			info.context.style.markerShape = 1;
		
		info.context.applyAttributes(false);
		return true;
	}

	public Image2 measure(ScrollableAxis.SizeArgs args)
	{
		args.symbolSize.assign(Image2.Empty);
		
		if (hasElements())
		{
			DataSource.ItemStyle style = new DataSource.ItemStyle(args.graphics, args.font, true, args.scaled);
			
			Image2 ret = ((DataSource)this).createRenderer(style);
			
			// The renderer's wrap setting is passed back to the caller through args.scaled.
			args.scaled = style.wrapText;
			
			return ret;
		}
		else
		{
			args.scaled = true;
			String fmt = getAmbient().getLocalizedText("LegMask.Series");
			// The text measured is the mask filled with the item count, e.g. 12 for twelve series.
			String text = com.belnevo.sfxnet.System.String.format(getAmbient().getCulture(), fmt, new com.belnevo.sfxnet.System.Object[] {
					Int32.box(getCount()) });
			
			return args.graphics.measureText(text, args.font).ceiling();
		}
	}

	public boolean hitTest(Chart chart, int id, ModeEventArgs args)
	{
		// Any hit opens a SeriesFilter editor for the id, and the method always returns true.
		args.setEditor((ChartContainer)new SeriesFilter(chart, id, -1));
		return true;
	}

	@Override public void refresh()
	{
		invalidateAll();
	}

	// steps to the next series (skipping hidden ones unless requested) and returns its legend text
	private String nextLabel(SearchState ss)
	{
		int step = ss.backward ? -1 : 1;
		ss.reachedEnd = false;
		
		String text;
		do
		{
			// The end test runs before each step, so endIndex itself can still be returned, but a
			// hidden item at endIndex ends the search.
			if (ss.index == ss.endIndex)
			{
				ss.reachedEnd = true;
				return null;
			}
			
			ss.index += step;
			text = getItemSeriesAttributes(ss.index).getText();
		}
		while (!ss.includeHidden && !getItemSeriesAttributes(ss.index).isVisible());
		
		// Without labels, the legend shows the localized mask with the one-based original position
		// instead of the item text.
		if (!hasElements())
		{
			String fmt = getAmbient().getLocalizedText("LegMask.Series");
			text = com.belnevo.sfxnet.System.String.format(getAmbient().getCulture(), fmt, new com.belnevo.sfxnet.System.Object[] {
					Int32.box(getItemSeriesAttributes(ss.index).getOriginalPosition() + 1) });
		}
		
		return text;
	}

	@Override public String getDisplayName()
	{
		return "Series Attributes";
	}

	public void invalidateAll()
	{
		// Removing slot 33 on each item also clears that item's label in the owner through
		// removeValue.
		resetAll(33);
		super.resetCache();
	}

	@Override protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
	{
		// Items are compared by position; this backs equals, so other objects are simply unequal.
		if (!(obj instanceof SeriesAttributesCollection))
			return false;
		int count = getCount();
		if (count != ((SeriesAttributesCollection)obj).getCount())
			return false;
		
		for (int i = 0; i < count; i++)
		{
			if (!com.belnevo.sfxnet.System.Boolean.unbox(Boolean.valueOf((findSeriesAttributes(i).equals(((SeriesAttributesCollection)obj).findSeriesAttributes(i))))))
				return false;
		}
		
		return true;
	}

public static Assembly GetAssembly() { return new ChartFX_WinForms(); }

	private static class PositionComparer extends com.belnevo.sfxnet.System.Object implements IComparer
	{
		public PositionComparer()
		{
		}

		public int compare(com.belnevo.sfxnet.System.Object x, com.belnevo.sfxnet.System.Object y)
		{
			SeriesAttributes sa1 = (SeriesAttributes)x;
			SeriesAttributes sa2 = (SeriesAttributes)y;
			// Sorts in ascending order of originalPosition.
			return sa1.getOriginalPosition() - sa2.getOriginalPosition();
		}
	}

	/**
	 * Carries the position, direction and end of a nextLabel search, and returns whether the end
	 * was reached.
	 */
	private static class SearchState
	{
		public int index = 0;
		public boolean backward = false;
		public boolean includeHidden = false;
		public int endIndex = 0;
		public boolean reachedEnd = false;

		private SearchState(int index, boolean backward, boolean includeHidden, int endIndex, boolean reachedEnd)
		{
			this.index = index;
			this.backward = backward;
			this.includeHidden = includeHidden;
			this.endIndex = endIndex;
			this.reachedEnd = reachedEnd;
		}
	}

@Override public void setAmbient(ChartContext2 ambient)
{
	super.setAmbient(ambient);
	Iterator2 I = getEnumerator();
	for (; I.moveNext();)
		((SeriesAttributes)I.getCurrent()).invalidate(32);
	}
}
