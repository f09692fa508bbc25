/*
 * Event passed to listeners with a wrapped internal label-event argument. Listeners can read the
 * series and point indices and the axis, replace the label text, and mark the event handled, each
 * by reading or writing the wrapped arguments directly. Resolver converts in both directions, and
 * its getAPIObject takes the event source because the EventObject constructor requires one.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.PointLabelEventArgs;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.util.EventObject;

public final class PointLabelEvent extends EventObject
{

  public String getText()
  {
    return(this.internalEvent.getText());
  }

  public void setText(String value)
  {
    this.internalEvent.setText(value);
  }

  public int getSeries()
  {
    return(this.internalEvent.getSeries());
  }

  public int getPoint()
  {
    return(this.internalEvent.getPoint());
  }

  public boolean isHandled()
  {
    return(this.internalEvent.isHandled());
  }

  public void setHandled(boolean value)
  {
    this.internalEvent.setHandled(value);
  }

  public Axis getAxis()
  {
    return((Axis)com.belnevo.chartfx.desktop.Axis.Resolver.getAPIObject(this.internalEvent.getAxis()));
  }

  protected PointLabelEventArgs internalEvent = null;

  public PointLabelEvent(Object source, PointLabelEventArgs value)
  {
    // EventObject's constructor throws IllegalArgumentException for a null source, so a source
    // must always be supplied.
    super(source);
    this.internalEvent = value;
  }

  @Override
  public String toString()
  {
    return(this.internalEvent.toString());
  }

  @Override
  public boolean equals(Object obj)
  {
    PointLabelEvent sourceObj = (obj instanceof PointLabelEvent) ? (PointLabelEvent)obj : null;
    if(sourceObj == null)
      return(false);
    return(this.internalEvent.equals(sourceObj.internalEvent));
  }

  @Override
  public int hashCode()
  {
    return internalEvent.hashCode();
  }

  static
  {
    Resolver.init();
  }

  public static class Resolver
  {

    public static void init()
    {
      TypeRegistry.register(PointLabelEvent.class, PointLabelEventArgs.class);
    }

    public static Object getNETObject(Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof PointLabelEvent)
        return(((PointLabelEvent)value).internalEvent);
      throw new IllegalArgumentException();
    }

    /**
     * Takes the source as an extra argument, unlike the one-argument getAPIObject of the other
     * wrappers, and builds a new event around the given arguments on each call.
     */
    public static Object getAPIObject(Object source, Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof PointLabelEventArgs)
        return(new PointLabelEvent(source, (PointLabelEventArgs)value));
      throw new IllegalArgumentException();
    }

  }

}
