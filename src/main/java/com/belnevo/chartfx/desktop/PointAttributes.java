/*
 * Wraps an internal point-attributes object and exposes its settings as Java types, converting on
 * every get and set. Enums go through getEnumValue and getUnderlyingValue, colors, pictures and
 * tags through the sfxnet Drawing and Object helpers, and nested attribute objects through their
 * own Resolver classes. The wrapper holds no state beyond internalAttributes, so every property
 * reads and writes the wrapped object directly. Resolver maps wrappers and internal objects in
 * both directions. Custom serialization writes one leading byte followed by the internal object.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.HatchStyle;
import com.belnevo.sfxnet.internal.DynamicResolver;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.Serializable;

public class PointAttributes implements Serializable
{

  /**
   * Creates a fresh internal object and wraps it, so a default-constructed wrapper starts with a
   * non-null internalAttributes.
   */
  public PointAttributes()
  {
    this(new com.belnevo.chartfx.desktop.internal.PointAttributes());
  }

  public BorderAttributes getBorder()
  {
    return((BorderAttributes)com.belnevo.chartfx.desktop.BorderAttributes.Resolver.getAPIObject(this.internalAttributes.getBorderAttributes()));
  }

  public void setBorder(BorderAttributes value)
  {
    this.internalAttributes.setBorderAttributes((com.belnevo.chartfx.desktop.internal.BorderAttributes)BorderAttributes.Resolver.getNETObject(value));
  }

  public LineAttributes getLine()
  {
    return((LineAttributes)com.belnevo.chartfx.desktop.LineAttributes.Resolver.getAPIObject(this.internalAttributes.getLineAttributes()));
  }

  public void setLine(LineAttributes value)
  {
    this.internalAttributes.setLineAttributes((com.belnevo.chartfx.desktop.internal.LineAttributes)LineAttributes.Resolver.getNETObject(value));
  }

  public BarShape getBarShape()
  {
    return(BarShape.getEnumValue(this.internalAttributes.getBarShape()));
  }

  public void setBarShape(BarShape value)
  {
    // Null is rejected with IllegalArgumentException before any conversion, leaving the internal
    // bar shape unchanged; setFillMode, setMarkerShape and setPattern follow the same rule.
    if(value == null)
      throw new IllegalArgumentException();
    this.internalAttributes.setBarShape(BarShape.getUnderlyingValue(value));
  }

  public FillMode getFillMode()
  {
    return(FillMode.getEnumValue(this.internalAttributes.getFillMode()));
  }

  public void setFillMode(FillMode value)
  {
    if(value == null)
      throw new IllegalArgumentException();
    this.internalAttributes.setFillMode(FillMode.getUnderlyingValue(value));
  }

  public MarkerShape getMarkerShape()
  {
    return(MarkerShape.getEnumValue(this.internalAttributes.getMarkerShape()));
  }

  public void setMarkerShape(MarkerShape value)
  {
    if(value == null)
      throw new IllegalArgumentException();
    this.internalAttributes.setMarkerShape(MarkerShape.getUnderlyingValue(value));
  }

  /**
   * Marker size, volume and separate-slice values pass straight through as shorts, with no range
   * check in this wrapper.
   */
  public short getMarkerSize()
  {
    return(this.internalAttributes.getMarkerSize());
  }

  public void setMarkerSize(short value)
  {
    this.internalAttributes.setMarkerSize(value);
  }

  public short getVolume()
  {
    return(this.internalAttributes.getVolume());
  }

  public void setVolume(short value)
  {
    this.internalAttributes.setVolume(value);
  }

  public java.awt.Image getPicture()
  {
    return(com.belnevo.sfxnet.System.Drawing.Image.toAwtImage(this.internalAttributes.getImage()));
  }

  public void setPicture(java.awt.Image value)
  {
    this.internalAttributes.setImage(com.belnevo.sfxnet.System.Drawing.Image.fromAwtImage(value));
  }

  public java.awt.Color getColor()
  {
    return(com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.internalAttributes.getColor()));
  }

  public void setColor(java.awt.Color value)
  {
    this.internalAttributes.setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
  }

  public java.awt.Color getAlternateColor()
  {
    return(com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.internalAttributes.getSecondaryColor()));
  }

  public void setAlternateColor(java.awt.Color value)
  {
    this.internalAttributes.setSecondaryColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
  }

  public HatchStyle getPattern()
  {
    return(HatchStyle.getEnumValue(this.internalAttributes.getPattern()));
  }

  public void setPattern(HatchStyle value)
  {
    if(value == null)
      throw new IllegalArgumentException();
    this.internalAttributes.setPattern(HatchStyle.getUnderlyingValue(value));
  }

  /**
   * Link has only a getter here; the returned object comes from Link.Resolver applied to the
   * internal link.
   */
  public Link getLink()
  {
    return((Link)com.belnevo.chartfx.desktop.Link.Resolver.getAPIObject(this.internalAttributes.getLink()));
  }

  public short getSeparateSlice()
  {
    return(this.internalAttributes.getSeparateSlice());
  }

  public void setSeparateSlice(short value)
  {
    this.internalAttributes.setSeparateSlice(value);
  }

  public String getText()
  {
    return(this.internalAttributes.getText());
  }

  public void setText(String value)
  {
    this.internalAttributes.setText(value);
  }

  /**
   * The tag is stored in its converted form via Object.getNETObject and converted back by
   * getAPIObject on read, so what a caller gets back is the result of that round trip.
   */
  public Object getTag()
  {
    return(com.belnevo.sfxnet.System.Object.getAPIObject(this.internalAttributes.getTag()));
  }

  public void setTag(Object value)
  {
    this.internalAttributes.setTag(com.belnevo.sfxnet.System.Object.getNETObject(value));
  }

  public PointLabelAttributes getPointLabels()
  {
    return((PointLabelAttributes)com.belnevo.chartfx.desktop.PointLabelAttributes.Resolver.getAPIObject(this.internalAttributes.getLabelAttributes()));
  }

  public void setPointLabels(PointLabelAttributes value)
  {
    this.internalAttributes.setLabelAttributes((com.belnevo.chartfx.desktop.internal.PointLabelAttributes)PointLabelAttributes.Resolver.getNETObject(value));
  }

  /**
   * This is the only instance state: every accessor, equals, hashCode and serialization goes
   * through this reference.
   */
  protected com.belnevo.chartfx.desktop.internal.PointAttributes internalAttributes = null;

  /**
   * Resolver.getAPIObject uses this constructor to wrap an existing internal object by reference,
   * so the wrapper and any other holder of that object see the same settings.
   */
  public PointAttributes(com.belnevo.chartfx.desktop.internal.PointAttributes value)
  {
    this.internalAttributes = value;
  }

  @Override
  public String toString()
  {
    return(this.internalAttributes.toString());
  }

  @Override
  public boolean equals(Object obj)
  {
    // Equality depends on the wrapped objects. getAPIObject builds a new wrapper on each call, yet
    // two wrappers around the same internal object still compare equal. hashCode delegates the
    // same way so the two stay consistent.
    PointAttributes sourceObj = (obj instanceof PointAttributes) ? (PointAttributes)obj : null;
    if(sourceObj == null)
      return(false);
    return(this.internalAttributes.equals(sourceObj.internalAttributes));
  }

  @Override
  public int hashCode()
  {
    return(this.internalAttributes.hashCode());
  }

  /**
   * Registers the wrapper and internal type pair with TypeRegistry when this class is first
   * initialized, before any instance is used.
   */
  static
  {
    Resolver.init();
  }

  public static class Resolver
  {

    public static void init()
    {
      TypeRegistry.register(PointAttributes.class, com.belnevo.chartfx.desktop.internal.PointAttributes.class);
    }

    /**
     * Unwraps an API object to its internal counterpart. The three specific attribute types are
     * tested first and handed to their own resolvers, so they never reach the generic
     * PointAttributes case at the end. Input that matches none of the cases raises
     * IllegalArgumentException.
     */
    public static Object getNETObject(Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof com.belnevo.chartfx.desktop.ConditionalAttributes)
        return(com.belnevo.chartfx.desktop.ConditionalAttributes.Resolver.getNETObject(value));
      if(value instanceof com.belnevo.chartfx.desktop.GlobalAttributes)
        return(com.belnevo.chartfx.desktop.GlobalAttributes.Resolver.getNETObject(value));
      if(value instanceof com.belnevo.chartfx.desktop.SeriesAttributes)
        return(com.belnevo.chartfx.desktop.SeriesAttributes.Resolver.getNETObject(value));
      // the maps DefaultAttributes class is looked up by name
      Object result = null;
      // A non-null result from the by-name lookup is returned from the finally block, and a null
      // result falls through to the generic case. An exception from the lookup still propagates,
      // because result is still null at that point.
      try
      {
        result = DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.maps.DefaultAttributes", value);
      }
      finally
      {
        if(result != null)
          return(result);
      }

      if(value instanceof PointAttributes)
        return(((PointAttributes)value).internalAttributes);
      throw new IllegalArgumentException();
    }

    /**
     * Mirrors getNETObject in the other direction: it tests internal types, passes both the API
     * and internal class names to the dynamic lookup, and wraps a plain internal PointAttributes
     * in a new wrapper each time.
     */
    public static Object getAPIObject(Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof com.belnevo.chartfx.desktop.internal.ConditionalAttributes)
        return(com.belnevo.chartfx.desktop.ConditionalAttributes.Resolver.getAPIObject(value));
      if(value instanceof com.belnevo.chartfx.desktop.internal.GlobalAttributes)
        return(com.belnevo.chartfx.desktop.GlobalAttributes.Resolver.getAPIObject(value));
      if(value instanceof com.belnevo.chartfx.desktop.internal.SeriesAttributes)
        return(com.belnevo.chartfx.desktop.SeriesAttributes.Resolver.getAPIObject(value));
      // the maps DefaultAttributes classes are looked up by name
      Object result = null;
      try
      {
        result = DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.maps.DefaultAttributes", "com.belnevo.chartfx.desktop.internal.Maps.DefaultAttributes", value);
      }
      finally
      {
        if(result != null)
          return(result);
      }

      if(value instanceof com.belnevo.chartfx.desktop.internal.PointAttributes)
        return(new PointAttributes((com.belnevo.chartfx.desktop.internal.PointAttributes)value));
      throw new IllegalArgumentException();
    }

  }


  private static final long serialVersionUID = -5500794458175576480L;

  // a leading byte precedes the serialized internal object
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
  {
    // Writes the single byte 0 ahead of the internal object. readObject consumes that byte first,
    // so both methods must keep this order or the stream falls out of step.
    out.write(0);
    cfx70desktopSerializer cfx70Serializer = new cfx70desktopSerializer();
    cfx70Serializer.writeInternalObject(out, internalAttributes, false);
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
  {
    // Consumes the leading byte written by writeObject so the serializer starts reading at the
    // internal object.
    byte version = in.readByte();
    cfx70desktopSerializer cfx70Serializer = new cfx70desktopSerializer();
    internalAttributes = (com.belnevo.chartfx.desktop.internal.PointAttributes)cfx70Serializer.readInternalObject(in, false);
  }

}
