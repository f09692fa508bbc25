/*
 * Holds a numeric range test that decides whether a chart point qualifies. Each bound can be open
 * or closed, the result can be inverted, and the test can be switched off. matches picks the value
 * to test from one of three ValueProvider stores chosen by dataElement, then hands it to contains.
 * Every setter pushes a change to the optional owner through invalidate. The constructors,
 * serialize and copyFrom assign fields directly and notify nobody.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Element2;

public class Condition extends Element2 implements IDataBindable
{
  private double from;

  public double getFrom() {
    return this.from;
  }

  public void setFrom(double value) {
    this.from = value;
    invalidate();
  }

  private boolean fromOpen;

  public boolean getFromOpen() {
    return this.fromOpen;
  }

  public void setFromOpen(boolean value) {
    this.fromOpen = value;
    invalidate();
  }

  private double to;

  public double getTo() {
    return this.to;
  }

  public void setTo(double value) {
    this.to = value;
    invalidate();
  }

  private boolean toOpen;

  public boolean getToOpen() {
    return this.toOpen;
  }

  public void setToOpen(boolean value) {
    this.toOpen = value;
    invalidate();
  }

  private boolean inverse;

  public boolean getInverse() {
    return this.inverse;
  }

  public void setInverse(boolean value) {
    this.inverse = value;
    invalidate();
  }

  private boolean active;

  public boolean getActive() {
    return this.active;
  }

  public void setActive(boolean value) {
    this.active = value;
    invalidate();
  }

  private int dataElement;

  public int getDataElement() {
    return this.dataElement;
  }

  public void setDataElement(int value) {
    this.dataElement = value;
    invalidate();
  }

  /**
   * Unbounded by default: with both bounds infinite and closed, contains accepts every finite
   * value and both infinities.
   */
  public Condition() {
    this(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
  }

  /**
   * Ends active, on data element 0, with both bounds closed and no owner, so nothing is notified
   * until an owner is set.
   */
  public Condition(double from, double to) {
    this.from = 0.0D;
    this.to = 0.0D;

    this.fromOpen = false;
    this.toOpen = false;

    this.inverse = false;
    this.active = false;
    this.dataElement = 0;

    this.owner = null;
    this.from = from;
    this.to = to;
    this.active = true;
    this.dataElement = 0;
  }

  /**
   * Links the new condition to owner, which every later setter call will invalidate.
   */
  public Condition(Invalidatable owner)
  {
    this(); this.owner = owner;
  }

  /**
   * Passes each property to the serializer in a fixed order with its default, then stores back
   * whatever the serializer leaves in each args object; the writing flag is not consulted here.
   * Defaults mirror the no-argument constructor: unbounded range, closed bounds, not inverted,
   * active, data element 0.
   */
  public void serialize(boolean writing, IPropertyNotifier serializer)
  {
    IPropertyNotifier.DoublePairPropertyArgs fromArgs = new IPropertyNotifier.DoublePairPropertyArgs("From", this.from, Double.NEGATIVE_INFINITY);
    serializer.notifyDoublePairProperty(fromArgs);
    this.from = fromArgs.first;

    IPropertyNotifier.DoublePairPropertyArgs toArgs = new IPropertyNotifier.DoublePairPropertyArgs("To", this.to, Double.POSITIVE_INFINITY);
    serializer.notifyDoublePairProperty(toArgs);
    this.to = toArgs.first;

    IPropertyNotifier.BooleanPropertyArgs fromOpenArgs = new IPropertyNotifier.BooleanPropertyArgs("FromOpen", this.fromOpen, false);
    serializer.notifyBooleanProperty(fromOpenArgs);
    this.fromOpen = fromOpenArgs.enabled;

    IPropertyNotifier.BooleanPropertyArgs toOpenArgs = new IPropertyNotifier.BooleanPropertyArgs("ToOpen", this.toOpen, false);
    serializer.notifyBooleanProperty(toOpenArgs);
    this.toOpen = toOpenArgs.enabled;

    IPropertyNotifier.BooleanPropertyArgs inverseArgs = new IPropertyNotifier.BooleanPropertyArgs("Inverse", this.inverse, false);
    serializer.notifyBooleanProperty(inverseArgs);
    this.inverse = inverseArgs.enabled;

    IPropertyNotifier.BooleanPropertyArgs activeArgs = new IPropertyNotifier.BooleanPropertyArgs("Active", this.active, true);
    serializer.notifyBooleanProperty(activeArgs);
    this.active = activeArgs.enabled;

    this.dataElement = DataElement.Underlying.enumToInt(serializer.resolveEnum("DataElement", DataElement.Underlying.fromInt(this.dataElement), DataElement.Underlying.fromInt(0)));
  }

  @Override
  public String getDisplayName()
  {
    return "Condition";
  }

  /**
   * Applies the lower test, then the upper test, then inversion. Example: from 0, to 10, fromOpen
   * true, toOpen false: 0 fails, 5 and 10 pass; with inverse set, only 0 would pass. A NaN value
   * fails both tests, so it passes only when inverse is set.
   */
  public boolean contains(double value)
  {
    boolean result = (this.fromOpen) ? value > this.from : value >= this.from;

    result = result & ((this.toOpen) ? value < this.to : value <= this.to);

    if (this.inverse) {
      result = !result;
    }
    return result;
  }

  /**
   * Receives invalidate calls from the setters; while null, changes go unreported.
   */
  public Invalidatable owner;

  private void invalidate() {
    if (this.owner != null)
      this.owner.invalidate();
  }

  /**
   * Returns false when inactive. Otherwise dataElement 0 reads the label store, 1 the value store,
   * and any other number the tick store. When the chosen store is valid, its value for this series
   * and point is tested. When it is not, only data element 1 still has a value, the one-based
   * point number (point 4 tests 5), and the other cases return false.
   */
  public boolean matches(SeriesData seriesData, int series, int point)
  {
    if (!this.active) {
      return false;
    }
    double value = (0.0D / 0.0D);
    ValueProvider store = null;
    switch (this.dataElement) {
    case 0:
      store = seriesData.getLabelFormat();
      break;
    case 1:
      store = seriesData.getValueFormat();

      value = point + 1;
      break;
    default:
      store = seriesData.getTickFormat();
    }

    if (store.isValid())
      value = store.getValue(series, point);
    else if (com.belnevo.sfxnet.System.Double.isNaN(value)) {
      return false;
    }
    return contains(value);
  }

  /**
   * Copies the owner reference too, so the copy reports its changes to the same owner as the
   * source.
   */
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((Condition)source);
    this.from = ((Condition)source).from;
    this.to = ((Condition)source).to;

    this.fromOpen = ((Condition)source).fromOpen;
    this.toOpen = ((Condition)source).toOpen;

    this.inverse = ((Condition)source).inverse;
    this.active = ((Condition)source).active;
    this.dataElement = ((Condition)source).dataElement;

    this.owner = ((Condition)source).owner;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
