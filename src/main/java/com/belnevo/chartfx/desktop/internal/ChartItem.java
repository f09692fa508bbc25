/*
 * Carries the hit result for a chart element, plus the ChartContainer it belongs to. The parent
 * starts as null and changes only through setParent or copyFrom.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MouseEventInfo;

public class ChartItem extends SeriesPointEventArgs {

    public ChartItem(HitResult result) {
        super(result);
    }

    public ChartItem(MouseEventInfo eventSource, HitResult result) {
        // The second argument to the base constructor is always null here; only the mouse event
        // and the hit result are passed through.
        super(eventSource, null, result);
    }

    private ChartContainer parent = null;

    public ChartContainer getParent() {
        return parent;
    }

    public void setParent(ChartContainer value) {
        parent = value;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom(source);
        // The source must be a ChartItem, because the cast throws for any other type; the parent
        // reference is shared, not cloned.
        parent = ((ChartItem) source).parent;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

}
