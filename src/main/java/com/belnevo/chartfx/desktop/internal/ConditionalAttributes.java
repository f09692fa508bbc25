/*
 * Pairs point attributes with a Condition and a target series, so a
 * ConditionalAttributesCollection can apply these attributes to each point the condition matches.
 * Condition edits reach the collection's rebuild through invalidate, and the series setter reaches
 * it through refreshCollection. Nothing is rebuilt until setCollection has linked the item to a
 * collection.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class ConditionalAttributes extends PointAttributes
  implements AxisBase, Indexable, IDataBindable, Invalidatable, Displayable
{
  /**
   * Set by the collection when the item is attached; until then it is null and rebuild requests
   * are dropped.
   */
  private ConditionalAttributesCollection collection;
  private int series;

  public int getSeriesToAffect() {
    return this.series;
  }

  /**
   * Keeps the series both here, for matches, and in the base attributes, then asks the collection
   * to reapply all conditions.
   */
  public void setSeriesToAffect(int value) {
    this.series = value;
    super.setSeries(value);
    refreshCollection();
  }

  private Condition condition;

  /**
   * Created on first use with this item as owner, so edits to it call invalidate here.
   */
  public Condition getCondition() {
    if (this.condition == null) {
      this.condition = new Condition(this);
    }
    return this.condition;
  }

  private int index;

  public ConditionalAttributes()
  {
    this.collection = null;
    this.series = 0;

    this.condition = null;
    this.index = 0;

    // -1 means the attributes apply to every series.
    this.series = -1;
  }

  public ConditionalAttributes(double from, double to, Color fillColor)
  {
    this();
    // Owned by these attributes, as one made by getCondition, so later edits to it rebuild.
    this.condition = new Condition(from, to);
    this.condition.owner = this;
    setColor(fillColor);
  }

  public PointAttributes asPointAttributes() {
    return this;
  }

  /**
   * When reading, the serializer may hand back a different Condition. Its owner is reset to this
   * item so that its later edits still trigger a rebuild.
   */
  @Override
  public void serialize(boolean writing, IPropertyNotifier serializer)
  {
    super.serializeAttributes(writing, serializer);

    IPropertyNotifier.IntPropertyArgs seriesArgs = new IPropertyNotifier.IntPropertyArgs("Series", this.series, -1);
    serializer.notifyIntProperty(seriesArgs);
    this.series = seriesArgs.value;

    this.condition = ((Condition)serializer.resolveValue("Condition", this.condition, "Condition", 0));

    if ((!writing) && (this.condition != null))
      this.condition.owner = this;
  }

  public void setCollection(ConditionalAttributesCollection value)
  {
    this.collection = value;
  }

  public void invalidate()
  {
    // Rebuild only once the ambient chart is ready; the index change is always reported.
    // Ready: not inside a load. The chart's isReady tells design mode, for its sample data.
    if ((getChart() != null) && (!getChart().isLoading()))
      refreshCollection();
    invalidate(32);
  }

  public void setIndex(int index) {
    this.index = index;
  }

  private void refreshCollection() {
    if (this.collection != null)
      ((ConditionalAttributesCollection)this.collection).rebuild();
  }

  /**
   * For change type 33, the data is also unboxed to a string and passed to the collection as the
   * label at this item's index, before the base handles the change.
   */
  @Override
  public boolean setValue(int changeType, com.belnevo.sfxnet.System.Object data)
  {
    if ((changeType == 33) && (this.collection != null))
      this.collection.setLabel(this.index, com.belnevo.sfxnet.System.String.unbox(data));
    return super.setValue(changeType, data);
  }

  /**
   * A condition that was never created, by getCondition or a constructor, never matches. Example:
   * with series -1 an active condition can accept a point in any series; with series 2, only
   * points in series 2.
   */
  public boolean matches(SeriesData seriesData, int series, int point)
  {
    if ((this.condition != null) && ((this.series == -1) || (this.series == series)) && (this.condition.matches(seriesData, series, point)))
    {
      return true;
    }
    return false;
  }

  @Override
  public String getDisplayName() {
    return getText();
  }

  /**
   * Shares the source's collection and Condition object rather than copying them; the shared
   * condition keeps whichever owner it had.
   */
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((ConditionalAttributes)source);
    this.collection = ((ConditionalAttributes)source).collection;
    this.series = ((ConditionalAttributes)source).series;

    this.condition = ((ConditionalAttributes)source).condition;
    this.index = ((ConditionalAttributes)source).index;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
