package com.belnevo.chartfx.desktop.galleries;

/**
 * Represents properties specific to Bubble series such as Maximum Bubble Size.
 */
public final class Bubble implements com.belnevo.chartfx.desktop.IGallery, java.io.Serializable {
  static {
    // Runs once on first class initialization, so Resolver.init completes before any constructor
    // or static method is used.
    Resolver.init();
  }

  /**
   * Initializes a new instance of the {@link Bubble} class.
   */
  public Bubble() {
    // Every instance made this way gets its own new internal object.
    this(new com.belnevo.chartfx.desktop.internal.Galleries.Bubble());
  }

  /**
   * Gets the maximum size of a bubble.
   */
  public int getMaximumBubbleSize() {
    return nativeBubble.getMaximumBubbleSize();
  }

  /**
   * Sets the maximum size of a bubble.
   */
  public void setMaximumBubbleSize(int value) {
    // Any int, including zero or negative, is forwarded unchanged. No range is checked in this
    // class.
    nativeBubble.setMaximumBubbleSize(value);
  }

  /**
   * Keeps the given reference, so this wrapper and the caller share one internal object.
   */
  public Bubble(com.belnevo.chartfx.desktop.internal.Galleries.Bubble nativeBubbleValue){
    nativeBubble = nativeBubbleValue;
  }

  /**
   * Returns a value indicating whether this instance is equal to the specified {@link Bubble} object.
   *
   * @param object An {@link Bubble} object to compare with this instance.
   *
   * @return true if the parameter is a {@link Bubble} whose wrapped object equals this one; false otherwise.
   */
  @Override
  public boolean equals(Object object) {
    // A null argument fails instanceof, so null compares as not equal.
    Bubble objectRef = object instanceof Bubble ? (Bubble)object : null;
    if (objectRef == null) return false;

    // Equality depends only on the wrapped objects.
    return nativeBubble.equals(objectRef.nativeBubble);
  }

  @Override
  public int hashCode() {
    return nativeBubble.hashCode();
  }

  /**
   * Returns the {@link String} representation of this instance.
   *
   * @return The {@link String} representation of this instance.
   */
  @Override
  public String toString()
  {
    return nativeBubble.toString();
  }

  protected com.belnevo.chartfx.desktop.internal.Galleries.Bubble nativeBubble = null;
  public static class Resolver
  {
    public static void init()
    {
      com.belnevo.sfxnet.internal.TypeRegistry.register(Bubble.class, com.belnevo.chartfx.desktop.internal.Galleries.Bubble.class);
    }

    public static Object getNETObject(Object object)
    {
      if (object == null)
        return null;

      if (object instanceof Bubble)
        return ((Bubble)object).nativeBubble;

      // Any non-null value that is not a Bubble is rejected.
      throw new IllegalArgumentException();
    }

    public static Object getAPIObject(Object object)
    {
      if (object == null)
        return null;

      if (object instanceof com.belnevo.chartfx.desktop.internal.Galleries.Bubble)
        return new Bubble((com.belnevo.chartfx.desktop.internal.Galleries.Bubble)object);

      throw new IllegalArgumentException();
    }
  }

  /**
   * Changing this stops earlier streams from deserializing.
   */
  private static final long serialVersionUID = -8556055217649339890L;

  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
    // Format version byte, then the wrapped object.
    final int version = 0;
    // write(int) sends only the low 8 bits, so exactly one byte comes before the wrapped object.
    s.write(version);
    com.belnevo.chartfx.desktop.cfx70desktopSerializer serializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
    // The false flag must match the one used in readInternalObject.
    serializer.writeInternalObject(s, nativeBubble, false);
  }

  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
    // Skip the format version byte.
    s.readByte();
    // The skipped byte's value is never checked. Reads must follow writeObject's order.
    com.belnevo.chartfx.desktop.cfx70desktopSerializer serializer = new com.belnevo.chartfx.desktop.cfx70desktopSerializer();
    nativeBubble = (com.belnevo.chartfx.desktop.internal.Galleries.Bubble)serializer.readInternalObject(s, false);
  }

}
