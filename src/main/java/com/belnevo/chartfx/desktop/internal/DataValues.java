package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Collections.Generic.Dictionary;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ArgumentException;
import com.belnevo.sfxnet.internal.ArgumentOutOfRangeException;
import com.belnevo.sfxnet.internal.Encoding;
import com.belnevo.sfxnet.internal.FormatException;
import com.belnevo.sfxnet.internal.InvalidOperationException;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.NotSupportedException;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Stream;
import com.belnevo.sfxnet.internal.StreamWriter;
import com.belnevo.sfxnet.internal.TextWriter;

/// <b>DataValues</b> class stores the Y, X and YFrom values of the chart together with
/// the real-time and compaction settings.
/// @remarks Values can also be specified in a string form through the <b>Expression</b> property.
public final class DataValues extends com.belnevo.sfxnet.System.Object implements Compactable, IDataBindable
{
    private int pendingFlags = 0;
    
    private String expression = null;
    /// <b>Expression</b> property is used to specify data values in a string form.
    public String getExpression()
    {
        return expression;
    }
    
    public void setExpression(String value)
    {
        expression = value;
        if (getChart().isReady())
        {
            // A new expression clears bits 1 and 2, so regenerateValues rebuilds the values from it.
            flags = flags & ~3;
            notifyChange(1052704);
        }
    }
    
    private Chart chart = null;
    
    public Chart getChart()
    {
        return chart;
    }
    
    public ChartLayout getLayout()
    {
        return chart.getDockFrame();
    }
    
    private int flags = 0;
    
    public boolean isDirty()
    {
        return (flags & 2) != 0;
    }
    
    private int points = 0;
    private int series = 0;
    private int pointsAllocated = 0;
    private int seriesAllocated = 0;
    private int allocationStep = 0;
    private ChartView yValues = null;
    private ChartView yFromValues = null;
    private ChartView xValues = null;
    private RealTimeSettings realTime = null;
    
    public RealTimeSettings getRealTime()
    {
        return realTime;
    }
    
    private boolean hasBuffer()
    {
        return getRealTime().getBufferSize() != 0;
    }
    
    private boolean isBufferMode()
    {
        return getRealTime().getMode() == 1;
    }
    
    private double compactedBy = 0.0;
    private boolean compactedPending = false;
    private DataValues parent = null;
    private DataValues compacted = null;
    public int getFirstIndex()
    {
        return realTime.getDataOffset();
    }
    
    public int getLastIndex()
    {
        return realTime.getLabelOffset();
    }
    
    public int getCount()
    {
        return realTime.getBufferHead();
    }
    
    public Compactable copy()
    {
        return compacted;
    }
    
    /// <b>Series</b> property defines the number of series in data source.
    public int getSeries()
    {
        return series;
    }
    
    public void setSeries(int value)
    {
        if (series != value)
        {
            series = value;
            // 0x4 and 0x10 make updateValues re-snap the allocation. 0x100 makes commitChanges run. The
            // dirty bit is set even when the count is unchanged.
            flags |= 0x104;
            // 0x1000 as setCompactedBy: the legend and grid list the series, so the next paint
            // lays them out again, after committing the data, before drawing them
            notifyChange(4144);
        }
        flags |= 2;
    }
    
    /// <b>Points</b> property defines the number of points in data source.
    public int getPoints()
    {
        return points;
    }
    
    public void setPoints(int value)
    {
        if (points != value)
        {
            points = value;
            flags |= 0x110;
            // 0x1000 as setSeries: a legend of the points (pie) lists one more or fewer
            notifyChange(4144);
        }
        flags |= 2;
    }
    
    public ValueProvider getLabelFormat()
    {
        return yValues;
    }
    
    public ValueProvider getValueFormat()
    {
        return xValues;
    }
    
    public ValueProvider getTickFormat()
    {
        return yFromValues;
    }
    
    /// <b>Labels</b> property retrieves the collection of point labels.
    public LabelCollection getLabels1()
    {
        return (LabelCollection)getChart().getLabelsFor(this, false);
    }
    
    /// <b>InitializeHidden</b> property specifies whether hidden series should be used during allocation.
    public boolean isInitializeHidden()
    {
        return (flags & 0x1000) != 0;
    }
    
    public void setInitializeHidden(boolean value)
    {
        if (value)
        {
            flags |= 0x1000;
        }
        else
        {
            flags &= ~0x1000;
        }
    }
    
    /// Specifies whether hidden values are interpolated.
    public boolean isEnabled()
    {
        return (flags & 0x4000) != 0;
    }
    
    public void setInterpolateHidden(boolean value)
    {
        if (value)
        {
            flags |= 0x4000;
        }
        else
        {
            flags &= ~0x4000;
        }
        notifyChange(32);
    }
    
