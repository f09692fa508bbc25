package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

/**
 * Public wrapper around an internal RealTimeSettings. All state lives in internalSettings, and
 * loading this class registers the pair with TypeRegistry.
 */
public class RealTimeSettings implements java.io.Serializable
{
  public RealTimeSettings() {
    this(new com.belnevo.chartfx.desktop.internal.RealTimeSettings());
  }

  
  public int getBufferSize()
  {
    return this.internalSettings.getBufferSize();
  }
  
  public void setBufferSize(int paramInt)
  {
    this.internalSettings.setBufferSize(paramInt);
  }
  
  public RealTimeMode getMode()
  {
    return RealTimeMode.getEnumValue(this.internalSettings.getMode());
  }
  
  public void setMode(RealTimeMode paramRealTimeMode)
  {
    // Null is rejected because it has no underlying mode value.
    if (paramRealTimeMode == null) {
      throw new IllegalArgumentException();
    }
    this.internalSettings.setMode(RealTimeMode.getUnderlyingValue(paramRealTimeMode));
  }
  /**
   * Returns null when the internal loop marker is null. Otherwise it returns a fresh Line wrapper
   * on each call.
   */
  public Line getLoopMarker()
  {
    return (Line)Line.Resolver.getAPIObject(this.internalSettings.getLoopMarker());
  }
  
  
  public boolean isBufferFull()
  {
    return this.internalSettings.isBufferFull();
  }
  
  public boolean isFastScroll()
  {
    return this.internalSettings.isFastScroll();
  }
  
  public void setFastScroll(boolean paramBoolean)
  {
    this.internalSettings.setFastScroll(paramBoolean);
  }
  
  public void beginAddData(int paramInt, RealTimeAction paramRealTimeAction) {
	    // The action is required. The count goes to the internal settings unchecked.
	    if (paramRealTimeAction == null) {
	    	 throw new IllegalArgumentException();
	    }
	    this.internalSettings.beginAddData(paramInt, RealTimeAction.getUnderlyingValue(paramRealTimeAction));
  }
  
  public void endAddData(boolean data, boolean paintNow) {
	    this.internalSettings.endAddData(data, paintNow);
}  
  static { Resolver.init(); }
  
  protected com.belnevo.chartfx.desktop.internal.RealTimeSettings internalSettings = null;
  private static final long serialVersionUID = 7671751171658208110L;
  
  @Override
  public String toString()
  {
	      return this.internalSettings.toString();
  }  
  public RealTimeSettings(com.belnevo.chartfx.desktop.internal.RealTimeSettings paramRealTimeSettings) { this.internalSettings = paramRealTimeSettings; }
  
  @Override
  public boolean equals(Object paramObject)
  {
	  // Null and any other type give false. Equality compares the wrapped settings with isEqualTo.
	  RealTimeSettings localRealTimeSettings = (paramObject instanceof RealTimeSettings) ? (RealTimeSettings)paramObject : null;
    if (localRealTimeSettings == null)
      return false;
    return this.internalSettings.equals(localRealTimeSettings.internalSettings);
  }

  @Override
  public int hashCode()
  {
      return internalSettings.hashCode();
  }
  
  public static class Resolver
  {
    public static void init() {
      TypeRegistry.register(RealTimeSettings.class, com.belnevo.chartfx.desktop.internal.RealTimeSettings.class);
    }
    
    /**
     * Null passes through as null. A non-RealTimeSettings argument throws
     * IllegalArgumentException.
     */
    public static Object getNETObject(Object paramObject) {
      if (paramObject == null)
        return null;
      if ((paramObject instanceof RealTimeSettings))
        return ((RealTimeSettings)paramObject).internalSettings;
      throw new IllegalArgumentException();
    }
    
    public static Object getAPIObject(Object paramObject) {
      if (paramObject == null)
        return null;
      if ((paramObject instanceof com.belnevo.chartfx.desktop.internal.RealTimeSettings))
        return new  RealTimeSettings((com.belnevo.chartfx.desktop.internal.RealTimeSettings)paramObject);
      throw new IllegalArgumentException();
    }
  }
  

  private void writeObject(java.io.ObjectOutputStream paramObjectOutputStream)
    throws java.io.IOException
  {
    // One marker byte is written ahead of the serializer payload, and readObject discards it with
    // readByte before reading. Both sides must stay in step.
    paramObjectOutputStream.write(0);
    
    new cfx70desktopSerializer().writeInternalObject(paramObjectOutputStream, this.internalSettings, false);
  }
  
  private void readObject(java.io.ObjectInputStream paramObjectInputStream) throws java.io.IOException, ClassNotFoundException
  {
    paramObjectInputStream.readByte();
    this.internalSettings = ((com.belnevo.chartfx.desktop.internal.RealTimeSettings)new cfx70desktopSerializer().readInternalObject(paramObjectInputStream, false));
  }
}
