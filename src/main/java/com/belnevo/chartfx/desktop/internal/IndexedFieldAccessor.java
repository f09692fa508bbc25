package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ListSource;

/**
 * Reads the item at a fixed index from a ListSource.
 */
public final class IndexedFieldAccessor
  extends FieldAccessor
{
  public IndexedFieldAccessor(String paramString, int paramInt, Type paramType)
  {
    super(paramString, paramType);
    // The index field's initializer runs before this body, so the value given here is kept.
    index = paramInt;
  }
  
  private int index = 0;
  
  @Override
  public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object paramObject)
  {
    // Throws ClassCastException unless given a ListSource. The index is the one given at
    // construction, with no range check here.
    ListSource localListSource = (ListSource)paramObject;
    return localListSource.getItem(index);
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object paramObject)
  {
    super.copyFrom((IndexedFieldAccessor)paramObject);
    IndexedFieldAccessor localIndexedFieldAccessor = (IndexedFieldAccessor)paramObject;
    index = localIndexedFieldAccessor.index;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
