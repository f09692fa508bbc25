/*
 * Keeps an ordered list of ConditionalAttributes and turns it into per-point attributes in the
 * chart's PointAttributesCollection. rebuild clears that target, then for each point and series
 * applyAttributes asks findAttributes for the first matching item and stores it, or null. Adding,
 * inserting or removing items triggers a rebuild, and so do item edits routed through
 * ConditionalAttributes. beginUpdate and endUpdate suspend rebuilding through a counter. attach
 * ties the collection to a chart and fetches that chart's points collection as the target.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class ConditionalAttributesCollection extends PointAttributesAwareCollection
  implements Attachable, AttributesHolder, IDataBindable, ScrollableAxis
{
  /**
   * The target that rebuild fills. It is replaced by the chart's collection on attach and is null
   * after the no-argument constructor.
   */
  private PointAttributesCollection pointAttributes;

  /**
   * Nesting depth of beginUpdate calls; any non-zero value makes rebuild and applyAttributes do
   * nothing.
   */
  private int suspendCount;

  public ConditionalAttributesCollection()
  {
    this(null, null);
  }

  public ConditionalAttributesCollection(ChartContext2 chartContext, PointAttributesCollection pointAttributes)
  {
    super(chartContext, 1052704);

    this.pointAttributes = null;
    this.suspendCount = 0;
    this.showInLegend = false;

    // Legend display starts on, which matches the serialize default.
    this.showInLegend = true;
    this.pointAttributes = pointAttributes;
  }

  @Override
  public boolean isVisibleInLegend() {
    // Reports legend visibility, not item count; getLineCount and the legend depend on this.
    return this.showInLegend;
  }

  /**
   * Also false for an empty collection, so rebuild then leaves existing point attributes in place;
   * the remove and clear paths clear them directly instead.
   */
  private boolean shouldRebuild()
  {
    return (this.suspendCount == 0) && (getCount() > 0);
  }

  private boolean showInLegend;

  public boolean getShowInLegend() {
    return this.showInLegend;
  }

  public void setShowInLegend(boolean value) {
    this.showInLegend = value;
    invalidateLegend();
  }

  public ConditionalAttributes getItemConditionalAttributes(int index)
  {
    return (ConditionalAttributes)super.getItemObject(index);
  }

  @Override
  public void serialize(boolean writing, IPropertyNotifier serializer)
  {
    super.serialize(writing, serializer);

    IPropertyNotifier.BooleanPropertyArgs showInLegendArgs = new IPropertyNotifier.BooleanPropertyArgs("ShowInLegend", this.showInLegend, true);
    serializer.notifyBooleanProperty(showInLegendArgs);
    this.showInLegend = showInLegendArgs.enabled;
  }

  @Override
  public void attach(ChartContext2 chartControlSource)
  {
    // Attaches first so that getAmbient returns the chart when refreshPointAttributes reads its
    // points.
    super.attachAmbient(chartControlSource);

    refreshPointAttributes();
  }

  public boolean hasOwner() {
    return getAmbient() != null;
  }

  public com.belnevo.sfxnet.System.Object getOwner() {
    return (com.belnevo.sfxnet.System.Object)getAmbient();
  }

  /**
   * The value must be a ChartContext2, or the cast throws.
   */
  public void setOwner(com.belnevo.sfxnet.System.Object value) {
    ((Attachable)this).attach((ChartContext2)value);
  }

  @Override
  protected com.belnevo.sfxnet.System.Object newItem()
  {
    return new ConditionalAttributes();
  }

  /** An item tells the collection of its text and condition changes. */
  @Override
  protected void attachItem(com.belnevo.sfxnet.System.Object item, int index)
  {
    super.attachItem(item, index);
    ((ConditionalAttributes)item).setCollection(this);
  }

  @Override
  public int getLineCount()
  {
    // Zero lines while hidden from the legend; otherwise the base offset.
    return ((ScrollableAxis)this).isVisibleInLegend() ? getOffset() : 0;
  }

  @Override
  public boolean canMove(ChartElementBase element)
  {
    return ((element.style.flags & 0x2) != 0L) && (!element.hasFlag(256));
  }

  // Stores in loc the index of the first item whose condition matches the point
  private void findAttributes(SeriesData seriesData, PointLocation loc)
  {
    int series = loc.getSeries();
    int point = loc.getPoint();

    com.belnevo.sfxnet.internal.Iterator2 en = getEnumerator();
    // Items are tried in list order, so earlier items take precedence; with no match, loc is left
    // as constructed.
    for (int index = 0; en.moveNext(); index++) {
      ConditionalAttributes attributes = (ConditionalAttributes)en.getCurrent();
      if (attributes.matches(seriesData, series, point)) {
        loc.setAttributes(index);
        return;
      }
    }
  }

  /**
   * Finds the matching item, lets the chart adjust the location, and maps the adjusted point to a
   * data index. It then stores the item there, or clears the slot with null.
   */
  public void applyAttributes(SeriesData seriesData, int series, int point)
  {
    if (!shouldRebuild())
      return;
    int pointIndex;

    PointLocation loc = new PointLocation(series, point);
    findAttributes(seriesData, loc);

    ((Chart)getAmbient()).adjustPointLocation(loc);
    int attributes = loc.getAttributes();
    series = loc.getSeries();
    pointIndex = seriesData.getPointIndex(loc.getPoint());

    // Any index outside 0 to count-1 clears the point's attributes instead of assigning an item.
    if ((attributes >= 0) && (attributes < getCount()))
      this.pointAttributes.setPointAttributes(series, pointIndex, getItemConditionalAttributes(attributes));
    else
      this.pointAttributes.setPointAttributes(series, pointIndex, (PointAttributes)null);
  }

  private void invalidateLegend()
  {
    notifyIndexChanged(4128);
  }

  public void rebuild()
  {
    // Does nothing while suspended, empty or detached, or before the chart has series data.
    if ((!shouldRebuild()) || (getAmbient() == null) || (getAmbient().getScaleInfo().firstNode == null))
    {
      return;
    }
    // Clearing first means points that no longer match lose their old attributes.
    this.pointAttributes.Clear();

    SeriesData seriesData = getAmbient().getScaleInfo().firstNode; int seriesCount = seriesData.getSeries(); int pointCount = seriesData.getPoints();
    // Walks points in the outer loop and series in the inner one; for 3 series and 4 points that
    // is 12 applyAttributes calls.
    for (int point = 0; point < pointCount; point++)
      for (int series = 0; series < seriesCount; series++) {
        applyAttributes(seriesData, series, point);
      }
    if (this.showInLegend) {
      invalidateLegend();
    }
    notifyIndexChanged(32);
  }

  public void refreshPointAttributes()
  {
    if (getAmbient() == null)
      return;
    this.pointAttributes = ((Chart)getAmbient()).getPoints();
  }

  public void beginUpdate()
  {
    this.suspendCount += 1;
  }

  /**
   * Does not rebuild when the count returns to zero, so the caller must call rebuild after the
   * last endUpdate.
   */
  public void endUpdate()
  {
    this.suspendCount -= 1;
  }

  @Override
  public void Clear()
  {
    // Clears the target directly because rebuild returns early on an empty collection.
    super.Clear();
    notifyIndexChanged(33554432);
    if (this.pointAttributes != null)
      this.pointAttributes.Clear();
  }

  @Override
  public void removeAt(int index)
  {
    super.removeAt(index);
    notifyIndexChanged(33554432);
    // With items left, rebuild replaces all point attributes. With none, rebuild would return
    // early, so the target is cleared here instead.
    if (getCount() > 0)
      rebuild();
    else if (this.pointAttributes != null)
      this.pointAttributes.Clear();
  }

  public void remove(ConditionalAttributes item)
  {
    super.removeItem(item);
    notifyIndexChanged(33554432);
    if (getCount() > 0)
      rebuild();
    else if (this.pointAttributes != null)
      this.pointAttributes.Clear();
  }

  public void addRange(ConditionalAttributes[] items)
  {
    super.addRange((com.belnevo.sfxnet.internal.ICollection)Array.wrap(items));
    notifyIndexChanged(33554432);
    rebuild();
  }

  public void Add(ConditionalAttributes item)
  {
    super.Add(item);
    notifyIndexChanged(33554432);
    rebuild();
  }

  public void insertAt(int index, ConditionalAttributes item)
  {
    super.insertItem(index, item);
    notifyIndexChanged(33554432);
    rebuild();
  }

  public void copyTo(ConditionalAttributes[] array, int index)
  {
    super.insertArray((com.belnevo.sfxnet.System.Object[])array, index);
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    // Copies the suspend count and shares the source's target collection, so a copy made
    // mid-update stays suspended.
    super.copyFrom((com.belnevo.sfxnet.System.Object)(ConditionalAttributesCollection)source);
    this.pointAttributes = ((ConditionalAttributesCollection)source).pointAttributes;
    this.suspendCount = ((ConditionalAttributesCollection)source).suspendCount;
    this.showInLegend = ((ConditionalAttributesCollection)source).showInLegend;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
