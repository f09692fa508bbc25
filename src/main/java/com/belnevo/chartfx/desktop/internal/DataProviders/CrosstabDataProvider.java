/*
 * Turns flat rows from a bound data source into crosstab chart data: each distinct column heading
 * becomes a series number and each distinct row heading becomes a point number, with the mapped
 * value converted to a double. A source is bound through setDataSource, bind or createPoint, and
 * bindDataSource creates the inner DataCursor. mapFields then stores the caller's field maps,
 * validates them, records the field types and returns the fixed Series/Point/Value/Label or
 * XValue/FromValue maps. The caller then loops moveNext and getCurrent, reading the public fields
 * that getCurrent fills. getProperties2 afterwards names the series collected in seriesIndices and
 * clears that table, while setPosition(-1) rewinds the cursor and resets the point tables.
 */
package com.belnevo.chartfx.desktop.internal.DataProviders;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Data;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.DataChangedArgs;
import com.belnevo.chartfx.desktop.internal.DataChangedListener;
import com.belnevo.chartfx.desktop.internal.DataCursor;
import com.belnevo.chartfx.desktop.internal.SeriesBinding;
import com.belnevo.chartfx.desktop.internal.DataSource2;
import com.belnevo.chartfx.desktop.internal.DataSourceSettings;
import com.belnevo.chartfx.desktop.internal.FieldMap;
import com.belnevo.chartfx.desktop.internal.FieldMapCollection;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.CrosstabFieldAccessor;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Collections.Hashtable;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Int64;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.System.UInt16;
import com.belnevo.sfxnet.System.UInt32;
import com.belnevo.sfxnet.System.UInt64;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.DBNull;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.InvalidOperationException;
import com.belnevo.sfxnet.internal.ConstructorInfo;
import com.belnevo.sfxnet.internal.TypeDescriptorHelper;
import com.belnevo.sfxnet.internal.InstanceDescriptor;
import com.belnevo.sfxnet.internal.TextBuffer;
import com.belnevo.sfxnet.internal.TypeSource;
import com.belnevo.sfxnet.System.ComponentModel.TypeConverter;
import com.belnevo.sfxnet.internal.FilterAttribute;
import com.belnevo.sfxnet.internal.TypeDescriptorContext;
import com.belnevo.sfxnet.internal.NotSupportedException;

public class CrosstabDataProvider extends Object implements SeriesBinding, IDataBindable
{
    private CultureInfo culture = null;
    private String dateFormat = null;
    private Object dataSource = null;
    private DataCursor dataProvider = null;
    private String separator = null;
    /**
     * Last converted value from getCurrent; read it only when valueIsNull is false, because a null
     * row leaves the previous number here.
     */
    public double value = 0;
    public double fromValue = 0;
    /**
     * Row heading of the last row read; in joined mode it is the joined string built by
     * getCurrent.
     */
    public Object currentRowHeading = null;
    private String currentRowLabel = null;
    public int currentPoint = 0;
    public int currentSeries = 0;
    /**
     * Maps each column heading, with DBNull.Value standing for null, to its series number in order
     * of first appearance; kept across setPosition(-1) and cleared only by getProperties2.
     */
    private Hashtable seriesIndices = null;
    /**
     * Maps each row heading to its point number in order of first appearance; not used when
     * xValueMode is 3 with a single heading field.
     */
    private Hashtable pointIndices = null;
    /**
     * Used only in xValueMode 3: maps each column heading to the last point number given to a row
     * of that column.
     */
    private Hashtable columnCounts = null;
    /**
     * Type code of the value field from Type.getTypeCode, recorded by initFieldMaps; it selects
     * the branch in convertValue.
     */
    private int valueType = 0;
    private int fromValueType = 0;
    /**
     * Set by initFieldMaps when more than one row-heading map matches a source field; getCurrent
     * then joins the parts into one string label.
     */
    private boolean multiRowHeadings = false;
    /**
     * Property type of the first matched row-heading field; it types the Label/XValue descriptor
     * and lets a DateTime heading switch on X-value mode.
     */
    private Type rowHeadingType = null;
    private FieldMapCollection fieldMaps = null;
    private String nullColumnHeading = null;
    public boolean valueIsNull = false;
    public boolean fromValueIsNull = false;
    private boolean hasFromValue = false;
    /**
     * Listener bound to OnDataChanged, added to and removed from the inner cursor so that its
     * changes are passed on to this provider's own listeners.
     */
    private DataChangedListener dataChangedHandler = null;
    /**
     * Read as 1, 2 or 3 by isXValueMode, and as 3 by getCurrent to choose per-column point
     * numbering; other values give the default behaviour.
     */
    private int xValueMode = 0;
    /**
     * Only stored and returned through setExpanded and isExpanded; nothing else here reads it.
     */
    private boolean active = false;