    /// <b>AggressiveAllocation</b> property is used to specify whether internal allocation should be done
    /// with larger step.
    /// @remarks When enabled, the allocated point count is doubled instead of growing by the allocation step.
    public boolean isAggressiveAllocation()
    {
        return (flags & 0x2000) != 0;
    }
    
    public void setAggressiveAllocation(boolean value)
    {
        if (value)
        {
            flags |= 0x2000;
        }
        else
        {
            flags &= ~0x2000;
        }
    }
    
    /// Returns whether values are currently compacted.
    public boolean isFull()
    {
        return compactedBy != 0;
    }
    
    /// <b>CompactedBy</b> property returns the step used to compact the values.
    public double getCompactedBy()
    {
        return compactedBy;
    }
    
    public void setCompactedBy(double value)
    {
        // Compaction is deferred. Only the step is recorded here, and commitChanges performs it.
        compactedBy = value;
        compactedPending = true;
        flags |= 0x100;
        notifyChange(4144);
    }
    
    public double getValue(int series, int point)
    {
        return yValues.getValue(series, point);
    }
    
    public void setValue(int series, int point, double value)
    {
        yValues.setValue(series, point, value);
    }
    
    public void serialize(boolean storing, IPropertyNotifier s)
    {
        // The default, 12288, matches the flags set by the constructor.
        flags = DataFlags.Underlying.enumToInt(s.resolveEnum("Flags", DataFlags.Underlying.fromInt(flags), DataFlags.Underlying.fromInt(12288)));
        Serializer2.IntProperty t;
        t = new Serializer2.IntProperty("Point", points, 0);
        s.notifyIntProperty(t);
        points = t.value;
        t = new Serializer2.IntProperty("Series", series, 0);
        s.notifyIntProperty(t);
        series = t.value;
        // The stored allocation defaults to the point count just read, so the order of these
        // properties matters.
        t = new Serializer2.IntProperty("PointAllocated", pointsAllocated, points);
        s.notifyIntProperty(t);
        pointsAllocated = t.value;
        t = new Serializer2.IntProperty("SeriesAllocated", seriesAllocated, series);
        s.notifyIntProperty(t);
        seriesAllocated = t.value;
        // Value arrays are written or read only for dirty data. Loading non-dirty data clears bit
        // 1, so regenerateValues later rebuilds the values instead.
        if (isDirty())
        {
            yValues = (ChartView)s.resolveValue("Y", (com.belnevo.sfxnet.System.Object) yValues, (String)null, 0);
            xValues = (ChartView)s.resolveValue("X", (com.belnevo.sfxnet.System.Object) xValues, (String)null, 0);
            yFromValues = (ChartView)s.resolveValue("YFrom", (com.belnevo.sfxnet.System.Object) yFromValues, (String)null, 0);
        }
        else if (!storing)
        {
            flags = flags & ~1;
        }
        realTime = (RealTimeSettings)s.resolveValue("RealTime", realTime, "RealTimeSettings", 0);
        Serializer2.DoubleProperty d = new Serializer2.DoubleProperty("CompactedBy", compactedBy, 0.0);
        s.notifyDoublePairProperty(d);
        compactedBy = d.first;
        // After loading, the arrays and real-time settings are re-bound to this object. A stored
        // compaction step is only marked pending; commitChanges applies it later.
        if (!storing)
        {
            yValues.setModel(this);
            xValues.setModel(this);
            yFromValues.setModel(this);
            if (realTime != null)
            {
                realTime.attach(this);
            }
            if (compactedBy != 0)
            {
                compactedPending = true;
            }
        }
        if (!storing)
        {
            flags = flags & ~0x40;
        }
    }
    
    public DataValues(Chart chart)
    {
        this.chart = chart;
        allocationStep = 128;
        yValues = new DataArray(this, false);
        xValues = new DataArray(this, true);
        yFromValues = new DataArray(this, false);
        realTime = new RealTimeSettings(this);
        // 12288 is 0x3000, so InitializeHidden and AggressiveAllocation start enabled.
        flags = 12288;
    }
    
    public DataValues copyEmpty()
    {
        DataValues d = new DataValues(chart);
        // The copy keeps only the option bits in 0xf000. It starts with bits 1 and 2 set, so it
        // counts as dirty and is not regenerated from a formula.
        d.flags = 3 | flags & 0xf000;
        return d;
    }
    
    public void notifyChange(int flags)
    {
        // Notifications are dropped while clearCache calls outnumber update calls. The two calls
        // must be balanced, or notifications stay off.
        if (suspendCount == 0)
        {
            chart.updateIndex(flags);
        }
    }
    
