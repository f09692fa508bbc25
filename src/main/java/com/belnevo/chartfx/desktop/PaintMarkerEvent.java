package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.PointEventArgs;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Point2;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.EventObject;

/**
 * Wraps a PointEventArgs for a marker paint. Getters and setHandled read and write that object.
 */
public final class PaintMarkerEvent
        extends EventObject
{
  static {
    Resolver.init();
  }

  public static class Resolver
  {
    public static void init()
    {
      ApiTypeRegistry.register(
        PaintMarkerEvent.class,
        PointEventArgs.class);
    }

    public static Object getNETObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof PaintMarkerEvent)
        return ((PaintMarkerEvent)o).internalPaintMarkerEvent;
      else
        throw new IllegalArgumentException();
    }

    /**
     * The source is passed in separately because EventObject requires one. Only the event argument
     * is checked for null, and a null source still fails in the constructor.
     */
    public static Object getAPIObject(Object o, Object eventObject)
    {
      if (eventObject == null)
        return null;

      if (eventObject instanceof PointEventArgs)
        return new PaintMarkerEvent(o, (PointEventArgs)eventObject);
      else
        throw new IllegalArgumentException();
    }
  }

  /**
   * @param source The object on which the event occurred.
   * @param obj The internal object.
   */
  public PaintMarkerEvent(Object source, PointEventArgs obj)
  {
    // EventObject throws IllegalArgumentException on a null source, so this fails before the field
    // is set.
    super(source);

    internalPaintMarkerEvent = obj;
  }

  /**
   * Returns a string that represents the current PaintMarkerEvent object.
   * @return String that represents the current PaintMarkerEvent object.
   */
  public String toString()
  {
    return internalPaintMarkerEvent.toString();
  }

  /**
   * Determines whether the specified PaintMarkerEvent object is equal to the current PaintMarkerEvent object.
   * @return true if the specified PaintMarkerEvent is equal to the current PaintMarkerEvent object; otherwise,
   * false.
   */
  public boolean equals(Object obj)
  {
    PaintMarkerEvent value = ((obj instanceof PaintMarkerEvent) ? (PaintMarkerEvent)obj : null);
    return value == null ? false : internalPaintMarkerEvent.equals(value.internalPaintMarkerEvent);
  }

  @Override
  public int hashCode()
  {
    return internalPaintMarkerEvent.hashCode();
  }

  public int getSeries()
  {
    return internalPaintMarkerEvent.getSeries();
  }

  public int getPoint()
  {
    return internalPaintMarkerEvent.getPoint();
  }

  public Graphics2D getGraphics()
  {
    return Graphics2.toGraphics2D(internalPaintMarkerEvent.getHost());
  }

  public Point getPosition()
  {
    return Point2.toAwt(internalPaintMarkerEvent.getInput());
  }

  public boolean isHandled()
  {
    return internalPaintMarkerEvent.isHandled();
  }

  /**
   * The flag is written to the held PointEventArgs, so any holder of that object sees it.
   */
  public void setHandled(boolean value)
  {
    internalPaintMarkerEvent.setHandled(value);
  }

  protected PointEventArgs internalPaintMarkerEvent = null;
}
