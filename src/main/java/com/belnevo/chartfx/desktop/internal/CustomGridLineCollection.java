/*
 * Holds the custom grid lines of one axis, keeps each line's axis equal to the collection's, and
 * walks the lines for drawing, label sizing and legend listing. setAxis retargets existing lines
 * and attachItem sets the axis on each line as it is attached. draw and findLine hand the painter
 * to each line's own draw in list order, and measureLabels grows one shared bounds from the labels
 * that match a mask. The ScrollableAxis methods are called in order: beginItems sets the index
 * range and step, nextItem advances until the end index, and endItems clears the pen bits that
 * nextItem set.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectSource;
import com.belnevo.sfxnet.internal.ObjectState;

// Description:
/// <summary>
///   Contains a <see cref="CustomGridLine"/> collection for a specific <see cref="Axis"/>.
// </summary>
public final class CustomGridLineCollection extends LabelAwareCollection implements Attachable, AttributesHolder, ScrollableAxis, IPropertyProvider
{

// Description:
/// <summary>
///   Creates a new instance of the <b>CustomGridLineCollection</b> class.
// </summary>
public CustomGridLineCollection()
{
    // Both the context and the axis start null, so hasOwner reports false until an owner is
    // attached and an axis is set.
    this(null, null);
}
public CustomGridLineCollection(ChartContext2 view, Axis value)
{
    super(view, true, 4128);
    this.axis = value;
}

// Description:
/// <summary>
///   Gets the related axis.
// </summary>
/// <value>
///   The <b>Axis</b> object that corresponds to a axis to which this collection related.
// </value>
public Axis getAxis()
{
    return axis;
}
public void setAxis(Axis value)
{
    axis = value;
    // Only lines already in the list are changed here; lines added later get the axis through
    // attachItem.
    Iterator2 it = ((ChildList)this).getEnumerator();
    while (it.moveNext())
        ((CustomGridLine)it.getCurrent()).setAxis(value);
}

public boolean hasItems()
{
    return getCount() != 0;
}

public boolean isFixedSize()
{
    return false;
}

public DataSource asList()
{
    return this;
}

public CustomGridLine getItemCustomGridLine(int index)
{
    return (CustomGridLine)super.getItemObject(index);
}

@Override
protected Object newItem()
{
    return new CustomGridLine();
}

@Override
public void attach(ChartContext2 owner)
{
    // The owner is kept as the ambient context, which hasOwner and getOwnerObject read back.
    super.attachAmbient(owner);
}

public static class SavedState extends Object
{
    public ChartContext2 owner = null;
    public Axis axis = null;

public SavedState(ChartContext2 owner2, Axis axis)
{
    this.owner = owner2;
    this.axis = axis;
}

@Override
public Object copyFrom(Object value)
{
    super.copyFrom((SavedState)value);
    this.owner = ((SavedState)value).owner;
    this.axis = ((SavedState)value).axis;
    return this;
}
}//SavedState

public boolean hasOwner()
{
    // Both parts are required because getOwnerObject saves exactly these two and setOwnerObject
    // restores both.
    return getAmbient() != null && this.axis !=  null;
}

public Object getOwnerObject()
{
    return new SavedState(getAmbient(), axis);
}

/**
 * The value must be a SavedState; for any other object the conditional yields null and the field
 * read throws a NullPointerException.
 */
public void setOwnerObject(Object value)
{
    ((Attachable)this).attach((value instanceof SavedState ? (SavedState)value : null).owner);
    axis = (value instanceof SavedState ? (SavedState)value : null).axis;
}

public void draw(SeriesPainter painter, Axis axis, boolean forward)
{
    // Each line decides from its own flags and the forward argument whether it paints anything in
    // this pass.
    Iterator2 it = ((ChildList)this).getEnumerator();
    while (it.moveNext())
    {
        CustomGridLine line = (CustomGridLine)it.getCurrent();
        line.draw(painter, axis, forward);
    }
}

public static class LineDrawParams
{

public LineDrawParams(ChartElement target, Axis axis, int flagMask, ObjectState bounds, GraphicsContext context)
{
    this.target = target;
    this.axis = axis;
    this.flagMask = flagMask;
    this.bounds = bounds;
    this.context = context;
}

public ChartElement target = null;
public Axis axis = null;
public int flagMask = 0;
public ObjectState bounds = new ObjectState();
public GraphicsContext context = null;
}//LineDrawParams


/**
 * Only lines whose getHitTest bits meet flagMask count, which in CustomGridLine means visible
 * outside-text labels whose alignment is not 1. Each label's measured width plus 4 is the resize
 * delta, and bounds keep the largest value per component, so if one label sets a side to 34 and
 * another to 54, that side stays 54.
 */
public void measureLabels(LineDrawParams drawParams)
{
    Iterator2 it = ((ChildList)this).getEnumerator();
    while (it.moveNext())
    {
        CustomGridLine item = (CustomGridLine)it.getCurrent();
        if (item !=  null)
        {
            int hit = item.getHitTest(drawParams.target, drawParams.axis);
            if ((hit & drawParams.flagMask)!= 0)
            {
                // Each label starts from an empty rectangle, so the resize gives only that label's
                // own margin before the merge.
                ObjectState labelBounds = new ObjectState(0, 0, 0, 0);
                Image2 size = drawParams.context.measureText(item.getDisplayText(drawParams.axis), item.getFont()).toSize();
                GraphicsUtil.ResizeArgs resizeParams = new GraphicsUtil.ResizeArgs(labelBounds, hit, size.getWidth() + 4);
                GraphicsUtil.applyResizeDelta(resizeParams);
                labelBounds.assign(resizeParams.bounds);
                drawParams.bounds.setX(MathUtil.max(drawParams.bounds.getX(), labelBounds.getX()));
                drawParams.bounds.setY(MathUtil.max(drawParams.bounds.getY(), labelBounds.getY()));
                drawParams.bounds.setWidth(MathUtil.max(drawParams.bounds.getWidth(), labelBounds.getWidth()));
                drawParams.bounds.setHeight(MathUtil.max(drawParams.bounds.getHeight(), labelBounds.getHeight()));
            }
        }
    }
}

