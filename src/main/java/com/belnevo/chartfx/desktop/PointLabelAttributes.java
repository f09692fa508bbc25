/*
 * Exposes the label settings of a wrapped internal label-attributes object as Java properties.
 * Alignments are converted through StringAlignment, colors and fonts through the sfxnet Drawing
 * helpers, and the offset through Point2. There is no public no-argument constructor, so instances
 * come from the constructor that takes an internal object, for example through
 * Resolver.getAPIObject as PointAttributes.getPointLabels does. Serialization writes a leading
 * byte before the internal object.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.StringAlignment;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.Serializable;

public final class PointLabelAttributes implements Serializable
{

  public boolean isVisible()
  {
    return(this.internalLabelAttributes.isVisible());
  }

  public void setVisible(boolean value)
  {
    this.internalLabelAttributes.setVisible(value);
  }

  public StringAlignment getAlignment()
  {
    return(StringAlignment.getEnumValue(this.internalLabelAttributes.getAlignment()));
  }

  public void setAlignment(StringAlignment value)
  {
    // Null alignments are refused before conversion, here and in setLineAlignment, so the internal
    // value is left untouched.
    if(value == null)
      throw new IllegalArgumentException();
    this.internalLabelAttributes.setAlignment(StringAlignment.getUnderlyingValue(value));
  }

  /**
   * The line alignment is kept in the internal vertical-alignment property and converted through
   * the same StringAlignment mapping as the horizontal one.
   */
  public StringAlignment getLineAlignment()
  {
    return(StringAlignment.getEnumValue(this.internalLabelAttributes.getVerticalAlignment()));
  }

  public void setLineAlignment(StringAlignment value)
  {
    if(value == null)
      throw new IllegalArgumentException();
    this.internalLabelAttributes.setVerticalAlignment(StringAlignment.getUnderlyingValue(value));
  }

  public short getAngle()
  {
    return(this.internalLabelAttributes.getAngle());
  }

  public void setAngle(short value)
  {
    this.internalLabelAttributes.setAngle(value);
  }

  public java.awt.Color getTextColor()
  {
    return(com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.internalLabelAttributes.getBackColor()));
  }

  public void setTextColor(java.awt.Color value)
  {
    this.internalLabelAttributes.setBackColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
  }

  public java.awt.Color getBackColor()
  {
    return(com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.internalLabelAttributes.getForeColor()));
  }

  public void setBackColor(java.awt.Color value)
  {
    this.internalLabelAttributes.setForeColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
  }

  public java.awt.Color getBorderColor()
  {
    return(com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.internalLabelAttributes.getBorderColor()));
  }

  public void setBorderColor(java.awt.Color value)
  {
    this.internalLabelAttributes.setBorderColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
  }

  public short getBorderWidth()
  {
    return(this.internalLabelAttributes.getBorderWidth());
  }

  public void setBorderWidth(short value)
  {
    this.internalLabelAttributes.setBorderWidth(value);
  }

  public java.awt.Font getFont()
  {
    return(com.belnevo.sfxnet.System.Drawing.Font.toAwtFont(this.internalLabelAttributes.getFont()));
  }

  public void setFont(java.awt.Font value)
  {
    this.internalLabelAttributes.setFont(com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont(value));
  }

  /**
   * The offset is converted on each access, by Point2.toAwt on read and Point2.fromAwt on write.
   */
  public java.awt.Point getOffset()
  {
    return(Point2.toAwt(this.internalLabelAttributes.getOffset()));
  }

  public void setOffset(java.awt.Point value)
  {
    this.internalLabelAttributes.setOffset(Point2.fromAwt(value));
  }

  public String getFormat()
  {
    return(this.internalLabelAttributes.getFormat());
  }

  public void setFormat(String value)
  {
    this.internalLabelAttributes.setFormat(value);
  }

  public boolean isRichText()
  {
    return(this.internalLabelAttributes.isRichText());
  }

  public void setRichText(boolean value)
  {
    this.internalLabelAttributes.setRichText(value);
  }

  /**
   * All properties, equals, hashCode and serialization delegate to this reference, which the
   * constructor stores exactly as given.
   */
  protected com.belnevo.chartfx.desktop.internal.PointLabelAttributes internalLabelAttributes = null;

  public PointLabelAttributes(com.belnevo.chartfx.desktop.internal.PointLabelAttributes value)
  {
    this.internalLabelAttributes = value;
  }

  @Override
  public String toString()
  {
    return(this.internalLabelAttributes.toString());
  }

  @Override
  public boolean equals(Object obj)
  {
    // Equality compares the wrapped objects, so separate wrappers built around the same internal
    // object are equal, and hashCode matches that.
    PointLabelAttributes sourceObj = (obj instanceof PointLabelAttributes) ? (PointLabelAttributes)obj : null;
    if(sourceObj == null)
      return(false);
    return(this.internalLabelAttributes.equals(sourceObj.internalLabelAttributes));
  }

  @Override
  public int hashCode()
  {
    return(this.internalLabelAttributes.hashCode());
  }

  static
  {
    Resolver.init();
  }

  public static class Resolver
  {

    public static void init()
    {
      TypeRegistry.register(PointLabelAttributes.class, com.belnevo.chartfx.desktop.internal.PointLabelAttributes.class);
    }

    /**
     * Unlike PointAttributes.Resolver, this has no subtype branches. Null maps to null, a wrapper
     * maps to its internal object, and anything else raises IllegalArgumentException.
     */
    public static Object getNETObject(Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof PointLabelAttributes)
        return(((PointLabelAttributes)value).internalLabelAttributes);
      throw new IllegalArgumentException();
    }

    /**
     * Builds a new wrapper on every call, so callers comparing results must use equals rather than
     * identity.
     */
    public static Object getAPIObject(Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof com.belnevo.chartfx.desktop.internal.PointLabelAttributes)
        return(new PointLabelAttributes((com.belnevo.chartfx.desktop.internal.PointLabelAttributes)value));
      throw new IllegalArgumentException();
    }

  }


  private static final long serialVersionUID = 505806306440382400L;

  // a leading byte precedes the serialized internal object
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
  {
    // Writes a single 0 byte that readObject consumes before the internal object, so the two
    // methods must keep the same order.
    out.write(0);
    cfx70desktopSerializer cfx70Serializer = new cfx70desktopSerializer();
    cfx70Serializer.writeInternalObject(out, internalLabelAttributes, false);
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
  {
    // Consumes the leading byte first, so the serializer reads from the start of the internal
    // object.
    byte version = in.readByte();
    cfx70desktopSerializer cfx70Serializer = new cfx70desktopSerializer();
    internalLabelAttributes = (com.belnevo.chartfx.desktop.internal.PointLabelAttributes)cfx70Serializer.readInternalObject(in, false);
  }

}
