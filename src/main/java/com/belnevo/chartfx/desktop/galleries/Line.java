package com.belnevo.chartfx.desktop.galleries;

/**
 * Represents properties specific to Line series.
 */
public final class Line implements com.belnevo.chartfx.desktop.IGallery, java.io.Serializable {
  static {
    // Runs once on first class initialization, so Resolver.init completes before any constructor
    // or static method is used.
    Resolver.init();
  }

  /**
   * Initializes a new instance of the {@link Line} class.
   */
  public Line() {
    // Every instance made this way gets its own new internal object.
    this(new com.belnevo.chartfx.desktop.internal.Galleries.Line());
  }

  /**
   * Keeps the given reference, so this wrapper and the caller share one internal object.
   */
  public Line(com.belnevo.chartfx.desktop.internal.Galleries.Line nativeLineValue){
    nativeLine = nativeLineValue;
  }

  /**
   * Returns a value indicating whether this instance is equal to the specified {@link Line} object.
   *
   * @param object An {@link Line} object to compare with this instance.
   *
   * @return true if the parameter is a {@link Line} whose wrapped object equals this one; false otherwise.
   */
  @Override
  public boolean equals(Object object) {
    // A null argument fails instanceof, so null compares as not equal.
    Line objectRef = object instanceof Line ? (Line)object : null;
    if (objectRef == null) return false;

    // Equality depends only on the wrapped objects.
    return nativeLine.equals(objectRef.nativeLine);
  }

  @Override
  public int hashCode() {
    return nativeLine.hashCode();
  }

  /**
   * Returns the {@link String} representation of this instance.
   *
   * @return The {@link String} representation of this instance.
   */
  @Override
  public String toString()
  {
    return nativeLine.toString();
  }

  protected com.belnevo.chartfx.desktop.internal.Galleries.Line nativeLine = null;
  public static class Resolver
  {
    public static void init()
    {
      com.belnevo.sfxnet.internal.TypeRegistry.register(Line.class, com.belnevo.chartfx.desktop.internal.Galleries.Line.class);
    }

    public static Object getNETObject(Object object)
    {
      if (object == null)
        return null;

      if (object instanceof Line)
        return ((Line)object).nativeLine;

      // Any non-null value that is not a Line is rejected.
      throw new IllegalArgumentException();
    }

    public static Object getAPIObject(Object object)
    {
      if (object == null)
        return null;

      if (object instanceof com.belnevo.chartfx.desktop.internal.Galleries.Line)
        return new Line((com.belnevo.chartfx.desktop.internal.Galleries.Line)object);

      throw new IllegalArgumentException();
    }
  }

  /**
   * Changing this stops earlier streams from deserializing.
   */
  private static final long serialVersionUID = 7776835932488307290L;

  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
    // Format version byte, then the wrapped object.
    final int version = 0;
    // write(int) sends only the low 8 bits, so exactly one byte comes before the wrapped object.
    s.write(version);
    com.belnevo.chartfx.desktop.cfx70desktopSerializer serializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
    // The false flag must match the one used in readInternalObject.
    serializer.writeInternalObject(s, nativeLine, false);
  }

  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
    // Skip the format version byte.
    s.readByte();
    // The skipped byte's value is never checked. Reads must keep the same order as writeObject.
    com.belnevo.chartfx.desktop.cfx70desktopSerializer serializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
    nativeLine = (com.belnevo.chartfx.desktop.internal.Galleries.Line)serializer.readInternalObject(s, false);
  }

}
