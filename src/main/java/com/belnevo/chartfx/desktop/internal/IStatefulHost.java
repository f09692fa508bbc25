/*
 * Declares a host with primary and secondary Compactable members, an active flag, a visibility
 * query and a refresh call.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public interface IStatefulHost
{
  Compactable getPrimary();
  Compactable getSecondary();
  
  boolean isActive();
  void setActive(boolean value);
  
  boolean isVisible();
  void refresh();
  public static class AsObject{public static Assembly GetAssembly() {return new ChartFX_WinForms();}};

}
