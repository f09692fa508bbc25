/*
 * Implements Serializer2 as a pass whose property callbacks mostly clear or reset the value they
 * receive, and each callback returns true. resolveValue records every object it visits in an
 * ObjectIdMap keyed by hash code and returns an already recorded object instead of visiting it
 * again. With flag 4 it resolves a list's children first, and it lets IDataBindable values
 * serialize themselves against this context. dispose replaces the map, while copyFrom shares the
 * map with the source.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TimerCallback;

public final class SerializationContext
  extends com.belnevo.sfxnet.System.Object
  implements Serializer2
{
  public SerializationContext(int flags)
  {
    // The culture is taken from the current culture once; setCulture ignores its argument, so it
    // only changes through copyFrom.
    culture = CultureInfo.getCurrentCulture();
    m_flags = flags;
    objectIds = new ObjectIdMap();
  }
  
  private int m_flags = 0;
  
  public int getFlags()
  {
    return m_flags;
  }
  
  public void setFlags(int flags)
  {
    m_flags = flags;
  }
  
  private int fileContents = 0;
  
  public int getFileContents()
  {
    return fileContents;
  }
  
  public void setFileContents(int contents)
  {
    fileContents = contents;
  }
  
  private int level = 0;
  
  /**
   * getBuild and setBuild read and write the level field.
   */
  public int getBuild()
  {
    return level;
  }
  
  public void setBuild(int offset)
  {
    level = offset;
  }
  
  private CultureInfo culture = null;
  
  public CultureInfo getCulture()
  {
    return culture;
  }
  
  public void setCulture(CultureInfo culture) {}
  
  /**
   * Returns null on every call, and setConverter below ignores its argument.
   */
  public TimerCallback getConverter()
  {
    return null;
  }
  
  public void setConverter(TimerCallback converter) {}
  
  /**
   * Each notify callback changes its args in place and returns true. The boolean, pair and int
   * callbacks copy one field onto the other, io and color are reset to empty, and font is set to
   * null.
   */
  public boolean notifyBooleanProperty(IPropertyNotifier.BooleanPropertyArgs args)
  {
    args.enabled = args.visible;
    return true;
  }
  
  public boolean notifyIoProperty(IPropertyNotifier.IoPropertyArgs args)
  {
    args.stream.assign(Point2.Empty);
    return true;
  }
  
  public boolean notifyShortPairProperty(IPropertyNotifier.ShortPairPropertyArgs args)
  {
    args.first = args.second;
    return true;
  }
  
  public boolean notifyDoublePairProperty(IPropertyNotifier.DoublePairPropertyArgs args)
  {
    args.first = args.second;
    return true;
  }
  
  public boolean notifyFloatPairProperty(IPropertyNotifier.FloatPairPropertyArgs args)
  {
    args.first = args.second;
    return true;
  }
  
  public boolean notifyStringProperty(IPropertyNotifier.StringPropertyArgs args)
  {
    // Text is cleared unless bit 1 of the flags is set: with flags 0 the string becomes null, with
    // flags 1 it is kept.
    if ((m_flags & 0x1) == 0) {
      args.text = null;
    }
    return true;
  }
  
  public boolean notifyColorProperty(IPropertyNotifier.ColorPropertyArgs args)
  {
    args.color.assign(Color.Empty);
    return true;
  }
  
  public boolean notifyIntProperty(IPropertyNotifier.IntPropertyArgs args)
  {
    args.value = args.secondValue;
    return true;
  }
  
  public boolean notifyFontProperty(IPropertyNotifier.FontPropertyArgs args)
  {
    args.font = null;
    return true;
  }
  
  public boolean notifyImageProperty(IPropertyNotifier.ImagePropertyArgs args)
  {
    return true;
  }
  
  /**
   * Ignores the name and the current value and returns the default.
   */
  public com.belnevo.sfxnet.System.Enum resolveEnum(String name, com.belnevo.sfxnet.System.Enum current, com.belnevo.sfxnet.System.Enum defaultValue)
  {
    return defaultValue;
  }
  
  public com.belnevo.sfxnet.System.Object resolveValue(String name, com.belnevo.sfxnet.System.Object value, String typeName, int flags)
  {
    if (value == null) {
      return null;
    }
    // Lookup is by hash code alone, so a second object with the same hash code as a recorded one
    // gets the recorded object back.
    com.belnevo.sfxnet.System.Object known = objectIds.get(value.hashCode());
    if (known != null) {
      return known;
    }
    // with flag 4 the items of a list are resolved first
    if ((flags & 0x4) != 0)
    {
      // Children are resolved with flags 0, so lists nested inside them are not walked, and each
      // child is recorded before the list itself.
      ChildList list = (value instanceof ChildList) ? (ChildList)value : null;
      if (list != null)
      {
        Iterator2 items = list.getEnumerator();
        while (items.moveNext())
        {
          resolveValue(name, items.getCurrent(), null, 0);
        }
      }
    }
    // The object is recorded before serialize is called, so if it reaches resolveValue again
    // during its own serialization, it comes back as already known instead of being serialized a
    // second time.
    objectIds.put(value, value.hashCode());
    
    IDataBindable bindable = (value instanceof IDataBindable) ? (IDataBindable)value : null;
    if (bindable != null) {
      // Passes this context, so the object's serialization goes through the callbacks and the map
      // above.
      bindable.serialize(false, this);
    }
    return value;
  }
  
  /**
   * Like isReadOnly and validate below, this returns true for every input.
   */
  public boolean hasValue(com.belnevo.sfxnet.System.Object value, String name, int flags)
  {
    return true;
  }
  
  public void reset() {}
  
  public void onStart() {}
  
  /**
   * Drops the objects registered so far.
   */
  public void dispose()
  {
    objectIds = new ObjectIdMap();
  }
  
  private ObjectIdMap objectIds = null;
  
  public boolean isReadOnly(String name)
  {
    return true;
  }
  
  public boolean validate(String name)
  {
    return true;
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((SerializationContext)source);
    SerializationContext other = (SerializationContext)source;
    m_flags = other.m_flags;
    fileContents = other.fileContents;
    level = other.level;
    culture = other.culture;
    // The map reference is shared rather than copied, so objects registered through either context
    // show up in both until one of them calls dispose.
    objectIds = other.objectIds;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