    private void addDataChangedHandler(DataChangedListener value)
    {
        dataChangedListeners = (DataChangedListener) DataChangedListener.combine(dataChangedListeners, value);
    }

    private void removeDataChangedHandler(DataChangedListener value)
    {
        dataChangedListeners = (DataChangedListener) DataChangedListener.remove(dataChangedListeners, value);
    }

    /**
     * Starts unbound: point and series are -1 until the first getCurrent, culture defaults to US
     * English for number and date text, and a null dateFormat is filled from the culture by
     * initFieldMaps.
     */
    public CrosstabDataProvider()
    {
        this.culture = CultureInfo.fromLocale(java.util.Locale.US);
        this.dateFormat = null;
        this.xValueMode = 0;
        this.dataProvider = null;
        this.fieldMaps = null;
        this.separator = null;
        this.value = 0;
        this.fromValue = 0;
        this.currentRowHeading = null;
        this.currentRowLabel = null;
        this.currentPoint = -1;
        this.currentSeries = -1;
        this.seriesIndices = new Hashtable();
        this.pointIndices = new Hashtable();
        this.columnCounts = new Hashtable();
        this.multiRowHeadings = false;
        this.nullColumnHeading = Utils.getString("Other");
        this.valueIsNull = false;
        this.fromValueIsNull = false;
        this.hasFromValue = false;
        this.dataChangedHandler = new DataChangedListener(this, "OnDataChanged");
    }

    /**
     * Binds at once with no chart, so the inner cursor already exists before mapFields is called.
     */
    public CrosstabDataProvider(DataSource2 dataSource)
    {
        this();
        setDataSource(dataSource);
    }

    public String getDateFormat()
    {
        return this.dateFormat;
    }

    public void setDateFormat(String value)
    {
        this.dateFormat = value;
    }

    public CultureInfo getCulture()
    {
        return this.culture;
    }

    public void setCulture(CultureInfo value)
    {
        this.culture = value;
    }

    public int getXValueMode()
    {
        return this.xValueMode;
    }

    public void setXValueMode(int value)
    {
        this.xValueMode = value;
    }

    public String getNullColumnHeading()
    {
        return this.nullColumnHeading;
    }

    public void setNullColumnHeading(String value)
    {
        this.nullColumnHeading = value;
    }

    /**
     * Binding on read makes sure the inner cursor exists; returns null when the stored source is
     * not a DataSource2, such as one taken over by copyFieldsFrom.
     */
    public DataSource2 getDataSource()
    {
        setDataSourceNoChart(this.dataSource);
        return (this.dataSource instanceof DataSource2) ? (DataSource2) this.dataSource : null;
    }

    /**
     * A different source first detaches from the old cursor and drops it so bindDataSource builds
     * a new one; the same source keeps its cursor, and null leaves the provider unbound.
     */
    public void setDataSource(DataSource2 value)
    {
        if ((Object) value != this.dataSource)
        {
            detachDataChanged();
            this.dataProvider = null;
        }
        this.dataSource = (Object) value;
        setDataSourceNoChart(this.dataSource);
    }

    /**
     * Saves and loads the source with the settings, so a restored provider reads the same rows.
     */
    public void serialize(boolean writing, IPropertyNotifier notifier)
    {
        // The source is resolved before any property is handled, and each argument object is
        // passed to the notifier and its text or value read back, so the same code writes out when
        // saving and takes in when loading.
        Object source = notifier.resolveValue("DataSource", this.dataSource, null, 0);
        IPropertyNotifier.StringPropertyArgs dateFormatArgs = new IPropertyNotifier.StringPropertyArgs("DateFormat", this.dateFormat);
        IPropertyNotifier.StringPropertyArgs separatorArgs = new IPropertyNotifier.StringPropertyArgs("Separator", this.separator);
        IPropertyNotifier.StringPropertyArgs nullHeadingArgs = new IPropertyNotifier.StringPropertyArgs("NullColumnHeading", this.nullColumnHeading);
        IPropertyNotifier.StringPropertyArgs cultureArgs = new IPropertyNotifier.StringPropertyArgs("Culture", this.culture == null ? null : this.culture.getName());
        IPropertyNotifier.IntPropertyArgs xValueModeArgs = new IPropertyNotifier.IntPropertyArgs("XValueMode", this.xValueMode, 0);
        notifier.notifyStringProperty(dateFormatArgs);
        notifier.notifyStringProperty(separatorArgs);
        notifier.notifyStringProperty(nullHeadingArgs);
        notifier.notifyStringProperty(cultureArgs);
        notifier.notifyIntProperty(xValueModeArgs);
        this.dateFormat = dateFormatArgs.text;
        this.separator = separatorArgs.text;
        this.nullColumnHeading = nullHeadingArgs.text;
        this.xValueMode = xValueModeArgs.value;
        if (!writing)
        {
            // Culture is rebuilt from its stored name as a language tag, and the source is
            // rebound, only when loading.
            this.culture = cultureArgs.text == null ? null : CultureInfo.fromLocale(java.util.Locale.forLanguageTag(cultureArgs.text));
            setDataSource((DataSource2) source);
        }
    }

