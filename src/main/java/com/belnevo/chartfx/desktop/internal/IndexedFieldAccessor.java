/*
 * Reads the item at a fixed position from a ListSource. The index is set once in the constructor,
 * and copyFrom carries it over to the copy.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ListSource;

public final class IndexedFieldAccessor
  extends FieldAccessor
{
  public IndexedFieldAccessor(String name, int itemIndex, Type type)
  {
    super(name, type);
    index = itemIndex;
  }
  
  /**
   * getValue passes this index to getItem without any check, so what happens for an index out of
   * range is up to the list.
   */
  private int index = 0;
  
  @Override
  public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object obj)
  {
    // Throws ClassCastException for any object that is not a ListSource.
    ListSource list = (ListSource)obj;
    return list.getItem(index);
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((IndexedFieldAccessor)source);
    IndexedFieldAccessor other = (IndexedFieldAccessor)source;
    index = other.index;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
