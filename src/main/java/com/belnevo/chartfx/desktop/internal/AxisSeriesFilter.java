/*
 * Tests chart items against one axis, a threshold and a direction mode, and fixes marker items to
 * that axis and threshold. The constructor takes the pane from the axis and the reversed flag from
 * the current modifier keys. evaluate sends each item kind down its own branch and returns 0, 1 or
 * 2: point items are checked by series, pane and axis, then classified against the threshold.
 * adjust returns a code per kind and, for marker kinds, writes the axis and threshold into the
 * marker. updateInversion keeps the reversed flag in step with an orientation.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.OrientationInfo;

public class AxisSeriesFilter extends com.belnevo.sfxnet.System.Object implements ChartContainer {

    private Axis axis = null;
    private double threshold = 0.0d;
    private Chart chart = null;
    protected boolean reversed = false;
    private int seriesMode = 0;
    private Pane pane = null;
    private boolean checkValue = false;

    /**
     * Returns -1 here, which means no single-series restriction: evaluate skips its series check
     * and adjust can return 1 for kind 0. Being protected, it can be overridden to restrict the
     * filter to one series.
     */
    protected int getSeries() {
        return -1;
    }

    @Override
    public boolean isEqual(com.belnevo.sfxnet.System.Object other) {
        AxisSeriesFilter filter = other instanceof AxisSeriesFilter ? (AxisSeriesFilter)other : null;
        if(filter == null) {
            return false;
        }
        // Only the axis (by reference), the threshold and the reversed flag are compared. Filters
        // that differ only in chart, seriesMode, pane or checkValue are equal.
        return this.axis == filter.axis && this.threshold == filter.threshold && this.reversed == filter.reversed;
    }

    @Override
    public int getHashCode() {
        // Built from the same three fields isEqual compares, so equal filters hash alike. The
        // threshold is truncated, so a threshold of 2.7 adds 2 before the doubling.
        return (java.lang.System.identityHashCode(this.axis) * 31 + (int)this.threshold) * 2 + (this.reversed ? 1 : 0);
    }

    // Swaps the directions 1 and 2; other values are returned unchanged.
    private static int swapDirection(int direction) {
        switch(direction) {
            case 1: {
                direction = 2;
                break;
            }
            case 2: {
                direction = 1;
                break;
            }
            default: break;
        }
        return direction;
    }

    /**
     * The direction is seriesMode, swapped when reversed. Direction 1 returns 2 for values below
     * the threshold; any other direction, 0 included, returns 2 for values above it. A value equal
     * to the threshold always gives 1. Example: threshold 10 and mode 1 with value 5 give 2;
     * reversed, the direction becomes 2, 5 > 10 fails, and the result is 1.
     */
    protected int classify(double value) {
        int direction = this.seriesMode;
        if(this.reversed) {
            direction = AxisSeriesFilter.swapDirection(direction);
        }
        if(direction == 1) {
            if(value < this.threshold) {
                return 2;
            }
        } else if(value > this.threshold) {
            return 2;
        }
        return 1;
    }

    public int evaluate(int kind, com.belnevo.sfxnet.System.Object item) {
        int series;
        AxisMarker marker;
        switch(kind) {
            case 0:
            case 2: {
                PointState state = (PointState)item;
                series = state.getSeries();
                // A point state with no series gives 0 before any other check.
                if(series < 0) {
                    return 0;
                }
                if(this.getSeries() >= 0 && series != this.getSeries()) {
                    return 2;
                }
                SeriesAttributes attributes = this.chart.getSeries().getItemSeriesAttributes(state.getSeries());
                // The pane check comes before the axis check, so a series in another pane gives 0
                // rather than 2.
                if(this.pane != null && this.pane != attributes.getPane()) {
                    return 0;
                }
                Axis seriesAxis = null;
                ValueProvider values = null;
                // A vertical filter axis is matched against the series Y axis and reads values
                // from getLabelFormat. Otherwise it uses the X axis and getValueFormat.
                if(this.axis.isVertical()) {
                    seriesAxis = attributes.getAxisY();
                    values = this.chart.getData().getLabelFormat();
                } else {
                    seriesAxis = attributes.getAxisX();
                    values = this.chart.getData().getValueFormat();
                }
                if(seriesAxis != this.axis) {
                    return 2;
                }
                // Threshold classification runs only for kind 2 with valid values and a nonzero
                // mode. Kind 0 items that reach this point give 0.
                if(values.isValid() && this.seriesMode != 0 && kind == 2) {
                    int point = state.getPoint();
                    if(point >= 0) {
                        int result = this.classify(values.getValue(series, point));
                        // A visible, enabled point classified 1 takes the class of the next point
                        // when one exists. Example: threshold 10, mode 2, value 8 at point 3 and
                        // 12 at point 4 give 1, then 2, so the result is 2. The last point keeps
                        // its own class.
                        if(state.getVisible() && state.getEnabled() && result == 1) {
                            if(point + 1 < this.chart.getData().getPoints()) {
                                result = this.classify(values.getValue(series, point + 1));
                            }
                        }
                        return result;
                    }
                    return 1;
                }
                return 0;
            }
            case 3:
            case 4: {
                marker = (AxisMarker)item;
                Axis markerAxis = marker.getAxis();
                // A marker on another axis gives 2 only when that axis has the same orientation
                // and pane; otherwise it gives 0.
                if(this.axis != markerAxis) {
                    if(this.axis.isVertical() == markerAxis.isVertical() && this.axis.getPane() == markerAxis.getPane()) {
                        return 2;
                    }
                    return 0;
                }
                // Kind 4 also needs checkValue and a marker value equal to the threshold to reach
                // 1.
                if(kind == 4) {
                    if(!this.checkValue) {
                        return 0;
                    }
                    if(this.threshold != marker.getValue()) {
                        return 2;
                    }
                }
                return 1;
            }
            case 5: {
                // Kind 5 gives 2 only when checkValue is set.
                if(!this.checkValue) {
                    return 0;
                }
                return 2;
            }
            case 6: {
                return ((AxisElement)item).getAxis() == this.axis ? 0 : 2;
            }
            case 8: {
                // Kind 8 grid lines give 2 on the filter axis's pane and 0 elsewhere.
                if(((CustomGridLine)item).getAxis().getPane() != this.axis.getPane()) {
                    return 0;
                }
                return 2;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Kind 0 gives 1 only when seriesMode is nonzero and getSeries is negative, else 6. Kind 2
     * gives 1 when seriesMode is 0, else 6. Kind 3, and kind 4 with checkValue, write the axis and
     * threshold into the marker and give 2. Every other case gives 1.
     */
    public int adjust(int kind, com.belnevo.sfxnet.System.Object item) {
        int result;
        switch(kind) {
            case 0: {
                if(this.seriesMode != 0 && this.getSeries() < 0) {
                    result = 1;
                    break;
                }
                result = 6;
                break;
            }
            case 2: {
                result = this.seriesMode == 0 ? 1 : 6;
                break;
            }
            case 3: {
                AxisMarker marker = (AxisMarker)item;
                marker.setAxis(this.axis);
                marker.setValue(this.threshold);
                result = 2;
                break;
            }
            case 4: {
                if(!this.checkValue) {
                    result = 1;
                    break;
                }
                try {
                    AxisMarker marker = (AxisMarker)item;
                    marker.setAxis(this.axis);
                    marker.setValue(this.threshold);
                    result = 2;
                    break;
                } finally {
                }
            }
            default: {
                result = 1;
                break;
            }
        }
        return result;
    }

    public boolean updateInversion(boolean refresh, OrientationInfo orientation) {
        // swapDirection changes only 1 and 2, so modes other than these never take the
        // orientation's flag. Returns true only when reversed actually changed.
        if(this.reversed != orientation.isReversed() && this.seriesMode != AxisSeriesFilter.swapDirection(this.seriesMode)) {
            this.reversed = orientation.isReversed();
            return true;
        }
        return false;
    }

    public ChartItem createItem() {
        return new ChartItem(this.axis);
    }

    public AxisSeriesFilter(Chart chart, Axis axis, double threshold, int seriesMode, boolean checkValue) {
        super();
        this.chart = chart;
        this.axis = axis;
        this.threshold = threshold;
        this.seriesMode = seriesMode;
        this.checkValue = checkValue;
        // The initial reversed state is one bit of the modifier keys pressed when the filter is
        // built.
        this.reversed = (BindingSourceHost.getModifierKeys() & 65536) != 0;
        // Requires a non-null axis. The pane is fixed here, and evaluate later rejects points
        // whose series sit in another pane.
        this.pane = this.axis.getPane();
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other) {
        super.copyFrom((AxisSeriesFilter)other);
        this.axis = ((AxisSeriesFilter)other).axis;
        this.threshold = ((AxisSeriesFilter)other).threshold;
        this.chart = ((AxisSeriesFilter)other).chart;
        this.reversed = ((AxisSeriesFilter)other).reversed;
        this.seriesMode = ((AxisSeriesFilter)other).seriesMode;
        this.pane = ((AxisSeriesFilter)other).pane;
        this.checkValue = ((AxisSeriesFilter)other).checkValue;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

}