    public void invalidate(int flags)
    {
        // Zero counts keep the current size and only queue a regeneration with these flags.
        resize(0, 0, flags);
    }
    
    public void resize(int newSeries, int newPoints, int flags)
    {
        // Dirty data, meaning values that were set or loaded, is never resized from here.
        if ((this.flags & 2) != 0)
        {
            return;
        }
        this.flags |= 0x40;
        if (newSeries > 0)
        {
            setSeries(newSeries);
        }
        if (newPoints > 0)
        {
            setPoints(newPoints);
        }
        // setSeries and setPoints mark the data dirty, so this clear must come after them. It
        // leaves the data eligible for regeneration in regenerateValues.
        this.flags &= ~2;
        pendingFlags |= flags;
        notifyChange(1052704);
    }
    
    public static boolean isMissing(double value)
    {
        return value == MissingValue;
    }
    
    public static double missingToZero(double value)
    {
        return isMissing(value) ? 0 : value;
    }
    
    /// Writes labels and values as tab-delimited text.
    public void exportTo(Stream stream, Encoding encoding, boolean exportX)
    {
        TextWriter export = new StreamWriter(stream, encoding);
        DataSource seriesLabels = getChart().getSeriesFor(this);
        DataSource pointLabels = getChart().getLabelsFor(this, false);
        // getOffset counts the series that have a name; getCount would count every series.
        boolean hasLabels = seriesLabels != null && seriesLabels.getOffset() != 0;
        boolean hasPoints = pointLabels != null && pointLabels.getCount() != 0;
        boolean hasXValues = exportX && xValues.isValid();
        // Layout for 2 series with point labels and X values: header "\t\tS1\t\tS2", rows
        // "P\tx0\ty0\tx1\ty1". Each series label sits above its Y column.
        if (hasLabels)
        {
            if (hasPoints)
            {
                export.writeChar('\t');
            }
            for (int series = 0;series < getSeries(); series++)
            {
                if (hasXValues)
                {
                    export.writeChar('\t');
                }
                export.write(seriesLabels.getLabel(series));
                if (series + 1 < getSeries())
                {
                    export.writeChar('\t');
                }
            }
            export.writeLine();
        }
        for (int point = 0;point < getPoints(); point++)
        {
            if (hasPoints)
            {
                export.write(pointLabels.getLabel(point));
                export.writeChar('\t');
            }
            for (int series = 0;series < getSeries(); series++)
            {
                // Formats come from each series' own axes, so series on different axes can format
                // differently.
                ChartContext2.AxisSet axes = new ChartContext2.AxisSet(series, null, null);
                getChart().resolveAxes(axes);
                AxisX xAxis = axes.xAxis;
                AxisY yAxis = axes.yAxis;
                if (hasXValues)
                {
                    double x = xValues.getValue(series, point);
                    // Missing values leave an empty cell, but the tab is still written so columns
                    // stay aligned.
                    if (!isMissing(x))
                    {
                        export.write(xAxis.getEffectiveFormat().format(x));
                    }
                    export.writeChar('\t');
                }
                
                double y = yValues.getValue(series, point);
                if (isMissing(y) || isMissing(y))
                {
                    // missing values are left empty
                }
                else
                {
                    export.write(yAxis.getEffectiveFormat().format(y));
                }
                if (series + 1 < getSeries())
                {
                    export.writeChar('\t');
                }
            }
            export.writeLine();
        }
        export.close();
    }
    
    private void ensureCapacity(int series, int points)
    {
        boolean update = false;
        // Series capacity gets no slack: seriesAllocated is set to the exact new series count.
        if (series > getSeries())
        {
            this.series = series;
            seriesAllocated = getSeries();
            flags |= 0x200;
            update = true;
        }
        if (points > getPoints())
        {
            if (points > pointsAllocated)
            {
                // Aggressive mode doubles the current allocation once requests pass one step, or
                // takes the request when doubling falls short. Smaller requests take exactly one
                // step, 128 by default.
                if (isAggressiveAllocation())
                {
                    if (points > allocationStep)
                    {
                        pointsAllocated = Math.max(pointsAllocated * 2, points);
                    }
                    else
                    {
                        pointsAllocated = allocationStep;
                    }
                }
                else
                {
                    // Rounds up to the next whole step and always adds one more step, so the
                    // allocation stays ahead of the count. With a step of 128, 300 points give
                    // 2*128+128 = 384, and exactly 256 points also give 384.
                    pointsAllocated = (points / allocationStep) * allocationStep + allocationStep;
                }
                update = true;
            }
            this.points = points;
            flags |= 0x200;
        }
        if (update)
        {
            reallocate();
        }
    }
    
