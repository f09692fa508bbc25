package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TimerCallback;

/**
 * Property notifier whose notify methods overwrite the value passed in and always return true.
 */
public final class SerializationContext
  extends com.belnevo.sfxnet.System.Object
  implements Serializer2
{
  public SerializationContext(int paramInt)
  {
    // Culture is captured here. setCulture does nothing, so this stays the culture that was
    // current at construction.
    culture = CultureInfo.getCurrentCulture();
    m_flags = paramInt;
    objectIds = new ObjectIdMap();
  }
  
  private int m_flags = 0;
  
  public int getFlags()
  {
    return m_flags;
  }
  
  public void setFlags(int paramInt)
  {
    m_flags = paramInt;
  }
  
  private int fileContents = 0;
  
  public int getFileContents()
  {
    return fileContents;
  }
  
  public void setFileContents(int paramInt)
  {
    fileContents = paramInt;
  }
  
  private int level = 0;
  
  public int getLabelOffset()
  {
    return level;
  }
  
  public void setLabelOffset(int paramInt)
  {
    level = paramInt;
  }
  
  private CultureInfo culture = null;
  
  public CultureInfo getCulture()
  {
    return culture;
  }
  
  public void setCulture(CultureInfo paramCultureInfo) {}
  
  public TimerCallback getConverter()
  {
    return null;
  }
  
  public void setConverter(TimerCallback paramTimerCallback) {}
  
  public boolean notifyBooleanProperty(IPropertyNotifier.BooleanPropertyArgs paramBooleanPropertyArgs)
  {
    paramBooleanPropertyArgs.enabled = paramBooleanPropertyArgs.visible;
    return true;
  }
  
  public boolean notifyIoProperty(IPropertyNotifier.IoPropertyArgs paramIoPropertyArgs)
  {
    paramIoPropertyArgs.stream.assign(Point2.Empty);
    return true;
  }
  
  public boolean notifyShortPairProperty(IPropertyNotifier.ShortPairPropertyArgs paramShortPairPropertyArgs)
  {
    // Each pair notify copies the second value into the first: first=3, second=7 leaves both at 7.
    paramShortPairPropertyArgs.first = paramShortPairPropertyArgs.second;
    return true;
  }
  
  public boolean notifyDoublePairProperty(IPropertyNotifier.DoublePairPropertyArgs paramDoublePairPropertyArgs)
  {
    paramDoublePairPropertyArgs.first = paramDoublePairPropertyArgs.second;
    return true;
  }
  
  public boolean notifyFloatPairProperty(IPropertyNotifier.FloatPairPropertyArgs paramFloatPairPropertyArgs)
  {
    paramFloatPairPropertyArgs.first = paramFloatPairPropertyArgs.second;
    return true;
  }
  
  public boolean notifyStringProperty(IPropertyNotifier.StringPropertyArgs paramStringPropertyArgs)
  {
    // Text is cleared unless flag bit 0x1 was set through the constructor or setFlags.
    if ((m_flags & 0x1) == 0) {
      paramStringPropertyArgs.text = null;
    }
    return true;
  }
  
  public boolean notifyColorProperty(IPropertyNotifier.ColorPropertyArgs paramColorPropertyArgs)
  {
    // Color, stream and font are always reset, to empty or to null.
    paramColorPropertyArgs.color.assign(Color.Empty);
    return true;
  }
  
  public boolean notifyIntProperty(IPropertyNotifier.IntPropertyArgs paramIntPropertyArgs)
  {
    paramIntPropertyArgs.value = paramIntPropertyArgs.secondValue;
    return true;
  }
  
  public boolean notifyFontProperty(IPropertyNotifier.FontPropertyArgs paramFontPropertyArgs)
  {
    paramFontPropertyArgs.font = null;
    return true;
  }
  
  public boolean notifyImageProperty(IPropertyNotifier.ImagePropertyArgs paramImagePropertyArgs)
  {
    return true;
  }
  
  public com.belnevo.sfxnet.System.Enum resolveEnum(String paramString, com.belnevo.sfxnet.System.Enum paramEnum1, com.belnevo.sfxnet.System.Enum paramEnum2)
  {
    return paramEnum2;
  }
  
  public com.belnevo.sfxnet.System.Object resolveValue(String paramString1, com.belnevo.sfxnet.System.Object paramObject, String paramString2, int paramInt)
  {
    if (paramObject == null) {
      return null;
    }
    // Earlier objects are found by hash code alone. An object whose hash code matches one already
    // seen resolves to that earlier object and is not reset.
    com.belnevo.sfxnet.System.Object localObject1 = objectIds.get(paramObject.hashCode());
    if (localObject1 != null) {
      return localObject1;
    }
    // with flag 4 the items of a list are resolved first
    if ((paramInt & 0x4) != 0)
    {
      // Children are resolved with flags 0, so lists nested inside this list are not walked.
      ChildList localChildList = (paramObject instanceof ChildList) ? (ChildList)paramObject : null;
      if (localChildList != null)
      {
        Iterator2 localIterator2 = localChildList.getEnumerator();
        while (localIterator2.moveNext())
        {
          // Children are registered before the list that holds them.
          resolveValue(paramString1, localIterator2.getCurrent(), null, 0);
        }
      }
    }
    // Registered before reset runs, so a resolveValue reached from inside reset returns this
    // object at once and does not reset it again.
    objectIds.put(paramObject, paramObject.hashCode());
    
    IDataBindable localIResettable = (paramObject instanceof IDataBindable) ? (IDataBindable)paramObject : null;
    if (localIResettable != null) {
      localIResettable.serialize(false, this);
    }
    return paramObject;
  }
  
  public boolean hasValue(com.belnevo.sfxnet.System.Object paramObject, String paramString, int paramInt)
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
  
  public boolean isReadOnly(String paramString)
  {
    // isReadOnly, validate and hasValue return true for any name.
    return true;
  }
  
  public boolean validate(String paramString)
  {
    return true;
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object paramObject)
  {
    super.copyFrom((SerializationContext)paramObject);
    SerializationContext localSerializationContext = (SerializationContext)paramObject;
    m_flags = localSerializationContext.m_flags;
    fileContents = localSerializationContext.fileContents;
    level = localSerializationContext.level;
    culture = localSerializationContext.culture;
    // The map is shared, not copied, so both contexts see each other's registrations.
    objectIds = localSerializationContext.objectIds;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
