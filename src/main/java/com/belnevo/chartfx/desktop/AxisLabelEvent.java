/*
 * Event object for axis label text that wraps internal text event arguments. getText and setText
 * read and write the wrapped arguments directly, so text set by a handler is stored on the wrapped
 * object. getAxis converts the wrapped axis through Axis.Resolver. Equality and hashing follow the
 * wrapped object, and Resolver converts between wrapper and wrapped arguments in both directions.
 */
package com.belnevo.chartfx.desktop;

/**
 * Represents information on the AxisLabel event.
 *
 * @see Axis
 */
final public class AxisLabelEvent extends java.util.EventObject {

  
  public String getText() {
    return this.netObject.getText();
  }

  
  /**
   * Nothing is kept on the wrapper; the value lives only in the wrapped arguments.
   */
  public void setText(String value) {
    this.netObject.setText(value);
  }

  
  public Axis getAxis() {
    return (Axis) Axis.Resolver.getAPIObject(this.netObject.getAxis());
  }

  
  protected com.belnevo.chartfx.desktop.internal.AxisTextEventArgs netObject = null;

  static {
    AxisLabelEvent.Resolver.init();
  }

  public AxisLabelEvent(Object source, com.belnevo.chartfx.desktop.internal.AxisTextEventArgs netObject) {
    super(source);
    this.netObject = netObject;
  }

  
  public String toString() {
    return this.netObject.toString();
  }

  
  public boolean equals(Object value) {
    AxisLabelEvent target = value instanceof AxisLabelEvent ? (AxisLabelEvent) value : null;
    if (target == null)
      return false;
    return this.netObject.equals(target.netObject);
  }

  @Override
  public int hashCode() {
    return netObject.hashCode();
  }

  /** @exclude */
  public static class Resolver {

    public static void init() {
      com.belnevo.sfxnet.internal.TypeRegistry.register(AxisLabelEvent.class, com.belnevo.chartfx.desktop.internal.AxisTextEventArgs.class);
    }

    public static Object getNETObject(Object apiObject) {
      if (apiObject == null)
        return null;
      if (apiObject instanceof AxisLabelEvent)
        return ((AxisLabelEvent) apiObject).netObject;
      throw new IllegalArgumentException();

    }

    /**
     * Null maps to null; each non-null match produces a new wrapper around the given source.
     */
    public static Object getAPIObject(Object source, Object netObject) {
      if (netObject == null)
        return null;
      if (netObject instanceof com.belnevo.chartfx.desktop.internal.AxisTextEventArgs)
        return new AxisLabelEvent(source, (com.belnevo.chartfx.desktop.internal.AxisTextEventArgs) netObject);
      throw new IllegalArgumentException();
    }
  }

}
