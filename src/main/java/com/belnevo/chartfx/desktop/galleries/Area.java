package com.belnevo.chartfx.desktop.galleries;

/**
 * Represents properties specific to Area series.
 */
public final class Area implements com.belnevo.chartfx.desktop.IGallery, java.io.Serializable {
  static {
    // Runs once when the class is first initialized, so Resolver.init has finished before any
    // constructor or static method here is used.
    Resolver.init();
  }

  /**
   * Initializes a new instance of the {@link Area} class.
   */
  public Area() {
    // Every instance made this way gets its own new internal object.
    this(new com.belnevo.chartfx.desktop.internal.Galleries.Area());
  }

  /**
   * Keeps the given reference, so this wrapper and the caller share one internal object.
   */
  public Area(com.belnevo.chartfx.desktop.internal.Galleries.Area nativeAreaValue){
    nativeArea = nativeAreaValue;
  }

  /**
   * Returns a value indicating whether this instance is equal to the specified {@link Area} object.
   *
   * @param object An {@link Area} object to compare with this instance.
   *
   * @return true if the parameter is an {@link Area} whose wrapped object equals this one; false otherwise.
   */
  @Override
  public boolean equals(Object object) {
    // A null argument fails instanceof, so null compares as not equal.
    Area objectRef = object instanceof Area ? (Area)object : null;
    if (objectRef == null) return false;

    // Equality is decided only by the wrapped objects, not by the wrapper.
    return nativeArea.equals(objectRef.nativeArea);
  }

  @Override
  public int hashCode() {
    return nativeArea.hashCode();
  }

  /**
   * Returns the {@link String} representation of this instance.
   *
   * @return The {@link String} representation of this instance.
   */
  @Override
  public String toString()
  {
    return nativeArea.toString();
  }

  protected com.belnevo.chartfx.desktop.internal.Galleries.Area nativeArea = null;
  public static class Resolver
  {
    public static void init()
    {
      com.belnevo.sfxnet.internal.TypeRegistry.register(Area.class, com.belnevo.chartfx.desktop.internal.Galleries.Area.class);
    }

    public static Object getNETObject(Object object)
    {
      if (object == null)
        return null;

      if (object instanceof Area)
        return ((Area)object).nativeArea;

      // Any non-null value that is not an Area is rejected.
      throw new IllegalArgumentException();
    }

    public static Object getAPIObject(Object object)
    {
      if (object == null)
        return null;

      if (object instanceof com.belnevo.chartfx.desktop.internal.Galleries.Area)
        return new Area((com.belnevo.chartfx.desktop.internal.Galleries.Area)object);

      throw new IllegalArgumentException();
    }
  }

  /**
   * Changing this stops streams written earlier from deserializing.
   */
  private static final long serialVersionUID = -3388541458389049710L;

  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
    // Format version byte, then the wrapped object.
    final int version = 0;
    // write(int) sends only the low 8 bits, so exactly one byte comes before the wrapped object.
    s.write(version);
    com.belnevo.chartfx.desktop.cfx70desktopSerializer serializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
    // The false flag must match the one passed to readInternalObject.
    serializer.writeInternalObject(s, nativeArea, false);
  }

  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
    // Skip the format version byte.
    s.readByte();
    // The skipped byte's value is never checked. Reads must keep the same order as writeObject.
    com.belnevo.chartfx.desktop.cfx70desktopSerializer serializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
    nativeArea = (com.belnevo.chartfx.desktop.internal.Galleries.Area)serializer.readInternalObject(s, false);
  }

}