    private void trimAllocation()
    {
        // Shrinks only without a real-time buffer and only when at least one step is unused. For
        // example, 384 allocated for 200 points trims to exactly 200.
        if (!hasBuffer() && pointsAllocated - getPoints() >= allocationStep)
        {
            pointsAllocated = getPoints();
            seriesAllocated = getSeries();
            reallocate();
        }
    }
    
    private void reallocate()
    {
        boolean initializeHidden = isInitializeHidden();
        // Only arrays that hold values are resized. The real-time state is invalidated afterwards
        // because allocation sizes changed.
        if (yValues.isValid())
        {
            yValues.updateRange(seriesAllocated, pointsAllocated, initializeHidden);
        }
        if (xValues.isValid())
        {
            xValues.updateRange(seriesAllocated, pointsAllocated, initializeHidden);
        }
        if (yFromValues.isValid())
        {
            yFromValues.updateRange(seriesAllocated, pointsAllocated, initializeHidden);
        }
        getRealTime().resetBuffer();
    }
    
    public static final int DefaultSeries = 3;
    public static final int DefaultPoints = 10;
    /**
     * Only this exact value counts as missing; isMissing compares with ==.
     */
    public static final double MissingValue = 1E108;
    
    private int mapIndex(int index, boolean forData)
    {
        if (hasBuffer())
        {
            return getRealTime().toBufferIndex(index, forData);
        }
        return index;
    }
    
    private void applyFormula(int series, int points)
    {
        // Counts of zero or less fall back to the current counts, and then to 3 series by 10
        // points.
        if (series <= 0)
        {
            series = getSeries() <= 0 ? DefaultSeries : getSeries();
        }
        if (points <= 0)
        {
            points = getPoints() <= 0 ? DefaultPoints : getPoints();
        }
        com.belnevo.sfxnet.System.Object source = null;
        if (!com.belnevo.sfxnet.System.String.isNullOrEmpty(expression))
        {
            source = new DelimitedTextSource(expression);
        }
        else
        {
            source = new CrossTabSeries(getChart(), series, points, getChart().getRandomData());
        }
        // An expression or source that fails with these exceptions does not throw out of here. The
        // dirty bit is cleared either way.
        try
        {
            getChart().setDataAdapter((DataCursor)source);
        }
        catch (ArgumentException v)
        {
        }
        catch (FormatException nfe)
        {
        }
        catch (NotSupportedException uoe)
        {
        }
        catch (InvalidOperationException exception)
        {
        }
        flags = flags & ~2;
    }
    
    public SeriesAttributesCollection getAttributes()
    {
        return getChart().getSeriesFor(this);
    }
    
    public DataSource createAttributes(boolean color)
    {
        return getChart().getLabelsFor(this, color);
    }
    
    /// Maps a point index into the real-time buffer when a buffer is used.
    public int getPointIndex(int point)
    {
        return mapIndex(point, isBufferMode());
    }
    
    /// Maps the index of a point being written through the real-time settings when data is being
    /// added or a buffer is used.
    public int getWriteIndex(int point)
    {
        // Indices pass through unchanged unless data is being added or a buffer exists.
        if (!getRealTime().isAddingData() && !hasBuffer())
        {
            return point;
        }
        return getRealTime().mapIndex(point);
    }
    
    /// Measures the sums of positive and negative values for a specific point.
    /// @param range Its count value defines the point to measure.
    /// @remarks Missing values are treated as zeros.
    public double measureCount(SeriesData.CountRange range)
    {
        // Values above zero go to range.low and the rest to range.high. The method returns the
        // total magnitude: for 3, -2 and 0 at the point, low is 3, high is -2 and the result is 5.
        double positiveCount = 0;
        double value = 0;
        range.low = 0;
        range.high = 0;
        int s = 0;
        for (int series = 0;series < getSeries(); series++)
        {
            value = missingToZero(yValues.getValue(series, range.count));
            if (value > 0)
            {
                range.low += value;
            }
            else
            {
                range.high += value;
            }
        }
        return range.low - range.high;
    }
    
