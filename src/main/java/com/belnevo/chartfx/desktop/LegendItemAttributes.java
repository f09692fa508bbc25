package com.belnevo.chartfx.desktop;

import com.belnevo.FontStyle;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EnumSet;

/**
 * Defines the base attributes for the legend item.
 */
public class LegendItemAttributes
        implements Serializable
{
  static {Resolver.init();}

  /**
   * Resolver maps this wrapper to its internal counterpart in both directions. The static
   * initializer calls init, so the pair is registered as soon as the class loads.
   */
  public static class Resolver
  {
    public static void init()
    {
      // Registers the wrapper type against the internal type so ApiTypeRegistry can look up either
      // one from the other.
      ApiTypeRegistry.register(
        LegendItemAttributes.class,
        com.belnevo.chartfx.desktop.internal.LegendItemAttributes.class);
    }

    /**
     * Unwraps to the held internal object. Null maps to null, and any other type throws
     * IllegalArgumentException.
     */
    public static Object getNETObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof LegendItemAttributes)
        return ((LegendItemAttributes) o).internalLegendItemAttributes;
      else
        throw new IllegalArgumentException();
    }

    /**
     * Builds a new wrapper on every call, so two calls give different wrappers around the same
     * internal object. Null maps to null, and other types throw.
     */
    public static Object getAPIObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof com.belnevo.chartfx.desktop.internal.LegendItemAttributes)
        return new LegendItemAttributes((com.belnevo.chartfx.desktop.internal.LegendItemAttributes) o);
      else
        throw new IllegalArgumentException();
    }
  }

  /**
   * Initializes a new instance of the {@link com.belnevo.chartfx.desktop.LegendItemAttributes
   * LegendItemAttributes} class.
   */
  public LegendItemAttributes()
  {
    this(new com.belnevo.chartfx.desktop.internal.LegendItemAttributes());
  }

  /**
   * Initializes internal object.
   * @param obj The internal object.
   */
  public LegendItemAttributes(com.belnevo.chartfx.desktop.internal.LegendItemAttributes obj)
  {
    // The object is stored without copying, so setters on this wrapper change it directly. If it
    // is null, every accessor throws NullPointerException.
    internalLegendItemAttributes = obj;
  }

  /**
   * Returns a string that represents the current LegendItemAttributes object.
   * @return String that represents the current LegendItemAttributes object.
   */
  public String toString()
  {
    return internalLegendItemAttributes.toString();
  }

  /**
   * Determines whether the specified LegendItemAttributes object is equal to the current
   * LegendItemAttributes object.
   * @return true if the specified LegendItemAttributes is equal to the current LegendItemAttributes object; otherwise,
    * false.
   */
  public boolean equals(Object obj)
  {
    LegendItemAttributes value = ((obj instanceof LegendItemAttributes) ? (LegendItemAttributes)obj : null);
    // Equality is decided by the internal objects. A null or non-LegendItemAttributes argument
    // gives false.
    return value == null ? false: internalLegendItemAttributes.equals(value.internalLegendItemAttributes);
  }

  /**
   * Returns a hash code consistent with equals, taken from the internal object.
   * @return The hash code of the internal object.
   */
  public int hashCode()
  {
    return internalLegendItemAttributes.hashCode();
  }

  /** Gets or sets the visibility of a legend item. */
  public boolean isVisible()
  {
    return internalLegendItemAttributes.isVisible();
  }

  public void setVisible(boolean value)
  {
    internalLegendItemAttributes.setVisible(value);
  }

  /** Gets or sets the color of the text that appears in the legend item. */
  public Color getTextColor()
  {
    return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalLegendItemAttributes.getColor());
  }

  public void setTextColor(Color value)
  {
    internalLegendItemAttributes.setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
  }

  /** Gets or sets the font style to be used on the legend item. */
  public EnumSet<FontStyle> getFontStyle()
  {
    return FontStyle.getEnumSetValue(internalLegendItemAttributes.getFontStyle());
  }

  public void setFontStyle(EnumSet<FontStyle> value)
  {
    // Null is rejected before conversion. An empty set is accepted.
    if (value == null)
      throw new IllegalArgumentException();
    internalLegendItemAttributes.setFontStyle(FontStyle.getUnderlyingValue(value));
  }

  /** Gets or sets the order legend item appears in the legend. */
  public int getOrderIndex()
  {
    return internalLegendItemAttributes.getOrderIndex();
  }

  public void setOrderIndex(int value)
  {
    internalLegendItemAttributes.setOrderIndex(value);
  }

  /** Gets or sets whether the legend item is inverted. */
  public boolean isInverted()
  {
    return internalLegendItemAttributes.getInverted();
  }

  public void setInverted(boolean value)
  {
    internalLegendItemAttributes.setInverted(value);
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Writes a leading byte of 0 before the internal object. readObject must consume exactly one
    // byte first, or the stream goes out of step.
    out.write(0);
    new cfx70desktopSerializer().writeInternalObject(out, internalLegendItemAttributes, false);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // Consumes the leading byte written by writeObject before the internal object is read.
    byte v = (byte)in.readByte();
    internalLegendItemAttributes = (com.belnevo.chartfx.desktop.internal.LegendItemAttributes) new cfx70desktopSerializer().readInternalObject(in, false);
  }

  protected com.belnevo.chartfx.desktop.internal.LegendItemAttributes internalLegendItemAttributes = null;

  /**
   * Changing this value makes instances serialized earlier unreadable.
   */
  private static final long serialVersionUID = 7341155117892876100L;
}
