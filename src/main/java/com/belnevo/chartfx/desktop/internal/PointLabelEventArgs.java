/*
 * Event arguments for labeling one point. They carry label text plus a series index, point index
 * and axis that are fixed at construction. Handlers may replace the text, which marks it changed,
 * and may set handled; both flags are exposed through getters.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class PointLabelEventArgs extends EventArgs {
    private int seriesIndex = 0;
    private int pointIndex = 0;
    private Axis axis = null;
    private String text = null;
    private boolean handled = false;
    /**
     * Set to true by every setText call, even one that stores the same text; no setter clears it.
     */
    private boolean textChanged = false;

    /**
     * The constructor stores the text directly, so textChanged starts out false.
     */
    public PointLabelEventArgs(String text, int series, int point, Axis axis) {
        super();
        this.text = text;
        this.seriesIndex = series;
        this.pointIndex = point;
        this.axis = axis;
    }

    public boolean isTextChanged() {
        return this.textChanged;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
        this.textChanged = true;
    }

    public int getSeries() {
        return this.seriesIndex;
    }

    public int getPoint() {
        return this.pointIndex;
    }

    public boolean isHandled() {
        return this.handled;
    }

    public void setHandled(boolean value) {
        this.handled = value;
    }

    public Axis getAxis() {
        return this.axis;
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object) {
        // Copies all six fields, including both flags, so the target takes on the source's changed
        // and handled state.
        super.assign((PointLabelEventArgs) object);
        this.seriesIndex = ((PointLabelEventArgs) object).seriesIndex;
        this.pointIndex = ((PointLabelEventArgs) object).pointIndex;
        this.axis = ((PointLabelEventArgs) object).axis;
        this.text = ((PointLabelEventArgs) object).text;
        this.handled = ((PointLabelEventArgs) object).handled;
        this.textChanged = ((PointLabelEventArgs) object).textChanged;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
