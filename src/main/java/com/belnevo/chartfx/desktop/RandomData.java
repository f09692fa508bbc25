/*
 * Exposes a chart's random-data settings as a serializable wrapper around an internal RandomData
 * object kept in internalData, to which each getter, setter and action forwards. The style is
 * translated between an EnumSet of RandomDataStyles and the internal form on every get and set.
 * Initializing the class runs Resolver.init, which registers the wrapper/internal pair with
 * TypeRegistry, and Resolver converts objects in either direction. Java serialization writes one
 * marker byte and then hands the internal object to cfx70desktopSerializer; deserialization reads
 * them back in the same order.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

public class RandomData implements java.io.Serializable
{
  public RandomData() {
    this(new com.belnevo.chartfx.desktop.internal.RandomData());
  }

  
  public String getFile()
  {
    return this.internalData.getFile();
  }
  
  public void setFile(String value)
  {
    this.internalData.setFile(value);
  }
  
  public int getSeries()
  {
    return this.internalData.getSeries();
  }
  
  public void setSeries(int value)
  {
    this.internalData.setSeries(value);
  }
  
  public int getPoints()
  {
    return this.internalData.getPoints();
  }
  
  public void setPoints(int value)
  {
    this.internalData.setPoints(value);
  }
  
  public java.util.EnumSet<RandomDataStyles> getStyle()
  {
    // The stored internal style value is converted to an EnumSet by RandomDataStyles on each read.
    return RandomDataStyles.getEnumSetValue(this.internalData.getStyle());
  }
  
  public void setStyle(java.util.EnumSet<RandomDataStyles> value)
  {
    // A null set is rejected here, before RandomDataStyles.getUnderlyingValue ever sees it.
    if (value == null) {
      throw new IllegalArgumentException();
    }
    this.internalData.setStyle(RandomDataStyles.getUnderlyingValue(value));
  }
  
  public double getCompactedBy()
  {
    return this.internalData.getCompactedBy();
  }
  
  public void setCompactedBy(double value)
  {
    this.internalData.setCompactedBy(value);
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
  public RandomData(com.belnevo.chartfx.desktop.internal.RandomData data) { this.internalData = data; }
  
  @Override
  public boolean equals(Object obj)
  {
    // Two wrappers are equal when their internal objects are equal; hashCode delegates the same
    // way, which keeps equals and hashCode consistent.
    RandomData other = (obj instanceof RandomData) ? (RandomData)obj : null;
    if (other == null)
      return false;
    return this.internalData.equals(other.internalData);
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
     * Null maps to null, a RandomData maps to its internal object, and any other type throws
     * IllegalArgumentException.
     */
    public static Object getNETObject(Object apiObject) {
      if (apiObject == null)
        return null;
      if ((apiObject instanceof RandomData))
        return ((RandomData)apiObject).internalData;
      throw new IllegalArgumentException();
    }
    
    public static Object getAPIObject(Object netObject) {
      if (netObject == null)
        return null;
      if ((netObject instanceof com.belnevo.chartfx.desktop.internal.RandomData))
        return new RandomData((com.belnevo.chartfx.desktop.internal.RandomData)netObject);
      throw new IllegalArgumentException();
    }
  }
  

  private void writeObject(java.io.ObjectOutputStream out)
    throws java.io.IOException
  {
    // One zero byte is written first and readObject skips it with readByte, so both methods must
    // keep the byte and the serializer call in this order.
    out.write(0);
    
    new cfx70desktopSerializer().writeInternalObject(out, this.internalData, false);
  }
  
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    in.readByte();
    this.internalData = ((com.belnevo.chartfx.desktop.internal.RandomData)new cfx70desktopSerializer().readInternalObject(in, false));
  }
}