    /// Measures the extreme sums of positive and negative values for series.
    /// @param range When its index value equals to -1 all series are measured,
    /// otherwise only the series with that index.
    /// @remarks Missing values are treated as zeros.
    public double measureValue(SeriesData.ValueRange range)
    {
        double value = 0;
        double positiveCount = 0;
        double negativeCount = 0;
        double positive = 0;
        double negative = 0;
        double count = 0;
        double max = 0;
        double min = 0;
        double pos = 0;
        double neg = 0;
        int s = 0;
        int first = 0;
        int last = 0;
        if (range.index == -1)
        {
            first = 0;
            last = getSeries() - 1;
        }
        else
        {
            last = range.index;
            first = last;
        }
        // range.low ends as the largest positive per-series sum, range.high as the most negative
        // sum, and the result as the largest positive-minus-negative span. For series with values
        // (4, -1) and (2, -5), that gives 4, -5 and 7. Because of the zero start, low is never
        // below 0 and high never above 0.
        max = 0;
        min = 0;
        neg = 0;
        pos = 0;
        for (int series = first;series <= last; series++)
        {
            positive = 0;
            negative = 0;
            for (int point = 0;point < getPoints(); point++)
            {
                value = missingToZero(yValues.getValue(series, point));
                if (value > 0)
                {
                    positive += value;
                }
                else
                {
                    negative += value;
                }
            }
            count = positive - negative;
            min = MathUtil.max(min, positive);
            max = MathUtil.min(max, negative);
            pos = MathUtil.max(pos, count);
        }
        range.low = min;
        range.high = max;
        return pos;
    }
    
    public boolean containsPoint(int series, int point)
    {
        // Returns true when the Y value is MissingValue, or when X values exist and the X value is
        // MissingValue.
        return isMissing(yValues.getValue(series, point)) || xValues.isValid() && isMissing(xValues.getValue(series, point));
    }
    
    private int suspendCount = 0;
    
    public void clearCache()
    {
        suspendCount++;
    }
    
    public void update()
    {
        suspendCount--;
    }
    
    public void setValues(ChartView view, int seriesIndex, int pointIndex)
    {
        // Explicit values mark the data as set and dirty. Clearing the Clear and resize bits keeps
        // regenerateValues from regenerating over them.
        flags |= 0x103;
        flags = flags & ~0x60;
        updateValues(view, seriesIndex, pointIndex);
    }
    
    private void updateValues(ChartView view, int seriesIndex, int pointIndex)
    {
        boolean notify = false;
        boolean reallocated = false;
        
        // Series or point counts changed: allocation snaps to the exact counts. When a real-time
        // buffer is used, the points allocation matches the buffer size instead.
        if ((flags & 0x14) != 0)
        {
            if (hasBuffer())
            {
                pointsAllocated = getRealTime().getBufferSize();
            }
            else
            {
                pointsAllocated = getPoints();
            }
            seriesAllocated = getSeries();
            flags |= 0x200;
            flags = flags & ~0x14;
            notify = true;
            reallocated = true;
        }
        
        // Without a buffer, writing past the current counts grows them. Indices are zero-based, so
        // index + 1 is the new count.
        if (!hasBuffer())
        {
            if (seriesIndex >= getSeries() || pointIndex >= getPoints())
            {
                ensureCapacity(seriesIndex + 1, pointIndex + 1);
                // Reallocation is left to ensureCapacity, so the full reallocate below is skipped.
                notify = false;
                reallocated = true;
            }
        }
        view.updateRange(seriesAllocated, pointsAllocated, isInitializeHidden());
        if (notify)
        {
            reallocate();
        }
        if (reallocated)
        {
            notifyChange(304);
        }
        // Changed values invalidate the compacted copy, so the next commitChanges compacts again.
        if (compactedBy != 0)
        {
            compactedPending = true;
        }
    }
    
    public void applyAxisValue(int series, int point, boolean horizontal, double newValue)
    {
        // Ignored while notifications are suspended. A successful apply sets 0x80, which makes
        // commitChanges flush axis changes.
        if (suspendCount != 0)
        {
            return;
        }
        ChartContext2.AxisSet axes = new ChartContext2.AxisSet(series, null, null);
        getChart().resolveAxes(axes);
        AxisX xAxis = axes.xAxis;
        AxisY yAxis = axes.yAxis;
        Axis axis;
        if (horizontal)
        {
            axis = xAxis;
        }
        else
        {
            axis = yAxis;
        }
        if (getChart().checkAxisValue(axis, series, point, newValue))
        {
            flags |= 0x80;
            notifyChange(304);
        }
        else
        {
            notifyChange(288);
        }
        // An X value is a text of a legend that lists the points (a pie's): 0x1000 as setPoints
        // lays it out again; a Y value leaves the layout alone
        if (horizontal)
        {
            notifyChange(4096);
        }
    }
    
    public void regenerateValues(int index)
    {
        // Values are regenerated from the expression or sample data when neither bit 1 nor the
        // Clear bit is set, or when a resize is pending on non-dirty data. Setting bit 1 limits
        // regeneration to once until it is cleared again.
        if ((flags & 0x21) == 0 || (flags & 2) == 0 && (flags & 0x40) != 0)
        {
            index |= pendingFlags;
            flags = flags & ~0x40;
            flags = flags | 1;
            pendingFlags = 0;
            applyFormula(getSeries(), getPoints());
        }
    }
    
