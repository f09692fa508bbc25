package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

/**
 * Public wrapper around an internal RandomData. Every property reads and writes through
 * internalData, so wrappers built on the same internal object share their state. Loading this
 * class registers the wrapper/internal pair with TypeRegistry.
 */
public class RandomData implements java.io.Serializable
{
  public RandomData() {
    this(new com.belnevo.chartfx.desktop.internal.RandomData());
  }

  
  public String getFile()
  {
    return this.internalData.getFile();
  }
  
  public void setFile(String paramString)
  {
    this.internalData.setFile(paramString);
  }
  
  public int getSeries()
  {
    return this.internalData.getSeries();
  }
  
  public void setSeries(int paramInt)
  {
    this.internalData.setSeries(paramInt);
  }
  
  public int getPoints()
  {
    return this.internalData.getPoints();
  }
  
  public void setPoints(int paramInt)
  {
    this.internalData.setPoints(paramInt);
  }
  
  public java.util.EnumSet<RandomDataStyles> getStyle()
  {
    return RandomDataStyles.getEnumSetValue(this.internalData.getStyle());
  }
  
  public void setStyle(java.util.EnumSet<RandomDataStyles> paramEnumSet)
  {
    // A null set is rejected before conversion to the underlying value.
    if (paramEnumSet == null) {
      throw new IllegalArgumentException();
    }
    this.internalData.setStyle(RandomDataStyles.getUnderlyingValue(paramEnumSet));
  }
  
  public double getCompactedBy()
  {
    return this.internalData.getCompactedBy();
  }
  
  public void setCompactedBy(double paramDouble)
  {
    this.internalData.setCompactedBy(paramDouble);
  }
  
  
  public void update()
  {
    this.internalData.invalidateData();
  }

  @Override
  public String toString()
  {
	      return this.internalData.toString();
  }  
  public void reset() {
	    this.internalData.reset();    
	    
	  }
  static { Resolver.init(); }
  
  protected com.belnevo.chartfx.desktop.internal.RandomData internalData = null;
  private static final long serialVersionUID = -6818875980201805140L;
  public RandomData(com.belnevo.chartfx.desktop.internal.RandomData paramRandomData) { this.internalData = paramRandomData; }
  
  @Override
  public boolean equals(Object paramObject)
  {
    // Null and any other type give false. Equality is decided by isEqualTo on the wrapped objects,
    // not by wrapper identity.
    RandomData localRandomData = (paramObject instanceof RandomData) ? (RandomData)paramObject : null;
    if (localRandomData == null)
      return false;
    return this.internalData.equals(localRandomData.internalData);
  }

  @Override
  public int hashCode()
  {
    return internalData.hashCode();
  }
  
  public static class Resolver
  {
    public static void init() {
      TypeRegistry.register(RandomData.class, com.belnevo.chartfx.desktop.internal.RandomData.class);
    }
    
    /**
     * Unwraps to the internal object. Null maps to null, and any other type throws
     * IllegalArgumentException.
     */
    public static Object getNETObject(Object paramObject) {
      if (paramObject == null)
        return null;
      if ((paramObject instanceof RandomData))
        return ((RandomData)paramObject).internalData;
      throw new IllegalArgumentException();
    }
    
    /**
     * Builds a new wrapper on every call, so repeated calls for one internal object return
     * distinct wrappers.
     */
    public static Object getAPIObject(Object paramObject) {
      if (paramObject == null)
        return null;
      if ((paramObject instanceof com.belnevo.chartfx.desktop.internal.RandomData))
        return new RandomData((com.belnevo.chartfx.desktop.internal.RandomData)paramObject);
      throw new IllegalArgumentException();
    }
  }
  

  private void writeObject(java.io.ObjectOutputStream paramObjectOutputStream)
    throws java.io.IOException
  {
    // The stream starts with one marker byte and then the serializer payload. readObject skips it
    // with readByte, so the two methods must change together.
    paramObjectOutputStream.write(0);
    
    new cfx70desktopSerializer().writeInternalObject(paramObjectOutputStream, this.internalData, false);
  }
  
  private void readObject(java.io.ObjectInputStream paramObjectInputStream) throws java.io.IOException, ClassNotFoundException
  {
    paramObjectInputStream.readByte();
    this.internalData = ((com.belnevo.chartfx.desktop.internal.RandomData)new cfx70desktopSerializer().readInternalObject(paramObjectInputStream, false));
  }
}
