package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

/** 
 Represents the state of a data point.
*/
public final class PointState extends com.belnevo.sfxnet.System.Object implements SeriesPoint {
    /**
     Gets or sets the series index.

    */
    public int getSeries() {
        return this.series;
    }

    public void setSeries(int value) {
        this.series = value;
    }

    private int series = 0;

    /**
     Gets or sets the index of a point (value) within series.

    */
    public int getPoint() {
        return this.point;
    }

    public void setPoint(int value) {
        this.point = value;
    }

    private int point = 0;

    /**
     Gets a value indicating whether a data point is visible or it is hidden.

    */
    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    private boolean visible = false;

    /**
     Gets or sets a value indicating whether the data point is enabled.

    */
    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    private boolean enabled = false;

    /**
     Gets or sets a value indicating whether the data point is selected.

    */
    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    private boolean selected = false;

    public PointState() {
    }

    /**
     * Copies all five fields and returns this so calls can be chained.
     */
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
        // If obj is not a PointState, the cast throws ClassCastException before any field is
        // copied.
        super.copyFrom((com.belnevo.chartfx.desktop.internal.PointState) obj);
        PointState src = (PointState) obj;
        this.series = src.series;
        this.point = src.point;
        this.visible = src.visible;
        this.enabled = src.enabled;
        this.selected = src.selected;
        return this;
    }

    /**
     * Returns a new object on every call.
     */
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