    public void setOrder(int[] order)
    {
        yValues.setIndices(order);
        xValues.setIndices(order);
        yFromValues.setIndices(order);
    }
    
    public void shiftPoints(int count)
    {
        yValues.setLevel(count);
        xValues.setLevel(count);
        yFromValues.setLevel(count);
        // The X axis' labels kept in the buffer beside the values (LabelCollection read-only) move
        // with them; a chart without labels keeps none.
        LabelCollection labels = getLabels1();
        for (int i = 0; i < count && labels.getCount() != 0; i++)
        {
            labels.insert(0, com.belnevo.sfxnet.System.String.Empty);
        }
    }
    
    public boolean commitChanges()
    {
        if ((flags & 0x100) == 0)
        {
            return false;
        }
        // A pending compaction takes precedence, and the rest of the update waits for a later
        // call.
        if (compactedPending)
        {
            compact(compactedBy);
            return true;
        }
        
        boolean reallocation = false;
        boolean updated = false;
        if ((flags & 0x14) != 0)
        {
            // Last valid indices are passed so that updateValues only re-snaps allocation and
            // never grows the counts.
            updateValues(yValues, getSeries() - 1, getPoints() - 1);
        }
        updated = (flags & 0x214) != 0;
        reallocation = (flags & 0x80) != 0;
        // Clears the allocation, reallocation and pending-update bits only after they have been
        // read above.
        flags = flags & ~0x380;
        
        if (updated)
        {
            getChart().onDataChanged(this);
            trimAllocation();
        }
        if (reallocation)
        {
            getChart().applyAutoScale();
        }
        getChart().onDataReset(this);
        return true;
    }
    
    /// <b>Compact</b> method merges values into groups defined by the horizontal axis.
    /// @param compactedBy Compaction step; zero restores the original values.
    /// @remarks The compacted values are kept in a separate <b>DataValues</b> object whose parent
    /// holds the original values.
    public void compact(double compactedBy)
    {
        // A step of zero restores the original values instead of compacting.
        if (compactedBy == 0)
        {
            uncompact();
            return;
        }
        (this instanceof Compactable ? this : null).regenerateValues(0);
        this.compactedBy = compactedBy;
        compactedPending = false;
        // On the original object, compaction builds an empty copy whose parent is this object. The
        // recursive call fills the copy, and the chart switches to it. The original values stay
        // untouched in the parent.
        if (parent == null)
        {
            chart.drawArea(null, false, ObjectState.EMPTY.copy());
            compacted = copyEmpty();
            compacted.parent = this;
            compacted.compact(compactedBy);
            chart.setActiveData(compacted);
            chart.onDataReset(this);
            return;
        }
        double left;
        double right;
        double start;
        double step;
        double value;
        boolean skip;
        skip = false;
        int index = 0;
        int groupStart = 0;
        int groupIndex = 0;
        int groupCount = 0;
        int groupPoints = 0;
        int pointCount = parent.getPoints();
        Axis xAxis = getChart().getChartTitle().axisX;
        start = parent.xValues.isValid() ? parent.xValues.getValue(0, 0) : xAxis.getMin();
        // This exact value is treated as no start position and replaced by 0.
        if (start == 1.79769E308)
        {
            start = 0;
        }
        // The right bound assumes one axis unit per parent point, so a start of 0 with 100 points
        // gives 100.
        right = start + pointCount;
        step = 0;
        CompactionSolver solver = xAxis.createCompactionSolver(getChart().getLegend(), parent);
        CompactionSolver.StartArgs stepStart = new CompactionSolver.StartArgs(start, start, compactedBy, skip);
        value = solver.startSteps(stepStart);
        skip = stepStart.useCustomFormat;
        left = start;
        // first pass counts the groups; index is the last point of a group with X values, the
        // first point of the next without, so a last group of one point counts there too
        while (index < pointCount - (parent.xValues.isValid() ? 1 : 0))
        {
            if (value > 0)
            {
                index += (int)value;
                left += value;
                groupCount++;
            }
            CompactionSolver.NextArgs pointStep = new CompactionSolver.NextArgs(left, right, skip, skip, step);
            value = solver.nextStep(pointStep);
            skip = pointStep.usingData;
            step = pointStep.origin;
        }
        left = start;
        groupStart = 0;
        groupIndex = 0;
        stepStart = new CompactionSolver.StartArgs(start, start, compactedBy, skip);
        value = solver.startSteps(stepStart);
        skip = stepStart.useCustomFormat;
        setSeries(parent.getSeries());
        setPoints(groupCount);
        boolean hasXValues = parent.xValues.isValid();
        if (hasXValues)
        {
            xAxis.setLabelPadding(compactedBy);
        }
        ChartData xData = parent.xValues.getCompactFormula();
        ChartData yData = parent.yValues.getCompactFormula();
        // second pass fills each group with the merged parent values
        while (groupIndex < groupCount)
        {
            // A solver result of zero or less produces no group, and the loop just asks for the
            // next one.
            if (value > 0)
            {
                int firstPoint = groupStart;
                left += value;
                for (int currentSeries = 0;currentSeries < getSeries(); currentSeries++)
                {
                    groupPoints = (int)value;
                    int startPoint = firstPoint;
                    // With X values, every group after the first starts one past its first point.
                    // Without X values, the end is pulled back by one. For a group of 5 starting
                    // at point 10, that gives 11..15 with X values and 10..14 without.
                    if (hasXValues && startPoint > 0)
                    {
                        startPoint++;
                    }
                    int endPoint = firstPoint + groupPoints;
                    if (!hasXValues)
                    {
                        endPoint--;
                    }
                    // Keeps the last group from reading past the parent's final point.
                    endPoint = MathUtil.min(endPoint, pointCount - 1);
                    yValues.setValue(currentSeries, groupIndex, yData.invoke(parent.getLabelFormat(), Integer.valueOf(currentSeries), Integer.valueOf(startPoint), Integer.valueOf(endPoint)));
                    // Series 0 always gets its X value. Other series get one only when the X array
                    // is not read-only.
                    if (hasXValues && (currentSeries == 0 || !xValues.isShared()))
                    {
                        xValues.setValue(currentSeries, groupIndex, xData.invoke(parent.getValueFormat(), Integer.valueOf(currentSeries), Integer.valueOf(startPoint), Integer.valueOf(endPoint)));
                    }
                    groupStart = firstPoint + groupPoints;
                }
                groupIndex++;
            }
            CompactionSolver.NextArgs pointStep = new CompactionSolver.NextArgs(left, right, skip, skip, step);
            value = solver.nextStep(pointStep);
            skip = pointStep.usingData;
            step = pointStep.origin;
        }
        
        notifyChange(1576992);
    }
    
