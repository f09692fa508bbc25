/*
 * Declares what a chart host exposes to chart code: two int/boolean state queries and a
 * ChartContainer getter, several operations taking DataPoint instances, series attachment and
 * lookup driven by ModeEventArgs, per-series value setting and index searches, and add/remove
 * methods for EventChain items. Only signatures are fixed here; implementers supply every
 * behavior.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public interface IChartHost {
    boolean isActive();
    int getMode();
    ChartContainer getLayout();
    void setPoint(int seriesIndex, int itemIndex, DataPoint point);
    void attachPoint(com.belnevo.sfxnet.System.Object source, DataPoint point);
    void appendPoint(DataPoint point);
    void removePoint(DataPoint point);
    void attachSeries(com.belnevo.sfxnet.System.Object source, ModeEventArgs args);
    void deletePoint(DataPoint point);
    void clearTarget(com.belnevo.sfxnet.System.Object source);
    int getSlotCount(int count);
    void applyStyle(SeriesStyle2 style);
    ChartContext findSeries(ModeEventArgs args);
    void setValue(int series, ChartContext value);
    int indexOfValue(int series, com.belnevo.sfxnet.System.Object valueCollection);
    int lastIndexOfValue(int series, com.belnevo.sfxnet.System.Object valueCollection);
    void setItem(HitResult item, int index);
    void addLegendItem(EventChain legendItem);
    void removeLegendItem(EventChain legendItem);
    class AsObject {
        /**
         * Each call returns a new ChartFX_WinForms instance rather than a shared one.
         */
        public static Assembly GetAssembly() {
            return new ChartFX_WinForms();
        }
    }
}
