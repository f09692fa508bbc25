/*
 * Data source that always reports no items: count and offset are zero, isEmpty is true and every
 * label is the empty string. A single shared instance is created on the first getInstance call and
 * reused after that. setLabel and refresh trip a debug assertion, which marks those calls as
 * unexpected. createRenderer turns off text wrapping on the given style and returns a new blank
 * image.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.Image2;

public final class EmptyCollection extends Object implements DataSource
{
  private static DataSource instance = null;
  
  public int getCount()
  {
    return 0;
  }
  
  public int getOffset()
  {
    return 0;
  }
  
  public boolean isEmpty()
  {
    return true;
  }
  
  public String getLabel(int index)
  {
    return com.belnevo.sfxnet.System.String.Empty;
  }
  
  public void setLabel(int index, String value)
  {
    Debug.assertTrue(false);
  }
  
  public static DataSource getInstance()
  {
    if (instance == null) {
      instance = new EmptyCollection();
    }
    return instance;
  }
  
  public Image2 createRenderer(DataSource.ItemStyle style)
  {
    style.wrapText = false;
    return new Image2();
  }
  
  public void refresh()
  {
    Debug.assertTrue(false);
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