    public void uncompact()
    {
        getChart().setActiveData(this);
        compactedPending = false;
        compactedBy = 0;
        getChart().getChartTitle().axisX.setLabelPadding(0);
        getChart().onDataReset(this);
        notifyChange(1576992);
    }
    
    /// <b>Flush</b> method recalculates the ranges of the auto-scaled axes from the current values.
    public void flush()
    {
        if (!yValues.isValid())
        {
            return;
        }
        if ((getChart().getChartTitle().modifiers & 0x200000L) != 0L)
        {
            Axis yAxis = getChart().getChartTitle().axisY;
            if (!yAxis.isAutoScale())
            {
                return;
            }
            SeriesData.ValueRange range = new SeriesData.ValueRange(-1, 0.0, 0.0);
            SeriesData d = (SeriesData)this;
            d.measureValue(range);
            double low = range.low;
            // The most negative series sum becomes the minimum, and the largest positive sum
            // becomes the maximum.
            yAxis.setMin(range.high);
            yAxis.setMax(low);
            yAxis.setAutoScale(true);
            return;
        }
        // In stacking mode 2 the range is fixed instead of measured: 0..100, or 0..1 when the
        // label format type is 4. The minimum becomes the negated maximum only if the axis minimum
        // is already negative.
        if (((getChart().getChartTitle().modifiers & 0x10L) != 0L ? getChart().getChartTitle().stacked : 0) == 2)
        {
            Axis yAxis = getChart().getChartTitle().axisY;
            if (!yAxis.isAutoScale())
            {
                return;
            }
            double max = yAxis.getLabelsFormat().getFormatType() == 4 ? 1 : 100;
            yAxis.setMin(yAxis.getMin() < 0 ? -max : 0.0);
            yAxis.setMax(max);
            yAxis.setAutoScale(true);
            return;
        }
        // Ranges are reset before the loop only extends them, so values from an earlier flush do
        // not survive.
        getChart().resetAutoScale();
        Dictionary axisMap = new Dictionary();
        for (int point = 0;point < getPoints(); point++)
        {
            // The sums are cleared for every point, so stacking never carries across points.
            axisMap.Clear();
            for (int series = 0;series < getSeries(); series++)
            {
                if (!getChart().isSeriesVisible(series))
                {
                    continue;
                }
                ChartContext2.AxisSet axes = new ChartContext2.AxisSet(series, null, null);
                getChart().resolveAxes(axes);
                AxisX xAxis = axes.xAxis;
                AxisY yAxis = axes.yAxis;
                
                double y = yValues.getValue(series, point);
                // Missing values and axes without auto-scale leave the range unchanged.
                if (!yAxis.isAutoScale() || isMissing(y))
                {
                    // axis range is not affected
                }
                else if (getChart().isSeriesStacked(series))
                {
                    // stacked series: extend by the running sums per axis
                    Dictionary.Entry entry = new Dictionary.Entry(yAxis, null);
                    axisMap.TryGetValue(entry);
                    DataValues.StackSums target = (DataValues.StackSums)entry.value;
                    if (target == null)
                    {
                        target = new DataValues.StackSums();
                        axisMap.put(yAxis, target);
                    }
                    // Stacked series add into per-axis running sums, positives and negatives kept
                    // apart. At one point, stacked values 3, 4 and -2 on the same axis extend it
                    // to 3, then 7, then -2.
                    if (y >= 0)
                    {
                        target.max += y;
                        yAxis.updateRange(target.max);
                    }
                    else
                    {
                        target.min += y;
                        yAxis.updateRange(target.min);
                    }
                }
                else
                {
                    // A non-stacked series replaces that axis's running sum with its own value. A
                    // stacked series that follows it on the same axis adds on top of it.
                    DataValues.StackSums target = new DataValues.StackSums();
                    axisMap.put(yAxis, target);
                    if (y >= 0)
                    {
                        target.max = y;
                    }
                    else
                    {
                        target.min = y;
                    }
                    yAxis.updateRange(y);
                    if (yFromValues.isValid())
                    {
                        yAxis.updateRange(yFromValues.getValue(series, point));
                    }
                }
                if (xValues.isValid())
                {
                    xAxis.updateRange(xValues.getValue(series, point));
                }
            }
        }
        getChart().applyAutoScale();
    }
    