/**
 * Lines are drawn in order until painter.isComplete() turns true; that line is returned and the
 * lines after it are not drawn, while null means no line completed the painter.
 */
public ChartContext findLine(SeriesPainter painter, Axis axis, boolean depthPass)
{
    ChartContext line = null;
    Iterator2 it = ((ChildList)this).getEnumerator();
    while (it.moveNext())
    {
        CustomGridLine item = (CustomGridLine)it.getCurrent();
        item.draw(painter, axis, depthPass);
        if (painter.isComplete())
        {
            line = (ChartContext)item;
            break;
        }
    }
    return line;
}

@Override
protected void attachItem(Object item, int index)
{
    // The base attach runs first, then the line takes the collection's axis, matching what setAxis
    // does for existing lines.
    super.attachItem(item, index);
    ((CustomGridLine)item).setAxis(this.axis);
}

public void addRange(CustomGridLine[] items)
{
    super.addRange((ObjectSource)Array.wrap(items));
}

public void Add(CustomGridLine item)
{
    super.Add(item);
}

public void setTextAt(int index, String value)
{
    super.setLabel(index, value);
}

public void insertAt(int index, CustomGridLine item)
{
    super.insertItem(index, item);
}

public void insertRange(CustomGridLine[] items, int index)
{
    super.insertArray((Object[])items, index);
}

public void removeItem(CustomGridLine item)
{
    super.removeItem(item);
}

public int getLineCount()
{
    return ((DataSource)this).getOffset();
}

//ScrollableAxis Members
public boolean isAcceptable(ChartElementBase target)
{
    return true;
                        }
/**
 * current starts one step before the first index so the first nextItem lands on it. With 3 lines:
 * row 0, column 2, step 1, current -1, giving 0, 1, 2. Inverted: row 2, column 0, step -1, current
 * 3, giving 2, 1, 0. An empty collection makes current equal columnIndex at once, so nextItem
 * returns false.
 */
public void beginItems(ScrollableAxis.BeginArgs args)
{
    args.context.rowIndex = 0;
    args.context.columnIndex = getCount() - 1;
    if (args.inverted)
    {
        GraphicsUtil.IntPair pairRange = new GraphicsUtil.IntPair(args.context.rowIndex, args.context.columnIndex);
        GraphicsUtil.swapInts(pairRange);
        args.context.rowIndex = pairRange.first;
        args.context.columnIndex = pairRange.second;
    }
    args.context.step = args.inverted ? -1 : 1;
    args.context.current = args.context.rowIndex - args.context.step;
}
public void onIterationEnd(ChartElementBase target)
{
}
public boolean nextItem(ScrollableAxis.ItemArgs args)
{
    // Outputs are cleared first, so a false return leaves no stale text, data or index.
    args.text = null;
    args.label = args.text;
    args.data = null;
    args.index = -1;
    if (args.context.current == args.context.columnIndex)
        return false;
    args.context.current = args.context.current + args.context.step;
    args.index = args.context.current;
    CustomGridLine item = getItemCustomGridLine(args.context.current);
    // The legend pen copies the line's colour, width and dash style, so the symbol looks like the
    // drawn line.
    args.context.pen = new com.belnevo.sfxnet.internal.LineBuilder(item.getColor(), item.getWidth());
    args.context.pen.setDashStyle(item.getStyle());
    // These bits stay set on the shared painter until endItems removes them.
    args.context.timestamp = args.context.timestamp | 0x42L;
    // Highlight series and point are passed only when series tracking is on.
    if (args.context.trackSeries != 0)
    {
        ConditionalHighlightAttributes highlight = item.getHighlight();
        args.context.setSeriesPoint(highlight.getSeries(), highlight.getPoint(), false);
    }
    args.context.setHighlighted(false);
    args.text = item.getText();
    args.data = item;
    return true;
}
/**
 * The legend walks its next source with the same painter: the line's pen request ends with the walk.
 */
public void endItems(SeriesPainter context)
{
    context.timestamp &= ~0x42L;
}
public Image2 measure(ScrollableAxis.SizeArgs args)
{
    // The symbol size is emptied and the renderer's wrapText is copied back into args.scaled for
    // the caller.
    args.symbolSize.assign(Image2.Empty);
    DataSource.ItemStyle itemStyle = new DataSource.ItemStyle(args.graphics, args.font, false, args.scaled);
    Image2 result = ((DataSource)this).createRenderer(itemStyle);
    args.scaled = itemStyle.wrapText;
    return result;
}
public boolean hitTest(Chart chart, int index, ModeEventArgs args)
{
    // The line's handleClick opens a LineEditor and always returns true.
    return ((ClickHandler)getItemCustomGridLine(index)).handleClick(chart, null, args);
}

@Override
public Object copyFrom(Object value)
{
    super.copyFrom((Object)(CustomGridLineCollection)value);
    // The axis reference is shared with the source, not copied.
    axis = ((CustomGridLineCollection)value).axis;
    return this;
}

public static Assembly GetAssembly()
{
    return new ChartFX_WinForms();
}

private Axis axis = null;
}//CustomGridLineCollection
