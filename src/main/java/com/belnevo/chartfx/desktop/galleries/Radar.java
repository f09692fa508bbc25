/*
 * Wraps an internal radar gallery and forwards each boolean property to it, mapping the public
 * is-style getters onto the internal get-style methods. The nested Resolver converts between
 * wrapper and internal instances and is registered with TypeRegistry in the static initializer.
 * Serialization writes one leading byte and then the internal object through
 * cfx70desktopSerializer, and readObject consumes that byte before reading the object back.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.IGallery;
import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class Radar implements IGallery, Serializable
{
  /**
   * Creates a new internal radar gallery and hands it to the wrapping constructor, so a default
   * instance has its own delegate.
   */
  public Radar()
  {
    this(new com.belnevo.chartfx.desktop.internal.Galleries.Radar());
  }

  /**
   * The wrapper's isShowLines reads the internal getShowLines; the other boolean getters below
   * pair up the same way.
   */
  public boolean isShowLines()
  {
    return this.radar.getShowLines();
  }

  public void setShowLines(boolean value)
  {
    this.radar.setShowLines(value);
  }

  public boolean isFillArea()
  {
    return this.radar.getFillArea();
  }

  public void setFillArea(boolean value)
  {
    this.radar.setFillArea(value);
  }

  public boolean isCircular()
  {
    return this.radar.getCircular();
  }

  public void setCircular(boolean value)
  {
    this.radar.setCircular(value);
  }

  public boolean isClosed()
  {
    return this.radar.getClosed();
  }

  public void setClosed(boolean value)
  {
    this.radar.setClosed(value);
  }

  public boolean isShadows()
  {
    return this.radar.getShadows();
  }

  public void setShadows(boolean value)
  {
    this.radar.setShadows(value);
  }

  public boolean isClockwise()
  {
    return this.radar.getClockwise();
  }

  public void setClockwise(boolean value)
  {
    this.radar.setClockwise(value);
  }

  public String toString()
  {
    return this.radar.toString();
  }

  /**
   * Holds the delegate all accessors use; readObject assigns a new one during deserialization.
   */
  protected com.belnevo.chartfx.desktop.internal.Galleries.Radar radar = null;
  private static final long serialVersionUID = -8218482697314081150L;

  static {
    // Registers the mapping as soon as the class is initialized, before any wrapper is created or
    // resolved.
    Radar.Resolver.init();
  }

  public Radar(com.belnevo.chartfx.desktop.internal.Galleries.Radar radar)
  {
    this.radar = radar;
  }
  /**
   * Equality is decided entirely by the internal radar objects, which keeps it consistent with
   * hashCode below.
   */
  public boolean equals(Object obj) {
    Radar other = (obj instanceof Radar) ? (Radar)obj : null;
    if (other == null)
    {
      return false;
    }
    return this.radar.equals(other.radar);
  }

  @Override
  public int hashCode() {
    return radar.hashCode();
  }
  public static class Resolver
  {
    // Registers the mapping between this wrapper and its internal gallery type.
    public static void init()
    {
      TypeRegistry.register(Radar.class, com.belnevo.chartfx.desktop.internal.Galleries.Radar.class);
    }

    /**
     * Returns the wrapped internal radar for a Radar, null for null, and throws
     * IllegalArgumentException for any other type.
     */
    public static Object getNETObject(Object obj)
    {
      if (obj == null)
      {
        return null;
      }
      if (obj instanceof Radar)
      {
        return ((Radar)obj).radar;
      }
      throw new IllegalArgumentException();
    }

    /**
     * Wraps an internal radar in a new Radar on every call; no wrapper is reused.
     */
    public static Object getAPIObject(Object obj)
    {
      if (obj == null)
      {
        return null;
      }
      if (obj instanceof com.belnevo.chartfx.desktop.internal.Galleries.Radar)
      {
        return new Radar((com.belnevo.chartfx.desktop.internal.Galleries.Radar)obj);
      }
      throw new IllegalArgumentException();
    }
  }
  /**
   * The single zero byte must stay in step with the one byte that readObject reads before the
   * internal object.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException
  {
    stream.write(0);
    cfx70desktopSerializer serializer = new cfx70desktopSerializer();
    serializer.writeInternalObject(stream, this.radar, false);
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
  {
    // skips the leading byte written by writeObject
    int header = stream.readByte();
    cfx70desktopSerializer serializer = new cfx70desktopSerializer();
    // Restores the delegate from the stream; a stored object of another type fails the cast with
    // ClassCastException.
    this.radar = (com.belnevo.chartfx.desktop.internal.Galleries.Radar)serializer.readInternalObject(stream, false);
  }
}
