package com.belnevo.chartfx.desktop.internal;

/**
 * The legend's own items, shown after the series. Each item tells this collection when its text
 * changes, so the legend labels follow.
 */
public class CustomLegendItemCollection extends PointAttributesAwareCollection implements IDataBindable
{
	public CustomLegendItemCollection()
	{
		this(null);
	}

	public CustomLegendItemCollection(ChartContext2 owner)
	{
		super(owner instanceof ChartContext2 ? (ChartContext2) owner : null, 1052704);
	}

	@Override
	protected com.belnevo.sfxnet.System.Object newItem()
	{
		return new CustomLegendItem();
	}

	@Override
	protected void attachItem(com.belnevo.sfxnet.System.Object item, int index)
	{
		super.attachItem(item, index);
		((CustomLegendItem) item).setListener(this);
	}

	/**
	 * An item that shows a line asks the legend for its pen (NeedPen, 2), as a custom grid line
	 * does; the other items clear it.
	 */
	@Override
	public boolean nextItem(ScrollableAxis.ItemArgs step)
	{
		if (!super.nextItem(step))
			return false;
		if (((CustomLegendItem) step.data).isShowLine())
			step.context.timestamp |= 2L;
		else
			step.context.timestamp &= ~2L;
		return true;
	}

	/**
	 * The legend walks its next source with the same painter: the pen request of the last item
	 * ends with the walk.
	 */
	@Override
	public void endItems(SeriesPainter context)
	{
		context.timestamp &= ~2L;
	}

	public CustomLegendItem getItemCustomLegendItem(int index)
	{
		return (CustomLegendItem) getItemObject(index);
	}

	public void Add(CustomLegendItem item)
	{
		super.Add(item);
	}

	public void insertAt(int index, CustomLegendItem item)
	{
		super.insertItem(index, item);
		notifyIndexChanged(index);
	}

	public void remove(CustomLegendItem item)
	{
		super.removeItem(item);
	}

	public void copyTo(CustomLegendItem[] array, int index)
	{
		for (int i = 0; i < getCount(); i++)
			array[index + i] = getItemCustomLegendItem(i);
	}

	public void serialize(boolean writing, IPropertyNotifier notifier)
	{
		super.serialize(writing, notifier);
	}
}
