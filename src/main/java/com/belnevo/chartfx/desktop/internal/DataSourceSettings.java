/*
 * Binds a chart to a data source and copies the source's rows into the chart's series.
 * createDataProvider turns a source object into a DataCursor, and the settings listen to that
 * cursor's change events so the chart is invalidated when data changes outside a refresh.
 * refreshChart wraps loadSeriesData in the chart's beginUpdate/endUpdate. Loading reads the first
 * row in prepareSource, sizes the series in configureSeries, walks the rows in writeSeriesValues,
 * placing each field by its FieldMap usage code, and then writes series names. Style bits, field
 * maps and the label separator are the persisted settings, while updateFlags holds transient state
 * shared by refreshChart and the change handler.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.DataProviders.DataTableProvider;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Data.DataView;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Int64;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.System.UInt16;
import com.belnevo.sfxnet.System.UInt32;
import com.belnevo.sfxnet.System.UInt64;
import com.belnevo.sfxnet.System.Windows.Forms.BindingContext;
import com.belnevo.sfxnet.System.Windows.Forms.BindingSource;
import com.belnevo.sfxnet.internal.BindingItem;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.CloneableValue;
import com.belnevo.sfxnet.internal.DataSetSource;
import com.belnevo.sfxnet.internal.DataTableSource;
import com.belnevo.sfxnet.internal.Enumerable;
import com.belnevo.sfxnet.internal.Enumerator;
import com.belnevo.sfxnet.internal.ListSource;
import com.belnevo.sfxnet.internal.TextBuffer;
import com.belnevo.sfxnet.internal.TypeSource;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * One instance belongs to a chart; most loading paths dereference chart without a null check, so a
 * chart must be set before setDataSource, refreshChart or OnDataChanged run.
 */