    public String getSeparator()
    {
        return this.separator;
    }

    public void setSeparator(String value)
    {
        this.separator = value;
    }

    /**
     * Reads the inner cursor's current item through the field maps, assigns currentPoint and
     * currentSeries from the lookup tables, and converts value and fromValue to doubles. Example:
     * rows (Jan, East, 5), (Jan, West, 7), (Feb, East, 3) give Jan point 0, Feb point 1, East
     * series 0 and West series 1, so the third row yields point 1, series 0 and value 3.
     */
    public Object getCurrent()
    {
        if ((this.dataProvider == null))
        {
            return null;
        }
        TextBuffer _rh = null;
        Object _rowHeading = null;
        Object _fromValue = null;
        Object _value = null;
        Object _columnHeading = null;
        Object _item = null;
        PropertyDescriptorCollection _properties = null;
        // Collects the row-heading parts when multiRowHeadings is set; it stays empty for a single
        // heading field.
        _rh = new TextBuffer(256);
        _rh.setLength(0);
        _rowHeading = null;
        _fromValue = null;
        _value = null;
        _columnHeading = null;
        this.valueIsNull = false;
        this.fromValueIsNull = false;
        _item = this.dataProvider.getCurrent();
        _properties = this.dataProvider.getProperties();
        Iterator2 _enum0 = ((ChildList) this.fieldMaps).getEnumerator();
        while (_enum0.moveNext())
        {
            FieldMap _fm = (FieldMap)_enum0.getCurrent();
            // Names are matched ignoring case, and a map whose field is not in the source is
            // passed over without error.
            PropertyDescriptor _pd = _properties.find(_fm.getName(), true);
            if ((_pd == null))
            {
                continue;
            }
            int _type = Type.getTypeCode(_pd.getPropertyType());
            Object _val = _pd.getValue(_item);
            switch (_fm.getUsage())
            {
            case 7: // row heading
                if (this.multiRowHeadings)
                {
                    // Null parts are dropped, and the separator goes only between parts: "North"
                    // and "Ohio" with " - " give "North - Ohio", and with no separator
                    // "NorthOhio".
                    if ((_val != null))
                    {
                        if (((_rh.getLength() != 0) && (this.separator != null) && (com.belnevo.sfxnet.System.String.notEquals(this.separator, ""))))
                        {
                            _rh.append(this.separator);
                        }
                        _rh.append(convertToString(_val, _type));
                    }
                }
                else
                {
                    _rowHeading = _val;
                }
                break;
            case 6: // column heading
                // A null column heading is replaced by DBNull.Value so that such rows still get their own
                // series; getProperties2 shows that series under nullColumnHeading.
                _columnHeading = ((_val != null) ? _val : (Object) DBNull.Value);
                break;
            case 2: // value
                _value = _val;
                break;
            case 5: // from value
                _fromValue = _val;
                break;
            }
        }
        // Only checked when no joined label was built. A missing single heading, or one equal to
        // DBNull.Value, throws InvalidOperationException and stops the read.
        if ((_rh.getLength() == 0))
        {
            if ((_rowHeading == null))
            {
                throw new InvalidOperationException(Utils.getString("RowHeadingRequired"));
            }
            if ((_rowHeading == DBNull.Value))
            {
                throw new InvalidOperationException(Utils.getString("NoNullValues"));
            }
        }
        // The point number comes from the joined label, from the per-column counter in mode 3, or
        // from the single heading value, in that order of checks.
        if (this.multiRowHeadings)
        {
            recordRowHeading(com.belnevo.sfxnet.System.String.fromString(_rh.toString()));
        }
        else
        {
            if ((this.xValueMode == 3))
            {
                recordColumn(_rowHeading, _columnHeading);
            }
            else
            {
                recordRowHeading(_rowHeading);
            }
        }
        // Runs after the point is recorded, so both indices describe the same row when the method
        // returns.
        recordSeries(_columnHeading);
        // A null or DBNull value only sets the flag; value is not reset.
        if (((_value == null) || (_value == DBNull.Value)))
        {
            this.valueIsNull = true;
        }
        else
        {
            this.value = convertValue(this.valueType, _value);
        }
        // Without a from-value map this else branch runs with a null value, and with fromValueType
        // still 0 no case in convertValue matches, so fromValue becomes 0.
        if ((this.hasFromValue && ((_fromValue == null) || (_fromValue == DBNull.Value))))
        {
            this.fromValueIsNull = true;
        }
        else
        {
            this.fromValue = convertValue(this.fromValueType, _fromValue);
        }
        // Returns the provider itself; callers read value, fromValue, currentPoint, currentSeries
        // and the null flags from it.
        return this;
    }

