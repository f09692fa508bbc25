package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.rt;
import com.belnevo.sfxnet.internal.sw;

public final class TimerWrapper extends sw implements IChartLayoutItem {
    public TimerWrapper(rt callback, int index) {
        super();
        this.cw(index);
        this.q(callback);
    }

    /**
     * setFlag always calls mN() first. A value of -1 skips cw and keeps the current one. b() runs
     * only when apply is true.
     */
    public void setFlag(int value, boolean apply) {
        this.mN();
        if (value != -1) {
            this.cw(value);
        }
        if (apply) {
            this.b();
        }
    }

    public void refresh() {
        this.mM();
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
