package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents the hyperlink in html format.
 */
public final class Link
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
        Link.class,
        com.belnevo.chartfx.desktop.internal.Link.class);
    }

    public static Object getNETObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof Link)
        return ((Link) o).internalLink;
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

      if (o instanceof com.belnevo.chartfx.desktop.internal.Link)
        return new Link((com.belnevo.chartfx.desktop.internal.Link) o);
      else
        throw new IllegalArgumentException();
    }
  }

  /**
   * Initializes a new instance of the {@link com.belnevo.chartfx.desktop.Link Link} class.
   */
  public Link()
  {
    this(new com.belnevo.chartfx.desktop.internal.Link());
  }

  /**
   * Initializes internal object.
   * @param obj The internal object.
   */
  public Link(com.belnevo.chartfx.desktop.internal.Link obj)
  {
    // The object is stored without copying, so setters here change it directly.
    internalLink = obj;
  }

  /**
   * Returns a string that represents the current Link object.
   * @return String that represents the current Link object.
   */
  public String toString()
  {
    return internalLink.toString();
  }

  /**
   * Determines whether the specified Link object is equal to the current Link object.
   * @return true if the specified Link is equal to the current Link object; otherwise, false.
   */
  public boolean equals(Object obj)
  {
    Link value = ((obj instanceof Link) ? (Link)obj : null);
    // A null or non-Link argument gives false. Otherwise the internal objects decide.
    return value == null ? false: internalLink.equals(value.internalLink);
  }

  public int hashCode()
  {
    return internalLink.hashCode();
  }

  /** Gets or sets a URL link address. */
  public String getUrl()
  {
    return internalLink.getUrl();
  }

  public void setUrl(String value)
  {
    // The URL is passed through without validation or null checks in this class.
    internalLink.setUrl(value);
  }

  /** Gets or sets a URL address of the frame where the linked document will be loaded. (optional) */
  public String getTarget()
  {
    return internalLink.getTarget();
  }

  public void setTarget(String value)
  {
    // The target is optional and is passed through as given.
    internalLink.setTarget(value);
  }

  /** Gets or sets a value indicating whether the target page should be reloaded if the link URL is the same as the current one. */
  public boolean isReload()
  {
    return internalLink.isReload();
  }

  public void setReload(boolean value)
  {
    internalLink.setReload(value);
  }

  public boolean isPostBack()
  {
    return internalLink.isContainsMacros();
  }

  public void setPostBack(boolean value)
  {
    internalLink.setContainsMacros(value);
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Writes a leading byte of 0, then the internal object. readObject must consume that byte
    // first.
    out.write(0);
    new cfx70desktopSerializer().writeInternalObject(out, internalLink, false);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // Consumes the leading byte written by writeObject.
    byte v = (byte)in.readByte();
    internalLink = (com.belnevo.chartfx.desktop.internal.Link) new cfx70desktopSerializer().readInternalObject(in, false);
  }

  protected com.belnevo.chartfx.desktop.internal.Link internalLink = null;

  private static final long serialVersionUID = -8446137708951598380L;
}