    /**
     * The data index is fixed at 0, and setDataIndex ignores what it is given.
     */
    public int getDataIndex()
    {
        return 0;
    }

    public void setDataIndex(int value)
    {
    }

    public DataCursor getParent()
    {
        return this.dataProvider;
    }

    public boolean isExpanded()
    {
        return this.active;
    }

    public void setExpanded(boolean value)
    {
        this.active = value;
    }

    /**
     * Position and count are reported as -1 because the provider only moves forward through its
     * cursor and does not know the row count ahead of time.
     */
    public int getPosition()
    {
        return -1;
    }

    /**
     * Only -1 is handled: it rewinds the inner cursor and clears the per-row state. Only
     * pointIndices and columnCounts are replaced; seriesIndices is kept until getProperties2 clears it.
     */
    public void setPosition(int value)
    {
        if (((value == -1) && (this.dataProvider != null)))
        {
            this.dataProvider.setPosition(-1);
            this.value = 0;
            this.fromValue = 0;
            this.currentRowHeading = null;
            this.currentRowLabel = null;
            this.currentPoint = -1;
            this.currentSeries = -1;
            this.pointIndices = new Hashtable();
            this.columnCounts = new Hashtable();
            this.valueIsNull = false;
            this.fromValueIsNull = false;
        }
    }

    public int getCount()
    {
        return -1;
    }

    public int getFlags()
    {
        return 13;
    }

    /**
     * True only with a single row-heading field and either mode 2 or 3, or a DateTime heading
     * unless mode is 1. Example: a DateTime heading gives true in mode 0 and false in mode 1.
     */
    private boolean isXValueMode()
    {
        if ((!this.multiRowHeadings && ((this.xValueMode == 2) || (this.xValueMode == 3) || ((this.rowHeadingType == Type.typeOf(DateTime.class)) && (this.xValueMode != 1)))))
        {
            return true;
        }
        return false;
    }

    public boolean isSelected()
    {
        return false;
    }

    /**
     * Series number of the row last read by getCurrent, or -1 before the first read or after
     * setPosition(-1).
     */
    public int getSeries()
    {
        return this.currentSeries;
    }

    public void setSeries(int value)
    {
        // Always throws, since series and point counts are not fixed here but come from the rows.
        throw new NotSupportedException("Needs DataProviderFlags.RequiredDataSize in IDataProvider.Flags");
    }

    public int getPoints()
    {
        return this.currentPoint;
    }

    public void setPoints(int value)
    {
        throw new NotSupportedException("Needs DataProviderFlags.RequiredDataSize in IDataProvider.Flags");
    }

    /**
     * Does nothing when no inner cursor exists or when it does not raise change events.
     */
    public void detachDataChanged()
    {
        if (this.dataProvider == null)
        {
            return;
        }
        // flag 8: the inner provider raises DataChanged
        if ((this.dataProvider.getFlags() & 8) != 0)
        {
            this.dataProvider.removeDataChanged(dataChangedHandler);
        }
    }

    /**
     * Same checks as detachDataChanged, so a cursor without change events is never given the
     * handler.
     */
    public void attachDataChanged()
    {
        if (this.dataProvider == null)
        {
            return;
        }
        // flag 8: the inner provider raises DataChanged
        if ((this.dataProvider.getFlags() & 8) != 0)
        {
            this.dataProvider.addDataChanged(dataChangedHandler);
        }
    }

