/*
 * Interface exposing target and source strings and reload, visible and locked flags; AsObject
 * supplies the assembly object.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public interface TargetProvider {

    public String getTarget();
    public String getSource();
    public boolean isReload();
    public boolean isVisible();
    public boolean isLocked();

    public static class AsObject {

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms_Base();
        }

    }

}
