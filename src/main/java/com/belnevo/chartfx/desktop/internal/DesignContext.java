/*
 * Declares what a design-time host supplies: whether design mode is active, a font, a text format
 * image, and an applyEdit call that receives a target object, a location, a command collection, a
 * command, two handlers, flags and the chart context. The nested AsObject class returns a new
 * ChartFX_WinForms assembly object.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Point2;

public abstract interface DesignContext
{
  public abstract boolean isDesignMode();

  public abstract void applyEdit(Object target, Point2 location, ICommandCollection collection, CheckableCommand command, CommandEventHandler handler, int flags, CommandEventHandler secondaryHandler, ChartContext context);

  public abstract Font getFont();

  public abstract Image2 getTextFormat();

  public static class AsObject
  {
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }
  }
}
