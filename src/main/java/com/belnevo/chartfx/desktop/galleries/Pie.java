/*
 * Wraps an internal pie gallery object and forwards every property read and write to it, so the
 * wrapper keeps no pie settings of its own. The nested Resolver converts between wrapper and
 * internal instances, and the static initializer registers it with TypeRegistry when the class
 * loads. Serialization writes one leading byte and then the internal object through
 * cfx70desktopSerializer, and readObject reads that byte before restoring the object. Equality and
 * hashing delegate to the wrapped object.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.IGallery;
import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class Pie implements IGallery, Serializable
{
  /**
   * Creates a fresh internal gallery and passes it to the wrapping constructor, so an instance
   * built this way starts with a non-null delegate.
   */
  public Pie()
  {
    this(new com.belnevo.chartfx.desktop.internal.Galleries.Pie());
  }

  public int getMaximumLabelMargin()
  {
    return this.pie.getMaximumLabelMargin();
  }

  public void setMaximumLabelMargin(int value)
  {
    this.pie.setMaximumLabelMargin(value);
  }

  public boolean isSquare()
  {
    return this.pie.isSquare();
  }

  public void setSquare(boolean value)
  {
    this.pie.setSquare(value);
  }

  public boolean isShadows()
  {
    return this.pie.isShadows();
  }

  public void setShadows(boolean value)
  {
    this.pie.setShadows(value);
  }

  public boolean isLabelsInside()
  {
    return this.pie.isLabelsInside();
  }

  public void setLabelsInside(boolean value)
  {
    this.pie.setLabelsInside(value);
  }

  public boolean isShowLines()
  {
    return this.pie.isShowLines();
  }

  public void setShowLines(boolean value)
  {
    this.pie.setShowLines(value);
  }

  /**
   * Converts the internal mode value with ExplodingMode.getEnumValue on each call; no converted
   * value is cached here.
   */
  public ExplodingMode getExplodingMode()
  {
    return ExplodingMode.getEnumValue(this.pie.getExplodingMode());
  }

  /**
   * Null is rejected before anything reaches the internal gallery, so on a null argument the
   * delegate's mode stays unchanged.
   */
  public void setExplodingMode(ExplodingMode mode)
  {
    if (mode == null)
    {
      throw new IllegalArgumentException();
    }
    this.pie.setExplodingMode(ExplodingMode.getUnderlyingValue(mode));
  }

  public int getSliceSeparation()
  {
    return this.pie.getSliceSeparation();
  }

  public void setSliceSeparation(int value)
  {
    this.pie.setSliceSeparation(value);
  }

  public boolean isStacked()
  {
    return this.pie.isStacked();
  }

  public void setStacked(boolean value)
  {
    this.pie.setStacked(value);
  }

  public int getDoughnutThickness()
  {
    return this.pie.getDoughnutThickness();
  }

  public void setDoughnutThickness(int value)
  {
    this.pie.setDoughnutThickness(value);
  }

  public int getLabelLineBreak()
  {
    return this.pie.getLabelLineBreak();
  }

  public void setLabelLineBreak(int value)
  {
    this.pie.setLabelLineBreak(value);
  }

  public int getStartAngle()
  {
    return this.pie.getStartAngle();
  }

  public void setStartAngle(int value)
  {
    this.pie.setStartAngle(value);
  }

  public String toString()
  {
    return this.pie.toString();
  }

  /**
   * Holds the delegate that every accessor forwards to; readObject replaces it with a new object
   * rather than changing it.
   */
  protected com.belnevo.chartfx.desktop.internal.Galleries.Pie pie = null;
  private static final long serialVersionUID = -7536622116583330220L;

  /**
   * Runs once when the class is initialized, so the wrapper-to-internal mapping is in TypeRegistry
   * before any instance is used.
   */
  static
  {
    Pie.Resolver.init();
  }

  /**
   * Stores the given internal object by reference, so changes made through this wrapper are seen
   * by any other holder of that same object.
   */
  public Pie(com.belnevo.chartfx.desktop.internal.Galleries.Pie pie)
  {
    this.pie = pie;
  }
  /**
   * Two wrappers are equal when their internal galleries are equal, and hashCode below uses the
   * same delegate, so both follow the internal type.
   */
  public boolean equals(Object obj)
  {
    Pie other = (obj instanceof Pie) ? (Pie)obj : null;
    if (other == null)
    {
      return false;
    }
    return this.pie.equals(other.pie);
  }

  @Override
  public int hashCode()
  {
    return pie.hashCode();
  }
  public static class Resolver
  {
    // Registers the mapping between this wrapper and its internal gallery type.
    public static void init()
    {
      TypeRegistry.register(Pie.class, com.belnevo.chartfx.desktop.internal.Galleries.Pie.class);
    }

    /**
     * Unwraps a Pie to its internal gallery; null maps to null, and any other type raises
     * IllegalArgumentException.
     */
    public static Object getNETObject(Object obj)
    {
      if (obj == null)
      {
        return null;
      }
      if (obj instanceof Pie)
      {
        return ((Pie)obj).pie;
      }
      throw new IllegalArgumentException();
    }

    /**
     * Builds a new Pie around the internal object on every call, so two calls with the same
     * argument give two distinct wrappers.
     */
    public static Object getAPIObject(Object obj)
    {
      if (obj == null)
      {
        return null;
      }
      if (obj instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pie)
      {
        return new Pie((com.belnevo.chartfx.desktop.internal.Galleries.Pie)obj);
      }
      throw new IllegalArgumentException();
    }
  }
  /**
   * The leading zero byte comes before the internal object, and readObject reads exactly one byte
   * first, so the two methods must change together.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException
  {
    stream.write(0);
    cfx70desktopSerializer serializer = new cfx70desktopSerializer();
    serializer.writeInternalObject(stream, this.pie, false);
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
  {
    // skips the leading byte written by writeObject
    int header = stream.readByte();
    cfx70desktopSerializer serializer = new cfx70desktopSerializer();
    // Replaces the delegate with the object read from the stream; if the stream holds some other
    // type, the cast throws ClassCastException.
    this.pie = (com.belnevo.chartfx.desktop.internal.Galleries.Pie)serializer.readInternalObject(stream, false);
  }
}
