package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.TimerCallback;
import com.belnevo.sfxnet.internal.IntervalTimer;

public final class TimerWrapper extends IntervalTimer implements IChartLayoutItem {
    private int interval;

    public TimerWrapper(TimerCallback callback, int index) {
        super();
        this.setIndex(index);
        this.addTick(callback);
    }

    /**
     * setFlag always stops the timer first. A value of -1 keeps the current interval. The timer
     * is disposed only when apply is true.
     */
    public void setFlag(int value, boolean apply) {
        this.stop();
        if (value != -1) {
            this.setIndex(value);
        }
        if (apply) {
            this.dispose();
        }
    }

    /**
     * The interval in milliseconds.
     */
    public void setIndex(int value) {
        this.interval = value;
        this.setInterval(value);
    }

    public int getCount() {
        return this.interval;
    }

    public void refresh() {
        this.start();
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
