/*
 * Declares, without state of its own, what a bitmap-backed drawing surface must provide. Every
 * member is abstract except the empty constructor and GetAssembly.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Reflection.Assembly;

/**
 * Bitmap-backed renderer. Subclasses supply transform, getBitmap and dispose; Disposable lets
 * owners free it.
 */
public abstract class BitmapRenderer extends com.belnevo.sfxnet.System.Object
  implements com.belnevo.sfxnet.internal.Disposable
{
  protected BitmapRenderer()
  {
  }

  public abstract com.belnevo.sfxnet.internal.Graphics2 transform(com.belnevo.sfxnet.internal.Graphics2 graphics, int width, int height);

  public abstract Bitmap getBitmap(boolean disposeSource);

  public abstract void dispose();

  /**
   * Returns a new assembly object on each call.
   */
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
