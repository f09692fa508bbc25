/*
 * Wraps an internal point-label organizer and exposes its settings: a maximum time, a maximum
 * collision value, and the enabled, auto-arrange and cache flags. Each setting is read and written
 * directly on the wrapped object, with no validation here. The no-argument constructor creates a
 * new internal organizer, while the one-argument constructor wraps an existing one, which is how
 * Resolver.getAPIObject produces wrappers. Serialization writes one leading byte followed by the
 * internal object through the shared serializer.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.Serializable;

public class PointLabelOrganizer implements Serializable
{

  public PointLabelOrganizer()
  {
    this(new com.belnevo.chartfx.desktop.internal.PointLabelOrganizer());
  }

  public int getMaximumTime()
  {
    return(this.internalOrganizer.getMaximumTime());
  }

  /**
   * No range check is applied here; the int reaches the internal organizer exactly as given.
   */
  public void setMaximumTime(int value)
  {
    this.internalOrganizer.setMaximumTime(value);
  }

  public double getMaximumCollisions()
  {
    return(this.internalOrganizer.getMaximumCollisions());
  }

  /**
   * Maximum collisions is a double, unlike the int maximum time, and is likewise stored as given.
   */
  public void setMaximumCollisions(double value)
  {
    this.internalOrganizer.setMaximumCollisions(value);
  }

  public boolean isEnabled()
  {
    return(this.internalOrganizer.isEnabled());
  }

  public void setEnabled(boolean value)
  {
    this.internalOrganizer.setEnabled(value);
  }

  public boolean isAutoArrange()
  {
    return(this.internalOrganizer.isAutoArrange());
  }

  public void setAutoArrange(boolean value)
  {
    this.internalOrganizer.setAutoArrange(value);
  }

  public boolean isCache()
  {
    return(this.internalOrganizer.isCache());
  }

  public void setCache(boolean value)
  {
    this.internalOrganizer.setCache(value);
  }

  protected com.belnevo.chartfx.desktop.internal.PointLabelOrganizer internalOrganizer = null;

  public PointLabelOrganizer(com.belnevo.chartfx.desktop.internal.PointLabelOrganizer value)
  {
    this.internalOrganizer = value;
  }

  @Override
  public String toString()
  {
    return(this.internalOrganizer.toString());
  }

  @Override
  public boolean equals(Object obj)
  {
    // Equality compares the wrapped organizers, so two wrappers from separate getAPIObject calls
    // on the same internal object are equal.
    PointLabelOrganizer sourceObj = (obj instanceof PointLabelOrganizer) ? (PointLabelOrganizer)obj : null;
    if(sourceObj == null)
      return(false);
    return(this.internalOrganizer.equals(sourceObj.internalOrganizer));
  }

  @Override
  public int hashCode()
  {
    return internalOrganizer.hashCode();
  }

  static
  {
    Resolver.init();
  }

  public static class Resolver
  {

    public static void init()
    {
      TypeRegistry.register(PointLabelOrganizer.class, com.belnevo.chartfx.desktop.internal.PointLabelOrganizer.class);
    }

    /**
     * Null maps to null and a wrapper to its internal organizer; any other type raises
     * IllegalArgumentException.
     */
    public static Object getNETObject(Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof PointLabelOrganizer)
        return(((PointLabelOrganizer)value).internalOrganizer);
      throw new IllegalArgumentException();
    }

    public static Object getAPIObject(Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof com.belnevo.chartfx.desktop.internal.PointLabelOrganizer)
        return(new PointLabelOrganizer((com.belnevo.chartfx.desktop.internal.PointLabelOrganizer)value));
      throw new IllegalArgumentException();
    }

  }


  private static final long serialVersionUID = 3857474680023178920L;

  // a leading byte precedes the serialized internal object
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
  {
    // Writes a single 0 byte ahead of the internal organizer; readObject must consume it first.
    out.write(0);
    cfx70desktopSerializer cfx70Serializer = new cfx70desktopSerializer();
    cfx70Serializer.writeInternalObject(out, internalOrganizer, false);
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
  {
    // Consumes the leading byte so the serializer starts at the internal organizer.
    byte version = in.readByte();
    cfx70desktopSerializer cfx70Serializer = new cfx70desktopSerializer();
    internalOrganizer = (com.belnevo.chartfx.desktop.internal.PointLabelOrganizer)cfx70Serializer.readInternalObject(in, false);
  }

}
