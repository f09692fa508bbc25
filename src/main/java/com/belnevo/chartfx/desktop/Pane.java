package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.adornments.IBackgroundAdornment;
import com.belnevo.chartfx.desktop.internal.IBackground;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;
import com.belnevo.sfxnet.internal.ObjectState;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Provides access to a pane.
 */
public class Pane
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
        Pane.class,
        com.belnevo.chartfx.desktop.internal.Pane.class);
    }

    public static Object getNETObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof Pane)
        return ((Pane) o).internalPane;
      else
        throw new IllegalArgumentException();
    }

    /**
     * Null maps to null, other types throw, and each call builds a new wrapper.
     */
    public static Object getAPIObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof com.belnevo.chartfx.desktop.internal.Pane)
        return new Pane((com.belnevo.chartfx.desktop.internal.Pane) o);
      else
        throw new IllegalArgumentException();
    }
  }

  /**
   * Initializes a new instance of the {@link com.belnevo.chartfx.desktop.Pane Pane} class.
   */
  public Pane()
  {
    this(new com.belnevo.chartfx.desktop.internal.Pane());
  }

  /**
   * Creates a pane from the specified value.
   */
  public Pane(int mode)
  {
    // The mode is passed to the internal constructor unchecked.
    this(new com.belnevo.chartfx.desktop.internal.Pane(mode));
  }

  /**
   * Initializes internal object.
   * @param obj The internal object.
   */
  public Pane(com.belnevo.chartfx.desktop.internal.Pane obj)
  {
    // The object is stored without copying. Pane is not final, so subclasses reach it through the
    // protected field.
    internalPane = obj;
  }

  /**
   * Returns a string that represents the current Pane object.
   * @return String that represents the current Pane object.
   */
  public String toString()
  {
    return internalPane.toString();
  }

  /**
   * Determines whether the specified Pane object is equal to the current Pane object.
   * @return true if the specified Pane is equal to the current Pane object; otherwise, false.
   */
  public boolean equals(Object obj)
  {
    Pane value = ((obj instanceof Pane) ? (Pane)obj : null);
    // A null or non-Pane argument gives false. Otherwise the internal panes decide.
    return value == null ? false : internalPane.equals(value.internalPane);
  }

  @Override
  public int hashCode()
  {
    return internalPane.hashCode();
  }

  /** Gets a value that determines whether the class is visible within a layout. */
  public boolean isVisible()
  {
    return internalPane.isVisible();
  }

  public void setVisible(boolean value)
  {
    internalPane.setVisible(value);
  }

  /**
   * Getting axes in the pane.
   * @return An axes collection.
   */
  public AxisYCollection getAxes()
  {
    // Each call wraps the internal collection again, so the result is a new wrapper every time.
    return (AxisYCollection)AxisYCollection.Resolver.getAPIObject(internalPane.getAxes());
  }

  /**
   * Gets and sets an axis within the pane.
   */
  public AxisY getAxisY()
  {
    return (AxisY)AxisY.Resolver.getAPIObject(internalPane.getAxisY());
  }

  public void setAxisY(AxisY value)
  {
    // A null axis unwraps to null and is passed through. An object that is not an AxisY throws
    // IllegalArgumentException.
    internalPane.setAxisY((com.belnevo.chartfx.desktop.internal.AxisY)AxisY.Resolver.getNETObject(value));
  }

  /** Gets or sets a pane proportion. */
  public double getProportion()
  {
    return internalPane.getProportion();
  }

  public void setProportion(double value)
  {
    // The proportion is passed through unchecked.
    internalPane.setProportion(value);
  }

  /** Gets the distance between adjacent panes. */
  public int getSeparation()
  {
    return internalPane.getSeparation();
  }

  public void setSeparation(int value)
  {
    internalPane.setSeparation(value);
  }

  /** Gets the title of pane. */
  public Title getTitle()
  {
    // Reads through getTitleOrCreate. setTitle passes the unwrapped value straight through, so a
    // null title reaches the internal pane as null.
    return (Title)Title.Resolver.getAPIObject(internalPane.getTitleOrCreate());
  }

  public void setTitle(Title value)
  {
    internalPane.setTitle((com.belnevo.chartfx.desktop.internal.Title)Title.Resolver.getNETObject(value));
  }

  /** Gets or sets an inside background of a pane. */
  public IBackgroundAdornment getBackground()
  {
    return (IBackgroundAdornment)IBackgroundAdornment.Resolver.getAPIObject(internalPane.getInsideBackground());
  }

  public void setBackground(IBackgroundAdornment value)
  {
    // The unwrapped value is cast to BackgroundAdornmentBase. A background whose internal object
    // is of another type throws ClassCastException.
    internalPane.setInsideBackground((IBackground)IBackgroundAdornment.Resolver.getNETObject(value));
  }

  /** Gets or sets the pane background color. */
  public Color getBackColor()
  {
    return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(internalPane.getBackColor());
  }

  public void setBackColor(Color value)
  {
    internalPane.setBackColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
  }

  /** Getting bounding rectangle in absolute client coordinate of the pane. */
  public Rectangle getBoundingRectangle()
  {
    // Converts the internal bounds to an AWT Rectangle on every call.
    return ObjectState.toRectangle(internalPane.getBounds());
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Writes a leading byte of 0 before the internal object. readObject must consume that byte
    // first.
    out.write(0);
    new cfx70desktopSerializer().writeInternalObject(out, internalPane, false);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // Consumes the leading byte before reading the internal pane.
    byte v = (byte)in.readByte();
    internalPane = (com.belnevo.chartfx.desktop.internal.Pane) new cfx70desktopSerializer().readInternalObject(in, false);
  }

  protected com.belnevo.chartfx.desktop.internal.Pane internalPane = null;

  /**
   * Changing this value makes instances serialized earlier unreadable.
   */
  private static final long serialVersionUID = -7562211300903610390L;
}