    /**
     * Binds without a chart; used by getters and setters that have no chart at hand.
     */
    private void setDataSourceNoChart(Object value)
    {
        bindDataSource(value, null);
    }

    private void bindDataSource(Object value, Chart chart)
    {
        if ((value == null))
        {
            return;
        }
        // The inner provider is created only on the first binding with a non-null value; later
        // bindings keep it until setDataSource is given a different source.
        if ((this.dataProvider == null))
        {
            detachDataChanged();
            this.dataProvider = DataSourceSettings.createDataProvider(value, chart);
            attachDataChanged();
        }
    }

    /**
     * Binds using the chart only if no inner cursor exists yet, and returns the stored source
     * rather than the cursor.
     */
    public Object createPoint(Chart chart)
    {
        bindDataSource(this.dataSource, chart);
        return this.dataSource;
    }

    /**
     * Any value that is not a DataSource2 is treated as null, which drops the current binding.
     */
    public void bind(Object value)
    {
        setDataSource((value instanceof DataSource2) ? (DataSource2) value : null);
    }

    /**
     * Describes the fields this provider exposes, in the same order as the maps from mapFields.
     * The fourth is a String when headings are joined, otherwise rowHeadingType, which is still
     * null before mapFields has run.
     */
    public PropertyDescriptorCollection getProperties()
    {
        PropertyDescriptor[] _pdc = new PropertyDescriptor[this.hasFromValue ? 5 : 4];
        _pdc[0] = new CrosstabFieldAccessor("Series", Type.typeOf(Int32.class));
        _pdc[1] = new CrosstabFieldAccessor("Point", Type.typeOf(Int32.class));
        _pdc[2] = new CrosstabFieldAccessor("Value", Type.typeOf(com.belnevo.sfxnet.System.Double.class));
        _pdc[3] = new CrosstabFieldAccessor(this.isXValueMode() ? "XValue" : "Label", this.multiRowHeadings ? Type.typeOf(com.belnevo.sfxnet.System.String.class) : this.rowHeadingType);
        if (this.hasFromValue)
        {
            _pdc[4] = new CrosstabFieldAccessor("FromValue", Type.typeOf(com.belnevo.sfxnet.System.Double.class));
        }
        return new PropertyDescriptorCollection(_pdc);
    }

    /**
     * An InvalidOperationException from the inner cursor ends iteration as if there were no more rows, rather than
     * propagating.
     */
    public boolean moveNext()
    {
        if (this.dataProvider == null)
        {
            return false;
        }
        try
        {
            return this.dataProvider.moveNext();
        }
        catch (InvalidOperationException ex)
        {
            return false;
        }
    }

    /**
     * Passes the inner cursor's change on with this provider as sender; with no listeners nothing
     * happens.
     */
    public void OnDataChanged(Object sender, DataChangedArgs e)
    {
        if (this.dataChangedListeners != null)
        {
            this.dataChangedListeners.invoke(this, e);
        }
    }

    /**
     * Stores the maps even when it returns null, which it does for empty maps or when no source or
     * cursor is bound. Otherwise it validates, reads the field types, and returns maps in which
     * the row and column usages 7 and 6 become the Point and Series fields.
     */
    public FieldMapCollection mapFields(FieldMapCollection maps)
    {
        this.fieldMaps = maps;
        if (FieldMapCollection.isNullOrEmpty(this.fieldMaps) || (this.dataProvider == null) || (this.dataSource == null))
        {
            return null;
        }
        // May throw InvalidOperationException from validateFieldMaps before any map is returned.
        initFieldMaps();
        FieldMapCollection _maps = new FieldMapCollection();
        _maps.Add(new FieldMap("Series", 6));
        _maps.Add(new FieldMap("Point", 7));
        _maps.Add(new FieldMap("Value", 2));
        if (this.isXValueMode())
        {
            _maps.Add(new FieldMap("XValue", 3));
        }
        else
        {
            _maps.Add(new FieldMap("Label", 1));
        }
        if (this.hasFromValue)
        {
            _maps.Add(new FieldMap("FromValue", 5));
        }
        return _maps;
    }

