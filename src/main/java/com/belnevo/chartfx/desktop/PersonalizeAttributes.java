package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Defines a set of properties for personalizing the chart.
 */
public class PersonalizeAttributes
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
        PersonalizeAttributes.class,
        com.belnevo.chartfx.desktop.internal.PersonalizeAttributes.class);
    }

    public static Object getNETObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof PersonalizeAttributes)
        return ((PersonalizeAttributes) o).internalPersonalizeAttributes;
      else
        throw new IllegalArgumentException();
    }

    /**
     * Null maps to null, and other types throw IllegalArgumentException. Each call builds a new
     * wrapper around the same internal object.
     */
    public static Object getAPIObject(Object o)
    {
      if (o == null)
        return null;

      if (o instanceof com.belnevo.chartfx.desktop.internal.PersonalizeAttributes)
        return new PersonalizeAttributes((com.belnevo.chartfx.desktop.internal.PersonalizeAttributes) o);
      else
        throw new IllegalArgumentException();
    }
  }

  /**
   * Initializes a new instance of the {@link com.belnevo.chartfx.desktop.PersonalizeAttributes
   * PersonalizeAttributes} class.
   */
  public PersonalizeAttributes()
  {
    this(new com.belnevo.chartfx.desktop.internal.PersonalizeAttributes());
  }

  /**
   * Initializes internal object.
   * @param obj The internal object.
   */
  public PersonalizeAttributes(com.belnevo.chartfx.desktop.internal.PersonalizeAttributes obj)
  {
    // The object is stored without copying, so setters and storage calls act on it directly. A
    // null makes every method throw NullPointerException.
    internalPersonalizeAttributes = obj;
  }

  /**
   * Returns a string that represents the current PersonalizeAttributes object.
   * @return String that represents the current PersonalizeAttributes object.
   */
  public String toString()
  {
    return internalPersonalizeAttributes.toString();
  }

  /**
   * Determines whether the specified PersonalizeAttributes object is equal to the current PersonalizeAttributes object.
   * @return true if the specified PersonalizeAttributes is equal to the current PersonalizeAttributes object; otherwise,
    * false.
   */
  public boolean equals(Object obj)
  {
    PersonalizeAttributes value = ((obj instanceof PersonalizeAttributes) ? (PersonalizeAttributes)obj : null);
    // A null or non-PersonalizeAttributes argument gives false. Otherwise the internal objects
    // decide.
    return value == null ? false: internalPersonalizeAttributes.equals(value.internalPersonalizeAttributes);
  }

  @Override
  public int hashCode()
  {
    return internalPersonalizeAttributes.hashCode();
  }

  /** Gets or sets the storage name. */
  public String getName()
  {
    return internalPersonalizeAttributes.getName();
  }

  public void setName(String value)
  {
    // The storage name is passed through without checks in this class.
    internalPersonalizeAttributes.setName(value);
  }

  /** Gets or sets a value indicating whether the picture of chart is loaded automatically from the storage. */
  public boolean isAutoLoad()
  {
    return internalPersonalizeAttributes.isAutoLoad();
  }

  public void setAutoLoad(boolean value)
  {
    internalPersonalizeAttributes.setAutoLoad(value);
  }

  /** Gets or sets a value indicating whether the picture of chart is saved automatically to the storage. */
  public boolean isAutoSave()
  {
    return internalPersonalizeAttributes.isAutoSave();
  }

  public void setAutoSave(boolean value)
  {
    internalPersonalizeAttributes.setAutoSave(value);
  }

  /** Gets or sets a value indicating whether the picture of chart can be restored from the storage. */
  public boolean isEnableRestore()
  {
    return internalPersonalizeAttributes.isEnableRestore();
  }

  public void setEnableRestore(boolean value)
  {
    internalPersonalizeAttributes.setEnableRestore(value);
  }

  /** Gets a value indicating whether the picture of chart can be restored from the storage. */
  public boolean isCanRestore()
  {
    // This is read-only and is read from hasStorage, separately from the isEnableRestore flag. The
    // two can differ.
    return internalPersonalizeAttributes.hasStorage();
  }

  /** Gets or sets a value indicating whether personalization is enabled. */
  public boolean isEnabled()
  {
    return internalPersonalizeAttributes.isEnabled();
  }

  public void setEnabled(boolean value)
  {
    internalPersonalizeAttributes.setEnabled(value);
  }

  /**
   * This is a plain method, not AutoCloseable, so callers must invoke it themselves. Nothing in
   * this class calls it.
   */
  public void dispose()
  {
    internalPersonalizeAttributes.dispose();
  }

  public void restoreDefault()
  {
    internalPersonalizeAttributes.releaseStorage();
  }

  public void setAsDefault()
  {
    internalPersonalizeAttributes.prepareStorage();
  }

  public boolean save()
  {
    return internalPersonalizeAttributes.saveToFile();
  }

  public boolean load()
  {
    return internalPersonalizeAttributes.loadFromFile();
  }

  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Writes a leading byte of 0, then the internal object. readObject consumes them in the same
    // order.
    out.write(0);
    new cfx70desktopSerializer().writeInternalObject(out, internalPersonalizeAttributes, false);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // Consumes the leading byte so the internal object is read from the right position.
    byte v = (byte)in.readByte();
    internalPersonalizeAttributes = (com.belnevo.chartfx.desktop.internal.PersonalizeAttributes) new cfx70desktopSerializer().readInternalObject(in, false);
  }

  protected com.belnevo.chartfx.desktop.internal.PersonalizeAttributes internalPersonalizeAttributes = null;

  /**
   * Changing this value makes instances serialized earlier unreadable.
   */
  private static final long serialVersionUID = 544122308260609310L;
}
