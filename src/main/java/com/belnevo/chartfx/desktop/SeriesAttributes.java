/*
 * Presents one chart series' attributes (gallery type, axes, pane, stacking, marker step and font,
 * visibility, color, position) as a public object. It builds on PointAttributes, and each member
 * here casts the inherited internalAttributes field to the internal SeriesAttributes type and
 * forwards to it. Enums, axes, panes, colors, fonts, graphics and points are converted between
 * public and internal forms on the way in and out. Resolver maps objects in both directions and
 * sends GlobalAttributes to its own resolver, while the static block registers the pair with
 * TypeRegistry.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;
import java.awt.Font;

public class SeriesAttributes extends PointAttributes implements ILegendBoxItem, java.io.Serializable
{
  public Gallery getGallery()
  {
    // Gallery corresponds to the internal chart type; the stored value is converted back to a
    // Gallery on each read.
    return Gallery.getEnumValue(((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).getChartType());
  }
  
  /**
   * A null gallery throws IllegalArgumentException before any conversion takes place.
   */
  public void setGallery(Gallery gallery) { if (gallery == null) {
      throw new IllegalArgumentException();
    }
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setChartType(Gallery.getUnderlyingValue(gallery));
  }
  
  public AxisX getAxisX()
  {
    // The internal axis is wrapped by AxisX.Resolver, so a public AxisX is returned rather than
    // the internal axis object.
    return (AxisX)AxisX.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).getAxisX());
  }
  
  /**
   * The public axis is unwrapped through AxisX.Resolver.getNETObject before being stored on the
   * internal attributes.
   */
  public void setAxisX(AxisX axis)
  {
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setAxisX((com.belnevo.chartfx.desktop.internal.AxisX)AxisX.Resolver.getNETObject(axis));
  }
  
  public AxisY getAxisY()
  {
    return (AxisY)AxisY.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).getAxisY());
  }
  
  public void setAxisY(AxisY axis)
  {
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setAxisY((com.belnevo.chartfx.desktop.internal.AxisY)AxisY.Resolver.getNETObject(axis));
  }
  
  public Pane getPane()
  {
    return (Pane)Pane.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).getPane());
  }
  
  public void setPane(Pane pane)
  {
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setPane((com.belnevo.chartfx.desktop.internal.Pane)Pane.Resolver.getNETObject(pane));
  }
  
  public boolean isStacked()
  {
    return ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).isStacked();
  }
  
  public void setStacked(boolean stacked) {
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setStacked(stacked);
  }
  
  public short getMarkerStep()
  {
    return ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).getMarkerStep();
  }
  
  public void setMarkerStep(short step) { ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setMarkerStep(step);
  }
  
  public boolean isVisible()
  {
    return ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).isVisible();
  }
  
  public void setVisible(boolean visible) {
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setVisible(visible);
  }
  
  @Override
  public Color getColor()
  {
    // The internal color is converted to java.awt.Color on every read; setColor performs the
    // reverse conversion.
    return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).getColor());
  }
  
  @Override
  public void setColor(Color color) { ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(color));
  }
  
  public Font getMarkerFont()
  {
    // The marker font is the internal attributes' font, converted to a java.awt.Font.
    return com.belnevo.sfxnet.System.Drawing.Font.toAwtFont(((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).getFont());
  }
  
  public void setMarkerFont(Font font) {
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setFont(com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont(font));
  }
  
  public int getOriginalPosition()
  {
    return ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).getOriginalPosition();
  }
  
  public void setOriginalPosition(int position) { ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).setOriginalPosition(position);
  }
  
  @Override
  public String toString()
  {
    return ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).toString();
  }
  







  /**
   * Moving to the front is performed by inserting the series at the start of its internal
   * collection.
   */
  public void bringToFront()
  {
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).insertAtStart();
  }
  
  /**
   * Sending to the back appends the series to the end of its internal collection.
   */
  public void sendToBack() {
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).appendToCollection();
  }
  
  /**
   * The AWT graphics and location are converted to their internal counterparts, and point, size
   * and even are passed through as given.
   */
  public void drawMarker(java.awt.Graphics2D graphics, java.awt.Point location, int point, int size, boolean even)
  {
    ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).paintMarker(Graphics2.fromGraphics2D(graphics), Point2.fromAwt(location), point, size, even);
  }
  
  static { Resolver.init(); }
  
  private static final long serialVersionUID = -5582325646835155850L;
  
  public SeriesAttributes() {
    this(new com.belnevo.chartfx.desktop.internal.SeriesAttributes());
  }
  
  /**
   * Both constructors hand an internal SeriesAttributes to PointAttributes, which is why the casts
   * in the members above hold for objects built here.
   */
  public SeriesAttributes(com.belnevo.chartfx.desktop.internal.SeriesAttributes attributes) { super(attributes); }
  
  @Override
  public boolean equals(Object obj)
  {
    SeriesAttributes other = (obj instanceof SeriesAttributes) ? (SeriesAttributes)obj : null;
    if (other == null)
      return false;
    // Equality depends only on the internal attributes of the two objects.
    return ((com.belnevo.chartfx.desktop.internal.SeriesAttributes)this.internalAttributes).equals(other.internalAttributes);
  }
  
  public static class Resolver
  {
    public static void init() {
      TypeRegistry.register(SeriesAttributes.class, com.belnevo.chartfx.desktop.internal.SeriesAttributes.class);
    }
    
    public static Object getNETObject(Object obj) {
      if (obj == null)
        return null;
      // GlobalAttributes is tested first, so such an object is resolved by
      // GlobalAttributes.Resolver even if it would also pass the SeriesAttributes test below.
      if ((obj instanceof GlobalAttributes))
        return GlobalAttributes.Resolver.getNETObject(obj);
      if ((obj instanceof SeriesAttributes))
        return (com.belnevo.chartfx.desktop.internal.SeriesAttributes)((SeriesAttributes)obj).internalAttributes;
      throw new IllegalArgumentException();
    }
    
    public static Object getAPIObject(Object obj) {
      if (obj == null)
        return null;
      if ((obj instanceof com.belnevo.chartfx.desktop.internal.GlobalAttributes))
        return GlobalAttributes.Resolver.getAPIObject(obj);
      // Internal GlobalAttributes are already sent elsewhere above; any other internal
      // SeriesAttributes gets a new wrapper.
      if ((obj instanceof com.belnevo.chartfx.desktop.internal.SeriesAttributes))
        return new SeriesAttributes((com.belnevo.chartfx.desktop.internal.SeriesAttributes)obj);
      throw new IllegalArgumentException();
    }
  }
  

  private void writeObject(java.io.ObjectOutputStream out)
    throws java.io.IOException
  {
    // Only a single zero byte is written, and readObject reads back exactly that one byte.
    out.write(0);
  }
  
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    in.readByte();
  }
}