    /**
     * Names each series found during the pass; each descriptor goes into the slot of its series
     * number, so order matches currentSeries. Example: East 0, West 1 and a null heading 2 give
     * East, West and nullColumnHeading.
     */
    public PropertyDescriptorCollection getProperties2()
    {
        PropertyDescriptor[] _pdc = new PropertyDescriptor[seriesIndices.getCount()];
        int _index = 0;
        Iterator2 _enum0 = ((ChildList) this.seriesIndices.getKeys()).getEnumerator();
        while (_enum0.moveNext())
        {
            Object _col = _enum0.getCurrent();
            int _colIndex = Int32.unbox((Object) this.seriesIndices.get(_col));
            _pdc[_colIndex] = new CrosstabFieldAccessor(((_col != DBNull.Value) ? _col.toString() : this.nullColumnHeading), Type.typeOf(com.belnevo.sfxnet.System.String.class));
        }
        // Clearing here lets the next pass number series from 0 again.
        this.seriesIndices = new Hashtable();
        return new PropertyDescriptorCollection(_pdc);
    }

    /**
     * Gives a new heading the next free number and a repeated one its stored number: A, B, A give
     * 0, 1, 0. Keys are compared by the hashtable's own equality, so equal values from different
     * rows share a point.
     */
    private void recordRowHeading(Object rowHeading)
    {
        Hashtable _hash = this.pointIndices;
        Object _rh = rowHeading;
        if (_hash.containsKey(_rh))
        {
            this.currentPoint = Int32.unbox((Object) _hash.get(_rh));
        }
        else
        {
            this.currentPoint = _hash.getCount();
            _hash.put(_rh, Int32.box(this.currentPoint));
        }
        this.currentRowLabel = _rh.toString();
        this.currentRowHeading = rowHeading;
    }

    /**
     * Numbers rows within each column heading: the first row of a column gets 0 and each later one
     * the next number, so East, East, West give 0, 1, 0.
     */
    private void recordColumn(Object rowHeading, Object columnHeading)
    {
        int _columnCount = 0;
        Hashtable _hash = this.columnCounts;
        Object _col = columnHeading;
        if (_hash.containsKey(_col))
        {
            _columnCount = Int32.unbox((Object) _hash.get(_col)) + 1;
            this.currentPoint = _columnCount;
            _hash.put(_col, Int32.box(_columnCount));
        }
        else
        {
            _hash.put(_col, Int32.box(0));
            this.currentPoint = 0;
        }
        // Needs a non-null heading; getCurrent has already thrown for a missing single heading
        // before calling this.
        this.currentRowLabel = rowHeading.toString();
        this.currentRowHeading = rowHeading;
    }

    /**
     * Same first-seen numbering as recordRowHeading, applied to column headings to give series
     * numbers.
     */
    private void recordSeries(Object columnHeading)
    {
        Hashtable _hash = this.seriesIndices;
        Object _col = columnHeading;
        if (_hash.containsKey(_col))
        {
            this.currentSeries = Int32.unbox((Object) _hash.get(_col));
        }
        else
        {
            this.currentSeries = _hash.getCount();
            _hash.put(_col, Int32.box(this.currentSeries));
        }
    }

    /**
     * Checks only the usages in the maps, not that the named fields exist in the source.
     * initFieldMaps and getCurrent skip names the source lacks. Missing row, column or value usages throw
     * InvalidOperationException.
     */
    private void validateFieldMaps()
    {
        boolean _pointFound = false;
        boolean _seriesFound = false;
        boolean _valueFound = false;
        Iterator2 _enum0 = ((ChildList) this.fieldMaps).getEnumerator();
        while (_enum0.moveNext())
        {
            FieldMap _fm = (FieldMap)_enum0.getCurrent();
            if ((_fm.getUsage() == 7))
            {
                _pointFound = true;
                continue;
            }
            if ((_fm.getUsage() == 6))
            {
                _seriesFound = true;
                continue;
            }
            if ((_fm.getUsage() == 2))
            {
                _valueFound = true;
                continue;
            }
            if ((_fm.getUsage() == 5))
            {
                // This is the only place hasFromValue is set, so getProperties and mapFields
                // report a FromValue field only after validation has run.
                hasFromValue = true;
            }
        }
        if ((_pointFound == false))
        {
            throw new InvalidOperationException(Utils.getString("RowHeadingNotFound"));
        }
        if ((_seriesFound == false))
        {
            throw new InvalidOperationException(Utils.getString("ColumnHeadingNotFound"));
        }
        if ((_valueFound == false))
        {
            throw new InvalidOperationException(Utils.getString("ValueHeadingNotFound"));
        }
    }

