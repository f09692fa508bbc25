package com.belnevo.chartfx.desktop.galleries;

/**
 * Represents properties specific to Pareto series.
 */
public final class Pareto implements com.belnevo.chartfx.desktop.IGallery, java.io.Serializable {
  static {
    // Runs once on first class initialization, so Resolver.init completes before any constructor
    // or static method is used.
    Resolver.init();
  }

  /**
   * Initializes a new instance of the {@link Pareto} class.
   */
  public Pareto() {
    // Every instance made this way gets its own new internal object.
    this(new com.belnevo.chartfx.desktop.internal.Galleries.Pareto());
  }

  /**
   * Keeps the given reference, so this wrapper and the caller share one internal object.
   */
  public Pareto(com.belnevo.chartfx.desktop.internal.Galleries.Pareto nativeParetoValue){
    nativePareto = nativeParetoValue;
  }

  /**
   * Returns a value indicating whether this instance is equal to the specified {@link Pareto} object.
   *
   * @param object An {@link Pareto} object to compare with this instance.
   *
   * @return true if the parameter is a {@link Pareto} whose wrapped object equals this one; false otherwise.
   */
  @Override
  public boolean equals(Object object) {
    // A null argument fails instanceof, so null compares as not equal.
    Pareto objectRef = object instanceof Pareto ? (Pareto)object : null;
    if (objectRef == null) return false;

    // Equality depends only on the wrapped objects.
    return nativePareto.equals(objectRef.nativePareto);
  }

  @Override
  public int hashCode() {
    return nativePareto.hashCode();
  }

  /**
   * Returns the {@link String} representation of this instance.
   *
   * @return The {@link String} representation of this instance.
   */
  @Override
  public String toString()
  {
    return nativePareto.toString();
  }

  protected com.belnevo.chartfx.desktop.internal.Galleries.Pareto nativePareto = null;
  public static class Resolver
  {
    public static void init()
    {
      com.belnevo.sfxnet.internal.TypeRegistry.register(Pareto.class, com.belnevo.chartfx.desktop.internal.Galleries.Pareto.class);
    }

    public static Object getNETObject(Object object)
    {
      if (object == null)
        return null;

      if (object instanceof Pareto)
        return ((Pareto)object).nativePareto;

      // Any non-null value that is not a Pareto is rejected.
      throw new IllegalArgumentException();
    }

    public static Object getAPIObject(Object object)
    {
      if (object == null)
        return null;

      if (object instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pareto)
        return new Pareto((com.belnevo.chartfx.desktop.internal.Galleries.Pareto)object);

      throw new IllegalArgumentException();
    }
  }

  /**
   * Changing this stops earlier streams from deserializing.
   */
  private static final long serialVersionUID = -6690921930783237520L;

  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
    // Format version byte, then the wrapped object.
    final int version = 0;
    // write(int) sends only the low 8 bits, so exactly one byte comes before the wrapped object.
    s.write(version);
    com.belnevo.chartfx.desktop.cfx70desktopSerializer serializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
    // The false flag must match the one used in readInternalObject.
    serializer.writeInternalObject(s, nativePareto, false);
  }

  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
    // Skip the format version byte.
    s.readByte();
    // The skipped byte's value is never checked. Reads must keep the same order as writeObject.
    com.belnevo.chartfx.desktop.cfx70desktopSerializer serializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
    nativePareto = (com.belnevo.chartfx.desktop.internal.Galleries.Pareto)serializer.readInternalObject(s, false);
  }

}
