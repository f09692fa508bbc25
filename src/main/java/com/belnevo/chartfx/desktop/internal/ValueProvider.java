/*
 * Declares access to double values addressed by series and item, a separate double per item, a
 * validity check, a shared flag and a ChartData formula, along with Clear.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public interface ValueProvider {
    boolean isValid();

    boolean isShared();

    void setShared(boolean shared);

    ChartData getCompactFormula();

    void setCompactFormula(ChartData formula);

    double getValue(int series, int item);

    void setValue(int series, int item, double value);

    double getItemDouble(int item);

    void setItemDouble(int item, double value);

    void Clear();

    /**
     * Holds the assembly lookup for this interface; each call returns a new ChartFX_WinForms.
     */
    static class AsObject {
        public static Assembly GetAssembly() {
            return new ChartFX_WinForms();
        }
    }
}
