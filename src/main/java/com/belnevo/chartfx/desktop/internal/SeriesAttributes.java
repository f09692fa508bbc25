/*
 * Holds the per-series attribute overrides of a chart, layered over the chart-wide style that the
 * getters fall back to. Each property sits in a numbered slot, read with getValue and written with
 * setValue, and most setters follow the write with an invalidate mask. The series may also hold
 * its own gallery type, type extension and index; when it has no own type, those come from
 * getStyle(). setValue and removeValue report legend-text changes to the owning collection.
 * originalPosition starts at -1 until initialize or the ambient constructor fills it, and that
 * value is what saveState and restoreState carry.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryTypeEx;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.IDisposable;
import com.belnevo.sfxnet.internal.InvalidOperationException;
import com.belnevo.sfxnet.internal.Point2;

public class SeriesAttributes extends PointAttributes implements ChartObject, Collectable, SeriesItem, IFormattable, IResettable, Displayable, IDisposable
{
	/**
	 * Told of legend-text changes by setValue and removeValue; insertAtStart and
	 * appendToCollection need it to be a SeriesAttributesCollection.
	 */
	private Invalidatable owner = null;
	
	/**
	 * Own gallery type; while it is null, getGalleryType, getGalleryTypeEx and getGalleryIndex all
	 * return the style's values.
	 */
	private IGalleryType galleryType = null;
	private IGalleryTypeEx galleryTypeEx = null;
	private int galleryIndex = 0;

	/**
	 * Stays -1 until initialize or the ambient constructor sets it; hasState is false while it is
	 * -1.
	 */
	private int originalPosition = 0;

	/**
	 * Both indexes start at -1 so that initialize fills them later, once the item has a slot in a
	 * collection.
	 */
	public SeriesAttributes()
	{
		galleryIndex = -1;
		originalPosition = -1;
	}

	public SeriesAttributes(ChartContext2 ambient, int index)
	{
		super(ambient);
		galleryIndex = -1;
		setSeries(index);
		originalPosition = index;
	}

	public IGalleryType getGalleryType()
	{
		// Falls back to the style's gallery type only while no own type is set.
		return (galleryType == null) ? getStyle().galleryType : galleryType;
	}

	public IGalleryTypeEx getGalleryTypeEx()
	{
		// The test is on galleryType, not galleryTypeEx, so the own type and its extension are
		// used or skipped together.
		return (galleryType == null) ? getStyle().galleryTypeEx : galleryTypeEx;
	}

	public long getGalleryFlags()
	{
		return getGalleryType().getFlags(getGalleryIndex());
	}

	public int getGalleryInt()
	{
		return getGalleryType().getSeriesCount(getGalleryIndex());
	}

	public int getGalleryIndex()
	{
		return (galleryType == null) ? getStyle().galleryTypeIndex : galleryIndex;
	}

	public boolean isGalleryEnabled()
	{
		com.belnevo.sfxnet.System.Object ambient = (com.belnevo.sfxnet.System.Object)getChart();
		GalleryModel model = ((ambient instanceof GalleryModel) ? (GalleryModel)ambient : null);
		
		// Gallery changes in setChartType count as enabled only at design time with a ready
		// gallery model.
		return getChart().isDesignTime() && model.isReady();
	}

	public int getChartType()
	{
		return Gallery.Underlying.getValueFromObject(getValue(21, true));
	}

	public void setChartType(int value)
	{
		// Without a chart, only the slot is written and no gallery is applied to the series.
		if (getChart() != null)
			((GlobalAttributes)getStyle().tag).applyGalleryToSeries(this, value, isGalleryEnabled());
		
		setValue(21, Gallery.Underlying.fromInt(value));
	}

	public AxisX getAxisX()
	{
		return (AxisX)getValue(20, true);
	}

	public void setAxisX(AxisX value)
	{
		setValue(20, value);
		invalidate(48);
	}

	public AxisY getAxisY()
	{
		return (AxisY)getValue(19, true);
	}

	public void setAxisY(AxisY value)
	{
		setValue(19, value);		
		invalidate(2097200);
	}

	public Pane getPane()
	{
		// The pane comes from the Y axis, so a series with no stored axis takes the pane of the
		// axis it inherits.
		return ((AxisY)getValue(19, true)).getPane();
	}

	public void setPane(Pane value)
	{
		if (value == null)
		{
			// A null pane removes the own Y axis, so the series falls back to the inherited axis
			// and its pane.
			removeValue(19);
			invalidate(2097200);
		}
		else
		{
			AxisY dummy = (AxisY)getValue(19, false);
			// The axis is replaced only when the pane really changes, so a secondary Y axis chosen
			// in the same pane is kept.
			if (dummy == null || dummy.getPane() != value)
			{
				setValue(19, value.getAxes().getItemAxisY(0));
				invalidate(2097200);
			}
		}
	}

	public boolean isStacked()
	{
		return Stacked.Underlying.getValue(getValue(18, true)) != 0;
	}

	public void setStacked(boolean value)
	{
		setValue(18, Stacked.Underlying.fromInt(value ? 1 : 0));
		invalidate(560);
	}

	public short getMarkerStep()
	{
		return Int16.unbox(getValue(17, true));
	}

	public void setMarkerStep(short value)
	{
		setValue(17, Int16.box(value));
		invalidate(32);
	}

	// a series is only visible when its pane is visible too
	public boolean isVisible()
	{
		boolean ret = com.belnevo.sfxnet.System.Boolean.unbox(getValue(23, true));
		Pane pane = getPane();
		if (pane != null)
			ret = ret && pane.isVisible();
		
		return ret;
	}

	public void setVisible(boolean value)
	{
		setValue(23, com.belnevo.sfxnet.System.Boolean.box(value));
		invalidate(3149872);
	}

	@Override public Color getColor()
	{
		return (Color)getValue(14, true);
	}

	@Override public void setColor(Color value)
	{
		// An empty colour is stored as null rather than as the colour value.
		setValue(14, !(value.isEmpty()) ? value : null);
		invalidate(1048608);
	}

	public Font getFont()
	{
		return (Font)getValue(37, true);
	}

	public void setFont(Font value)
	{
		setValue(37, value);
		invalidate(32);
	}

	public int getOriginalPosition()
	{
		return originalPosition;
	}

	public void setOriginalPosition(int value)
	{
		originalPosition = value;
		invalidate(128);
	}

	@Override public void setAmbient(ChartContext2 ambient)
	{
		// A gallery stored in slot 21 is resolved again against the new ambient's style through
		// setGallery.
		super.updateChart(ambient);
		com.belnevo.sfxnet.System.Object obj = getValue(21, false);
		if (obj != null)
		{
			int value = Gallery.Underlying.getValueFromObject(obj);
			setGallery(value, value, null, null);
		}
		
		Chart chart = (ambient instanceof Chart) ? (Chart)((ambient instanceof Chart) ? ambient : null) : null;
		
		// axes may still be stored as (pane, axis) index pairs; resolve them against the chart
		obj = getValue(19, false);
		if (obj != null && obj instanceof Point2)
		{
			// The pair's X picks the pane and its Y picks the Y axis within that pane; for slot 20
			// only Y is used, as the index into the chart's X axes.
			Point2 ptr = ((Point2)obj).copy();
			setValue(19, chart.getPanes().getItemPane(ptr.getX()).getAxes().getItemAxisY(ptr.getY()));
		}
		
		obj = getValue(20, false);
		if (obj != null && obj instanceof Point2)
		{
			Point2 ptr = ((Point2)obj).copy();
			setValue(20, chart.getAxesX().getItemAxisX(ptr.getY()));
		}
	}

	@Override public void attach(ChartContext2 owner)
	{
		// Without an owner only the chart is dropped; setAmbient would resolve the gallery again.
		if (owner == null)
			updateChart(null);
		else
			setAmbient(owner);
	}

	public void initialize(int index)
	{
		// Only values still at -1 are filled, so a position or series set earlier survives
		// attaching.
		if (originalPosition == -1)
			originalPosition = index;
		
		if (getSeries() == -1)
			setSeries(index);
	}

	@Override public boolean hasState()
	{
		return getChart() != null && originalPosition != -1;
	}

	@Override public com.belnevo.sfxnet.System.Object saveState()
	{
		return new SeriesSnapshot(getChart(), originalPosition);
	}

	@Override public void restoreState(com.belnevo.sfxnet.System.Object obj)
	{
		(this instanceof Collectable ? this : null).setAmbient((obj instanceof SeriesSnapshot ? ((SeriesSnapshot)obj) : null).target);
		(this instanceof ChartObject ? this : null).initialize((obj instanceof SeriesSnapshot ? ((SeriesSnapshot)obj) : null).m_index);
	}

	public void setOwner(Invalidatable owner)
	{
		this.owner = owner;
	}

	@Override protected void disposeValues()
	{
		try
		{
			// The gallery fields are cleared before the base values are disposed, and the finally
			// block makes sure the base values are disposed even if disposing the type throws.
			GraphicsUtil.disposeIfDisposable((com.belnevo.sfxnet.System.Object)galleryType);
			galleryType = null;
			galleryTypeEx = null;
		}
		finally
		{
			super.disposeValues();
		}
	}

	@Override public void dispose()
	{
		disposeValues();
	}

	@Override public void serialize(boolean forced, IPropertyNotifier notifier)
	{
		// The notifier may replace the value in arg, and whatever it leaves is written back, so
		// the same call both writes and reads the position.
		IPropertyNotifier.IntPropertyArgs arg = new IPropertyNotifier.IntPropertyArgs("OriginalPosition", originalPosition, getSeries());
		notifier.notifyIntProperty(arg);
		originalPosition = arg.value;
		super.serialize(forced, notifier);
	}

	public int getGalleryCount()
	{
		// Uses gallery property 8 when it yields an Int32; any other result falls back to the
		// type's series count.
		com.belnevo.sfxnet.System.Object obj = getGalleryType().getProperty(getGalleryIndex(), 8, null, null);
		
		if (obj instanceof Int32)
			return Int32.unbox(obj);
		
		return getGalleryInt();
	}

	public void setGallery(int gallery, int galleryIndex, IGalleryType galleryType, IGalleryTypeEx galleryTypeEx)
	{
		// Without an explicit type, the type and its extension are resolved by the style's
		// GlobalAttributes from the gallery number.
		if (galleryType == null)
		{
			GlobalAttributes global = (GlobalAttributes)getStyle().tag;
			GlobalAttributes.GalleryState state = new GlobalAttributes.GalleryState(gallery, galleryType, galleryTypeEx);
			global.resolveGallery(state);
			galleryType = state.galleryType;
			galleryTypeEx = state.galleryTypeEx;
		}
		
		// The fields change when setProperty reports a change or when no own type is held yet, so
		// repeating the same gallery keeps a previously resolved type and index.
		if (setValue(21, Gallery.Underlying.fromInt(gallery)) || this.galleryType == null)
		{
			this.galleryTypeEx = galleryTypeEx;
			this.galleryType = galleryType;
			this.galleryIndex = galleryIndex;
		}
	}

	@Override public boolean setValue(int id, com.belnevo.sfxnet.System.Object value)
	{
		// Slot 33 holds the legend text, which is also pushed to the owner under this item's
		// series index.
		if (id == 33 && owner != null)
			owner.setLabel(getSeries(), com.belnevo.sfxnet.System.String.unbox(value));
		
		return super.setValue(id, value);
	}

	@Override public boolean removeValue(int id)
	{
		if (id == 33 && owner != null)
			owner.setLabel(getSeries(), com.belnevo.sfxnet.System.String.Empty);
		else if (id == 21)
		{
			galleryTypeEx = null;
			galleryType = null;
			galleryIndex = -1;
		}
		
		return super.removeValue(id);
	}

	@Override public boolean applyToStyle(SeriesStyle2 style)
	{
		// The gallery number is captured before the base call so that a change made by this series
		// can be detected.
		int gallery = style.gallery;
		
		boolean ret = super.applyToStyle(style);
		if (ret && gallery != style.gallery)
		{
			style.galleryTypeEx = getGalleryTypeEx();
			style.galleryType = getGalleryType();
			style.modifiers = getGalleryFlags();
			// This uses the same source as the type and flags above.
			style.galleryTypeIndex = getGalleryIndex();
		}
		
		return ret;
	}

	@Override public String getDisplayName()
	{
		// A series index of -1 means the item has not been placed in a collection yet.
		if (getSeries() == -1)
			return "New Series";
		
		String text = getText();
		if (!com.belnevo.sfxnet.System.String.isNullOrEmpty(text))
			return text;
		
		CultureInfo ci = null;
		String fmt = null;
		
		if (getChart() != null)
		{
			ci = getChart().getCulture();
			fmt = getChart().getLocalizedText("LegMask.Series");
		}
		else
		{
			fmt = "Series #{0}";
		}
		
		// The number shown is one-based, e.g. originalPosition 2 with no chart gives "Series #3".
		return com.belnevo.sfxnet.System.String.format(ci, fmt, new com.belnevo.sfxnet.System.Object[] {
			Int32.box(originalPosition + 1) });
	}

	public void insertAtStart()
	{
		SeriesAttributesCollection collection = ((owner instanceof SeriesAttributesCollection) ? (SeriesAttributesCollection)((owner instanceof SeriesAttributesCollection) ? owner : null) : null);
		if (collection == null)
			throw new InvalidOperationException(Chart.getLocalizedString("ErrInvalidSeries"));
		
		// The item is removed first and then inserted at index 0; each of these two steps raises
		// an index-change notice.
		collection.removeSeries(this);
		collection.insertSeries(0, this);
	}

	public void appendToCollection()
	{
		SeriesAttributesCollection collection = ((owner instanceof SeriesAttributesCollection) ? (SeriesAttributesCollection)((owner instanceof SeriesAttributesCollection) ? owner : null) : null);
		if (collection == null)
			throw new InvalidOperationException(Chart.getLocalizedString("ErrInvalidSeries"));
		
		collection.removeSeries(this);
		collection.Add(this);
	}

	public void paintMarker(Graphics2 g, Point2 p, int point, int size, boolean even)
	{		
		com.belnevo.sfxnet.System.Object ambient = (com.belnevo.sfxnet.System.Object)getChart();
		// A fresh painter is created for each call and closed by finish at the end.
		SeriesPainter painter = new SeriesPainter(((ambient instanceof Chart) ? (Chart)ambient : null), false, true);
		painter.graphics = new GraphicsWrapper(g);
		
		painter.setHighlighted(false);
		
		painter.currentSeries = getSeries();
		painter.loadSeries(painter.currentSeries);
		
		if (point != -1)
		{
			painter.currentPoint = point;
			painter.loadPoint(painter.currentSeries, point, true);
		}
		
		// The size is set after loading the series and point, so values loaded from them do not
		// override the requested marker size.
		painter.style.markerSize = (short)size;
		
		painter.applyAttributes(false);
		painter.drawMarker(p.getX(), p.getY(), size, 0, even);
		
		painter.finish();
	}

	public boolean hasStacked()
	{
		// Reads with false, where isStacked passes true.
		return getValue(18, false) != null;
	}

	public boolean hasChartType()
	{
		return getValue(21, false) != null;
	}

	public boolean hasMarkerStep()
	{
		return getValue(17, false) != null;
	}

	public boolean isAxisYSecondary()
	{
		// Any Y axis other than the one at index 0 counts as secondary.
		return getAxisY().getIndex() != 0;
	}

	public boolean isPaneSecondary()
	{
		return getPane().getIndex() != 0;
	}

	@Override public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
	{
		super.copyFrom((SeriesAttributes)source);
		// The owner reference and the gallery type are shared with the source, not copied.
		owner = ((SeriesAttributes)source).owner;
		galleryType = ((SeriesAttributes)source).galleryType;
		galleryTypeEx = ((SeriesAttributes)source).galleryTypeEx;
		galleryIndex = ((SeriesAttributes)source).galleryIndex;
		originalPosition = ((SeriesAttributes)source).originalPosition;
		return this;
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}

	/**
	 * Holds the chart and original position that saveState captures and restoreState applies.
	 */
	public static class SeriesSnapshot extends com.belnevo.sfxnet.System.Object
	{
		public ChartContext2 target = null;
		public int m_index = 0;

		public SeriesSnapshot(ChartContext2 target, int index)
		{
			this.target = target;
			m_index = index;
		}

		@Override public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
		{
			super.copyFrom((SeriesSnapshot)source);
			target = ((SeriesSnapshot)source).target;
			m_index = ((SeriesSnapshot)source).m_index;
			return this;
		}
	}
}
