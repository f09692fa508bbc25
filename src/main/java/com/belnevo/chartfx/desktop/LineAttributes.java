package com.belnevo.chartfx.desktop;

import com.belnevo.DashStyle;
import com.belnevo.LineCap;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents the attributes for the series line.
 */
public final class LineAttributes
        implements Serializable
{
  static {Resolver.init();}

  /**
   * Maps this wrapper to its internal counterpart. The static initializer registers the pair when
   * the class loads.
   */
  public static class Resolver
  {
    public static void init()
    {
      ApiTypeRegistry.register(
        LineAttributes.class,
        com.belnevo.chartfx.desktop.internal.LineAttributes.class);
    }

    public static Object getNETObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof LineAttributes)
        return ((LineAttributes) o).internalLineAttributes;
      else
        throw new IllegalArgumentException();
    }

    /**
     * Null maps to null, and other types throw IllegalArgumentException. Each call builds a new
     * wrapper.
     */
    public static Object getAPIObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof com.belnevo.chartfx.desktop.internal.LineAttributes)
        return new LineAttributes((com.belnevo.chartfx.desktop.internal.LineAttributes) o);
      else
        throw new IllegalArgumentException();
    }
  }

  /**
   * Initializes internal object.
   * @param obj The internal object.
   */
  public LineAttributes(com.belnevo.chartfx.desktop.internal.LineAttributes obj)
  {
    // There is no no-argument constructor, so instances exist only around an internal object. That
    // object is stored without copying, and null makes every accessor throw.
    internalLineAttributes = obj;
  }

  /**
   * Returns a string that represents the current LineAttributes object.
   * @return String that represents the current LineAttributes object.
   */
  public String toString()
  {
    return internalLineAttributes.toString();
  }

  /**
   * Determines whether the specified LineAttributes object is equal to the current LineAttributes object.
   * @return true if the specified LineAttributes is equal to the current LineAttributes object; otherwise, false.
   */
  public boolean equals(Object obj)
  {
    LineAttributes value = ((obj instanceof LineAttributes) ? (LineAttributes)obj : null);
    // A null or non-LineAttributes argument gives false. Otherwise the internal objects decide.
    return value == null ? false : internalLineAttributes.equals(value.internalLineAttributes);
  }

  @Override
  public int hashCode()
  {
    return internalLineAttributes.hashCode();
  }

  /** Gets or sets the series line width. */
  public short getWidth()
  {
    return internalLineAttributes.getWidth();
  }

  public void setWidth(short value)
  {
    // Width is a short here, unlike Line's int, and it is passed through unchecked.
    internalLineAttributes.setWidth(value);
  }

  /** Gets or sets the series line dash style.  */
  public DashStyle getStyle()
  {
    return DashStyle.getEnumValue(internalLineAttributes.getStyle());
  }

  public void setStyle(DashStyle value)
  {
    // Null is rejected before conversion, as in both cap setters.
    if (value == null)
      throw new IllegalArgumentException();
    internalLineAttributes.setStyle(DashStyle.getUnderlyingValue(value));
  }

  /** Gets or sets the style of cap anchoring a line on the graph in the chart. */
  public LineCap getStartCap()
  {
    return LineCap.getEnumValue(internalLineAttributes.getStartCap());
  }

  public void setStartCap(LineCap value)
  {
    if (value == null)
      throw new IllegalArgumentException();
    internalLineAttributes.setStartCap(LineCap.getUnderlyingValue(value));
  }

  /** Gets or sets the style of cap anchoring a line on the graph in the chart. */
  public LineCap getEndCap()
  {
    return LineCap.getEnumValue(internalLineAttributes.getEndCap());
  }

  public void setEndCap(LineCap value)
  {
    if (value == null)
      throw new IllegalArgumentException();
    internalLineAttributes.setEndCap(LineCap.getUnderlyingValue(value));
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Writes a leading byte of 0, then the internal object. The read side must match this order.
    out.write(0);
    new cfx70desktopSerializer().writeInternalObject(out, internalLineAttributes, false);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // Consumes the leading byte before reading the internal object.
    byte v = (byte)in.readByte();
    internalLineAttributes = (com.belnevo.chartfx.desktop.internal.LineAttributes) new cfx70desktopSerializer().readInternalObject(in, false);
  }

  protected com.belnevo.chartfx.desktop.internal.LineAttributes internalLineAttributes = null;

  /**
   * Changing this value makes instances serialized earlier unreadable.
   */
  private static final long serialVersionUID = -5122498261220232250L;
}