public final class DataSourceSettings extends com.belnevo.sfxnet.System.Object implements IResettable,
		ISettingsSerializable {
	// =============================================================================
	// Field Declarations
	// =============================================================================

	// Reference fields
	private com.belnevo.sfxnet.System.Object dataSource;
	/**
	 * The cursor that rebindDataProvider builds from dataSource, or the one given to
	 * setDataProvider; loadSeriesData returns at once while it is null.
	 */
	private DataCursor dataProvider;
	private Chart chart;

	/**
	 * Built once in the constructor, then added to or removed from whichever provider is current,
	 * so it must be removed before the provider is replaced.
	 */
	private DataChangedListener dataChangedHandler;
	/**
	 * Bit 1 is set only while refreshChart runs, and OnDataChanged ignores events while it is set;
	 * setDataSource clears bit 2.
	 */
	private int updateFlags;

	/**
	 * Null until getFieldMaps or serialize supplies a collection; with no maps, prepareSource
	 * builds a temporary collection from the row's properties and leaves this field null.
	 */
	private FieldMapCollection fieldMaps;

	/**
	 * Bits tested while loading: 8 is passed to keepScale, 16 requests shared series, 64
	 * suppresses series names, 128 suppresses labels and 4096 rewinds the cursor before reading.
	 */
	private int style;
	private String labelSeparator;

	private static final String DEFAULT_LABEL_SEPARATOR = " - ";

	// =============================================================================
	// Inner Entity Types
	// =============================================================================

	//============================================================================
	private static class PreparedSource {
		public FieldMapCollection fieldMaps;
		public PropertyDescriptorCollection descriptors;
		public int position;

		private PreparedSource(FieldMapCollection fieldMaps, PropertyDescriptorCollection descriptors, int position) {
			this.fieldMaps = null;
			this.fieldMaps = fieldMaps;
			this.descriptors = null;
			this.descriptors = descriptors;
			this.position = 0;
			this.position = position;
		}

	}

	// =============================================================================
	private static class SeriesContext {
		public Compactable seriesHost;
		public SeriesSummary summary;
		public boolean shareSeries;

		private SeriesContext(Compactable seriesHost, SeriesSummary summary, boolean shareSeries) {
			this.seriesHost = null;
			this.seriesHost = seriesHost;
			this.summary = null;
			this.summary = summary;
			this.shareSeries = false;
			this.shareSeries = shareSeries;
		}

	}

	// =============================================================================
	private static class SeriesSummary extends com.belnevo.sfxnet.System.Object {
		public int valueCount;
		public int sharedCount;
		public boolean hasDateTimeX;
		public int valueOffsetCount;
		public int labelUsageCount;
		public int secondaryLabelCount;

		/**
		 * Usage 1 and 4 count label fields, 2 and 3 count value fields and 5 counts X fields;
		 * other codes are skipped. Fields whose name matches no descriptor are still counted.
		 */
		public SeriesSummary(FieldMapCollection fieldMaps, PropertyDescriptorCollection descriptors) {
			this.valueCount = 0;
			this.sharedCount = 0;
			this.hasDateTimeX = false;
			this.valueOffsetCount = 0;
			this.labelUsageCount = 0;
			this.secondaryLabelCount = 0;

			Enumerator fields = ((Enumerable) fieldMaps).getEnumerator();
			while (fields.moveNext()) {
				FieldMap field = (FieldMap) fields.getCurrent();
				boolean isLabel = false;

				switch (field.getUsage()) {
				case 1:
					this.labelUsageCount++;
					isLabel = true;
					break;
				case 2:
					this.valueCount++;
					break;
				case 3:
					this.sharedCount++;
					isLabel = true;
					break;
				case 4:
					this.secondaryLabelCount++;
					break;
				case 5:
					this.valueOffsetCount++;
					break;
				default:
					break;
				}
				// Only usage 1 and 3 fields are checked, and checking stops once one is found.
				// Type code 16 is the DateTime case, as convertToDouble shows; updateAxis switches
				// the X axis format from this flag.
				if (isLabel && !this.hasDateTimeX) {
					PropertyDescriptor prop = descriptors.find(field.getName(), true);
					if (prop != null && Type.getTypeCode(prop.getPropertyType()) == 16) {
						this.hasDateTimeX = true;
					}
				}
			}
		}

	}

	// =============================================================================
	private static class SeriesBuildState {
		public Compactable seriesHost;
		public SeriesSummary summary;
		public boolean shareSeries;

		public NumericStore pointSeries;
		public NumericStore secondSeries;
		public NumericStore thirdSeries;
		public DataSource labelSeries;
		public DataSource secondLabelSeries;

		private SeriesBuildState(Compactable seriesHost, SeriesSummary summary,
				boolean shareSeries, NumericStore pointSeries,
				NumericStore secondSeries, NumericStore thirdSeries,
				DataSource labelSeries, DataSource secondLabelSeries) {
			this.seriesHost = null;
			this.seriesHost = seriesHost;
			this.summary = null;
			this.summary = summary;
			this.shareSeries = false;
			this.shareSeries = shareSeries;
			this.pointSeries = null;
			this.pointSeries = pointSeries;
			this.secondSeries = null;
			this.secondSeries = secondSeries;
			this.thirdSeries = null;
			this.thirdSeries = thirdSeries;
			this.labelSeries = null;
			this.labelSeries = labelSeries;
			this.secondLabelSeries = null;
			this.secondLabelSeries = secondLabelSeries;
		}

	}

	// =============================================================================
	// Enum Definition Wrapper
	private enum UpdateMode {
		Working(1), IgnoreOnData(2);

		public final Underlying mUnderlyingValue;

		private UpdateMode(int value) {
			this.mUnderlyingValue = new Underlying(value);
		}

		/**
		 * Holds the raw int behind an UpdateMode, so values that match no constant can still be
		 * stored.
		 */
		public static class Underlying extends com.belnevo.sfxnet.System.Enum {
			public static final int Working = 1;
			public static final int IgnoreOnData = 2;
			public int mValue;

			public Underlying() {
				this(0);
			}

			public Underlying(int mValue) {
				this.mValue = mValue;
			}

			public Underlying(UpdateMode value) {
				assign(value.mUnderlyingValue);
			}

			@Override
			public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
				super.copyFrom(value);
				this.mValue = ((Underlying) value).mValue;
				return this;
			}

			public Underlying assign(Underlying value) {
				return (Underlying) copyFrom((com.belnevo.sfxnet.System.Object) value);
			}

			public Underlying cloneUnderlying() {
				return (Underlying) cloneObject();
			}

			public static Underlying fromValue(int value) {
				return new Underlying(value);
			}

			public static int toInt(Underlying value) {
				return value.mValue;
			}

			public static int getValue(com.belnevo.sfxnet.System.Enum value) {
				return toInt((Underlying) value);
			}

			public static int unbox(com.belnevo.sfxnet.System.Object value) {
				return toInt((Underlying) value);
			}

			public boolean hasFlags() {
				return false;
			}

			public static Underlying fromEnum(UpdateMode value) {
				return value.mUnderlyingValue;
			}

			/**
			 * ORs the members' values, so {Working, IgnoreOnData} gives 3 and an empty set gives
			 * 0.
			 */
			public static Underlying fromSet(EnumSet<UpdateMode> set) {
				int value = 0;
				for (UpdateMode mode : set) {
					value |= mode.mUnderlyingValue.mValue;
				}
				return new Underlying(value);
			}

			/**
			 * Needs an exact match: 1 and 2 map to constants, while 0 or 3 throw
			 * IllegalArgumentException.
			 */
			public static UpdateMode toEnum(Underlying value) {
				for (UpdateMode mode : UpdateMode.values()) {
					if (mode.mUnderlyingValue.mValue == value.mValue) {
						return mode;
					}
				}
				throw new IllegalArgumentException();
			}

			/**
			 * Adds each mode whose whole value is contained in the number and subtracts it from
			 * the remainder, so 3 gives both modes and 0 gives an empty set.
			 */
			public static EnumSet<UpdateMode> toEnumSet(Underlying value) {
				UpdateMode[] modes = UpdateMode.values();
				Arrays.sort(modes);
				EnumSet<UpdateMode> set = EnumSet.noneOf(UpdateMode.class);
				int mValue = value.mValue;
				for (UpdateMode mode : modes) {
					if ((mode.mUnderlyingValue.mValue & mValue) == mode.mUnderlyingValue.mValue) {
						mValue -= mode.mUnderlyingValue.mValue;
						set.add(mode);
					}
				}
				return set;
			}

			public Enum<?> asEnum() {
				return toEnum(this);
			}

			public EnumSet<?> asEnumSet() {
				return toEnumSet(this);
			}

			/**
			 * The class must be exactly Underlying, so a subclass instance with the same value is
			 * not equal.
			 */
			protected boolean isEqual(com.belnevo.sfxnet.System.Object value) {
				if (value == null) {
					return false;
				}
				if (!((Object) value).getClass().equals(Underlying.class)) {
					return false;
				}
				return this.mValue == ((Underlying) value).mValue;
			}

			protected int getHashCode() {
				return Underlying.class.hashCode() + this.mValue;
			}

			public static Assembly GetAssembly() {
				return new ChartFX_WinForms();
			}

			public com.belnevo.sfxnet.System.Enum cloneEnum() {
				return cloneUnderlying();
			}

			public CloneableValue cloneValue() {
				return cloneUnderlying();
			}
		}
	}

	// =============================================================================
	// Public Constructor(s)
	// =============================================================================

	public DataSourceSettings() {
		// Every field is reset first, and then the handler is built around this instance. Style
		// starts at 4096, the same default that serialize passes for "Flags".
		this.dataSource = null;
		this.dataProvider = null;
		this.chart = null;
		this.updateFlags = 0;
		this.fieldMaps = null;
		this.style = 0;
		this.labelSeparator = null;

		this.dataChangedHandler = new DataChangedListener(this, "OnDataChanged");
		this.style = 4096;
	}

	/**
	 * Runs the default constructor first, so the handler and default style exist before the chart
	 * is attached.
	 */
	public DataSourceSettings(Chart chart) {
		this();
		this.chart = chart;
	}

	// =============================================================================
	// Public Methods
	// =============================================================================
	public void setDataProvider(DataCursor value) {
		this.dataProvider = value;
	}

	public DataCursor getDataProvider() {
		return this.dataProvider;
	}

	/**
	 * Creates the collection on first use and keeps it, so later calls return the same object.
	 */
	public FieldMapCollection getFieldMaps() {
		if (this.fieldMaps == null) {
			this.fieldMaps = new FieldMapCollection(this);
		}
		return this.fieldMaps;
	}

	public int getStyle() {
		return this.style;
	}

	public void setStyle(int value) {
		this.style = value;
	}

	/**
	 * Returns null when the source was stored through setDataSourceObject as some other kind of
	 * object.
	 */
	public DataSource2 getDataSourceItem() {
		return (this.dataSource instanceof DataSource2 ? (DataSource2) this.dataSource : null);
	}

	/**
	 * Replaces the source and provider, then either reads the data at once or only invalidates. It
	 * reads at once only when a provider exists and its flag bit 2 is clear; connect handles the
	 * deferred case later.
	 */
	public void setDataSource(DataSource2 value) {
		boolean flag = false;
		com.belnevo.sfxnet.System.Object dataSourceT = this.dataSource;
		this.updateFlags &= (int) (~2);
		this.dataSource = (com.belnevo.sfxnet.System.Object) value;
		rebindDataProvider();
		flag = (this.dataProvider != null && (this.dataProvider.getFlags() & 2) == 0);
		if (flag) {
			refreshChart();
		} else {
			// With no provider, or a deferred one, design mode drops field maps left by an earlier
			// source and invalidates the random data; at run time the chart parts are invalidated
			// instead.
			if (this.chart.isDesignMode()) {
				if (dataSourceT != null) {
					((Chart) this.chart).clearFieldMap();
				}
				this.chart.getRandomData().invalidateData();
			} else {
				this.chart.invalidateParts(16416);
			}
		}
	}

	public String getLabelSeparator() {
		// A null separator means the default " - ". The field itself stays null, and that raw
		// value is what serialize passes on.
		return this.labelSeparator == null ? DEFAULT_LABEL_SEPARATOR : this.labelSeparator;
	}

	public void setLabelSeparator(String value) {
		this.labelSeparator = value;
	}

	/**
	 * The raw separator field, possibly null, is wrapped in a property and given to the notifier;
	 * whatever text the property holds afterwards replaces the field.
	 */
	public void serialize(boolean isLoading, IPropertyNotifier content) {
		Serializer2.StringProperty labelSep = new Serializer2.StringProperty("LabelSeparator", this.labelSeparator);
		content.notifyStringProperty(labelSep);
		this.labelSeparator = labelSep.text;
		// Flags are resolved with the current style as the value and 4096 as the default, then
		// unwrapped back to an int.
		this.style = DataSourceStyles.Underlying
				.valueOf(content.resolveEnum("Flags",
						DataSourceStyles.Underlying.fromValue(this.style),
						DataSourceStyles.Underlying.fromValue(4096)));
		// The field map collection is passed as is, possibly null, and the returned object
		// replaces it.
		this.fieldMaps = (FieldMapCollection) content.resolveValue("Fields", this.fieldMaps,
				"FieldMapCollection", 4);
	}

	public void setChart(Chart value) {
		this.chart = value;
	}

	/**
	 * A data adapter replaced by another one is disposed; a source that is still bound is kept.
	 */
	public void releaseOld(com.belnevo.sfxnet.System.Object oldSource) {
		if (oldSource != this.dataSource && oldSource instanceof com.belnevo.sfxnet.internal.IDisposable)
			((com.belnevo.sfxnet.internal.IDisposable) oldSource).dispose();
	}

	/**
	 * Prefers the stored provider. Otherwise it builds a new one that is not stored, so repeated
	 * calls create new adapters. A SeriesBinding with a parent is replaced by that parent.
	 */
	public DataCursor getActiveDataProvider() {
		DataCursor provider = this.dataProvider;
		if (provider == null) {
			provider = createDataProvider(this.dataSource, this.chart);
		}
		SeriesBinding binding = (provider instanceof SeriesBinding ? (SeriesBinding) provider : null);
		if (binding != null && binding.getParent() != null) {
			provider = binding.getParent();
		}
		return provider;
	}

	/**
	 * The handler is removed from the old provider before the field is overwritten; otherwise the
	 * old provider would still hold it.
	 */
	public void rebindDataProvider() {
		unsubscribeDataChanged();
		this.dataProvider = createDataProvider(this.dataSource, this.chart);
		subscribeDataChanged();
	}

	/**
	 * Checks run in a fixed order: a DataCursor is returned unchanged, then a ListSource,
	 * DataTableSource, DataView and DataSetSource are each wrapped. An object matching several
	 * types takes the first branch, and an unknown type gives null.
	 */
	public static DataCursor createDataProvider(com.belnevo.sfxnet.System.Object dataSource, Chart chart) {
		if (dataSource == null) {
			return null;
		}
		DataCursor provideT = (dataSource instanceof DataCursor ? (DataCursor) dataSource : null);
		if (provideT != null) {
			SeriesBinding binding = (provideT instanceof SeriesBinding ? (SeriesBinding) provideT : null);
			if (binding != null && chart != null) {
				// For a SeriesBinding with a chart, the point collection it creates is looked up
				// in the chart's binding context.
				findBindingItem(binding.createPoint(chart), chart);
			}
			return provideT;
		}
		ListSource list = (dataSource instanceof ListSource ? (ListSource) dataSource : null);
		if (list != null) {
			return new DataTableAdapter(list);
		}
		DataTableSource table = (dataSource instanceof DataTableSource ? (DataTableSource) dataSource : null);
		if (table != null) {
			return new DataTableProvider(table);
		}

		DataView view = (dataSource instanceof DataView ? (DataView) dataSource : null);
		if (view != null) {
			return new DataTableProvider(view.getTable());
		}

		DataSetSource set = (dataSource instanceof DataSetSource ? (DataSetSource) dataSource : null);
		if (set != null) {
			// Only the first table of a data set is used.
			return new DataTableProvider(set.getTables().getAt(0));
		}
		return null;
	}

	/**
	 * Returns null when the host has no binding context or the collection is null; otherwise the
	 * context's item for that collection is returned.
	 */
	private static BindingItem findBindingItem(com.belnevo.sfxnet.System.Object collection, BindingSourceHost host) {
		Object itemGroup = null;
		BindingItem item = null;

		BindingContext ctx = host.getBindingContext();
		if (ctx != null && collection != null) {
			item = ctx.getItem(collection);
		}

		return item;
	}

	/**
	 * The switch follows the standard .NET TypeCode numbering. Boolean gives 1 or 0 and numeric
	 * types are widened; codes without a case, such as 0, 1, 2 or 17, give 0.
	 */
	private double convertToDouble(int typeCode, com.belnevo.sfxnet.System.Object value) {
		switch (typeCode) {
		case 3:
			return com.belnevo.sfxnet.System.Boolean.unbox(value) ? 1 : 0;

		case 4:
			return Char.unbox(value);

		case 5:
			return com.belnevo.sfxnet.System.SByte.unbox(value);

		case 6:
			return com.belnevo.sfxnet.System.Byte.unbox(value);

		case 7:
			return Int16.unbox(value);

		case 8:
			return UInt16.unbox(value);

		case 9:
			return Int32.unbox(value);

		case 10:
			return UInt32.unbox(value);

		case 11:
			return Int64.unbox(value);

		case 12:
			return UInt64.unbox(value);

		case 13:
			return Single.unbox(value);

		case 14:
			return com.belnevo.sfxnet.System.Double.unbox(value);

		case 15:
			return Decimal.toDouble(Decimal.unbox(value));

		case 16:
			// DateTime values become doubles through GraphicsUtil.toOADate on a copy, so dates
			// plot as numbers on the axis.
			return GraphicsUtil.toOADate(((DateTime) value).copy());

		case 18:
			// Strings are parsed with the chart's culture, so "1,5" and "1.5" read differently
			// depending on that culture.
			return com.belnevo.sfxnet.System.Double.parse(com.belnevo.sfxnet.System.String.unbox(value),
					this.chart.getCulture());

		default:
			return 0;
		}
	}

	// converts value using a label's format
	private static String formatValue(int typeCode, com.belnevo.sfxnet.System.Object value, Axis axis) {
		// Strings (code 18) pass through unchanged, and types other than DateTime use toString.
		// DateTime uses the axis label format only when its format type is 5 or more, which
		// updateAxis sets when the X fields hold dates.
		if (typeCode == 18) {
			return com.belnevo.sfxnet.System.String.unbox(value);
		} else {
			if (typeCode == 16) {
				DateTime dateTime = ((DateTime) value).copy();
				ValueFormat format = axis.getLabelsFormat();

				if (format.getFormatType() >= 5)
					return (format.formatDateTime(dateTime.copy(), format.getCulture()));
				return dateTime.toString();
			} else
				return value.toString();
		}
	}

	/**
	 * The chart's own reading sets bit 1, so change events raised while loading do not invalidate
	 * the chart again.
	 */
	public void OnDataChanged(com.belnevo.sfxnet.System.Object sender, DataChangedArgs e) {
		if ((this.updateFlags & 1) == 0)
			this.chart.invalidateParts(16416);
	}

	/**
	 * Only providers with flag bit 8 are subscribed, so the same bit test guards removal and the
	 * two calls stay paired.
	 */
	public void unsubscribeDataChanged() {
		if (this.dataProvider != null) {
			if ((this.dataProvider.getFlags() & 8) != 0)
				this.dataProvider.removeDataChanged(this.dataChangedHandler);
		}
	}

	/**
	 * Called after each rebind; providers without flag bit 8 get no listener and never trigger
	 * OnDataChanged.
	 */
	public void subscribeDataChanged() {
		if (this.dataProvider != null) {
			if ((this.dataProvider.getFlags() & 8) != 0)
				this.dataProvider.addDataChanged(this.dataChangedHandler);
		}
	}

	/**
	 * Bit 1 is set inside beginUpdate, and both are undone in the finally block. An exception
	 * while loading still clears the bit and balances endUpdate.
	 */
	public void refreshChart() {
		this.chart.beginUpdate();
		this.updateFlags |= 1;
		try {
			loadSeriesData();
		} finally {
			// If this clear were left out, OnDataChanged would ignore every later change event.
			this.updateFlags &= (int) (~1);
			this.chart.endUpdate();
		}
	}

	/**
	 * Reads every row of the provider into the chart's active data. On success, the cursor is put
	 * back to the position prepareSource saved, or to -1 when style bit 4096 rewound it.
	 */
	private void loadSeriesData() {
		if (this.dataProvider == null)
			return;

		Compactable seriesHost = this.chart.getActiveData();

		int position;
		PreparedSource ps = new PreparedSource(null, null, 0);
		// A false result means the cursor had no row to read.
		boolean prepared = prepareSource(ps);
		FieldMapCollection preparedMaps = ps.fieldMaps;
		PropertyDescriptorCollection preparedDescriptors = ps.descriptors;
		position = ps.position;

		// With no rows, both the active data and the base data are cleared; the base data is
		// cleared only when it is a separate object.
		if (!prepared) {
			seriesHost.Clear();

			Compactable pri = this.chart.getBaseData();
			if (seriesHost != pri)
				pri.Clear();

			SeriesBinding binding = (this.dataProvider instanceof SeriesBinding ? (SeriesBinding) this.dataProvider
					: null);
			if (this.chart.isDesignMode() || (binding != null && binding.isExpanded()))
				this.chart.getRandomData().invalidateData();
			return;
		}

		SeriesSummary dataSummary = new SeriesSummary(preparedMaps, preparedDescriptors);

		// KeepScale keeps the axes' scale: their range outlasts the Clear below and the paints.
		for (Axis axis : ((Chart) this.chart).getAxes(true))
			axis.keepScale((this.style & 8) != 0);
		// Without bit 8, autoscale is reset so the axes refit the new values.
		if ((this.style & 8) == 0)
			((Chart) this.chart).resetAutoScale();

		updateAxis(dataSummary);

		// Conditional attributes are updated in one batch around the writes and then rebuilt once,
		// instead of after each value.
		if (this.chart.shouldSerializeConditionalAttributes())
			this.chart.getConditionalAttributes().beginUpdate();

		SeriesContext ctx = new SeriesContext(seriesHost, dataSummary, false);

		configureSeries(ctx);
		boolean shareSeries = ctx.shareSeries;
		writeSeriesValues(seriesHost, preparedMaps, preparedDescriptors, dataSummary, shareSeries);
		writeSeriesNames(seriesHost, preparedMaps, preparedDescriptors, shareSeries);
		seriesHost.commitChanges();

		if (this.chart.shouldSerializeConditionalAttributes()) {
			this.chart.getConditionalAttributes().endUpdate();
			this.chart.getConditionalAttributes().rebuild();
		}

		// Restores the cursor after the loop has moved it past the last row.
		this.dataProvider.setPosition(position);
	}

	/**
	 * Moves the cursor onto the first row, which writeSeriesValues reads through getCurrent before
	 * calling moveNext. The field maps come from the settings, or from the binding's mapFields
	 * when the provider is a SeriesBinding.
	 */
	private boolean prepareSource(PreparedSource state) {
		state.fieldMaps = this.fieldMaps;
		state.descriptors = null;

		SeriesBinding binding = (this.dataProvider instanceof SeriesBinding ? (SeriesBinding) this.dataProvider : null);

		if (binding != null)
			state.fieldMaps = binding.mapFields(this.fieldMaps);

		state.position = -1;

		// With bit 4096, reading restarts from -1 and -1 is kept as the position to restore;
		// without it, reading starts after the current row and that row's position is saved.
		if ((this.style & 4096) != 0)
			this.dataProvider.setPosition(-1);
		else
			state.position = this.dataProvider.getPosition();

		// Descriptors are fetched only once a row is current.
		if (!this.dataProvider.moveNext())
			return false;

		state.descriptors = this.dataProvider.getProperties();
		// A null or empty map collection is replaced by one built from the row's properties, used
		// for this load only.
		if (state.fieldMaps == null || state.fieldMaps.getCount() == 0) {
			state.fieldMaps = new FieldMapCollection(this);
			state.fieldMaps.buildFromProperties(state.descriptors);
		}

		return true;
	}

	/**
	 * Sizes the host. Shared: one series per row and one point per value field. Not shared: one
	 * series per value field and one point per row. For example, 3 value fields and 10 rows give 3
	 * series of 10 points, or 10 series of 3 points when shared.
	 */
	private void configureSeries(SeriesContext ctx) {
		ctx.shareSeries = (this.style & 16) != 0;
		// Sharing is turned off when exactly one usage-3 field is paired with more than one
		// usage-2 field.
		if (ctx.summary.sharedCount == 1 && ctx.summary.valueCount > 1)
			ctx.shareSeries = false;

		int newSeries = 0;
		int newPoints = 0;
		int dpCount = this.dataProvider.getCount();

		int series;
		int points;

		// A count of -1 means the row count is unknown: one series when shared, zero points
		// otherwise.
		if (ctx.shareSeries) {
			series = dpCount == -1 ? 1 : dpCount;
			points = ctx.summary.valueCount;
		} else {
			series = ctx.summary.valueCount;
			points = dpCount == -1 ? 0 : this.dataProvider.getCount();
		}

		SeriesBinding binding = (this.dataProvider instanceof SeriesBinding ? (SeriesBinding) this.dataProvider : null);
		// A binding receives the same sizes only when the provider's flag bit 16 is set.
		if (binding != null && (this.dataProvider.getFlags() & 16) != 0) {
			binding.setSeries(series);
			binding.setPoints(points);
		}

		// The host is cleared before resizing, so data from the previous load does not carry over.
		ctx.seriesHost.Clear();
		ctx.seriesHost.setSeries(series);
		ctx.seriesHost.setPoints(points);
	}

	/**
	 * Sets format type 5 when the X fields hold dates and the axis format is not a date type, and
	 * sets type 0 in the opposite case; a matching format is left unchanged.
	 */
	private void updateAxis(SeriesSummary summary) {
		Axis axis = this.chart.getAllSeries().getAxisX();
		if (summary.hasDateTimeX && !axis.getLabelsFormat().isDateTimeType())
			axis.getLabelsFormat().setFormatType(5);
		else if (!summary.hasDateTimeX && axis.getLabelsFormat().isDateTimeType()) {
			axis.getLabelsFormat().setFormatType(0);
		}
	}

	/**
	 * Walks the rows from the current one onward. Each field of a row is written at a series index
	 * and a point index chosen by its usage, and labels from several fields are joined with the
	 * separator. Without sharing, field N of row R goes to series N, point R. With sharing, it
	 * goes to series R, point N.
	 */
	private void writeSeriesValues(Compactable seriesHost, FieldMapCollection preparedMaps,
			PropertyDescriptorCollection preparedDescriptors, SeriesSummary dataSummary, boolean shareSeries) {
		com.belnevo.sfxnet.System.Object dataObject;
		TextBuffer sbLabels;
		TextBuffer sbSecondaryLabels;
		AxisX axis = this.chart.getAllSeries().getAxisX();

		SeriesBinding binding = (this.dataProvider instanceof SeriesBinding ? (SeriesBinding) this.dataProvider : null);
		// True unless the provider is a SeriesBinding that is not selected. When false, the value
		// indices do not advance, so all value fields of a row write the same slot and the last
		// one is kept.
		boolean selectedOnly = !(binding != null && !binding.isSelected());
		// Values whose runtime type has this type code count as missing, like null.
		int typeCodeObject = Type.getTypeCode(TypeSource.Value.getType());

		NumericStore yValues;
		NumericStore y2Values;
		NumericStore xValues;
		DataSource labels;
		DataSource labels2;

		SeriesBuildState stateMain = new SeriesBuildState(seriesHost, dataSummary, shareSeries, null, null, null, null,
				null);
		initSeriesBuffers(stateMain);
		yValues = stateMain.pointSeries;
		y2Values = stateMain.secondSeries;
		xValues = stateMain.thirdSeries;
		labels = stateMain.labelSeries;
		labels2 = stateMain.secondLabelSeries;

		sbLabels = new TextBuffer(512);
		sbSecondaryLabels = new TextBuffer(512);

		// Without sharing, ixValue and ixVal2nd count the value fields within a row and the
		// offsets count the rows; with sharing the roles swap. ixLabel counts the rows.
		int ixValue = 0, ixVal2nd = 0, offsetX = 0, offsetY = 0, ixLabel = 0;
		// The first row is already current from prepareSource, so the loop body runs before
		// moveNext.
		do {
			dataObject = this.dataProvider.getCurrent();
			Enumerator fields = ((Enumerable) preparedMaps).getEnumerator();
			while (fields.moveNext()) {
				FieldMap field = (FieldMap) fields.getCurrent();
				PropertyDescriptor prop = preparedDescriptors.find(field.getName(), true);
				if (prop == null)
					continue;

				int typeCode = Type.getTypeCode(prop.getPropertyType());
				if (binding != null)
					binding.setDataIndex(field.getUsage());

				com.belnevo.sfxnet.System.Object val = prop.getValue(dataObject);
				// a missing value is null or has the type of TypeSource.Value
				boolean valError = val == null || Type.getTypeCode(val.getType()) == typeCodeObject;

				switch (field.getUsage()) {
				case 1:
					if (!valError && labels != null) {
						String label = formatValue(typeCode, val, axis);
						// A single label field without sharing writes straight to its row's label.
						// Otherwise the labels are joined: "A" and "B" with the default separator
						// give "A - B", written after the row.
						if (dataSummary.labelUsageCount == 1 && !shareSeries) {
							labels.setLabel(ixLabel, label);
						} else {
							if (sbLabels.getLength() != 0)
								sbLabels.append(getLabelSeparator());
							sbLabels.append(label);
						}
					}
					break;
				case 2:
					// 1E108 is stored for missing values
					yValues.setValue(ixValue, offsetX, valError ? 1E108 : convertToDouble(typeCode, val));
					// A usage-3 field can only appear when sharedCount is above 0, so y2Values is
					// set whenever this branch runs; the same holds for xValues with usage 5.
					if (selectedOnly) {
						if (shareSeries)
							offsetX++;
						else
							ixValue++;
					}
					break;
				case 3:
					y2Values.setValue(ixVal2nd, offsetY, valError ? 1E108 : convertToDouble(typeCode, val));
					if (selectedOnly) {
						if (shareSeries)
							offsetY++;
						else
							ixVal2nd++;
					}
					break;
				case 4:
					if (!valError && labels2 != null) {
						String label = formatValue(typeCode, val, axis);
						if (dataSummary.secondaryLabelCount == 1 && !shareSeries) {
							labels2.setLabel(ixLabel, label);
						} else {
							if (sbSecondaryLabels.getLength() != 0)
								sbSecondaryLabels.append(getLabelSeparator());
							sbSecondaryLabels.append(label);
						}
					}
					break;
				case 5:
					// A missing X value is stored as 0, not 1E108. The X value goes to the slot
					// the next value field will fill, because the indices have not advanced yet.
					double xValue = valError ? 0 : this.convertToDouble(typeCode, val);
					xValues.setValue(ixValue, offsetX, xValue);
					break;
				case 6:
					// Usage 6 and 7 fields set the indices directly from the data, truncated to
					// int; later fields in the same row continue from there. Shared, the row
					// heading (7) gives the series, which its label names, and the column heading
					// (6) the point.
					if (shareSeries)
						offsetX = offsetY = (int) convertToDouble(typeCode, val);
					else
						ixValue = ixVal2nd = (int) convertToDouble(typeCode, val);
					break;
				case 7:
					if (shareSeries)
						ixValue = ixVal2nd = ixLabel = (int) convertToDouble(typeCode, val);
					else
						offsetX = offsetY = ixLabel = (int) convertToDouble(typeCode, val);
					break;
				default:
					break;
				}
			}
			// With sharing, the host's attributes are synced once per row, before that row's
			// joined labels are written.
			if (shareSeries) {
				clearSeries(seriesHost);
			}

			// The joined labels are written and the buffer emptied here, so each row starts a
			// fresh label.
			if (labels != null) {
				if (dataSummary.labelUsageCount > 1 || (dataSummary.labelUsageCount == 1 && shareSeries)) {
					labels.setLabel(ixLabel, sbLabels.toString());
					sbLabels.setLength(0);
				}
			}

			if (labels2 != null) {
				if (dataSummary.secondaryLabelCount > 1 || (dataSummary.secondaryLabelCount == 1 && shareSeries)) {
					labels2.setLabel(ixLabel, sbSecondaryLabels.toString());
					sbSecondaryLabels.setLength(0);
				}
			}

			// The row index advances and the field index resets; which counter plays which role
			// depends on sharing, matching configureSeries.
			if (shareSeries) {
				ixValue++;
				ixVal2nd++;
				offsetY = 0;
				offsetX = 0;
			} else {
				offsetX++;
				offsetY++;
				ixValue = 0;
				ixVal2nd = 0;
			}

			// Advances for every row, unless a usage-7 field sets it directly.
			ixLabel++;
		} while (this.dataProvider.moveNext());
	}

	/**
	 * Takes the Y store from the host's getLabelFormat, the second-value store from
	 * getValueFormat, and the X store from getTickFormat. The second store exists only when
	 * usage-3 fields are present and is marked shared when there is exactly one; the X store
	 * exists only with usage-5 fields.
	 */
	private void initSeriesBuffers(SeriesBuildState state) {
		state.pointSeries = (NumericStore) state.seriesHost.getLabelFormat();

		if (state.summary.sharedCount > 0) {
			NumericStore store = (NumericStore) state.seriesHost.getValueFormat();
			state.secondSeries = store;
			store.setShared(state.summary.sharedCount == 1);
		} else
			state.secondSeries = null;

		if (state.summary.valueOffsetCount > 0)
			state.thirdSeries = (NumericStore) state.seriesHost.getTickFormat();
		else
			state.thirdSeries = null;

		state.labelSeries = null;
		state.secondLabelSeries = null;

		// Labels are prepared only when style bit 128 is clear. With sharing, both label targets
		// are the same attributes object.
		if ((this.style & 128) == 0) {
			state.labelSeries = state.shareSeries
					? state.seriesHost.getAttributes()
					: state.seriesHost.createAttributes(false);
			state.labelSeries.refresh();

			state.secondLabelSeries = state.shareSeries
					? state.seriesHost.getAttributes()
					: state.seriesHost.createAttributes(true);
			state.secondLabelSeries.refresh();
		}
	}

	/**
	 * Names the series, either from the binding's own property list or from the display names of
	 * the usage-2 fields, in order.
	 */
	private void writeSeriesNames(Compactable seriesHost, FieldMapCollection preparedMaps,
			PropertyDescriptorCollection preparedDescriptors, boolean shareSeries) {
		String title;
		int index;
		int flags = this.dataProvider.getFlags();

		// Runs only when style bit 64 is clear and provider flag bit 1 is set.
		if ((this.style & 64) == 0 && (flags & 1) != 0) {
			SeriesBinding binding = (this.dataProvider instanceof SeriesBinding
					? (SeriesBinding) this.dataProvider
					: null);
			clearSeries(seriesHost);

			// The target is the reverse of initSeriesBuffers: a new attributes object when shared,
			// the existing one otherwise.
			DataSource lables = shareSeries
					? seriesHost.createAttributes(false)
					: seriesHost.getAttributes();
			lables.refresh();

			PropertyDescriptorCollection bindingDescriptors = null;

			// A binding with its own property list names the series from it, and the field maps
			// are then skipped.
			if (binding != null) {
				bindingDescriptors = binding.getProperties2();
				if (bindingDescriptors != null) {
					index = 0;

					Enumerator props = ((Enumerable) bindingDescriptors).getEnumerator();
					while (props.moveNext()) {
						PropertyDescriptor prop = (PropertyDescriptor) props.getCurrent();
						lables.setLabel(index++, prop.getDisplayName());
					}

					preparedMaps = null;
				}
			}
			// Only usage-2 fields take an index, so the second value field names series 1 even
			// when other fields come between.
			if (preparedMaps != null) {
				index = 0;

				Enumerator fields = ((Enumerable) preparedMaps).getEnumerator();
				while (fields.moveNext()) {
					FieldMap field = (FieldMap) fields.getCurrent();
					title = null;

					if (field.getUsage() == 2) {
						title = field.getDisplayName();

						if (bindingDescriptors != null) {
							PropertyDescriptor prop = bindingDescriptors.find(field.getName(), true);
							if (prop != null)
								title = prop.getDisplayName();
						}
						lables.setLabel(index++, title);
					}
				}
			}
		}
	}

	/**
	 * Calls syncWithSeries on the series' attributes, passing the series itself.
	 */
	private static void clearSeries(SeriesData series) {
		series.getAttributes().syncWithSeries(series);
	}

	/**
	 * A BindingSource resolves through its list when that list is a DataView. Otherwise it
	 * resolves through its data source when that is a data set, choosing the table named by the
	 * data member, or the first table when the member is null or empty. Any other object gives
	 * null.
	 */
	private static DataTableSource getTableFromObject(com.belnevo.sfxnet.System.Object dataSource) {
		DataTableSource table = (dataSource instanceof DataTableSource ? (DataTableSource) dataSource : null);
		if (table != null)
			return table;

		BindingSource source = (dataSource instanceof BindingSource ? (BindingSource) dataSource : null);
		if (source == null)
			return null;

		com.belnevo.sfxnet.System.Object declT = (com.belnevo.sfxnet.System.Object) source
				.getList();
		DataView dv = (declT instanceof DataView ? (DataView) declT : null);
		DataTableSource table2;
		com.belnevo.sfxnet.System.Object dataSetObjectT;
		DataSetSource set;

		if (dv == null) {
			dataSetObjectT = source.getDataSource();
			set = (dataSetObjectT instanceof DataSetSource ? (DataSetSource) dataSetObjectT : null);
			if (set != null) {
				if (com.belnevo.sfxnet.System.String.isNullOrEmpty(source.getDataMember()))
					table2 = set.getTables().getAt(0);
				else
					table2 = set.getTables().getByName(source.getDataMember());
				return table2;
			}
			return null;
		}

		table2 = dv.getTable();
		return table2;
	}

	// =============================================================================
	// Non-Public Methods
	// =============================================================================

	public void refresh() {
		// Reads the data again at once, whatever the provider's flags.
		refreshChart();
	}

	/**
	 * The chart has its window: a provider whose flag bit 2 put the reading off in setDataSource
	 * is read now. Any other was read when it was set, and a forward-only one reads only once.
	 */
	public void connect() {
		if (this.dataProvider != null && (this.dataProvider.getFlags() & 2) != 0)
			refreshChart();
	}

	/**
	 * Unlike setDataSource, this rebinds without reading or invalidating anything, and it leaves
	 * updateFlags unchanged.
	 */
	public void setDataSourceObject(com.belnevo.sfxnet.System.Object value) {
		this.dataSource = value;
		rebindDataProvider();
	}

	// =============================================================================
	// Overridden: Class definition Methods.
	// =============================================================================
	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
		// Every field is copied by reference, so the copy shares its provider, field map
		// collection and chart with the source instance.
		super.copyFrom((com.belnevo.sfxnet.System.Object) ((DataSourceSettings) value));

		this.dataSource = ((DataSourceSettings) value).dataSource;
		this.dataProvider = ((DataSourceSettings) value).dataProvider;
		this.chart = ((DataSourceSettings) value).chart;
		// The copied handler is the object the source instance built around itself in its
		// constructor.
		this.dataChangedHandler = ((DataSourceSettings) value).dataChangedHandler;
		this.updateFlags = ((DataSourceSettings) value).updateFlags;
		this.fieldMaps = ((DataSourceSettings) value).fieldMaps;
		this.style = ((DataSourceSettings) value).style;
		this.labelSeparator = ((DataSourceSettings) value).labelSeparator;
		return this;
	}

	/**
	 * Returns a new instance of the imported assembly class each time it is called.
	 */
	public static Assembly GetAssembly() {
		return new ChartFX_WinForms();
	}
}