    /**
     * Must run after fieldMaps is set and a cursor is bound; the date format is defaulted from the
     * culture before validation so later DateTime text uses it.
     */
    private void initFieldMaps()
    {
        if ((this.dateFormat == null))
        {
            this.dateFormat = this.culture.getDateTimeFormat().getDatePattern();
        }
        validateFieldMaps();
        boolean _rowHeadingFound = false;
        PropertyDescriptorCollection _properties = this.dataProvider.getProperties();
        PropertyDescriptor[] _descriptors = new PropertyDescriptor[this.hasFromValue ? 5 : 4];
        Iterator2 _enum0 = ((ChildList) this.fieldMaps).getEnumerator();
        while (_enum0.moveNext())
        {
            FieldMap _fm = (FieldMap)_enum0.getCurrent();
            PropertyDescriptor _pd = _properties.find(_fm.getName(), true);
            if ((_pd == null))
            {
                continue;
            }
            // Type codes come from the source's property types, not from the values, so every row
            // is converted by the first row's field type.
            int _t = Type.getTypeCode(_pd.getPropertyType());
            int _u = _fm.getUsage();
            switch (_u)
            {
            case 7: // row heading
                // The first matched heading fixes rowHeadingType; any further match switches on
                // joined headings.
                if (_rowHeadingFound)
                {
                    this.multiRowHeadings = true;
                }
                else
                {
                    this.rowHeadingType = _pd.getPropertyType();
                    _rowHeadingFound = true;
                }
                break;
            case 2: // value
                this.valueType = _t;
                break;
            case 5: // from value
                this.fromValueType = _t;
                break;
            }
        }
    }

    private double convertValue(int type, Object value)
    {
        double _d = 0;
        switch (type)
        {
        case 3: // Boolean
            _d = (com.belnevo.sfxnet.System.Boolean.unbox(value) ? 1 : 0);
            break;
        case 4: // Char
            _d = Char.unbox(value);
            break;
        case 5:
            _d = com.belnevo.sfxnet.System.Byte.unbox(value);
            break;
        case 6: // Byte
            _d = com.belnevo.sfxnet.System.Byte.unbox(value);
            break;
        case 7: // Int16
            _d = Int16.unbox(value);
            break;
        case 8: // UInt16
            _d = UInt16.unbox(value);
            break;
        case 9: // Int32
            _d = Int32.unbox(value);
            break;
        case 10: // UInt32
            _d = UInt32.unbox(value);
            break;
        case 11: // Int64
            _d = Int64.unbox(value);
            break;
        case 12: // UInt64
            _d = UInt64.unbox(value);
            break;
        case 13: // Single
            _d = Single.unbox(value);
            break;
        case 14: // Double
            _d = com.belnevo.sfxnet.System.Double.unbox(value);
            break;
        case 15: // Decimal
            _d = Decimal.toDouble(Decimal.unbox(value));
            break;
        case 16: // DateTime
            _d = ((DateTime) value).copy().toNumber();
            break;
        case 18: // String
            _d = com.belnevo.sfxnet.System.Double.parse(com.belnevo.sfxnet.System.String.unbox(value), this.culture);
            break;
        }
        return _d;
    }

    /**
     * Types not listed here, such as Int64 or Decimal, fall back to toString() instead of a culture-aware
     * format.
     */
    private String convertToString(Object value, int type)
    {
        String _value = null;
        switch (type)
        {
        case 3: // Boolean
            _value = com.belnevo.sfxnet.System.Boolean.box(com.belnevo.sfxnet.System.Boolean.unbox(value)).toString();
            break;
        case 6: // Byte
            _value = com.belnevo.sfxnet.System.Byte.box(com.belnevo.sfxnet.System.Byte.unbox(value)).toString(null, this.culture);
            break;
        case 7: // Int16
            _value = Int32.box(Int16.unbox(value)).toString(this.culture);
            break;
        case 9: // Int32
            _value = Int32.box(Int32.unbox(value)).toString(this.culture);
            break;
        case 13: // Single
            _value = Single.box(Single.unbox(value)).toString(this.culture);
            break;
        case 14: // Double
            _value = com.belnevo.sfxnet.System.Double.box(com.belnevo.sfxnet.System.Double.unbox(value)).toString(this.culture);
            break;
        case 16: // DateTime
            _value = ((DateTime)(Object) value).copy().toString(this.dateFormat, this.culture);
            break;
        case 18: // String
            _value = value.toString();
            break;
        default:
            _value = value.toString();
            break;
        }
        return _value;
    }

