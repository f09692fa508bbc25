package com.belnevo.chartfx.desktop;

import com.belnevo.DashStyle;
import com.belnevo.LineCap;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents the set of the line style properties.
 */
public class Line
        implements Serializable
{
  static {Resolver.init();}

  /**
   * Both directions test CustomGridLine and GridLine before Line. An object that is also a Line is
   * therefore handed to its own Resolver. Moving the Line test first would send it through the
   * plain Line branch.
   */
  public static class Resolver
  {
    public static void init()
    {
      ApiTypeRegistry.register(
        Line.class,
        com.belnevo.chartfx.desktop.internal.Line.class);
    }

    public static Object getNETObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof CustomGridLine)
        return CustomGridLine.Resolver.getNETObject(o);
      else if (o instanceof GridLine)
        return GridLine.Resolver.getNETObject(o);
      else if (o instanceof Line)
        return ((Line)o).internalLine;
      else
        throw new IllegalArgumentException();
    }

    public static Object getAPIObject(Object o)
    {
      if (o == null)
        return null;

      // On the internal side, the same order makes the wrapper built match the most specific
      // internal type.
      if (o instanceof com.belnevo.chartfx.desktop.internal.CustomGridLine)
        return CustomGridLine.Resolver.getAPIObject(o);
      else if (o instanceof com.belnevo.chartfx.desktop.internal.GridLine)
        return GridLine.Resolver.getAPIObject(o);
      else if (o instanceof com.belnevo.chartfx.desktop.internal.Line)
        return new Line((com.belnevo.chartfx.desktop.internal.Line) o);
      else
        throw new IllegalArgumentException();
    }
  }

  /**
   * Initializes a new instance of the {@link com.belnevo.chartfx.desktop.Line Line} class.
   */
  public Line()
  {
    this(new com.belnevo.chartfx.desktop.internal.Line());
  }

  /**
   * Initializes internal object.
   * @param obj The internal object.
   */
  public Line(com.belnevo.chartfx.desktop.internal.Line obj)
  {
    // The object is stored without copying. Line is not final, so subclasses reach it through the
    // protected field.
    internalLine = obj;
  }

  /**
   * Returns a string that represents the current Line object.
   * @return String that represents the current Line object.
   */
  public String toString()
  {
    return internalLine.toString();
  }

  /**
   * Determines whether the specified Line object is equal to the current Line object.
   * @return true if the specified Line is equal to the current Line object; otherwise, false.
   */
  public boolean equals(Object obj)
  {
    Line value = ((obj instanceof Line) ? (Line)obj : null);
    // Equality is decided by the internal objects. A null or non-Line argument gives false.
    return value == null ? false: internalLine.equals(value.internalLine);
  }

  /**
   * Returns a hash code for the current Line object, consistent with equals.
   * @return The hash code of the internal object.
   */
  public int hashCode()
  {
    return internalLine.hashCode();
  }

  /** Gets or sets the line color.  */
  public Color getColor()
  {
    return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalLine.getColor());
  }

  public void setColor(Color value)
  {
    internalLine.setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
  }

  /** Gets or sets the line width. */
  public int getWidth()
  {
    return internalLine.getWidth();
  }

  public void setWidth(int value)
  {
    // The width is passed through unchecked, so any int reaches the internal object.
    internalLine.setWidth(value);
  }

  /** Gets or sets the line style. */
  public DashStyle getStyle()
  {
    return DashStyle.getEnumValue(internalLine.getStyle());
  }

  public void setStyle(DashStyle value)
  {
    // Null is rejected because it has no underlying value. The same rule applies to both caps.
    if (value == null)
      throw new IllegalArgumentException();
    internalLine.setStyle(DashStyle.getUnderlyingValue(value));
  }

  /** Gets or sets the style of line start cap. */
  public LineCap getStartCap()
  {
    return LineCap.getEnumValue(internalLine.getStartCap());
  }

  public void setStartCap(LineCap value)
  {
    if (value == null)
      throw new IllegalArgumentException();
    internalLine.setStartCap(LineCap.getUnderlyingValue(value));
  }

  /** Gets or sets the style of line end cap.  */
  public LineCap getEndCap()
  {
    return LineCap.getEnumValue(internalLine.getEndCap());
  }

  public void setEndCap(LineCap value)
  {
    if (value == null)
      throw new IllegalArgumentException();
    internalLine.setEndCap(LineCap.getUnderlyingValue(value));
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Writes a leading byte of 0 before the internal object. readObject consumes it first.
    out.write(0);
    new cfx70desktopSerializer().writeInternalObject(out, internalLine, false);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // Reads the leading byte so that the internal object is read from the right position.
    byte v = (byte)in.readByte();
    internalLine = (com.belnevo.chartfx.desktop.internal.Line) new cfx70desktopSerializer().readInternalObject(in, false);
  }

  protected com.belnevo.chartfx.desktop.internal.Line internalLine = null;

  /**
   * Changing this value makes instances serialized earlier unreadable.
   */
  private static final long serialVersionUID = 7801059013797297470L;
}
