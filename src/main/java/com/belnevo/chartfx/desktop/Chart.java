/*
 * Wraps a native chart engine object in a Swing component and forwards most property, export,
 * import, zoom and hit-test calls to the nativeChart field. On the way it converts values between
 * Java types and the engine's own types: enums and enum sets through getUnderlyingValue and
 * getEnumValue or getEnumSetValue, object-valued properties through each type's Resolver, and
 * colors, fonts, sizes, dates and locales through the sfxnet helpers. Engine events reach Java
 * listeners through one pattern repeated per event. A listener list is created lazily, a relay is
 * registered with the engine on the first add and unregistered when the last listener is removed,
 * and a public dispatch method named by that relay wraps the engine's event arguments for each
 * listener. On the Swing side, doLayout reports sizes to the engine, paintComponent lets the
 * engine draw, and the Externalizable methods stream the engine's state behind a one-byte header.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.adornments.IBackgroundAdornment;
import com.belnevo.chartfx.desktop.adornments.IBorderAdornment;
import com.belnevo.chartfx.desktop.dataproviders.IDataSource;
import com.belnevo.chartfx.desktop.internal.ChangedByUserRelay;
import com.belnevo.chartfx.desktop.internal.ChangedByUserEventArgs;
import com.belnevo.chartfx.desktop.internal.AxisEventArgs;
import com.belnevo.chartfx.desktop.internal.AxisLabelRelay;
import com.belnevo.chartfx.desktop.internal.AxisTextEventArgs;
import com.belnevo.chartfx.desktop.internal.IBackground;
import com.belnevo.chartfx.desktop.internal.ChartItem;
import com.belnevo.chartfx.desktop.internal.ColorSource;
import com.belnevo.chartfx.desktop.internal.ActionDispatch;
import com.belnevo.chartfx.desktop.internal.CommandUIRelay;
import com.belnevo.chartfx.desktop.internal.ConditionalAttributesRelay;
import com.belnevo.chartfx.desktop.internal.DataLabelEventArgs;
import com.belnevo.chartfx.desktop.internal.DataSource2;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.GetTipRelay;
import com.belnevo.chartfx.desktop.internal.HighlightHandler;
import com.belnevo.chartfx.desktop.internal.HitTestRelay;
import com.belnevo.chartfx.desktop.internal.LineEventArgs;
import com.belnevo.chartfx.desktop.internal.PaintMarkerRelay;
import com.belnevo.chartfx.desktop.internal.PointClickEventArgs;
import com.belnevo.chartfx.desktop.internal.PointEventArgs;
import com.belnevo.chartfx.desktop.internal.PointLabelEventArgs;
import com.belnevo.chartfx.desktop.internal.PointLabelRelay;
import com.belnevo.chartfx.desktop.internal.PointLocation;
import com.belnevo.chartfx.desktop.internal.PrePaintRelay;
import com.belnevo.chartfx.desktop.internal.ProcessUrlRelay;
import com.belnevo.chartfx.desktop.internal.ScrollEventHandler;
import com.belnevo.chartfx.desktop.internal.ResizeEventArgs;
import com.belnevo.chartfx.desktop.internal.SeriesPointEventArgs;
import com.belnevo.chartfx.desktop.internal.SharedEventArgs;
import com.belnevo.chartfx.desktop.internal.UserZoomRelay;
import com.belnevo.chartfx.desktop.internal.UserZoomingRelay;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.StreamAdapter;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.TypeRegistry;
import com.belnevo.sfxnet.sfxUtils.PaletteProxy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;

import javax.swing.JComponent;

/**
 * Because the class implements Externalizable, deserialization goes through the public no-argument
 * constructor, so the engine is fully initialized and its commands trimmed before readExternal
 * loads the saved state into it.
 */
public class Chart extends JComponent implements Externalizable
{
	private static final long serialVersionUID = 4867585607988010380L;
	public static final double HIDDEN = 1.0E+108;
	/**
	 * Makes the first doLayout call notify the engine even though lastSize is still null there and
	 * no size change can be detected yet; it is cleared after that first notification.
	 */
	private boolean pendingLayout = true;
	/**
	 * Size seen by the previous doLayout call. It is null until the first layout and compared with
	 * equals, so only a real change of width or height counts as a resize.
	 */
	private Dimension lastSize = null;

	/**
	 * Creates an engine through the one-argument constructor, binds it to this component, sizes
	 * it, then removes entries from the toolbar and several command submenus. Only this
	 * constructor performs that setup; wrappers built by Resolver.getAPIObject skip it.
	 */
	public Chart()
	{
		this(new com.belnevo.chartfx.desktop.internal.Chart(0));

		// initialize receives this component and can only run after the delegated constructor has
		// stored the engine in nativeChart.
		nativeChart.initialize(this);
		// The engine starts at getPreferredSize, which is fixed at 400 by 300, because Swing has
		// not yet given the component a real size; doLayout reports the real size later.
		nativeChart.setSize(new Image2(getPreferredSize()));
		// These removals are by position, so they match only the engine's default ordering of
		// toolbar items and submenu entries; changing that order changes which items disappear.
		getToolBar().removeAt(19, 2);

		CommandCollection commands = getCommands();
		SubCommandCollection current = commands.get(CommandId.AXES_SETTINGS).getSubCommands();
		// Within each submenu the higher index is removed first, so the lower index still names
		// the same entry it named before any removal; if removeAt shifts later entries down,
		// reversing a pair would remove a different entry.
		current.removeAt(10);
		current.removeAt(9);

		current = commands.get(CommandId.EXPORT_CLIPBOARD).getSubCommands();
		current.removeAt(1);

		current = commands.get(CommandId.VIEW).getSubCommands();
		current.removeAt(3);
		current.removeAt(2);

		current = commands.get(CommandId.CONTEXT_MENU_AXIS).getSubCommands();
		current.removeAt(9);
		current.removeAt(8);

		current = commands.get(CommandId.CONTEXT_MENU_BACK).getSubCommands();
		current.removeAt(11);
		current.removeAt(10);

		current = commands.get(CommandId.CONTEXT_MENU_SERIES).getSubCommands();
		current.removeAt(6);
		current.removeAt(5);
	}

	public boolean isAntialiasing()
	{
		return nativeChart.isAntialiasing();
	}

	public void setAntialiasing(boolean value)
	{
		nativeChart.setAntialiasing(value);
	}

	public Gallery getGallery()
	{
		// Converts the engine's stored gallery value back into the public Gallery enum on each
		// call.
		return Gallery.getEnumValue(nativeChart.getGallery());
	}

	public void setGallery(Gallery value)
	{
		// A null enum is rejected with IllegalArgumentException before conversion. The enum and
		// enum-set setters, exports, imports and paint in this class all guard their enum argument
		// the same way.
		if (value == null)
			throw new IllegalArgumentException();
		nativeChart.setGallery(Gallery.getUnderlyingValue(value));
	}

	public IGallery getGalleryAttributes()
	{
		// Resolver maps the engine's gallery object to its public counterpart; the setter does the
		// reverse and casts the result to the engine's IGalleryType.
		return (IGallery)IGallery.Resolver.getAPIObject(nativeChart.getGalleryObj());
	}

	public void setGalleryAttributes(IGallery value)
	{
		nativeChart.setGalleryObj((IGalleryType)IGallery.Resolver.getNETObject(value));
	}

	public EnumSet<ChartStyles> getExtraStyle()
	{
		// The returned set is built from the engine's value, so editing it has no effect on the
		// chart until it is passed back to setExtraStyle.
		return ChartStyles.getEnumSetValue(nativeChart.getChartStyles());
	}

	public void setExtraStyle(EnumSet<ChartStyles> value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		nativeChart.setChartStyles(ChartStyles.getUnderlyingValue(value));
	}

	public EnumSet<AllowChanges> getAllowChanges()
	{
		return AllowChanges.getEnumSetValue(nativeChart.getAllowChanges());
	}

	public void setAllowChanges(EnumSet<AllowChanges> value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		nativeChart.setAllowChanges(AllowChanges.getUnderlyingValue(value));
	}

	public Attributes3D getView3D()
	{
		// Each object-valued getter here hands the engine's object to that type's Resolver, and
		// each matching setter unwraps the public object with getNETObject and casts it to the
		// engine's class.
		return (Attributes3D)com.belnevo.chartfx.desktop.Attributes3D.Resolver.getAPIObject(nativeChart.getView3D());
	}

	public void setView3D(Attributes3D value)
	{
		nativeChart.setView3D((com.belnevo.chartfx.desktop.internal.Attributes3D)com.belnevo.chartfx.desktop.Attributes3D.Resolver.getNETObject(value));
	}

	public Margins getPlotAreaMargin()
	{
		return (Margins)com.belnevo.chartfx.desktop.Margins.Resolver.getAPIObject(nativeChart.getMargins());
	}

	public void setPlotAreaMargin(Margins value)
	{
		nativeChart.setMargins((com.belnevo.chartfx.desktop.internal.Margins)com.belnevo.chartfx.desktop.Margins.Resolver.getNETObject(value));
	}

