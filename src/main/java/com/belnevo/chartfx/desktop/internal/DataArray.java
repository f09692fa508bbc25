/*
 * Stores a table of doubles indexed [series][point] for one Compactable owner, holding either x
 * values or y values. Reads map the point through owner.getPointIndex. Writes go through
 * owner.getWriteIndex and are reported back through setValues and applyAxisValue. In shared mode
 * the table keeps one row that answers for every series. updateRange resizes the table and keeps
 * seriesCount and pointCount in step with it. setIndices, setMode and setLevel reorder, drop or
 * shift rows.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class DataArray extends com.belnevo.sfxnet.System.Object implements ChartView, IDataBindable{

    private Compactable owner = null;

    private double[][] data = (double[][]) null;

    private boolean isXValue = false;

    private ChartData compactFormula = null;

    private int seriesCount = 0;

    private int pointCount = 0;

    private boolean shared = false;

    public DataArray() {
        this.compactFormula = new ChartData(CompactFormulas.getLastFormula(), "evaluate");
    }

    /**
     * X-value arrays start in shared mode, because shared is copied from isXValue.
     */
    public DataArray(Compactable owner, boolean isXValue) {
        this();
        this.owner = owner;
        this.isXValue = isXValue;
        this.shared = this.isXValue;
    }

    public Compactable getModel() {
        return this.owner;
    }

    public void setModel(Compactable value) {
        this.owner = value;
    }

    public boolean isValid() {
        return this.data != null;
    }

    public ChartData getCompactFormula() {
        return this.compactFormula;
    }

    public void setCompactFormula(ChartData value) {
        this.compactFormula = value;
    }

    public boolean isShared() {
        return this.shared;
    }

    public void setShared(boolean value) {
        this.shared = value;
        // Asks for one series whichever way shared is set, and nothing happens if the counts
        // already match. Example: 3 series by 10 points becomes 1 by 10, reusing row 0's array.
        if (this.data != null) {
            updateRange(1, this.pointCount, true);
        }
    }

    /**
     * Bounds are checked against the logical point before the owner maps it. An index past either
     * count returns 1.E108 instead of throwing, and a missing table throws NoDataException.
     * Example: with 2 series and 5 points, getValue(3, 1) returns 1.E108 unless shared, in which
     * case it reads series 0.
     */
    public double getValue(int series, int point) {
        if (this.data != null) {
            if (this.shared) {
                series = 0;
            }
            if (series < this.seriesCount && point < this.pointCount) {
                return this.data[series][this.owner.getPointIndex(point)];
            }
            return 1.E108;
        }
        throw new com.belnevo.sfxnet.internal.NoDataException("series");
    }

    public void setValue(int series, int point, double value) {
        // A write to any series above 0 turns shared off but does not resize the table;
        // updateRange is what adds rows.
        if (series > 0) {
            this.shared = false;
        }
        int idx = this.owner.getWriteIndex(point);
        // setValues runs before the null check. applyAxisValue is reported even when there is no
        // table to store the value.
        this.owner.setValues(this, series, idx);
        if (this.data != null) {
            this.data[series][idx] = value;
        }
        this.owner.applyAxisValue(series, idx, this.isXValue, value);
    }

    public double getItemDouble(int index) {
        return getValue(0, index);
    }

    public void setItemDouble(int index, double value) {
        setValue(0, index, value);
    }

    public void serialize(boolean saving, IPropertyNotifier pn) {
        this.data = (double[][]) Array.unwrap((Array) pn.resolveValue("Data", Array.wrap(this.data), null, 32));
        IPropertyNotifier.BooleanPropertyArgs args = new IPropertyNotifier.BooleanPropertyArgs("IsXValue", this.isXValue, false);
        pn.notifyBooleanProperty(args);
        this.isXValue = args.enabled;
        IPropertyNotifier.BooleanPropertyArgs args2 = new IPropertyNotifier.BooleanPropertyArgs("Shared", this.shared, false);
        pn.notifyBooleanProperty(args2);
        this.shared = args2.enabled;
        // Counts are rebuilt only when loading: the row count gives seriesCount and the length of
        // row 0 gives pointCount. A 3 by 4 table gives 3 and 4, and a null or empty table gives 0
        // and 0.
        if (!saving) {
            if (this.data != null && this.data.length > 0) {
                this.seriesCount = this.data.length;
                this.pointCount = this.data[0].length;
                return;
            }
            this.seriesCount = this.pointCount = 0;
        }
    }

    /**
     * Shared mode forces one series. Rows up to the smaller series count are kept. If the point
     * count changed, they are copied into new rows cut or padded to newPointCount; otherwise the
     * old row arrays are reused. Points and rows that are added hold 1.E108 when clear is set, and
     * 0 otherwise. Example: 2 by 3 with updateRange(3, 5, true) copies points 0-2 of rows 0 and 1,
     * and fills points 3-4 and all of row 2 with 1.E108.
     */
    public void updateRange(int newSeriesCount, int newPointCount, boolean clear) {
        if (this.shared) {
            newSeriesCount = 1;
        }
        if (this.seriesCount != newSeriesCount || this.pointCount != newPointCount) {
            double[][] old = this.data;
            this.data = new double[newSeriesCount][];
            int i = 0;
            if (old != null) {
                i = com.belnevo.sfxnet.internal.MathUtil.min(newSeriesCount, this.seriesCount);
                int k = com.belnevo.sfxnet.internal.MathUtil.min(newPointCount, this.pointCount);
                if (newPointCount != this.pointCount) {
                    for (int series = 0; series < i; series++) {
                        this.data[series] = new double[newPointCount];
                        for (int point = 0; point < k; point++) {
                            this.data[series][point] = old[series][point];
                        }
                        if (clear) {
                            int point2 = k;
                            while (point2 < newPointCount) {
                                this.data[series][point2] = 1.E108;
                                point2++;
                            }
                        }
                    }
                } else {
                    for (int series2 = 0; series2 < i; series2++) {
                        this.data[series2] = old[series2];
                    }
                }
            }
            for (int series3 = i; series3 < newSeriesCount; series3++) {
                this.data[series3] = new double[newPointCount];
                if (clear) {
                    for (int point3 = 0; point3 < newPointCount; point3++) {
                        this.data[series3][point3] = 1.E108;
                    }
                }
            }
            this.seriesCount = newSeriesCount;
            this.pointCount = newPointCount;
        }
    }

    /**
     * Row i of the new table is old row indices[i]. indices needs seriesCount entries, each below
     * seriesCount, and a repeated entry leaves two rows sharing one array.
     */
    public void setIndices(int[] indices) {
        if (this.data != null && !this.shared) {
            double[][] old = this.data;
            this.data = new double[this.seriesCount][];
            for (int i = 0; i < this.seriesCount; i++) {
                this.data[i] = old[indices[i]];
            }
        }
    }

    /**
     * Removes row mode and shifts the later rows down one; pointCount is unchanged. A mode at or
     * past seriesCount does nothing. Example: rows A, B, C with setMode(1) leave A, C.
     */
    public void setMode(int mode) {
        if (mode < this.seriesCount) {
            double[][] old = this.data;
            this.data = new double[this.seriesCount - 1][];
            for (int i = 0; i < mode; i++) {
                this.data[i] = old[i];
            }
            for (int i2 = mode + 1; i2 < this.seriesCount; i2++) {
                this.data[i2 - 1] = old[i2];
            }
            this.seriesCount--;
        }
    }

    /**
     * Shifts every row right by value within owner.getPoints() points, walking downward so each
     * source is read before it is overwritten. The first value entries keep their old contents.
     * Example: 5 points and value 2 give d[4]=d[2], d[3]=d[1], d[2]=d[0].
     */
    public void setLevel(int value) {
        int points = this.owner.getPoints();
        if (this.data != null) {
            for (int i = 0; i < this.seriesCount; i++) {
                for (int k = points - 1; k >= value; k--) {
                    this.data[i][k] = this.data[i][k - value];
                }
            }
        }
    }

    public void Clear() {
        this.data = (double[][]) null;
        this.seriesCount = this.pointCount = 0;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
        super.copyFrom((DataArray) obj);
        this.owner = ((DataArray) obj).owner;
        this.data = ((DataArray) obj).data;
        this.isXValue = ((DataArray) obj).isXValue;
        this.compactFormula = ((DataArray) obj).compactFormula;
        this.seriesCount = ((DataArray) obj).seriesCount;
        this.pointCount = ((DataArray) obj).pointCount;
        this.shared = ((DataArray) obj).shared;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
