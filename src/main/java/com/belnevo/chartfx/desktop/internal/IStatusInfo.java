/*
 * Read-only status contract: valid and enabled flags, detail, source and message strings, and an
 * integer error code, plus an AsObject holder that supplies the assembly descriptor.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public abstract interface IStatusInfo
{
  public abstract boolean isValid();

  public abstract boolean isEnabled();

  public abstract String getDetails();

  public abstract String getSource();

  public abstract String getMessage();

  public abstract int getErrorCode();

  public static class AsObject
  {
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms_Base();
    }

  }
}
