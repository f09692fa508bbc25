/*
 * Wraps an internal axis collection and forwards removal, clearing, text, equality and hashing to
 * it, so two wrappers are equal exactly when their wrapped objects are. Loading the class
 * registers the pairing of the wrapper class and the internal class with the type registry.
 * Resolver converts between wrapper and internal objects by checking for the X or Y collection
 * subtypes and handing off to their own resolvers. Java serialization stores a one-byte marker,
 * followed by the wrapped object as written by the chart serializer.
 */
package com.belnevo.chartfx.desktop;

import java.io.Serializable;
import java.util.EnumSet;

/**
 * Represents the collection of axes.
 *
 * @see Axis
 */
abstract public class AxisCollection  implements Serializable {

  public void removeAt(int index) {
    this.netObject.removeAt(index);
  }

  public void clear() {
    this.netObject.Clear();
  }

  /**
   * Every public method reads this field; it is set by the constructor or by readObject.
   */
  protected com.belnevo.chartfx.desktop.internal.AxisCollection netObject = null;

  static {
    // Runs once when the class is loaded, before any constructor call can happen.
    AxisCollection.Resolver.init();
  }

  public AxisCollection(com.belnevo.chartfx.desktop.internal.AxisCollection netObject) {
    this.netObject = netObject;
  }

  
  public String toString() {
    return this.netObject.toString();
  }

  
  public boolean equals(Object value) {
    AxisCollection target = value instanceof AxisCollection ? (AxisCollection) value : null;
    if (target == null)
      return false;
    return this.netObject.equals(target.netObject);
  }

  @Override
  public int hashCode() {
    return netObject.hashCode();
  }

  /** @exclude */
  public static class Resolver {

    public static void init() {
      com.belnevo.sfxnet.internal.TypeRegistry.register(AxisCollection.class, com.belnevo.chartfx.desktop.internal.AxisCollection.class);
    }

    /**
     * Only the X and Y collection subtypes are recognized; null maps to null, and any other object
     * raises IllegalArgumentException.
     */
    public static Object getNETObject(Object owner) {
      if (owner == null)
        return null;
      if (owner instanceof AxisXCollection)
        return AxisXCollection.Resolver.getNETObject(owner);
      if (owner instanceof AxisYCollection)
        return AxisYCollection.Resolver.getNETObject(owner);
      throw new IllegalArgumentException();
    }

    public static Object getAPIObject(Object netObject) {
      if (netObject == null)
        return null;
      if (netObject instanceof com.belnevo.chartfx.desktop.internal.AxisXCollection)
        return AxisXCollection.Resolver.getAPIObject(netObject);
      if (netObject instanceof com.belnevo.chartfx.desktop.internal.AxisYCollection)
        return AxisYCollection.Resolver.getAPIObject(netObject);
      throw new IllegalArgumentException();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    // This marker byte must stay first, because readObject consumes one byte before it hands the
    // stream to the serializer.
    out.write(0); //serialVersion
    com.belnevo.chartfx.desktop.cfx70desktopSerializer cfx70desktopSerializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
    cfx70desktopSerializer.writeInternalObject(out, this.netObject, false);
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    int serialVersion = in.readByte();
    cfx70desktopSerializer cfx70desktopSerializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
    this.netObject = (com.belnevo.chartfx.desktop.internal.AxisCollection) cfx70desktopSerializer.readInternalObject(in, false);
  }

  private static final long serialVersionUID = 5836518934544036670L;
}
