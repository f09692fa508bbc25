/*
 * Wraps an internal scatter gallery that exposes no settable properties here; text, equality and
 * hashing all delegate to it. The nested Resolver maps between wrapper and internal instances and
 * is registered with TypeRegistry when the class loads. Serialization writes one leading byte and
 * then the internal object through cfx70desktopSerializer, and readObject reads that byte first.
 */
package com.belnevo.chartfx.desktop.galleries;

import com.belnevo.chartfx.desktop.IGallery;
import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class Scatter implements IGallery, Serializable
{
  /**
   * Gives each default instance a newly created internal scatter gallery as its delegate.
   */
  public Scatter()
  {
    this(new com.belnevo.chartfx.desktop.internal.Galleries.Scatter());
  }

  public String toString()
  {
    return this.scatter.toString();
  }

  /**
   * The only instance state; readObject replaces it during deserialization.
   */
  protected com.belnevo.chartfx.desktop.internal.Galleries.Scatter scatter = null;
  private static final long serialVersionUID = 7796866180351300000L;

  static {
    Scatter.Resolver.init();
  }

  public Scatter(com.belnevo.chartfx.desktop.internal.Galleries.Scatter scatter)
  {
    this.scatter = scatter;
  }
  /**
   * Two wrappers are equal only if their internal scatter objects are equal.
   */
  public boolean equals(Object obj) {
    Scatter other = (obj instanceof Scatter) ? (Scatter)obj : null;
    if (other == null)
    {
      return false;
    }
    return this.scatter.equals(other.scatter);
  }

  @Override
  public int hashCode() {
    return scatter.hashCode();
  }
  public static class Resolver
  {
    // Registers the mapping between this wrapper and its internal gallery type.
    public static void init()
    {
      TypeRegistry.register(Scatter.class, com.belnevo.chartfx.desktop.internal.Galleries.Scatter.class);
    }

    /**
     * Unwraps a Scatter to its delegate, passes null through as null, and rejects other types with
     * IllegalArgumentException.
     */
    public static Object getNETObject(Object obj)
    {
      if (obj == null)
      {
        return null;
      }
      if (obj instanceof Scatter)
      {
        return ((Scatter)obj).scatter;
      }
      throw new IllegalArgumentException();
    }

    /**
     * Returns a new wrapper around the internal scatter on every call.
     */
    public static Object getAPIObject(Object obj)
    {
      if (obj == null)
      {
        return null;
      }
      if (obj instanceof com.belnevo.chartfx.desktop.internal.Galleries.Scatter)
      {
        return new Scatter((com.belnevo.chartfx.desktop.internal.Galleries.Scatter)obj);
      }
      throw new IllegalArgumentException();
    }
  }
  /**
   * The leading zero byte pairs with the single byte that readObject reads before the internal
   * object.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException
  {
    stream.write(0);
    cfx70desktopSerializer serializer = new cfx70desktopSerializer();
    serializer.writeInternalObject(stream, this.scatter, false);
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
  {
    // skips the leading byte written by writeObject
    int header = stream.readByte();
    cfx70desktopSerializer serializer = new cfx70desktopSerializer();
    // Replaces the delegate with the deserialized object, cast to the internal scatter type.
    this.scatter = (com.belnevo.chartfx.desktop.internal.Galleries.Scatter)serializer.readInternalObject(stream, false);
  }
}