    /**
     * Copies field references, so the copy shares the source's lookup tables, inner cursor, field
     * maps and change handler with the original; dataChangedListeners is not copied.
     */
    @Override
    public Object copyFieldsFrom(Object source)
    {
        super.copyFieldsFrom((CrosstabDataProvider)source);
        this.culture = ((CrosstabDataProvider)source).culture;
        this.dateFormat = ((CrosstabDataProvider)source).dateFormat;
        this.dataSource = ((CrosstabDataProvider)source).dataSource;
        this.dataProvider = ((CrosstabDataProvider)source).dataProvider;
        this.separator = ((CrosstabDataProvider)source).separator;
        this.value = ((CrosstabDataProvider)source).value;
        this.fromValue = ((CrosstabDataProvider)source).fromValue;
        this.currentRowHeading = ((CrosstabDataProvider)source).currentRowHeading;
        this.currentRowLabel = ((CrosstabDataProvider)source).currentRowLabel;
        this.currentPoint = ((CrosstabDataProvider)source).currentPoint;
        this.currentSeries = ((CrosstabDataProvider)source).currentSeries;
        this.seriesIndices = ((CrosstabDataProvider)source).seriesIndices;
        this.pointIndices = ((CrosstabDataProvider)source).pointIndices;
        this.columnCounts = ((CrosstabDataProvider)source).columnCounts;
        this.valueType = ((CrosstabDataProvider)source).valueType;
        this.fromValueType = ((CrosstabDataProvider)source).fromValueType;
        this.multiRowHeadings = ((CrosstabDataProvider)source).multiRowHeadings;
        this.rowHeadingType = ((CrosstabDataProvider)source).rowHeadingType;
        this.fieldMaps = ((CrosstabDataProvider)source).fieldMaps;
        this.nullColumnHeading = ((CrosstabDataProvider)source).nullColumnHeading;
        this.valueIsNull = ((CrosstabDataProvider)source).valueIsNull;
        this.fromValueIsNull = ((CrosstabDataProvider)source).fromValueIsNull;
        this.hasFromValue = ((CrosstabDataProvider)source).hasFromValue;
        this.dataChangedHandler = ((CrosstabDataProvider)source).dataChangedHandler;
        this.xValueMode = ((CrosstabDataProvider)source).xValueMode;
        this.active = ((CrosstabDataProvider)source).active;
        return this;
    }

    /**
     * Returns a new ChartFX_WinForms_Data object on each call.
     */
    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms_Data();
    }

    /**
     * Listeners added through addDataChanged; OnDataChanged invokes them when the inner cursor
     * reports a change.
     */
    private DataChangedListener dataChangedListeners = null;


    /**
     * Combines the listener into the chain that OnDataChanged calls.
     */
    public void addDataChanged(DataChangedListener value)
    {
        dataChangedListeners = (DataChangedListener)DataChangedListener.combine(dataChangedListeners, value);
    }

    public void removeDataChanged(DataChangedListener value)
    {
        dataChangedListeners = (DataChangedListener)DataChangedListener.remove(dataChangedListeners, value);
    }

    /**
     * Type converter used by design-time serialization; it can produce an InstanceDescriptor and
     * lists properties through TypeDescriptorHelper.
     */
    public static class CrosstabDataProviderConverter extends TypeConverter
    {
        @Override
        public boolean canConvertTo(TypeDescriptorContext context, Type destinationType)
        {
            // InstanceDescriptor is accepted here, and other targets are left to the base
            // converter.
            if (destinationType == Type.typeOf(InstanceDescriptor.class))
            {
                return true;
            }
            return super.canConvertTo(context, destinationType);
        }

        @Override
        public Object convertTo(TypeDescriptorContext context, CultureInfo culture, Object value, Type destinationType)
        {
            // Builds the InstanceDescriptor from the public no-argument constructor with no arguments, so none of
            // value's settings are carried over.
            if (destinationType == Type.typeOf(InstanceDescriptor.class))
            {
                ConstructorInfo constructor = Type.typeOf(CrosstabDataProvider.class).getConstructor(new Type[0]);
                return new InstanceDescriptor(constructor, Array.wrap(new Object[0]), false);
            }
            return super.convertTo(context, culture, value, destinationType);
        }

        /**
         * Lists the properties of the given object filtered by the attributes, ignoring the
         * context.
         */
        public PropertyDescriptorCollection getProperties(TypeDescriptorContext context, Object value, FilterAttribute[] attributes)
        {
            return TypeDescriptorHelper.getProperties(value, attributes);
        }

        /**
         * Always true, so property lists are always taken from getProperties above.
         */
        public boolean supportsGetProperties(TypeDescriptorContext context)
        {
            return true;
        }
    }

}