    /// <b>Clear</b> method is used to remove all data from data source.
    public void Clear()
    {
        // The Clear bit keeps regenerateValues from regenerating values into the emptied object.
        // Bits 1 and 2 are cleared with the counts.
        flags |= 0x20;
        yValues.Clear();
        xValues.Clear();
        yFromValues.Clear();
        getRealTime().resetBuffer();
        series = points = 0;
        flags = flags & ~3;
        getChart().resetAutoScale();
        getChart().updateIndex(4096);
    }
    
    /// <b>Remove</b> method removes series from data source.
    /// @param seriesIndex Zero-based index to remove series at.
    public void removeSeries(int seriesIndex)
    {
        // Only indices at or past the series count are rejected. The count is decremented before
        // the arrays shift.
        if (seriesIndex >= series)
        {
            throw new ArgumentOutOfRangeException("seriesIndex");
        }
        series--;
        yValues.setMode(seriesIndex);
        xValues.setMode(seriesIndex);
        yFromValues.setMode(seriesIndex);
        getChart().removeSeries(seriesIndex);
        getChart().updateIndex(1052704);
    }
    
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object)
    {
        // The value arrays and real-time settings are shared with the source object, not
        // duplicated.
        super.copyFrom((DataValues)object);
        chart = ((DataValues)object).chart;
        flags = ((DataValues)object).flags;
        points = ((DataValues)object).points;
        series = ((DataValues)object).series;
        pointsAllocated = ((DataValues)object).pointsAllocated;
        seriesAllocated = ((DataValues)object).seriesAllocated;
        allocationStep = ((DataValues)object).allocationStep;
        pendingFlags = ((DataValues)object).pendingFlags;
        expression = ((DataValues)object).expression;
        yValues = ((DataValues)object).yValues;
        yFromValues = ((DataValues)object).yFromValues;
        xValues = ((DataValues)object).xValues;
        realTime = ((DataValues)object).realTime;
        compactedBy = ((DataValues)object).compactedBy;
        compactedPending = ((DataValues)object).compactedPending;
        parent = ((DataValues)object).parent;
        compacted = ((DataValues)object).compacted;
        suspendCount = ((DataValues)object).suspendCount;
        return this;
    }
    
    /// Positive and negative running sums of stacked values for one axis.
    private static class StackSums extends com.belnevo.sfxnet.System.Object
    {
        /**
         * min collects negative sums and max positive sums.
         */
        public StackSums()
        {
        }
        
        public double min = 0;
        public double max = 0;
        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object __p1)
        {
            super.copyFrom((StackSums)__p1);
            min = ((StackSums)__p1).min;
            max = ((StackSums)__p1).max;
            return this;
        }
    }
    
    public static Assembly GetAssembly()
    {
        return (new ChartFX_WinForms());
    }
}
