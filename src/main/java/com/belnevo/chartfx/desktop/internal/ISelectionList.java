/*
 * Contract for an ordered list of int values with a selected position and a visible count, read
 * and edited by index, with indexOf for lookup by value.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;

public interface ISelectionList extends ChildList
{
  public int getCount();
  public int getSelectedIndex();

  public void setSelectedIndex(int index);
  public int getVisibleCount();

  public int getItemInt32(int index);

  public void setItemInt32(int index, int value);

  public int indexOf(int value);

  public void insertAt(int index, int value);

  public void Add(int value);

  public void removeAt(int index);

  public static class AsObject
  {
    /**
     * Returns a new assembly object on each call.
     */
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }

  }

}
