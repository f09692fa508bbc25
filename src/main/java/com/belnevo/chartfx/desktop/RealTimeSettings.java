/*
 * Wraps an internal RealTimeSettings object, held in internalSettings, behind a serializable API
 * for real-time charting: the buffer size, mode, fast-scroll flag and buffer-full state are read
 * or written straight through to it. Enum-typed values pass through RealTimeMode or RealTimeAction
 * for conversion, and the loop marker is wrapped through Line.Resolver. The static block registers
 * the class pair with TypeRegistry, and the nested Resolver maps between wrapper and internal
 * object. Serialization emits a marker byte followed by the internal object written by
 * cfx70desktopSerializer.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

public class RealTimeSettings implements java.io.Serializable
{
  public RealTimeSettings() {
    this(new com.belnevo.chartfx.desktop.internal.RealTimeSettings());
  }

  
  public int getBufferSize()
  {
    return this.internalSettings.getBufferSize();
  }
  
  public void setBufferSize(int value)
  {
    this.internalSettings.setBufferSize(value);
  }
  
  public RealTimeMode getMode()
  {
    // RealTimeMode.getEnumValue maps the internal mode back to the public enum on every call.
    return RealTimeMode.getEnumValue(this.internalSettings.getMode());
  }
  
  public void setMode(RealTimeMode value)
  {
    // Null is refused with IllegalArgumentException instead of being passed to
    // RealTimeMode.getUnderlyingValue.
    if (value == null) {
      throw new IllegalArgumentException();
    }
    this.internalSettings.setMode(RealTimeMode.getUnderlyingValue(value));
  }
  public Line getLoopMarker()
  {
    // Line.Resolver wraps the internal marker as a public Line, so callers never receive the
    // internal type.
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
  
  public void setFastScroll(boolean value)
  {
    this.internalSettings.setFastScroll(value);
  }
  
  public void beginAddData(int count, RealTimeAction action) {
	    // The action must be non-null because it is converted to its underlying value before the
	    // call; count is forwarded unchecked.
	    if (action == null) {
	    	 throw new IllegalArgumentException();
	    }
	    this.internalSettings.beginAddData(count, RealTimeAction.getUnderlyingValue(action));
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
  /**
   * Wraps an existing internal object without copying it, so changes through this wrapper are seen
   * by anyone else holding that internal object.
   */
  public RealTimeSettings(com.belnevo.chartfx.desktop.internal.RealTimeSettings settings) { this.internalSettings = settings; }
  
  @Override
  public boolean equals(Object obj)
  {
	  // Equality, like hashCode, is decided entirely by the wrapped internal objects.
	  RealTimeSettings other = (obj instanceof RealTimeSettings) ? (RealTimeSettings)obj : null;
    if (other == null)
      return false;
    return this.internalSettings.equals(other.internalSettings);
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
     * Returns null for null, the wrapped internal object for a RealTimeSettings, and throws
     * IllegalArgumentException for anything else.
     */
    public static Object getNETObject(Object apiObject) {
      if (apiObject == null)
        return null;
      if ((apiObject instanceof RealTimeSettings))
        return ((RealTimeSettings)apiObject).internalSettings;
      throw new IllegalArgumentException();
    }
    
    public static Object getAPIObject(Object netObject) {
      if (netObject == null)
        return null;
      // Each successful call builds a fresh wrapper around the given internal object.
      if ((netObject instanceof com.belnevo.chartfx.desktop.internal.RealTimeSettings))
        return new  RealTimeSettings((com.belnevo.chartfx.desktop.internal.RealTimeSettings)netObject);
      throw new IllegalArgumentException();
    }
  }
  

  private void writeObject(java.io.ObjectOutputStream out)
    throws java.io.IOException
  {
    // The leading zero byte is matched by the readByte in readObject; the serializer output
    // follows it.
    out.write(0);
    
    new cfx70desktopSerializer().writeInternalObject(out, this.internalSettings, false);
  }
  
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    in.readByte();
    this.internalSettings = ((com.belnevo.chartfx.desktop.internal.RealTimeSettings)new cfx70desktopSerializer().readInternalObject(in, false));
  }
}
