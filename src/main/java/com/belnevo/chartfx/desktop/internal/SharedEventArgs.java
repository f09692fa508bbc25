/*
 * Keeps one EventArgs instance for shared use, created on the first getInstance call and returned
 * by every later call.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class SharedEventArgs extends EventArgs {

    private static SharedEventArgs instance = null;

    public static SharedEventArgs getInstance() {
        if (instance == null) {
            instance = new SharedEventArgs();
        }
        return instance;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

}