	public Color getBackColor()
	{
		// Colors cross the boundary through the sfxnet Color helpers in both directions; the same
		// pair is used for fore, plot-area and page colors.
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(nativeChart.getBackColor());
	}

	public void setBackColor(Color value)
	{
		nativeChart.setBackColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public Color getForeColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(nativeChart.getForeColor());
	}

	public void setForeColor(Color value)
	{
		nativeChart.setForeColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public Color getPlotAreaColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(nativeChart.getPlotAreaColor());
	}

	public void setPlotAreaColor(Color value)
	{
		nativeChart.setPlotAreaColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public String getPalette()
	{
		// Returns the string stored by setPalette after PaletteProxy resolved it, so it can differ
		// from the text the caller passed in.
		return nativeChart.getPalette();
	}

	public void setPalette(String value)
	{
		// The palette name is resolved before the engine sees it, so the engine stores the
		// resolved form rather than the caller's text.
		String str = PaletteProxy.resolvePalette(value);
		nativeChart.setPalette(str);
	}

	public boolean isDirty()
	{
		return nativeChart.isDirty();
	}

	public void setDirty(boolean value)
	{
		nativeChart.setDirty(value);
	}

	public EnumSet<FileContents> getFileContents()
	{
		// File contents and template contents are two independent masks in the engine that share
		// the FileContents enum; setting one does not change the other.
		return FileContents.getEnumSetValue(nativeChart.getFileMask());
	}

	public void setFileContents(EnumSet<FileContents> value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		nativeChart.setFileMask(FileContents.getUnderlyingValue(value));
	}

	public EnumSet<FileContents> getTemplateContents()
	{
		return FileContents.getEnumSetValue(nativeChart.getTemplateMask());
	}

	public void setTemplateContents(EnumSet<FileContents> value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		nativeChart.setTemplateMask(FileContents.getUnderlyingValue(value));
	}

	public DataSourceSettings getDataSourceSettings()
	{
		return (DataSourceSettings)com.belnevo.chartfx.desktop.DataSourceSettings.Resolver.getAPIObject(nativeChart.getDataSourceSettings());
	}

	public IDataSource getDataSource()
	{
		return (IDataSource)IDataSource.Resolver.getAPIObject(nativeChart.getDataSource());
	}

	public void setDataSource(IDataSource value)
	{
		// The data source is unwrapped to the engine's DataSource2 type, so the IDataSource passed
		// in must be one its Resolver can map.
		nativeChart.setDataSource((DataSource2)IDataSource.Resolver.getNETObject(value));
	}

	public DataValues getData()
	{
		return (DataValues)com.belnevo.chartfx.desktop.DataValues.Resolver.getAPIObject(nativeChart.getData());
	}

	public GlobalAttributes getAllSeries()
	{
		return (GlobalAttributes)com.belnevo.chartfx.desktop.GlobalAttributes.Resolver.getAPIObject(nativeChart.getAllSeries());
	}

	public void setAllSeries(GlobalAttributes value)
	{
		nativeChart.setAllSeries((com.belnevo.chartfx.desktop.internal.GlobalAttributes)com.belnevo.chartfx.desktop.GlobalAttributes.Resolver.getNETObject(value));
	}

	public SeriesAttributesCollection getSeries()
	{
		return (SeriesAttributesCollection)com.belnevo.chartfx.desktop.SeriesAttributesCollection.Resolver.getAPIObject(nativeChart.getSeries());
	}

	public void setSeries(SeriesAttributesCollection value)
	{
		nativeChart.setSeries((com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)com.belnevo.chartfx.desktop.SeriesAttributesCollection.Resolver.getNETObject(value));
	}

	public PointAttributesCollection getPoints()
	{
		return (PointAttributesCollection)com.belnevo.chartfx.desktop.PointAttributesCollection.Resolver.getAPIObject(nativeChart.getPoints());
	}

	public TitleCollection getTitles()
	{
		return (TitleCollection)com.belnevo.chartfx.desktop.TitleCollection.Resolver.getAPIObject(nativeChart.getTitles());
	}

	public void setTitles(TitleCollection value)
	{
		nativeChart.setTitles((com.belnevo.chartfx.desktop.internal.TitleCollection)com.belnevo.chartfx.desktop.TitleCollection.Resolver.getNETObject(value));
	}

	public ConditionalAttributesCollection getConditionalAttributes()
	{
		return (ConditionalAttributesCollection)com.belnevo.chartfx.desktop.ConditionalAttributesCollection.Resolver.getAPIObject(nativeChart.getConditionalAttributes());
	}

	public void setConditionalAttributes(ConditionalAttributesCollection value)
	{
		nativeChart.setConditionalAttributes((com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection)com.belnevo.chartfx.desktop.ConditionalAttributesCollection.Resolver.getNETObject(value));
	}

	public PaneCollection getPanes()
	{
		return (PaneCollection)com.belnevo.chartfx.desktop.PaneCollection.Resolver.getAPIObject(nativeChart.getPanes());
	}

	public void setPanes(PaneCollection value)
	{
		nativeChart.setPanes((com.belnevo.chartfx.desktop.internal.PaneCollection)com.belnevo.chartfx.desktop.PaneCollection.Resolver.getNETObject(value));
	}

	public Pane getMainPane()
	{
		return (Pane)com.belnevo.chartfx.desktop.Pane.Resolver.getAPIObject(nativeChart.getMainPane());
	}

	public AxisYCollection getAxesY()
	{
		return (AxisYCollection)com.belnevo.chartfx.desktop.AxisYCollection.Resolver.getAPIObject(nativeChart.getAxesY());
	}

	public AxisXCollection getAxesX()
	{
		return (AxisXCollection)AxisXCollection.Resolver.getAPIObject(nativeChart.getAxesX());
	}

	public AxisX getAxisX()
	{
		return (AxisX)com.belnevo.chartfx.desktop.AxisX.Resolver.getAPIObject(nativeChart.getAxisX());
	}

	public void setAxisX(AxisX value)
	{
		nativeChart.setAxisX((com.belnevo.chartfx.desktop.internal.AxisX)com.belnevo.chartfx.desktop.AxisX.Resolver.getNETObject(value));
	}

	public AxisY getAxisY()
	{
		return (AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getAPIObject(nativeChart.getAxisY());
	}

	public void setAxisY(AxisY value)
	{
		nativeChart.setAxisY((com.belnevo.chartfx.desktop.internal.AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getNETObject(value));
	}

	public AxisY getAxisY2()
	{
		return (AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getAPIObject(nativeChart.getAxisY2());
	}

	public void setAxisY2(AxisY value)
	{
		nativeChart.setAxisY2((com.belnevo.chartfx.desktop.internal.AxisY)com.belnevo.chartfx.desktop.AxisY.Resolver.getNETObject(value));
	}

	public AxesStyle getAxesStyle()
	{
		return AxesStyle.getEnumValue(nativeChart.getAxesStyle());
	}

	public void setAxesStyle(AxesStyle value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		nativeChart.setAxesStyle(AxesStyle.getUnderlyingValue(value));
	}

	/**
	 * Returns the command tree that the no-argument constructor trims; entries removed there are
	 * absent from what this returns.
	 */
	public CommandCollection getCommands()
	{
		return (CommandCollection)com.belnevo.chartfx.desktop.CommandCollection.Resolver.getAPIObject(nativeChart.getCommands());
	}

	public boolean isAllowDrag()
	{
		return nativeChart.isAllowDrag();
	}

	public void setAllowDrag(boolean value)
	{
		nativeChart.setAllowDrag(value);
	}

	public boolean isCrosshairs()
	{
		return nativeChart.isCrosshairs();
	}

	public void setCrosshairs(boolean value)
	{
		nativeChart.setCrosshairs(value);
	}

	public boolean isToolTips()
	{
		return nativeChart.isToolTips();
	}

	public void setToolTips(boolean value)
	{
		nativeChart.setToolTips(value);
	}

	public String getToolTipFormat()
	{
		return nativeChart.getToolTipFormat();
	}

	public void setToolTipFormat(String value)
	{
		nativeChart.setToolTipFormat(value);
	}

	public boolean isContextMenus()
	{
		return nativeChart.isContextMenus();
	}

	public void setContextMenus(boolean value)
	{
		nativeChart.setContextMenus(value);
	}

	public HighlightAttributes getHighlight()
	{
		return (HighlightAttributes)com.belnevo.chartfx.desktop.HighlightAttributes.Resolver.getAPIObject(nativeChart.getHighlight());
	}

	public void setHighlight(HighlightAttributes value)
	{
		nativeChart.setHighlight((com.belnevo.chartfx.desktop.internal.HighlightAttributes)com.belnevo.chartfx.desktop.HighlightAttributes.Resolver.getNETObject(value));
	}

	public PersonalizeAttributes getPersonalize()
	{
		return (PersonalizeAttributes)com.belnevo.chartfx.desktop.PersonalizeAttributes.Resolver.getAPIObject(nativeChart.getPersonalize());
	}

	public void setPersonalize(PersonalizeAttributes value)
	{
		nativeChart.setPersonalize((com.belnevo.chartfx.desktop.internal.PersonalizeAttributes)com.belnevo.chartfx.desktop.PersonalizeAttributes.Resolver.getNETObject(value));
	}

	public ToolBar getToolBar()
	{
		return (ToolBar)com.belnevo.chartfx.desktop.ToolBar.Resolver.getAPIObject(nativeChart.getToolBar());
	}

	public void setToolBar(ToolBar value)
	{
		nativeChart.setToolBar((com.belnevo.chartfx.desktop.internal.ToolBar)com.belnevo.chartfx.desktop.ToolBar.Resolver.getNETObject(value));
	}

	/**
	 * The menu bar is exposed through the same ToolBar wrapper type as the toolbar, but it comes
	 * from a separate engine object.
	 */
	public ToolBar getMenuBar()
	{
		return (ToolBar)com.belnevo.chartfx.desktop.ToolBar.Resolver.getAPIObject(nativeChart.getMenuBar());
	}

	public LegendBox getLegendBox()
	{
		return (LegendBox)com.belnevo.chartfx.desktop.LegendBox.Resolver.getAPIObject(nativeChart.getLegendBox());
	}

	public void setLegendBox(LegendBox value)
	{
		nativeChart.setLegendBox((com.belnevo.chartfx.desktop.internal.LegendBox)com.belnevo.chartfx.desktop.LegendBox.Resolver.getNETObject(value));
	}

	public DataGrid getDataGrid()
	{
		return (DataGrid)com.belnevo.chartfx.desktop.DataGrid.Resolver.getAPIObject(nativeChart.getDataGrid());
	}

	public void setDataGrid(DataGrid value)
	{
		nativeChart.setDataGrid((com.belnevo.chartfx.desktop.internal.DataGrid)com.belnevo.chartfx.desktop.DataGrid.Resolver.getNETObject(value));
	}

	public ExtensionCollection getExtensions()
	{
		return (ExtensionCollection)ExtensionCollection.Resolver.getAPIObject(nativeChart.getExtensions());
	}

	public IBorderAdornment getChartBorder()
	{
		return (IBorderAdornment)IBorderAdornment.Resolver.getAPIObject(nativeChart.getBorder());
	}

	public void setChartBorder(IBorderAdornment value)
	{
		// The public border adornment is stored in the engine as a ColorSource.
		nativeChart.setBorder((ColorSource)IBorderAdornment.Resolver.getNETObject(value));
	}

	public IBackgroundAdornment getChartBackground()
	{
		return (IBackgroundAdornment)IBackgroundAdornment.Resolver.getAPIObject(nativeChart.getBackground());
	}

	public void setChartBackground(IBackgroundAdornment value)
	{
		// Chart background and plot-area background are separate engine slots that both hold
		// IBackground objects.
		nativeChart.setBackground((IBackground)IBackgroundAdornment.Resolver.getNETObject(value));
	}

	public IBackgroundAdornment getPlotAreaBackground()
	{
		return (IBackgroundAdornment)IBackgroundAdornment.Resolver.getAPIObject(nativeChart.getInsideBackground());
	}

	public void setPlotAreaBackground(IBackgroundAdornment value)
	{
		nativeChart.setInsideBackground((IBackground)IBackgroundAdornment.Resolver.getNETObject(value));
	}

	public boolean isZoom()
	{
		return nativeChart.isZoom();
	}

	public void setZoom(boolean value)
	{
		nativeChart.setZoom(value);
	}

	public Printer getPrinter()
	{
		return (Printer)com.belnevo.chartfx.desktop.Printer.Resolver.getAPIObject(nativeChart.getPrinter());
	}

	public Locale getCulture()
	{
		return CultureInfo.toLocale(nativeChart.getCulture());
	}

	public void setCulture(Locale value)
	{
		nativeChart.setCulture(CultureInfo.fromLocale(value));
	}

	public RealTimeSettings getRealTime()
	{
		return (RealTimeSettings)com.belnevo.chartfx.desktop.RealTimeSettings.Resolver.getAPIObject(nativeChart.getRealTime());
	}

	public Rectangle getChartAreaRectangle()
	{
		// The value comes from the engine's plot-area rectangle and is converted to an AWT
		// Rectangle.
		return com.belnevo.sfxnet.internal.ObjectState.toRectangle(nativeChart.getPlotAreaRect());
	}

	public Color getPageColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.nativeChart.getPageColor());
	}

	public void setPageColor(Color value)
	{
		this.nativeChart.setPageColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	public Font getChartFont()
	{
		return com.belnevo.sfxnet.System.Drawing.Font.toAwtFont(nativeChart.getFont());
	}

	public void setChartFont(Font value)
	{
		nativeChart.setFont(com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont(value));
	}

	public Dimension getExportImageSize()
	{
		// Export size is held by the engine as an Image2 value and converted to and from an AWT
		// Dimension.
		return Image2.toDimension(nativeChart.getExportSize());
	}

	public void setExportImageSize(Dimension value)
	{
		nativeChart.setExportSize(Image2.fromDimension(value));
	}

	public static void setLicenseString(String value)
	{
		// Static: the key is set on the engine class, not on this instance, so it applies at class
		// level.
		com.belnevo.chartfx.desktop.internal.Chart.setLicenseKey(value);
	}

	public void recalculateScale()
	{
		// Nothing is recalculated here; the method only raises a change notification on the engine
		// with a fixed flag.
		nativeChart.notifyChange(0x1000);
	}

	public void setMessageText(String key, String value)
	{
		// Message texts are key-value strings held by the engine; getMessageText reads back by the
		// same key.
		nativeChart.setString(key, value);
	}

	public String getMessageText(String key)
	{
		return nativeChart.getString(key);
	}

	public String expandMacros(String message, int index, int count, boolean removeAll)
	{
		// Delegates to the engine's formatLabel, passing index, count and removeAll through
		// unchanged.
		return nativeChart.formatLabel(message, index, count, removeAll);
	}

	public void exportChart(FileFormat fileFormat, String fileName)
	{
		if (fileFormat == null)
			throw new IllegalArgumentException();
		nativeChart.exportToFile(FileFormat.getUnderlyingValue(fileFormat), fileName);
	}

	public void exportChart(FileFormat fileFormat, OutputStream stream)
	{
		if (fileFormat == null)
			throw new IllegalArgumentException();
		// The OutputStream is adapted to the engine's stream type; the method does not close it.
		nativeChart.export(FileFormat.getUnderlyingValue(fileFormat), StreamAdapter.fromOutputStream(stream));
	}

	public void importChart(FileFormat fileFormat, String fileName)
	{
		if (fileFormat == null)
			throw new IllegalArgumentException();
		nativeChart.importFromFile(FileFormat.getUnderlyingValue(fileFormat), fileName);
	}

	public void importChart(FileFormat fileFormat, InputStream stream)
	{
		if (fileFormat == null)
			throw new IllegalArgumentException();
		nativeChart.importFrom(FileFormat.getUnderlyingValue(fileFormat), StreamAdapter.fromInputStream(stream));
	}

	/**
	 * Without a format argument the engine's save and load are used rather than export and import;
	 * these two calls mirror each other.
	 */
	public void exportChart(OutputStream stream)
	{
		nativeChart.save(StreamAdapter.fromOutputStream(stream));
	}

	public void importChart(InputStream stream)
	{
		nativeChart.load(StreamAdapter.fromInputStream(stream));
	}

	public void reset()
	{
		nativeChart.reset();
	}

	public Point markerToPixel(int seriesIndex, int pointIndex)
	{
		// Converts the engine's measureSize result for the given series and point into an AWT
		// Point.
		return Point2.toAwt(nativeChart.measureSize(seriesIndex, pointIndex));
	}

	public void paint(Graphics2D graphics, Rectangle bounds, EnumSet<PaintStyles> paintStyles)
	{
		if (paintStyles == null)
			throw new IllegalArgumentException();
		// The AWT bounds are copied field by field into an engine Rectangle, so null bounds fail
		// with NullPointerException at bounds.x after the paintStyles check has passed.
		nativeChart.paintTo(Graphics2.fromGraphics2D(graphics), new com.belnevo.sfxnet.internal.Rectangle(bounds.x, bounds.y, bounds.width, bounds.height), PaintStyles.getUnderlyingValue(paintStyles));
	}

	public void zoomToPercentage(int percentage)
	{
		nativeChart.zoomPercent(percentage);
	}

	public void zoomToWindow(int leftPixel, int topPixel, int rightPixel, int bottomPixel)
	{
		// Forwards the four pixel edges unchanged to the engine's zoom.
		nativeChart.zoom(leftPixel, topPixel, rightPixel, bottomPixel);
	}

	@Override
	public String toString()
	{
		return nativeChart.toString();
	}

	public void export(FileFormat imageFormat, OutputStream stream)
	{
		if (imageFormat == null)
			throw new IllegalArgumentException();
		// Makes the same engine call as exportChart(FileFormat, OutputStream), so the two
		// overloads behave identically.
		nativeChart.export(FileFormat.getUnderlyingValue(imageFormat), StreamAdapter.fromOutputStream(stream));
	}

	public void export(FileFormat imageFormat)
	{
		if (imageFormat == null)
			throw new IllegalArgumentException();
		// With no stream the chosen format is copied to the clipboard instead of being written
		// out.
		nativeChart.copyToClipboard(FileFormat.getUnderlyingValue(imageFormat));
	}

	public HitTestEvent hitTest(int x, int y, boolean processEvent)
	{
		// Passes this chart as the event's source, unlike the relay dispatch methods, which
		// resolve the sender supplied by the engine.
		return (HitTestEvent)HitTestEvent.Resolver.getAPIObject(this, nativeChart.hitTest(x, y, processEvent));
	}

	public HitTestEvent hitTest(int x, int y)
	{
		return (HitTestEvent)HitTestEvent.Resolver.getAPIObject(this, nativeChart.hitTestDefault(x, y));
	}

	public void updateSizeNow()
	{
		// Asks the engine to lay out at once rather than waiting for the next doLayout.
		nativeChart.updateLayout();
	}

	public boolean showPropertiesDialog(Object ownerWindow, int pageIndex)
	{
		// The owner window is converted with System.Object.getNETObject, and the engine's boolean
		// result is returned unchanged.
		return nativeChart.showProperties(com.belnevo.sfxnet.System.Object.getNETObject(ownerWindow), pageIndex);
	}

	public boolean focus()
	{
		return nativeChart.focus();
	}

	public void refresh()
	{
		nativeChart.refresh();
	}

	/**
	 * Listener list and relay for pre-paint. Both stay null while no listener is registered, and
	 * the same pair of fields appears for each event below.
	 */
	private ArrayList<CustomPaintListener> prePaintListeners = null;
	private PrePaintRelay prePaintRelay = null;

	/**
	 * Creates the list on first use, so callers never see null from this method.
	 */
	protected ArrayList<CustomPaintListener> prePaintListenerList()
	{
		if (prePaintListeners == null)
			prePaintListeners = new ArrayList<CustomPaintListener>();
		return prePaintListeners;
	}

	/**
	 * Returns a copy as an array; changes to the array do not touch the registered list.
	 */
	public CustomPaintListener[] getPrePaintListeners()
	{
		return (CustomPaintListener[])prePaintListenerList().toArray(new CustomPaintListener[0]);
	}

	/**
	 * Called through the relay built in addPrePaintListener, which names this method by the string
	 * "prePaintRely", so the name must stay in step with that string. It loops over a snapshot, so
	 * a listener can add or remove listeners during dispatch without a
	 * ConcurrentModificationException, and the event wrapper is resolved once for each listener.
	 */
	public void prePaintRely(com.belnevo.sfxnet.System.Object sender, ResizeEventArgs e)
	{
		CustomPaintListener[] listeners = getPrePaintListeners();
		for (CustomPaintListener listener : listeners)
			listener.customPaintEventHandler((CustomPaintEvent)CustomPaintEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	/**
	 * Duplicates are kept, so adding one listener twice makes it fire twice. The relay is created
	 * and registered with the engine only when none exists, so the engine holds one relay however
	 * many listeners are added.
	 */
	public void addPrePaintListener(CustomPaintListener value)
	{
		prePaintListenerList().add(value);
		if (prePaintRelay == null)
		{
			prePaintRelay = new PrePaintRelay(this, "prePaintRely");
			nativeChart.addPrePaint(prePaintRelay);
		}
	}

	/**
	 * ArrayList.remove drops only the first equal entry. When the list becomes empty the relay is
	 * unregistered and both fields are reset to null, so a later add registers a fresh relay.
	 */
	public void removePrePaintListener(CustomPaintListener value)
	{
		prePaintListenerList().remove(value);
		if (getPrePaintListeners().length == 0)
		{
			nativeChart.removePrePaint(prePaintRelay);
			prePaintRelay = null;
			prePaintListeners = null;
		}
	}

	/**
	 * Post-paint reuses the PrePaintRelay class; only the target method name and the engine
	 * registration call differ from pre-paint.
	 */
	private ArrayList<CustomPaintListener> postPaintListeners = null;
	private PrePaintRelay postPaintRelay = null;

	protected ArrayList<CustomPaintListener> postPaintListenerList()
	{
		if (postPaintListeners == null)
			postPaintListeners = new ArrayList<CustomPaintListener>();
		return postPaintListeners;
	}

	public CustomPaintListener[] getPostPaintListeners()
	{
		return (CustomPaintListener[])postPaintListenerList().toArray(new CustomPaintListener[0]);
	}

	/**
	 * Dispatch target named by the string "postPaintRely" given to the relay in
	 * addPostPaintListener; it wraps the engine's ResizeEventArgs as a CustomPaintEvent for each
	 * listener.
	 */
	public void postPaintRely(com.belnevo.sfxnet.System.Object sender, ResizeEventArgs e)
	{
		CustomPaintListener[] listeners = getPostPaintListeners();
		for (CustomPaintListener listener : listeners)
			listener.customPaintEventHandler((CustomPaintEvent)CustomPaintEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addPostPaintListener(CustomPaintListener value)
	{
		postPaintListenerList().add(value);
		if (postPaintRelay == null)
		{
			// Registered with addPostPaint, so these listeners run at the engine's post-paint
			// point rather than its pre-paint point.
			postPaintRelay = new PrePaintRelay(this, "postPaintRely");
			nativeChart.addPostPaint(postPaintRelay);
		}
	}

	public void removePostPaintListener(CustomPaintListener value)
	{
		postPaintListenerList().remove(value);
		if (getPostPaintListeners().length == 0)
		{
			nativeChart.removePostPaint(postPaintRelay);
			postPaintRelay = null;
			postPaintListeners = null;
		}
	}

	/**
	 * Axis label listeners receive the engine's AxisTextEventArgs wrapped as AxisLabelEvent.
	 */
	private ArrayList<AxisLabelListener> axisLabelListeners = null;
	private AxisLabelRelay axisLabelRelay = null;

	protected ArrayList<AxisLabelListener> axisLabelListenerList()
	{
		if (axisLabelListeners == null)
			axisLabelListeners = new ArrayList<AxisLabelListener>();
		return axisLabelListeners;
	}

	public AxisLabelListener[] getGetAxisLabelListeners()
	{
		return (AxisLabelListener[])axisLabelListenerList().toArray(new AxisLabelListener[0]);
	}

	/**
	 * Dispatch target named by "getAxisLabelRely" in the relay constructor below; the string and
	 * the method name must match.
	 */
	public void getAxisLabelRely(com.belnevo.sfxnet.System.Object sender, AxisTextEventArgs e)
	{
		AxisLabelListener[] listeners = getGetAxisLabelListeners();
		for (AxisLabelListener listener : listeners)
			listener.axisLabelEventHandler((AxisLabelEvent)AxisLabelEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addGetAxisLabelListener(AxisLabelListener value)
	{
		axisLabelListenerList().add(value);
		if (axisLabelRelay == null)
		{
			// Registered with addGetAxisLabel and removed with removeGetAxisLabel, the matching
			// pair.
			axisLabelRelay = new AxisLabelRelay(this, "getAxisLabelRely");
			nativeChart.addGetAxisLabel(axisLabelRelay);
		}
	}

	public void removeGetAxisLabelListener(AxisLabelListener value)
	{
		axisLabelListenerList().remove(value);
		if (getGetAxisLabelListeners().length == 0)
		{
			nativeChart.removeGetAxisLabel(axisLabelRelay);
			axisLabelRelay = null;
			axisLabelListeners = null;
		}
	}

	/**
	 * Point label listeners receive PointLabelEventArgs wrapped as PointLabelEvent. The same
	 * listener and relay types serve the data-changed-by-user event further down, but through
	 * separate lists.
	 */
	private ArrayList<PointLabelListener> pointLabelListeners = null;
	private PointLabelRelay pointLabelRelay = null;

	protected ArrayList<PointLabelListener> pointLabelListenerList()
	{
		if (pointLabelListeners == null)
			pointLabelListeners = new ArrayList<PointLabelListener>();
		return pointLabelListeners;
	}

	public PointLabelListener[] getGetPointLabelListeners()
	{
		return (PointLabelListener[])pointLabelListenerList().toArray(new PointLabelListener[0]);
	}

	public void getPointLabelRely(com.belnevo.sfxnet.System.Object sender, PointLabelEventArgs e)
	{
		PointLabelListener[] listeners = getGetPointLabelListeners();
		for (PointLabelListener listener : listeners)
			listener.pointLabelEventHandler((PointLabelEvent)PointLabelEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addGetPointLabelListener(PointLabelListener value)
	{
		pointLabelListenerList().add(value);
		if (pointLabelRelay == null)
		{
			// Registered through addPointLabelRelay; the data-changed-by-user relay uses a
			// different engine registration even though its relay class is the same.
			pointLabelRelay = new PointLabelRelay(this, "getPointLabelRely");
			nativeChart.addPointLabelRelay(pointLabelRelay);
		}
	}

	public void removeGetPointLabelListener(PointLabelListener value)
	{
		pointLabelListenerList().remove(value);
		if (getGetPointLabelListeners().length == 0)
		{
			nativeChart.removePointLabelRelay(pointLabelRelay);
			pointLabelRelay = null;
			pointLabelListeners = null;
		}
	}

	/**
	 * Pre-paint-marker and paint-marker listeners share the PaintMarkerListener type and relay
	 * class but keep separate lists, so a listener added to one is not called for the other.
	 */
	private ArrayList<PaintMarkerListener> prePaintMarkerListeners = null;
	private PaintMarkerRelay prePaintMarkerRelay = null;

	protected ArrayList<PaintMarkerListener> prePaintMarkerListenerList()
	{
		if (prePaintMarkerListeners == null)
			prePaintMarkerListeners = new ArrayList<PaintMarkerListener>();
		return prePaintMarkerListeners;
	}

	public PaintMarkerListener[] getPrePaintMarkerListeners()
	{
		return (PaintMarkerListener[])prePaintMarkerListenerList().toArray(new PaintMarkerListener[0]);
	}

	/**
	 * Wraps the engine's PointEventArgs as a PaintMarkerEvent for each listener.
	 */
	public void prePaintMarkerRely(com.belnevo.sfxnet.System.Object sender, PointEventArgs e)
	{
		PaintMarkerListener[] listeners = getPrePaintMarkerListeners();
		for (PaintMarkerListener listener : listeners)
			listener.paintMarkerEventHandler((PaintMarkerEvent)PaintMarkerEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addPrePaintMarkerListener(PaintMarkerListener value)
	{
		prePaintMarkerListenerList().add(value);
		if (prePaintMarkerRelay == null)
		{
			prePaintMarkerRelay = new PaintMarkerRelay(this, "prePaintMarkerRely");
			// Registered at the engine's pre-paint-marker point.
			nativeChart.addPrePaintMarker(prePaintMarkerRelay);
		}
	}

	public void removePrePaintMarkerListener(PaintMarkerListener value)
	{
		prePaintMarkerListenerList().remove(value);
		if (getPrePaintMarkerListeners().length == 0)
		{
			nativeChart.removePrePaintMarker(prePaintMarkerRelay);
			prePaintMarkerRelay = null;
			prePaintMarkerListeners = null;
		}
	}

	private ArrayList<PaintMarkerListener> paintMarkerListeners = null;
	private PaintMarkerRelay paintMarkerRelay = null;

	protected ArrayList<PaintMarkerListener> paintMarkerListenerList()
	{
		if (paintMarkerListeners == null)
			paintMarkerListeners = new ArrayList<PaintMarkerListener>();
		return paintMarkerListeners;
	}

	public PaintMarkerListener[] getPaintMarkerListeners()
	{
		return (PaintMarkerListener[])paintMarkerListenerList().toArray(new PaintMarkerListener[0]);
	}

	public void paintMarkerRely(com.belnevo.sfxnet.System.Object sender, PointEventArgs e)
	{
		PaintMarkerListener[] listeners = getPaintMarkerListeners();
		for (PaintMarkerListener listener : listeners)
			listener.paintMarkerEventHandler((PaintMarkerEvent)PaintMarkerEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addPaintMarkerListener(PaintMarkerListener value)
	{
		paintMarkerListenerList().add(value);
		if (paintMarkerRelay == null)
		{
			paintMarkerRelay = new PaintMarkerRelay(this, "paintMarkerRely");
			// This relay is registered with addPostPaintMarker, so these listeners run at the
			// engine's post-paint-marker point.
			nativeChart.addPostPaintMarker(paintMarkerRelay);
		}
	}

	public void removePaintMarkerListener(PaintMarkerListener value)
	{
		paintMarkerListenerList().remove(value);
		if (getPaintMarkerListeners().length == 0)
		{
			nativeChart.removePostPaintMarker(paintMarkerRelay);
			paintMarkerRelay = null;
			paintMarkerListeners = null;
		}
	}

	/**
	 * Conditional attribute listeners receive the engine's PointLocation wrapped as
	 * ConditionalAttributesEvent.
	 */
	private ArrayList<ConditionalAttributesListener> conditionalAttributesListeners = null;
	private ConditionalAttributesRelay conditionalAttributesRelay = null;

	protected ArrayList<ConditionalAttributesListener> conditionalAttributesListenerList()
	{
		if (conditionalAttributesListeners == null)
			conditionalAttributesListeners = new ArrayList<ConditionalAttributesListener>();
		return conditionalAttributesListeners;
	}

	public ConditionalAttributesListener[] getConditionalAttributesCallbackListeners()
	{
		return (ConditionalAttributesListener[])conditionalAttributesListenerList().toArray(new ConditionalAttributesListener[0]);
	}

	/**
	 * Dispatch target named by "conditionalAttributesCallbackRely"; the relay reaches it through
	 * that string.
	 */
	public void conditionalAttributesCallbackRely(com.belnevo.sfxnet.System.Object sender, PointLocation e)
	{
		ConditionalAttributesListener[] listeners = getConditionalAttributesCallbackListeners();
		for (ConditionalAttributesListener listener : listeners)
			listener.conditionalAttributesEventHandler((ConditionalAttributesEvent)ConditionalAttributesEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addConditionalAttributesCallbackListener(ConditionalAttributesListener value)
	{
		conditionalAttributesListenerList().add(value);
		if (conditionalAttributesRelay == null)
		{
			conditionalAttributesRelay = new ConditionalAttributesRelay(this, "conditionalAttributesCallbackRely");
			nativeChart.addConditionalAttributesRelay(conditionalAttributesRelay);
		}
	}

	public void removeConditionalAttributesCallbackListener(ConditionalAttributesListener value)
	{
		conditionalAttributesListenerList().remove(value);
		if (getConditionalAttributesCallbackListeners().length == 0)
		{
			nativeChart.removeConditionalAttributesRelay(conditionalAttributesRelay);
			conditionalAttributesRelay = null;
			conditionalAttributesListeners = null;
		}
	}

	/**
	 * Internal and user command listeners share CommandUIListener and CommandUIRelay but are
	 * separate lists with separate engine registrations.
	 */
	private ArrayList<CommandUIListener> internalCommandListeners = null;
	private CommandUIRelay internalCommandRelay = null;

	protected ArrayList<CommandUIListener> internalCommandListenerList()
	{
		if (internalCommandListeners == null)
			internalCommandListeners = new ArrayList<CommandUIListener>();
		return internalCommandListeners;
	}

	public CommandUIListener[] getInternalCommandListeners()
	{
		return (CommandUIListener[])internalCommandListenerList().toArray(new CommandUIListener[0]);
	}

	/**
	 * Wraps the engine's ActionDispatch as a CommandUIEvent for each listener.
	 */
	public void internalCommandRely(com.belnevo.sfxnet.System.Object sender, ActionDispatch e)
	{
		CommandUIListener[] listeners = getInternalCommandListeners();
		for (CommandUIListener listener : listeners)
			listener.commandUIEventHandler((CommandUIEvent)CommandUIEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addInternalCommandListener(CommandUIListener value)
	{
		internalCommandListenerList().add(value);
		if (internalCommandRelay == null)
		{
			internalCommandRelay = new CommandUIRelay(this, "internalCommandRely");
			// Registered with addInternalCommandRelay; the user command group below uses
			// addUserCommandRelay.
			nativeChart.addInternalCommandRelay(internalCommandRelay);
		}
	}

	public void removeInternalCommandListener(CommandUIListener value)
	{
		internalCommandListenerList().remove(value);
		if (getInternalCommandListeners().length == 0)
		{
			nativeChart.removeInternalCommandRelay(internalCommandRelay);
			internalCommandRelay = null;
			internalCommandListeners = null;
		}
	}

	private ArrayList<CommandUIListener> userCommandListeners = null;
	private CommandUIRelay userCommandRelay = null;

	protected ArrayList<CommandUIListener> userCommandListenerList()
	{
		if (userCommandListeners == null)
			userCommandListeners = new ArrayList<CommandUIListener>();
		return userCommandListeners;
	}

	public CommandUIListener[] getUserCommandListeners()
	{
		return (CommandUIListener[])userCommandListenerList().toArray(new CommandUIListener[0]);
	}

	/**
	 * Dispatch target for user commands, named by "userCommandRely" in addUserCommandListener.
	 */
	public void userCommandRely(com.belnevo.sfxnet.System.Object sender, ActionDispatch e)
	{
		CommandUIListener[] listeners = getUserCommandListeners();
		for (CommandUIListener listener : listeners)
			listener.commandUIEventHandler((CommandUIEvent)CommandUIEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addUserCommandListener(CommandUIListener value)
	{
		userCommandListenerList().add(value);
		if (userCommandRelay == null)
		{
			userCommandRelay = new CommandUIRelay(this, "userCommandRely");
			nativeChart.addUserCommandRelay(userCommandRelay);
		}
	}

	public void removeUserCommandListener(CommandUIListener value)
	{
		userCommandListenerList().remove(value);
		if (getUserCommandListeners().length == 0)
		{
			nativeChart.removeUserCommandRelay(userCommandRelay);
			userCommandRelay = null;
			userCommandListeners = null;
		}
	}

	/**
	 * Changed-by-user listeners receive ChangedByUserEventArgs wrapped as ChangedByUserEvent.
	 */
	private ArrayList<ChangedByUserListener> changedByUserListeners = null;
	private ChangedByUserRelay changedByUserRelay = null;

	protected ArrayList<ChangedByUserListener> changedByUserListenerList()
	{
		if (changedByUserListeners == null)
			changedByUserListeners = new ArrayList<ChangedByUserListener>();
		return changedByUserListeners;
	}

	public ChangedByUserListener[] getChangedByUserListeners()
	{
		return (ChangedByUserListener[])changedByUserListenerList().toArray(new ChangedByUserListener[0]);
	}

	public void changedByUserRely(com.belnevo.sfxnet.System.Object sender, ChangedByUserEventArgs e)
	{
		ChangedByUserListener[] listeners = getChangedByUserListeners();
		for (ChangedByUserListener listener : listeners)
			listener.changedByUserEventHandler((ChangedByUserEvent)ChangedByUserEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addChangedByUserListener(ChangedByUserListener value)
	{
		changedByUserListenerList().add(value);
		if (changedByUserRelay == null)
		{
			// The relay receives this chart and the name "changedByUserRely", which must match the
			// dispatch method above.
			changedByUserRelay = new ChangedByUserRelay(this, "changedByUserRely");
			nativeChart.addChangedByUserRelay(changedByUserRelay);
		}
	}

	public void removeChangedByUserListener(ChangedByUserListener value)
	{
		changedByUserListenerList().remove(value);
		if (getChangedByUserListeners().length == 0)
		{
			nativeChart.removeChangedByUserRelay(changedByUserRelay);
			changedByUserRelay = null;
			changedByUserListeners = null;
		}
	}

	/**
	 * Scroll listeners use the AxisListener type and the ScrollEventHandler relay class; the
	 * engine's AxisEventArgs become AxisEvent.
	 */
	private ArrayList<AxisListener> userScrollListeners = null;
	private ScrollEventHandler userScrollRelay = null;

	protected ArrayList<AxisListener> userScrollListenerList()
	{
		if (userScrollListeners == null)
			userScrollListeners = new ArrayList<AxisListener>();
		return userScrollListeners;
	}

	public AxisListener[] getUserScrollListeners()
	{
		return (AxisListener[])userScrollListenerList().toArray(new AxisListener[0]);
	}

	public void userScrollRely(com.belnevo.sfxnet.System.Object sender, AxisEventArgs e)
	{
		AxisListener[] listeners = getUserScrollListeners();
		for (AxisListener listener : listeners)
			listener.axisEventHandler((AxisEvent)AxisEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addUserScrollListener(AxisListener value)
	{
		userScrollListenerList().add(value);
		if (userScrollRelay == null)
		{
			userScrollRelay = new ScrollEventHandler(this, "userScrollRely");
			// Registered with addUserScroll and removed with removeUserScroll.
			nativeChart.addUserScroll(userScrollRelay);
		}
	}

	public void removeUserScrollListener(AxisListener value)
	{
		userScrollListenerList().remove(value);
		if (getUserScrollListeners().length == 0)
		{
			nativeChart.removeUserScroll(userScrollRelay);
			userScrollRelay = null;
			userScrollListeners = null;
		}
	}

	/**
	 * Zoom listeners receive the engine's SharedEventArgs wrapped as UserZoomEvent.
	 */
	private ArrayList<UserZoomListener> userZoomListeners = null;
	private UserZoomRelay userZoomRelay = null;

	protected ArrayList<UserZoomListener> userZoomListenerList()
	{
		if (userZoomListeners == null)
			userZoomListeners = new ArrayList<UserZoomListener>();
		return userZoomListeners;
	}

	public UserZoomListener[] getUserZoomListeners()
	{
		return (UserZoomListener[])userZoomListenerList().toArray(new UserZoomListener[0]);
	}

	public void userZoomRely(com.belnevo.sfxnet.System.Object sender, SharedEventArgs e)
	{
		UserZoomListener[] listeners = getUserZoomListeners();
		for (UserZoomListener listener : listeners)
			listener.userZoomEventHandler((UserZoomEvent)UserZoomEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addUserZoomListener(UserZoomListener value)
	{
		userZoomListenerList().add(value);
		if (userZoomRelay == null)
		{
			userZoomRelay = new UserZoomRelay(this, "userZoomRely");
			// Registered with the engine's addUserZoomed, which is separate from the
			// addUserZooming registration of the next group.
			nativeChart.addUserZoomed(userZoomRelay);
		}
	}

	public void removeUserZoomListener(UserZoomListener value)
	{
		userZoomListenerList().remove(value);
		if (getUserZoomListeners().length == 0)
		{
			nativeChart.removeUserZoomed(userZoomRelay);
			userZoomRelay = null;
			userZoomListeners = null;
		}
	}

	/**
	 * Zooming listeners receive the engine's LineEventArgs wrapped as UserZoomingEvent; they are a
	 * different event and list from the zoom group above.
	 */
	private ArrayList<UserZoomingListener> userZoomingListeners = null;
	private UserZoomingRelay userZoomingRelay = null;

	protected ArrayList<UserZoomingListener> userZoomingListenerList()
	{
		if (userZoomingListeners == null)
			userZoomingListeners = new ArrayList<UserZoomingListener>();
		return userZoomingListeners;
	}

	public UserZoomingListener[] getUserZoomingListeners()
	{
		return (UserZoomingListener[])userZoomingListenerList().toArray(new UserZoomingListener[0]);
	}

	public void userZoomingRely(com.belnevo.sfxnet.System.Object sender, LineEventArgs e)
	{
		UserZoomingListener[] listeners = getUserZoomingListeners();
		for (UserZoomingListener listener : listeners)
			listener.userZoomingEventHandler((UserZoomingEvent)UserZoomingEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addUserZoomingListener(UserZoomingListener value)
	{
		userZoomingListenerList().add(value);
		if (userZoomingRelay == null)
		{
			userZoomingRelay = new UserZoomingRelay(this, "userZoomingRely");
			nativeChart.addUserZooming(userZoomingRelay);
		}
	}

	public void removeUserZoomingListener(UserZoomingListener value)
	{
		userZoomingListenerList().remove(value);
		if (getUserZoomingListeners().length == 0)
		{
			nativeChart.removeUserZooming(userZoomingRelay);
			userZoomingRelay = null;
			userZoomingListeners = null;
		}
	}

	/**
	 * URL listeners receive the engine's PointClickEventArgs wrapped as ProcessUrlEvent.
	 */
	private ArrayList<ProcessUrlListener> processUrlListeners = null;
	private ProcessUrlRelay processUrlRelay = null;

	protected ArrayList<ProcessUrlListener> processUrlListenerList()
	{
		if (processUrlListeners == null)
			processUrlListeners = new ArrayList<ProcessUrlListener>();
		return processUrlListeners;
	}

	public ProcessUrlListener[] getProcessUrlListeners()
	{
		return (ProcessUrlListener[])processUrlListenerList().toArray(new ProcessUrlListener[0]);
	}

	public void processUrlRely(com.belnevo.sfxnet.System.Object sender, PointClickEventArgs e)
	{
		ProcessUrlListener[] listeners = getProcessUrlListeners();
		for (ProcessUrlListener listener : listeners)
			listener.processUrlEventHandler((ProcessUrlEvent)ProcessUrlEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addProcessUrlListener(ProcessUrlListener value)
	{
		processUrlListenerList().add(value);
		if (processUrlRelay == null)
		{
			processUrlRelay = new ProcessUrlRelay(this, "processUrlRely");
			// Registered with addProcessUrlRelay; removal uses removeProcessUrlRelay.
			nativeChart.addProcessUrlRelay(processUrlRelay);
		}
	}

	public void removeProcessUrlListener(ProcessUrlListener value)
	{
		processUrlListenerList().remove(value);
		if (getProcessUrlListeners().length == 0)
		{
			nativeChart.removeProcessUrlRelay(processUrlRelay);
			processUrlRelay = null;
			processUrlListeners = null;
		}
	}

	/**
	 * Click, double-click, down, up and move each keep their own HitTestListener list and
	 * HitTestRelay, so a listener added for clicks is not called on moves.
	 */
	private ArrayList<HitTestListener> mouseClickListeners = null;
	private HitTestRelay mouseClickRelay = null;

	protected ArrayList<HitTestListener> mouseClickListenerList()
	{
		if (mouseClickListeners == null)
			mouseClickListeners = new ArrayList<HitTestListener>();
		return mouseClickListeners;
	}

	public HitTestListener[] getMouseClickListeners()
	{
		return (HitTestListener[])mouseClickListenerList().toArray(new HitTestListener[0]);
	}

	/**
	 * Wraps the engine's SeriesPointEventArgs as a HitTestEvent, using the sender supplied by the
	 * engine rather than this chart as hitTest does.
	 */
	public void mouseClickRely(com.belnevo.sfxnet.System.Object sender, SeriesPointEventArgs e)
	{
		HitTestListener[] listeners = getMouseClickListeners();
		for (HitTestListener listener : listeners)
			listener.hitTestEventHandler((HitTestEvent)HitTestEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addMouseClickListener(HitTestListener value)
	{
		mouseClickListenerList().add(value);
		if (mouseClickRelay == null)
		{
			mouseClickRelay = new HitTestRelay(this, "mouseClickRely");
			// Registered with addMouseClick; each mouse group pairs its own add and remove engine
			// calls.
			nativeChart.addMouseClick(mouseClickRelay);
		}
	}

	public void removeMouseClickListener(HitTestListener value)
	{
		mouseClickListenerList().remove(value);
		if (getMouseClickListeners().length == 0)
		{
			nativeChart.removeMouseClick(mouseClickRelay);
			mouseClickRelay = null;
			mouseClickListeners = null;
		}
	}

	private ArrayList<HitTestListener> mouseDoubleClickListeners = null;
	private HitTestRelay mouseDoubleClickRelay = null;

	protected ArrayList<HitTestListener> mouseDoubleClickListenerList()
	{
		if (mouseDoubleClickListeners == null)
			mouseDoubleClickListeners = new ArrayList<HitTestListener>();
		return mouseDoubleClickListeners;
	}

	public HitTestListener[] getMouseDoubleClickListeners()
	{
		return (HitTestListener[])mouseDoubleClickListenerList().toArray(new HitTestListener[0]);
	}

	/**
	 * Double-click dispatch; it builds the same HitTestEvent wrapper as single click.
	 */
	public void mouseDoubleClickRely(com.belnevo.sfxnet.System.Object sender, SeriesPointEventArgs e)
	{
		HitTestListener[] listeners = getMouseDoubleClickListeners();
		for (HitTestListener listener : listeners)
			listener.hitTestEventHandler((HitTestEvent)HitTestEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addMouseDoubleClickListener(HitTestListener value)
	{
		mouseDoubleClickListenerList().add(value);
		if (mouseDoubleClickRelay == null)
		{
			mouseDoubleClickRelay = new HitTestRelay(this, "mouseDoubleClickRely");
			nativeChart.addMouseDoubleClick(mouseDoubleClickRelay);
		}
	}

	public void removeMouseDoubleClickListener(HitTestListener value)
	{
		mouseDoubleClickListenerList().remove(value);
		if (getMouseDoubleClickListeners().length == 0)
		{
			nativeChart.removeMouseDoubleClick(mouseDoubleClickRelay);
			mouseDoubleClickRelay = null;
			mouseDoubleClickListeners = null;
		}
	}

	private ArrayList<HitTestListener> mouseDownListeners = null;
	private HitTestRelay mouseDownRelay = null;

	protected ArrayList<HitTestListener> mouseDownListenerList()
	{
		if (mouseDownListeners == null)
			mouseDownListeners = new ArrayList<HitTestListener>();
		return mouseDownListeners;
	}

	public HitTestListener[] getMouseDownListeners()
	{
		return (HitTestListener[])mouseDownListenerList().toArray(new HitTestListener[0]);
	}

	/**
	 * Mouse-down dispatch named by "mouseDownRely" in addMouseDownListener.
	 */
	public void mouseDownRely(com.belnevo.sfxnet.System.Object sender, SeriesPointEventArgs e)
	{
		HitTestListener[] listeners = getMouseDownListeners();
		for (HitTestListener listener : listeners)
			listener.hitTestEventHandler((HitTestEvent)HitTestEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addMouseDownListener(HitTestListener value)
	{
		mouseDownListenerList().add(value);
		if (mouseDownRelay == null)
		{
			mouseDownRelay = new HitTestRelay(this, "mouseDownRely");
			nativeChart.addMouseDown(mouseDownRelay);
		}
	}

	public void removeMouseDownListener(HitTestListener value)
	{
		mouseDownListenerList().remove(value);
		if (getMouseDownListeners().length == 0)
		{
			nativeChart.removeMouseDown(mouseDownRelay);
			mouseDownRelay = null;
			mouseDownListeners = null;
		}
	}

	private ArrayList<HitTestListener> mouseUpListeners = null;
	private HitTestRelay mouseUpRelay = null;

	protected ArrayList<HitTestListener> mouseUpListenerList()
	{
		if (mouseUpListeners == null)
			mouseUpListeners = new ArrayList<HitTestListener>();
		return mouseUpListeners;
	}

	public HitTestListener[] getMouseUpListeners()
	{
		return (HitTestListener[])mouseUpListenerList().toArray(new HitTestListener[0]);
	}

	/**
	 * Mouse-up dispatch named by "mouseUpRely" in addMouseUpListener.
	 */
	public void mouseUpRely(com.belnevo.sfxnet.System.Object sender, SeriesPointEventArgs e)
	{
		HitTestListener[] listeners = getMouseUpListeners();
		for (HitTestListener listener : listeners)
			listener.hitTestEventHandler((HitTestEvent)HitTestEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addMouseUpListener(HitTestListener value)
	{
		mouseUpListenerList().add(value);
		if (mouseUpRelay == null)
		{
			mouseUpRelay = new HitTestRelay(this, "mouseUpRely");
			nativeChart.addMouseUp(mouseUpRelay);
		}
	}

	public void removeMouseUpListener(HitTestListener value)
	{
		mouseUpListenerList().remove(value);
		if (getMouseUpListeners().length == 0)
		{
			nativeChart.removeMouseUp(mouseUpRelay);
			mouseUpRelay = null;
			mouseUpListeners = null;
		}
	}

	private ArrayList<HitTestListener> mouseMoveListeners = null;
	private HitTestRelay mouseMoveRelay = null;

	protected ArrayList<HitTestListener> mouseMoveListenerList()
	{
		if (mouseMoveListeners == null)
			mouseMoveListeners = new ArrayList<HitTestListener>();
		return mouseMoveListeners;
	}

	public HitTestListener[] getMouseMoveListeners()
	{
		return (HitTestListener[])mouseMoveListenerList().toArray(new HitTestListener[0]);
	}

	/**
	 * Mouse-move dispatch; it runs for each move event the engine reports once a listener is
	 * registered.
	 */
	public void mouseMoveRely(com.belnevo.sfxnet.System.Object sender, SeriesPointEventArgs e)
	{
		HitTestListener[] listeners = getMouseMoveListeners();
		for (HitTestListener listener : listeners)
			listener.hitTestEventHandler((HitTestEvent)HitTestEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addMouseMoveListener(HitTestListener value)
	{
		mouseMoveListenerList().add(value);
		if (mouseMoveRelay == null)
		{
			mouseMoveRelay = new HitTestRelay(this, "mouseMoveRely");
			nativeChart.addMouseMove(mouseMoveRelay);
		}
	}

	public void removeMouseMoveListener(HitTestListener value)
	{
		mouseMoveListenerList().remove(value);
		if (getMouseMoveListeners().length == 0)
		{
			nativeChart.removeMouseMove(mouseMoveRelay);
			mouseMoveRelay = null;
			mouseMoveListeners = null;
		}
	}

	/**
	 * Tooltip listeners receive the engine's DataLabelEventArgs wrapped as GetTipEvent.
	 */
	private ArrayList<GetTipListener> getTipListeners = null;
	private GetTipRelay getTipRelay = null;

	protected ArrayList<GetTipListener> getTipListenerList()
	{
		if (getTipListeners == null)
			getTipListeners = new ArrayList<GetTipListener>();
		return getTipListeners;
	}

	public GetTipListener[] getGetTipListeners()
	{
		return (GetTipListener[])getTipListenerList().toArray(new GetTipListener[0]);
	}

	public void getTipRely(com.belnevo.sfxnet.System.Object sender, DataLabelEventArgs e)
	{
		GetTipListener[] listeners = getGetTipListeners();
		for (GetTipListener listener : listeners)
			listener.getTipEventHandler((GetTipEvent)GetTipEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addGetTipListener(GetTipListener value)
	{
		getTipListenerList().add(value);
		if (getTipRelay == null)
		{
			// The relay names "getTipRely" and is registered through addGetTipRelay.
			getTipRelay = new GetTipRelay(this, "getTipRely");
			nativeChart.addGetTipRelay(getTipRelay);
		}
	}

	public void removeGetTipListener(GetTipListener value)
	{
		getTipListenerList().remove(value);
		if (getGetTipListeners().length == 0)
		{
			nativeChart.removeGetTipRelay(getTipRelay);
			getTipRelay = null;
			getTipListeners = null;
		}
	}

	/**
	 * Data-changed-by-user listeners reuse PointLabelListener and PointLabelRelay but are kept
	 * apart from the point label group.
	 */
	private ArrayList<PointLabelListener> dataChangedByUserListeners = null;
	private PointLabelRelay dataChangedByUserRelay = null;

	protected ArrayList<PointLabelListener> dataChangedByUserListenerList()
	{
		if (dataChangedByUserListeners == null)
			dataChangedByUserListeners = new ArrayList<PointLabelListener>();
		return dataChangedByUserListeners;
	}

	public PointLabelListener[] getDataChangedByUserListeners()
	{
		return (PointLabelListener[])dataChangedByUserListenerList().toArray(new PointLabelListener[0]);
	}

	/**
	 * Wraps the engine's PointLabelEventArgs as PointLabelEvent, the same wrapper the point label
	 * group builds.
	 */
	public void dataChangedByUserRely(com.belnevo.sfxnet.System.Object sender, PointLabelEventArgs e)
	{
		PointLabelListener[] listeners = getDataChangedByUserListeners();
		for (PointLabelListener listener : listeners)
			listener.pointLabelEventHandler((PointLabelEvent)PointLabelEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addDataChangedByUserListener(PointLabelListener value)
	{
		dataChangedByUserListenerList().add(value);
		if (dataChangedByUserRelay == null)
		{
			dataChangedByUserRelay = new PointLabelRelay(this, "dataChangedByUserRely");
			// Registered through addDataChangedByUserRelay, not addPointLabelRelay, which is what
			// separates this event from point labels.
			nativeChart.addDataChangedByUserRelay(dataChangedByUserRelay);
		}
	}

	public void removeDataChangedByUserListener(PointLabelListener value)
	{
		dataChangedByUserListenerList().remove(value);
		if (getDataChangedByUserListeners().length == 0)
		{
			nativeChart.removeDataChangedByUserRelay(dataChangedByUserRelay);
			dataChangedByUserRelay = null;
			dataChangedByUserListeners = null;
		}
	}

	/**
	 * Highlighting listeners receive the engine's ChartItem wrapped as HighlightingEvent, through
	 * a HighlightHandler relay.
	 */
	private ArrayList<HighlightingListener> highlightingListeners = null;
	private HighlightHandler highlightingRelay = null;

	protected ArrayList<HighlightingListener> highlightingListenerList()
	{
		if (highlightingListeners == null)
			highlightingListeners = new ArrayList<HighlightingListener>();
		return highlightingListeners;
	}

	public HighlightingListener[] getHighlightingListeners()
	{
		return (HighlightingListener[])highlightingListenerList().toArray(new HighlightingListener[0]);
	}

	public void highlightingRely(com.belnevo.sfxnet.System.Object sender, ChartItem e)
	{
		HighlightingListener[] listeners = getHighlightingListeners();
		for (HighlightingListener listener : listeners)
			listener.highlightingEventHandler((HighlightingEvent)HighlightingEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
	}

	public void addHighlightingListener(HighlightingListener value)
	{
		highlightingListenerList().add(value);
		if (highlightingRelay == null)
		{
			// The relay names "highlightingRely" and is registered with addHighlightingRelay.
			highlightingRelay = new HighlightHandler(this, "highlightingRely");
			nativeChart.addHighlightingRelay(highlightingRelay);
		}
	}

	public void removeHighlightingListener(HighlightingListener value)
	{
		highlightingListenerList().remove(value);
		if (getHighlightingListeners().length == 0)
		{
			nativeChart.removeHighlightingRelay(highlightingRelay);
			highlightingRelay = null;
			highlightingListeners = null;
		}
	}

	/**
	 * Every public method here dereferences this field. Its initializer runs before the body of
	 * the one-argument constructor, so the value stored by that constructor is the one that stays.
	 */
	protected com.belnevo.chartfx.desktop.internal.Chart nativeChart = null;

	/**
	 * Wraps an existing engine without calling initialize or trimming commands;
	 * Resolver.getAPIObject creates wrappers this way.
	 */
	public Chart(com.belnevo.chartfx.desktop.internal.Chart nativeChart)
	{
		this.nativeChart = nativeChart;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Any non-Chart, including null, gives false. Two wrappers are equal when their engines
		// are equal, even if they are different Java objects.
		Chart o = obj instanceof Chart ? (Chart)obj : null;
		if (o == null)
			return false;
		return nativeChart.equals(o.nativeChart);
	}

	@Override
	public int hashCode()
	{
		// Hashes the engine so that it agrees with equals.
		return nativeChart.hashCode();
	}

	/**
	 * Maps between this wrapper and the engine's Chart class for the other Resolver-based
	 * conversions.
	 */
	public static class Resolver
	{
		public static void init()
		{
			// Registers the public-to-engine type pair with TypeRegistry.
			TypeRegistry.register(Chart.class, com.belnevo.chartfx.desktop.internal.Chart.class);
		}

		public static Object getNETObject(Object value)
		{
			// null maps to null; any other non-Chart value throws IllegalArgumentException.
			if (value == null) return null;
			if (!(value instanceof Chart))
				throw new IllegalArgumentException();
			return ((Chart)value).nativeChart;
		}

		public static Object getAPIObject(Object value)
		{
			if (value == null) return null;
			if (!(value instanceof com.belnevo.chartfx.desktop.internal.Chart))
				throw new IllegalArgumentException();
			// Each call builds a new wrapper with its own empty listener lists, so listeners added
			// through one wrapper do not appear in another wrapper's arrays, although equals
			// treats the two as the same chart.
			return new Chart((com.belnevo.chartfx.desktop.internal.Chart)value);
		}
	}

	static
	{
		// Runs when the class is initialized, so the type pair is registered before any instance
		// exists.
		Resolver.init();
	}

	@Override
	public void doLayout()
	{
		// Swing's own layout runs first; the engine notification below depends only on the
		// component's size.
		super.doLayout();
		Dimension d = getSize();
		// Trace: the first call at 400 by 300 fires because pendingLayout is true. A second call
		// at 400 by 300 does nothing. A third call at 500 by 300 fires because lastSize differs.
		boolean isResize = (lastSize != null) && (!lastSize.equals(d));
		if (pendingLayout || isResize)
		{
			pendingLayout = false;
			// Hands the engine's component listener a resize event whose source is this component,
			// so the engine picks up the new size.
			nativeChart.componentListener.componentResized(new ComponentEvent(this, hashCode()));
			// This goes through the overridden setVisible, so the "visible" listeners hear of it
			// when a hidden chart is shown again.
			this.setVisible(true);
		}
		// Recorded on each call, including calls that fired nothing, so the next call compares
		// with the latest size.
		lastSize = d;
	}

	@Override
	public void setVisible(boolean visible)
	{
		// The old value is read before the super call changes it, so the property change compares
		// the states before and after.
		boolean oldVisible = this.isVisible();
		super.setVisible(visible);
		// Only a change is reported, and only to the listeners of "visible" and of every property.
		firePropertyChange("visible", oldVisible, visible);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Runs after super.paintComponent, so the engine's drawing lies on top of anything the
		// superclass painted; the Graphics is cast to Graphics2D, which the engine requires.
		nativeChart.paintGraphics((Graphics2D)g);
	}
	
	@Override
	public boolean isOpaque()
	{
		// Reporting opaque tells Swing this component covers all of its bounds, so Swing does not
		// repaint what lies behind it.
		return true;
	}

	@Override
	public Dimension getPreferredSize()
	{
		// Fixed regardless of content, and also used by the no-argument constructor for the
		// engine's first size.
		return new Dimension(400, 300);
	}
	
	public void setWidth(int v) 
	{
		// Changes only the engine's width; the Swing component's size is left as it is. setHeight
		// behaves the same way.
		nativeChart.setWidth(v);
	}
	
	public void setHeight(int v) 
	{
		nativeChart.setHeight(v);
	}
	
    public static double dateToNumber(Date d)
    {
		// Converts through the sfxnet DateTime type into the engine's numeric date form;
		// numberToDate goes the other way.
		DateTime dt = DateTime.fromDate(d);
		return dt.toNumber();
    }
    
    public static double dateToNumber(Calendar d)
    {
		// The Calendar overload uses the DateTime constructor instead of fromDate.
		DateTime dt = new DateTime(d);
		return dt.toNumber();
    }
    
    public static Date numberToDate(double d)
    {
		DateTime dt = DateTime.fromNumber(d);
		return DateTime.toDate(dt);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException 
    {
    	// Fixed header value; readExternal passes the same 0 to importFrom, so the two methods
    	// must change together.
    	int version = 0;
    	// ObjectOutput.write(int) writes only the low eight bits, a single byte, which matches the
    	// readByte in readExternal.
    	out.write(version);
    	// The engine writes its state with the code 0 through an adapter over the ObjectOutput.
    	nativeChart.export(version, StreamAdapter.fromObjectOutput(out));
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
    {
    	int version = 0;
    	// Consumes the one header byte and discards it; the code used for import stays 0 whatever
    	// byte was read.
    	in.readByte();
    	// The engine reads its state from the ObjectInput through an adapter with the same code 0
    	// used by writeExternal.
    	nativeChart.importFrom(version, StreamAdapter.fromObjectInput(in));
    }

}
