/*
 * Event object that wraps internal axis event arguments and keeps the event source separately
 * through EventObject. getAxis converts the wrapped axis to its public Axis form through
 * Axis.Resolver. Equality and hashing compare the wrapped objects rather than wrapper identity.
 * Resolver maps a wrapper to its wrapped arguments and back, and builds a new wrapper on each
 * reverse call.
 */
package com.belnevo.chartfx.desktop;

/**
 *  Represents information on the Axis event.
 *
 * @see Axis
 */
final public class AxisEvent extends java.util.EventObject {

  
  public Axis getAxis() {
    return (Axis) Axis.Resolver.getAPIObject(this.netObject.getAxis());
  }

  
  protected com.belnevo.chartfx.desktop.internal.AxisEventArgs netObject = null;

  static {
    AxisEvent.Resolver.init();
  }

  public AxisEvent(Object source, com.belnevo.chartfx.desktop.internal.AxisEventArgs netObject) {
    super(source);
    this.netObject = netObject;
  }

  
  public String toString() {
    return this.netObject.toString();
  }

  
  public boolean equals(Object value) {
    AxisEvent target = value instanceof AxisEvent ? (AxisEvent) value : null;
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
      com.belnevo.sfxnet.internal.TypeRegistry.register(AxisEvent.class, com.belnevo.chartfx.desktop.internal.AxisEventArgs.class);
    }

    public static Object getNETObject(Object apiObject) {
      if (apiObject == null)
        return null;
      if (apiObject instanceof AxisEvent)
        return ((AxisEvent) apiObject).netObject;
      throw new IllegalArgumentException();

    }

    public static Object getAPIObject(Object source, Object netObject) {
      if (netObject == null)
        return null;
      // Each call creates a fresh wrapper, so code comparing events should use equals rather than
      // ==.
      if (netObject instanceof com.belnevo.chartfx.desktop.internal.AxisEventArgs)
        return new AxisEvent(source, (com.belnevo.chartfx.desktop.internal.AxisEventArgs) netObject);
      throw new IllegalArgumentException();
    }
  }

}
