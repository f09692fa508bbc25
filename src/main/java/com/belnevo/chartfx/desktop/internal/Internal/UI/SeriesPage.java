/*
 * Edits the display attributes of one chart series, or of the attributes shared by all series,
 * through controls that are built once, the first time the page is shown. initialize must run
 * first: it binds the chart and picks the attributes object and a series index, with -1 meaning
 * all series. createControls then builds the controls, and populateControls copies attribute
 * values into them and into working fields: gallery id, fill mode, three colours and border
 * effect. Change handlers update only those fields and the visible and enabled states of controls;
 * the series is not touched until applyChanges writes everything back and invalidates the chart.
 * Owner-drawn combo items preview patterns, dash styles, weights and markers in the colours being
 * edited.
 */
package com.belnevo.chartfx.desktop.internal.Internal.UI;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.BorderEffect;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.CommandCollection;
import com.belnevo.chartfx.desktop.internal.CommandComboImage;
import com.belnevo.chartfx.desktop.internal.CommandListView;
import com.belnevo.chartfx.desktop.internal.ExtensionCollection;
import com.belnevo.chartfx.desktop.internal.GlobalAttributes;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.GraphicsWrapper;
import com.belnevo.chartfx.desktop.internal.Internal.AttributeCode;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryTypeEx;
import com.belnevo.chartfx.desktop.internal.MarkerShape;
import com.belnevo.chartfx.desktop.internal.PageBase;
import com.belnevo.chartfx.desktop.internal.PointEditor;
import com.belnevo.chartfx.desktop.internal.QualifiedName;
import com.belnevo.chartfx.desktop.internal.SeriesAttributes;
import com.belnevo.chartfx.desktop.internal.SeriesPainter;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.HatchStyle;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.CheckBox;
import com.belnevo.sfxnet.internal.ComboBoxControl;
import com.belnevo.sfxnet.internal.Converter;
import com.belnevo.sfxnet.internal.DrawItemArgs;
import com.belnevo.sfxnet.internal.DrawItemHandler;
import com.belnevo.sfxnet.internal.EventHandler;
import com.belnevo.sfxnet.internal.Panel;
import com.belnevo.sfxnet.internal.HatchBrush;
import com.belnevo.sfxnet.internal.IToolTipHost;
import com.belnevo.sfxnet.internal.Label;
import com.belnevo.sfxnet.internal.NumericUpDown;
import com.belnevo.sfxnet.internal.Pen;
import com.belnevo.sfxnet.internal.Pens;
import com.belnevo.sfxnet.internal.RadioButton;
import com.belnevo.sfxnet.internal.Rectangle;
import com.belnevo.sfxnet.internal.RectF;
import com.belnevo.sfxnet.internal.ResourceSet;
import com.belnevo.sfxnet.internal.SystemBrushes;
import com.belnevo.sfxnet.internal.SystemColors;
import com.belnevo.sfxnet.internal.TextFormat;

/**
 * Property page that edits the attributes of one series or of all series.
 */
public final class SeriesPage extends PageBase {
    private Panel groupBorder = null;
    private Panel groupMarker = null;
    private CheckBox checkPointLabels = null;
    private Label lbMarkerShape = null;
    private Panel groupFill = null;
    private Label lbFillColor = null;
    private CheckBox checkUseBorderForLines = null;
    private Label lbSeries = null;
    private ComboBoxControl cbBorderStyle = null;
    private Label lbBorderWeight = null;
    private ComboBoxControl cbBorderWeight = null;
    private Label lbMarkerSize = null;
    private Label lbBorderStyle = null;
    private Label lbBorderColor = null;
    private Label lbGallery = null;
    private Label lbScheme = null;
    private Label lbPattern = null;
    private Label lbAlternateColor = null;
    private Label lbBorderEffect = null;
    private ComboBoxControl cbMarkerShape = null;
    private ComboBoxControl cbPattern = null;
    private ComboBoxControl cbBorderEffect = null;
    private NumericUpDown udMarkerSize = null;
    private CheckBox checkBorder = null;
    private RadioButton radioSquare = null;
    private RadioButton radioCylinder = null;
    private RadioButton radioCone = null;
    private Label lbGapWidth = null;
    private NumericUpDown udGapWidth = null;
    private Panel groupBar = null;
    private CommandComboImage cbAlternateColor = null;
    private CommandComboImage cbFillColor = null;
    private CommandComboImage cbBorderColor = null;
    private CommandListView cbGallery = null;
    private CommandListView cbScheme = null;
    /**
     * Source of the localized control settings; createControls reads it through a QualifiedName
     * built for this page type.
     */
    private ResourceSet resources = null;
    private Chart chart = null;
    /**
     * Refers to the same chart object; the page reads its localized text and palette colours
     * through this field.
     */
    private Chart localizer = null;
    /**
     * Attributes the page was opened on; populateControls reads from it, and applyChanges writes
     * to it only in all-series mode.
     */
    private SeriesAttributes seriesAttributes = null;
    /**
     * Index of the edited series, or -1 for all series; applyChanges, populateControls and
     * updateEnabled branch on it.
     */
    private int seriesIndex = 0;
    /**
     * Translucent highlight brush for selected combo items; it is created once in createControls
     * and disposed when the handle is destroyed.
     */
    private Brush fillBrush = null;
    /**
     * Gallery chosen on the page: values up to 20 are built-in galleries, larger ones are looked
     * up in the chart's extensions or commands. populateControls sets it from the series, and
     * cbGallery's handler sets it from the user's pick.
     */
    private int galleryId = 0;
    /**
     * Set from flag bit 1 in updateVisibility; when true, updateEnabled disables the pattern, fill
     * colour and alternate colour combos.
     */
    private boolean readOnly = false;
    /**
     * Bar shape read in populateControls to check a radio button; applyChanges reads the radios,
     * not this field.
     */
    private int barShape = 0;
    /**
     * Flag bits of the current gallery, recomputed by updateDisplayFlags. The page tests bit 1
     * (readOnly), bit 2 (the gallery uses lines), bit 64 (markers) and bit 2048 (bars).
     */
    private long displayFlags = 0;
    /**
     * Index picked in cbScheme; updateEnabled and cbPattern_DrawItem test the values 1, 2 and 3 to
     * decide which fill controls and preview colours apply.
     */
    private int fillMode = 0;
    /**
     * Working colours, changed in place with assign so that the previews and applyChanges always
     * read the latest pick.
     */
    private Color markerColor = new Color();
    private Color alternateColor = new Color();
    private Color borderColor = new Color();
    /**
     * Selected border effect; 0 means the chosen border colour is used, while any other value
     * disables the border colour combo and makes createBorderPen derive the colour instead.
     */
    private int borderEffectIndex = 0;

    /**
     * Constructs a <code>SeriesPage</code> object using the specified resources.
     *
     * @param resources The resources to apply to the page.
     */
    public SeriesPage(ResourceSet resources) {
        // Only stores the resources; the controls are created later, on first show, from settings
        // looked up in them.
        super();
        this.resources = resources;
    }

    /**
     * Bind the chart and context with the page.
     *
     * @param chart The chart to bind.
     * @param context The context to bind.
     * @param host The parent property frame.
     */
    @Override
    public void initialize(com.belnevo.sfxnet.System.Object chart, ChartContext context, PropertyFrame host) {
        SeriesAttributes attribs = null;
        this.chart = (Chart) chart;
        // From here on the page reads localized text and palette colours through localizer.
        this.localizer = this.chart;
        setText(this.localizer.getLocalizedText("Series"));
        // A point editor context selects its series: the page uses the chart's entry for it when
        // some series has data, and otherwise a new attributes object for that index.
        PointEditor pointEditor = context instanceof PointEditor ? (PointEditor) context : null;
        if (pointEditor != null) {
            this.seriesAttributes = this.chart.hasSeriesWithData() ? this.chart.getSeries().getItemSeriesAttributes(pointEditor.getSeries()) : new SeriesAttributes(this.chart, pointEditor.getSeries());
            this.seriesIndex = pointEditor.getSeries();
        } else {
            // A SeriesAttributes context edits that one series; any other context, null included,
            // falls back to the all-series attributes with index -1.
            if (context instanceof SeriesAttributes) {
                attribs = (SeriesAttributes) context;
            }
            if (attribs != null) {
                this.seriesAttributes = attribs;
                this.seriesIndex = attribs.getSeries();
            } else {
                this.seriesAttributes = this.chart.getAllSeries();
                this.seriesIndex = -1;
            }
        }
    }

    /**
     * This function always returns true.
     *
     * @return This function always returns true.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Creates the controls the first time the page is activated.
     *
     * @param args Not used.
     */
    @Override
    protected void onVisibleChanged(EventArgs args) {
        // Controls are built only once: an empty control list shows that createControls has not
        // run yet, so later shows keep the values the user has edited.
        if (isVisible() && getControls().getCount() == 0) {
            createControls();
        }
    }

    /**
     * Releases the highlight brush made in createControls after the base class has handled the
     * destroyed handle.
     */
    @Override
    protected void onHandleDestroyed(EventArgs args) {
        super.onHandleDestroyed(args);
        if (this.fillBrush != null) {
            this.fillBrush.dispose();
        }
    }

    /**
     * Creates the page controls and fills them from the series attributes.
     */
    private void createControls() {
        // Layout stays suspended until the resumeLayout call at the end, so creating and filling
        // the controls does not trigger a relayout at each step.
        suspendLayout();
        // Each factory call gets a fresh clone of this resource key together with the control's
        // name.
        QualifiedName qualifiedName = new QualifiedName(this.resources, Type.typeOf(SeriesPage.class));
        CommandCollection commandCollection = this.chart.getCommands();
        this.lbBorderColor = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbBorderColor");
        this.checkUseBorderForLines = PropertyFrame.createCheckBox(qualifiedName.cloneKey(), "checkUseBorderForLines");
        this.lbFillColor = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbFillColor");
        // The three colour combos are seeded with the series' current fill, border and alternate
        // colours, converted to ARGB.
        this.cbFillColor = PropertyFrame.createCommandComboImage(qualifiedName.cloneKey(), "cbFillColor", commandCollection, 19, this.seriesAttributes.getColor().toArgb());
        this.checkPointLabels = PropertyFrame.createCheckBox(qualifiedName.cloneKey(), "checkPointLabels");
        this.udMarkerSize = PropertyFrame.createNumericUpDown(qualifiedName.cloneKey(), "udMarkerSize");
        this.lbMarkerSize = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbMarkerSize");
        this.cbMarkerShape = PropertyFrame.createComboBox(qualifiedName.cloneKey(), "cbMarkerShape");
        this.lbMarkerShape = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbMarkerShape");
        this.lbGallery = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbGallery");
        this.cbGallery = PropertyFrame.createCommandBox(qualifiedName.cloneKey(), "cbGallery", commandCollection, 27, 41, -1);
        this.cbBorderStyle = PropertyFrame.createComboBox(qualifiedName.cloneKey(), "cbBorderStyle");
        this.cbBorderColor = PropertyFrame.createCommandComboImage(qualifiedName.cloneKey(), "cbBorderColor", commandCollection, 19, this.seriesAttributes.getBorderAttributes().getColor().toArgb());
        this.lbBorderWeight = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbBorderWeight");
        this.lbBorderStyle = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbBorderStyle");
        this.cbBorderWeight = PropertyFrame.createComboBox(qualifiedName.cloneKey(), "cbBorderWeight");
        this.lbSeries = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbSeries");
        this.lbBorderEffect = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbBorderEffect");
        this.cbBorderEffect = PropertyFrame.createComboBox(qualifiedName.cloneKey(), "cbBorderEffect");
        this.lbScheme = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbScheme");
        this.cbScheme = PropertyFrame.createCommandBox(qualifiedName.cloneKey(), "cbScheme", commandCollection, -1, 68, -1);
        this.lbPattern = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbPattern");
        this.cbPattern = PropertyFrame.createComboBox(qualifiedName.cloneKey(), "cbPattern");
        this.lbAlternateColor = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbAlternateColor");
        this.cbAlternateColor = PropertyFrame.createCommandComboImage(qualifiedName.cloneKey(), "cbAlternateColor", commandCollection, 19, this.seriesAttributes.getSecondaryColor().toArgb());
        this.checkBorder = PropertyFrame.createCheckBox(qualifiedName.cloneKey(), "checkBorder");
        this.lbGapWidth = PropertyFrame.createLabel(qualifiedName.cloneKey(), "lbGapWidth");
        this.udGapWidth = PropertyFrame.createNumericUpDown(qualifiedName.cloneKey(), "udGapWidth");
        this.radioSquare = PropertyFrame.createRadioButton(qualifiedName.cloneKey(), "radioSquare");
        this.radioCylinder = PropertyFrame.createRadioButton(qualifiedName.cloneKey(), "radioCylinder");
        this.radioCone = PropertyFrame.createRadioButton(qualifiedName.cloneKey(), "radioCone");
        // The marker size spinner starts with a minimum of 1, and populateControls lowers it if
        // the series holds a smaller size. Gap width steps by 10.
        this.udMarkerSize.setMinimum(1.0d);
        this.udGapWidth.setIncrement(10.0d);
        this.groupFill = PropertyFrame.createPanel(qualifiedName.cloneKey(), "groupFill", new IToolTipHost[]{this.lbFillColor, this.cbFillColor, this.lbScheme, this.cbScheme, this.lbPattern, this.cbPattern, this.lbAlternateColor, this.cbAlternateColor});
        this.groupMarker = PropertyFrame.createPanel(qualifiedName.cloneKey(), "groupMarker", new IToolTipHost[]{this.udMarkerSize, this.lbMarkerSize, this.cbMarkerShape, this.lbMarkerShape, this.checkUseBorderForLines});
        this.groupBar = PropertyFrame.createPanel(qualifiedName.cloneKey(), "groupBar", new IToolTipHost[]{this.lbGapWidth, this.udGapWidth, this.radioSquare, this.radioCylinder, this.radioCone});
        this.groupBorder = PropertyFrame.createPanel(qualifiedName.cloneKey(), "groupBorder", new IToolTipHost[]{this.cbBorderStyle, this.cbBorderColor, this.lbBorderWeight, this.lbBorderStyle, this.lbBorderColor, this.cbBorderWeight, this.lbBorderEffect, this.cbBorderEffect, this.checkBorder});
        // Enum names fill these combos; the page treats each item's index as the stored value,
        // both in applyChanges and in the draw handlers.
        GraphicsUtil.fillEnumNames(this.cbMarkerShape, Type.typeOf(MarkerShape.Underlying.class));
        GraphicsUtil.fillEnumNames(this.cbPattern, Type.typeOf(HatchStyle.Underlying.class));
        GraphicsUtil.fillEnumNames(this.cbBorderStyle, Type.typeOf(DashStyle.Underlying.class));
        // Drops the last dash style name, so that style cannot be picked from this combo.
        this.cbBorderStyle.getItems().removeAt(this.cbBorderStyle.getItems().getCount() - 1);
        // Item i of the weight combo stands for width i + 1; populateControls selects width - 1,
        // so width 3 selects item 2.
        GraphicsUtil.fillIntRange(this.cbBorderWeight, 1, 5);
        GraphicsUtil.fillEnumNames(this.cbBorderEffect, Type.typeOf(BorderEffect.Underlying.class));
        // These combos are switched to owner drawing, and their items are painted by the DrawItem
        // handlers registered next.
        this.cbMarkerShape.setDrawMode(1);
        this.cbPattern.setDrawMode(1);
        this.cbBorderStyle.setDrawMode(1);
        this.cbBorderWeight.setDrawMode(1);
        this.cbBorderEffect.setDrawMode(1);
        // Handlers are bound by method name, so the public handler methods below must keep these
        // exact names and parameter lists.
        this.cbMarkerShape.addDrawItem(new DrawItemHandler(this, "cbMarkerShape_DrawItem"));
        this.cbPattern.addDrawItem(new DrawItemHandler(this, "cbPattern_DrawItem"));
        this.cbBorderStyle.addDrawItem(new DrawItemHandler(this, "cbBorderStyle_DrawItem"));
        this.cbBorderWeight.addDrawItem(new DrawItemHandler(this, "cbBorderWeight_DrawItem"));
        this.cbBorderEffect.addDrawItem(new DrawItemHandler(this, "cbBorderEffect_DrawItem"));
        this.cbBorderEffect.addSelectionChanged(new EventHandler(this, "cbBorderEffect_SelectionChangeCommitted"));
        this.cbScheme.addSelectionChanged(new EventHandler(this, "cbFillMode_SelectionChangeCommitted"));
        this.cbGallery.addSelectionChanged(new EventHandler(this, "cbGallery_SelectionChangeCommitted"));
        this.cbAlternateColor.addSelectionChanged(new com.belnevo.sfxnet.internal.TimerCallback(this, "cbAlternateColor_SelectionChangeCommitted"));
        this.cbFillColor.addSelectionChanged(new com.belnevo.sfxnet.internal.TimerCallback(this, "cbFillColor_SelectionChangeCommitted"));
        this.cbBorderColor.addSelectionChanged(new com.belnevo.sfxnet.internal.TimerCallback(this, "cbBorderColor_SelectionChangeCommitted"));
        this.checkBorder.addCheckedChanged(new EventHandler(this, "checkBorder_CheckedChanged"));
        if (this.fillBrush == null) {
            // Translucent highlight used as background of selected items.
            this.fillBrush = new SolidBrush(Color.fromArgb(64, SystemColors.getHighlight().getR(), SystemColors.getHighlight().getG(), SystemColors.getHighlight().getB()).copy());
        }
        // Only the top-level controls and the four group panels are added here, because each panel
        // already holds its member controls.
        getControls().addAll(new IToolTipHost[]{this.checkPointLabels, this.groupMarker, this.groupBar, this.groupBorder, this.groupFill, this.lbSeries, this.lbGallery, this.cbGallery});
        // Values are loaded before the use-border-for-lines handler is attached, so setting that
        // box's checked state in populateControls does not call updateVisibility early.
        populateControls();
        this.checkUseBorderForLines.addCheckedChanged(new EventHandler(this, "checkUseBorderForLines_CheckedChanged"));
        resumeLayout(false);
    }

    /**
     * Writes the edited values back to the series attributes.
     */
    @Override
    public void applyChanges() {
        SeriesAttributes seriesAttributes;
        CultureInfo culture = CultureInfo.getCurrentCulture();
        // For a single series the values are written to the entry in the chart's collection rather
        // than to the bound object, which initialize may have created on its own when the chart
        // had no series with data.
        if (this.seriesIndex >= 0) {
            seriesAttributes = this.chart.getSeries().getItemSeriesAttributes(this.seriesIndex);
        } else {
            seriesAttributes = this.seriesAttributes;
        }
        // A gallery change goes through the chart rather than through the attributes, and it
        // passes -1 when all series are edited.
        if (seriesAttributes.getChartType() != this.galleryId) {
            this.chart.changeGallery(this.seriesIndex, this.galleryId);
        }
        // Fill and alternate colours are written only for a single series, since updateEnabled
        // disables those combos in all-series mode. Writing only on a difference keeps unchanged
        // colours from being stored.
        if (this.seriesIndex >= 0) {
            if (Color.notEquals(seriesAttributes.getColor().copy(), this.markerColor.copy())) {
                seriesAttributes.setColor(this.markerColor);
            }
            if (Color.notEquals(seriesAttributes.getSecondaryColor().copy(), this.alternateColor.copy())) {
                seriesAttributes.setSecondaryColor(this.alternateColor);
            }
        }
        // A negative selection means no shape was chosen, so the stored shape is left as it is.
        int selectedIndex = this.cbMarkerShape.getSelectedIndex();
        if (selectedIndex >= 0) {
            seriesAttributes.setMarkerShape(selectedIndex);
        }
        seriesAttributes.setFillMode(this.fillMode);
        int selectedIndex2 = this.cbPattern.getSelectedIndex();
        if (seriesAttributes.getPattern() != selectedIndex2) {
            seriesAttributes.setPattern(selectedIndex2);
        }
        // Flags are refreshed from galleryId, which may have changed since the page was filled. A
        // line gallery gets the weight and style on its line attributes; the border attributes get
        // them as well when the gallery has no lines or the box is ticked. Example: weight item 2
        // in a line gallery with the box unticked sets only the line width, to 3.
        updateDisplayFlags();
        boolean usesLine = (this.displayFlags & 2) != 0;
        if (usesLine) {
            seriesAttributes.getLineAttributes().setWidth((short) (this.cbBorderWeight.getSelectedIndex() + 1));
            seriesAttributes.getLineAttributes().setStyle(this.cbBorderStyle.getSelectedIndex());
        }
        if (!usesLine || this.checkUseBorderForLines.getChecked()) {
            seriesAttributes.getBorderAttributes().setWidth((short) (this.cbBorderWeight.getSelectedIndex() + 1));
            seriesAttributes.getBorderAttributes().setStyle(this.cbBorderStyle.getSelectedIndex());
        }
        if (Color.notEquals(seriesAttributes.getBorderAttributes().getColor().copy(), this.borderColor.copy())) {
            seriesAttributes.getBorderAttributes().setColor(this.borderColor);
        }
        seriesAttributes.getBorderAttributes().setEffect(this.borderEffectIndex);
        seriesAttributes.getBorderAttributes().setVisible(this.checkBorder.getChecked());
        seriesAttributes.getBorderAttributes().setUseForLines(this.checkUseBorderForLines.getChecked());
        seriesAttributes.getLabelAttributes().setVisible(this.checkPointLabels.getChecked());
        // Spinner decimals are converted to 16-bit values with the current culture. Gap width is
        // stored as its complement: a gap of 30 stores a volume of 70, the reverse of
        // populateControls.
        seriesAttributes.setMarkerSize(Converter.toInt16(Decimal.box(this.udMarkerSize.getValue()), culture));
        seriesAttributes.setVolume((short) (100 - Converter.toInt16(Decimal.box(this.udGapWidth.getValue()), culture)));
        // Square stores 0 and cylinder 1; cone's 2 is the fallback when neither of the other two
        // radios is checked.
        seriesAttributes.setBarShape(this.radioSquare.getChecked() ? 0 : this.radioCylinder.getChecked() ? 1 : 2);
        // For a single series, values that equal the all-series defaults are then removed from it.
        if (this.seriesIndex != -1) {
            resetDefaults(seriesAttributes);
        }
        // Finally the chart is asked to invalidate its parts so that the new attributes are drawn.
        this.chart.invalidateParts(2031648);
    }

    /**
     * Clears every attribute of <paramref name="attributes"/> whose value equals the global default.
     *
     * @param attributes The attributes of a single series.
     */
    private void resetDefaults(SeriesAttributes attributes) {
        // Visits every attribute code from 0 to the enum's count - 1, treating the codes as
        // consecutive integers.
        int lastIndex = com.belnevo.sfxnet.System.Enum.getValues(Type.typeOf(AttributeCode.Underlying.class)).length - 1;
        SeriesAttributes globalAttributes = this.chart.getAllSeries();
        com.belnevo.sfxnet.System.Object value = null;
        com.belnevo.sfxnet.System.Object defaultValue = null;
        for (int code = 0; code <= lastIndex; code++) {
            defaultValue = globalAttributes.getValue(code, false);
            value = attributes.getValue(code, false);
            // A value is removed only when the series and the global attributes both hold one and
            // the two are equal; a null on either side leaves the series value in place.
            if (value != null && defaultValue != null && defaultValue.equals(value)) {
                attributes.removeValue(code);
            }
        }
        // The notification is sent once, after the loop, even when nothing was removed.
        this.chart.notifyChange(43);
    }

    /**
     * Copies the bound attributes into the working fields and the controls, then sets visibility
     * and enabled states; createControls calls it once the controls exist.
     */
    private void populateControls() {
        int index;
        if (this.seriesIndex >= 0) {
            this.lbSeries.setText(this.seriesAttributes.toString());
        } else {
            this.lbSeries.setText(this.localizer.getLocalizedText("AllSeries"));
        }
        this.fillMode = this.seriesAttributes.getFillMode();
        this.markerColor.assign(this.seriesAttributes.getColor());
        // An empty fill colour is replaced by the first palette colour, so the previews and the
        // fill combo have a colour to show.
        if (this.markerColor.isEmpty()) {
            this.markerColor.assign(this.localizer.getPaletteColor(0));
        }
        this.alternateColor.assign(this.seriesAttributes.getSecondaryColor());
        this.galleryId = this.seriesAttributes.getChartType();
        updateDisplayFlags();
        // A line gallery shows its line width and style unless the series uses its border for
        // lines; otherwise the border's values are shown. Widths are 1-based, so width 1 selects
        // item 0.
        boolean usesLine = (this.displayFlags & 2) != 0;
        this.checkUseBorderForLines.setChecked(this.seriesAttributes.getBorderAttributes().isUseForLines());
        if (usesLine && !this.seriesAttributes.getBorderAttributes().isUseForLines()) {
            this.cbBorderWeight.setSelectedIndex(this.seriesAttributes.getLineAttributes().getWidth() - 1);
            this.cbBorderStyle.setSelectedIndex(this.seriesAttributes.getLineAttributes().getStyle());
        } else {
            this.cbBorderWeight.setSelectedIndex(this.seriesAttributes.getBorderAttributes().getWidth() - 1);
            this.cbBorderStyle.setSelectedIndex(this.seriesAttributes.getBorderAttributes().getStyle());
        }
        this.borderEffectIndex = this.seriesAttributes.getBorderAttributes().getEffect();
        this.borderColor.assign(this.seriesAttributes.getBorderAttributes().getColor());
        this.checkBorder.setChecked(this.seriesAttributes.getBorderAttributes().isVisible());
        // Scheme, pattern and effect are selected directly by their attribute values, matching the
        // index-equals-value rule used in applyChanges.
        this.cbScheme.setSelectedIndex(this.fillMode);
        this.cbPattern.setSelectedIndex(this.seriesAttributes.getPattern());
        this.cbBorderEffect.setSelectedIndex(this.borderEffectIndex);
        // Built-in galleries 1..20 are shown as commands 41..60.
        if (this.galleryId <= 20) {
            index = (this.galleryId - 1) + 41;
        } else {
            // An extension gallery is found by its position in the chart's command collection. The
            // combo then selects the item whose value equals that position, and if no item
            // matches, indexOf returns -1 and no item is selected.
            index = ((ICommandCollection) this.chart.getCommands()).indexOf(this.galleryId);
        }
        this.cbGallery.setSelectedIndex(this.cbGallery.getItems().indexOf(Int32.box(index)));
        this.checkPointLabels.setChecked(this.seriesAttributes.getLabelAttributes().isVisible());
        int markerShape = this.seriesAttributes.getMarkerShape();
        // A negative marker shape leaves the combo without a selection, and applyChanges then
        // keeps the stored shape.
        if (markerShape >= 0) {
            this.cbMarkerShape.setSelectedIndex(markerShape);
        }
        short markerSize = this.seriesAttributes.getMarkerSize();
        // The spinner range is widened to include the stored size before the value is set, so a
        // stored size below 1 lowers the minimum and is shown as it is.
        if (markerSize < this.udMarkerSize.getMinimum()) {
            this.udMarkerSize.setMinimum(markerSize);
        } else if (markerSize > this.udMarkerSize.getMaximum()) {
            this.udMarkerSize.setMaximum(markerSize);
        }
        this.udMarkerSize.setValue(markerSize);
        // Gap width is shown as 100 minus the volume, so a volume of 80 shows a gap of 20.
        this.udGapWidth.setValue(100 - this.seriesAttributes.getVolume());
        this.barShape = this.seriesAttributes.getBarShape();
        // Shape 0 checks square and 2 checks cone; any other value, 1 included, checks cylinder.
        if (this.barShape == 0) {
            this.radioSquare.setChecked(true);
        } else if (this.barShape == 2) {
            this.radioCone.setChecked(true);
        } else {
            this.radioCylinder.setChecked(true);
        }
        // The gallery combo is enabled only if the chart allows the change, tested with different
        // permission codes for the all-series and single-series cases.
        this.cbGallery.setEnabled(this.chart.hasAllowChange(this.seriesIndex == -1 ? 4 : 8));
        // updateVisibility must run before updateEnabled, because it sets readOnly, which
        // updateEnabled reads.
        updateVisibility();
        updateEnabled();
        updateBorderEnabled();
    }

    /**
     * Updates visibility of controls according to series type attributes and used gallery.
     */
    private void updateVisibility() {
        updateDisplayFlags();
        this.readOnly = (this.displayFlags & 1) != 0;
        boolean hasMarkers = (this.displayFlags & 64) != 0;
        boolean hasBars = (this.displayFlags & 2048) != 0;
        boolean usesLine = (this.displayFlags & 2) != 0;
        this.groupMarker.setVisible(hasMarkers);
        // Bar options appear only when the gallery has bars and no markers, so the marker group
        // takes precedence when a gallery has both.
        this.groupBar.setVisible(hasMarkers ? false : hasBars);
        this.checkUseBorderForLines.setVisible(usesLine);
        // For line galleries the border checkbox is disabled, and the group title says Border or
        // Line depending on which attributes the weight and style will be written to.
        if (usesLine) {
            this.checkBorder.setEnabled(false);
            this.groupBorder.setText(this.localizer.getLocalizedText(this.checkUseBorderForLines.getChecked() ? "Border" : "Line"));
        } else {
            this.checkBorder.setEnabled(true);
            this.groupBorder.setText(this.localizer.getLocalizedText("Border"));
        }
        updateBorderEnabled();
    }

    /**
     * Resolves galleryId to a gallery type and the index that type expects, then reads its flag
     * bits. Built-in ids are filled in through the all-series attributes' resolver; other ids go
     * to the chart's extensions, whose key returns the offset within the matching type.
     */
    private void updateDisplayFlags() {
        IGalleryType type = null;
        IGalleryTypeEx galleryEx = null;
        int galleryIndex = 0;
        if (this.galleryId <= 20) {
            // type and galleryEx are still null here; resolveGallery writes the resolved values
            // into the state object, and they are read back from it.
            GlobalAttributes.GalleryState state = new GlobalAttributes.GalleryState(this.galleryId, type, galleryEx);
            this.chart.getAllSeries().resolveGallery(state);
            type = state.galleryType;
            galleryEx = state.galleryTypeEx;
            galleryIndex = this.galleryId;
        } else {
            ExtensionCollection.IndexKey indexKey = new ExtensionCollection.IndexKey(this.galleryId, 0);
            type = this.chart.getExtensions().getGalleryType(indexKey);
            galleryIndex = indexKey.offset;
        }
        this.displayFlags = type.getFlags(galleryIndex);
    }

    /**
     * The fill controls are enabled only for a single series whose gallery is not flagged
     * read-only. Pattern needs fill mode 1 or 2, fill colour any mode except 1, and alternate
     * colour mode 2 or 3. For example, mode 2 enables all three, while mode 1 enables only the
     * pattern.
     */
    private void updateEnabled() {
        this.cbPattern.setEnabled(this.seriesIndex >= 0 && (this.fillMode == 1 || this.fillMode == 2) && !this.readOnly);
        this.cbFillColor.setEnabled(this.seriesIndex >= 0 && this.fillMode != 1 && !this.readOnly);
        this.cbAlternateColor.setEnabled(this.seriesIndex >= 0 && (this.fillMode == 2 || this.fillMode == 3) && !this.readOnly);
    }

    /**
     * Weight and style follow the border checkbox alone. Effect and colour also need the border to
     * be in use, which it is not when a line gallery keeps its own line settings; colour
     * additionally needs effect 0, because other effects derive the colour.
     */
    private void updateBorderEnabled() {
        boolean checked = this.checkBorder.getChecked();
        boolean lineOnly = (this.displayFlags & 2) != 0 && !this.checkUseBorderForLines.getChecked();
        this.cbBorderEffect.setEnabled(checked && !lineOnly);
        this.cbBorderColor.setEnabled(checked && !lineOnly && this.borderEffectIndex == 0);
        this.cbBorderWeight.setEnabled(checked);
        this.cbBorderStyle.setEnabled(checked);
    }

    /**
     * Fills an item's bounds with the control colour when the combo is disabled, with the
     * translucent highlight when selected-state bit 1 is set, and with the window colour
     * otherwise.
     */
    private void drawItemBackground(com.belnevo.sfxnet.System.Object sender, DrawItemArgs itemArgs) {
        Brush background;
        if (!((IToolTipHost) sender).isEnabled()) {
            background = SystemBrushes.getControl();
        } else if ((itemArgs.getState() & 1) != 0) {
            background = this.fillBrush;
        } else {
            background = SystemBrushes.getWindow();
        }
        itemArgs.getGraphics().fillRectangle(background, itemArgs.getBounds().copy());
    }

    /**
     * Draws the item's enum name, passed through the localizer, over the background in the window
     * text colour.
     */
    public void cbBorderEffect_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs itemArgs) {
        drawItemBackground(sender, itemArgs);
        TextFormat format = new TextFormat();
        format.setAlignment(1);
        itemArgs.getGraphics().drawString(this.localizer.getLocalizedText(this.cbBorderEffect.getItems().getItemObject(itemArgs.getIndex()).toString()), itemArgs.getFont(), SystemBrushes.getWindowText(), RectF.fromRect(itemArgs.getBounds().copy()).copy(), format);
    }

    /**
     * Previews each hatch pattern as an inset swatch; a negative index gets only the background.
     */
    public void cbPattern_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs itemArgs) {
        drawItemBackground(sender, itemArgs);
        if (itemArgs.getIndex() < 0) {
            return;
        }
        // The item index is used as the hatch style, wrapped below 53. Fill mode 1 previews black
        // on white, while other modes use the fill and alternate colours. The swatch is inset 3
        // pixels on each side and outlined in black.
        int hatchStyle = (0 + itemArgs.getIndex()) % 53;
        Brush patternBrush = new HatchBrush(hatchStyle, (this.fillMode == 1 ? Color.getBlack() : this.markerColor).copy(), (this.fillMode == 1 ? Color.getWhite() : this.alternateColor).copy());
        Rectangle bounds = itemArgs.getBounds().copy();
        bounds.inflate(-3, -3);
        itemArgs.getGraphics().fillRectangle(patternBrush, bounds.copy());
        itemArgs.getGraphics().drawRectangle(Pens.getBlack(), bounds.copy());
        patternBrush.dispose();
    }

    /**
     * Builds the preview pen for the border-related combos. With effect 0 it uses the chosen
     * border colour; otherwise GraphicsUtil derives a colour from the effect index and the fill
     * colour, using black if the fill colour is empty. The caller disposes the pen.
     */
    private Pen createBorderPen(int width, int dashStyle) {
        Color color = this.markerColor.copy();
        if (color.isEmpty()) {
            color.assign(Color.getBlack());
        }
        if (this.borderEffectIndex != 0) {
            color.assign(GraphicsUtil.getPaletteColor(this.borderEffectIndex, color.copy()));
        } else {
            color.assign(this.borderColor);
        }
        Pen pen = new Pen(color.copy(), width);
        pen.setDashStyle(dashStyle);
        return pen;
    }

    /**
     * Each item shows its dash style as a 2-pixel line through the vertical middle, inset 2 pixels
     * at each end; bounds from y 10 to y 26 put the line at y 18.
     */
    public void cbBorderStyle_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs itemArgs) {
        drawItemBackground(sender, itemArgs);
        Pen borderPen = createBorderPen(2, itemArgs.getIndex());
        int y = (itemArgs.getBounds().getY() + itemArgs.getBounds().getBottom()) / 2;
        itemArgs.getGraphics().drawLine(borderPen, itemArgs.getBounds().getX() + 2, y, itemArgs.getBounds().getRight() - 2, y);
        borderPen.dispose();
    }

    /**
     * Item i is drawn as a solid line of width i + 1, the same width applyChanges stores for that
     * item.
     */
    public void cbBorderWeight_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs itemArgs) {
        drawItemBackground(sender, itemArgs);
        Pen borderPen = createBorderPen(itemArgs.getIndex() + 1, 0);
        int y = (itemArgs.getBounds().getY() + itemArgs.getBounds().getBottom()) / 2;
        itemArgs.getGraphics().drawLine(borderPen, itemArgs.getBounds().getX() + 2, y, itemArgs.getBounds().getRight() - 2, y);
        borderPen.dispose();
    }

    /**
     * Draws marker shape i centred in the item with a radius of half the height minus 2, filled
     * with the fill colour and outlined with the border pen; an item 16 pixels high gets radius 6.
     */
    public void cbMarkerShape_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs itemArgs) {
        drawItemBackground(sender, itemArgs);
        if (itemArgs.getIndex() < 0) {
            return;
        }
        Brush solidBrush = new SolidBrush(this.markerColor.copy());
        Pen borderPen = createBorderPen(1, 0);
        itemArgs.getGraphics().setSmoothingMode(4);
        SeriesPainter.drawMarker(new GraphicsWrapper(itemArgs.getGraphics()), itemArgs.getBounds().getX() + (itemArgs.getBounds().getWidth() / 2), itemArgs.getBounds().getY() + (itemArgs.getBounds().getHeight() / 2), (itemArgs.getBounds().getHeight() / 2) - 2, itemArgs.getIndex(), solidBrush, borderPen, borderPen, false, null, null, this.markerColor.copy());
        borderPen.dispose();
        solidBrush.dispose();
    }

    /**
     * Maps the chosen command back to a gallery id, the reverse of populateControls: command 45
     * gives gallery 5, and any other command gives the ID of that command in the collection.
     * Visibility is refreshed before enablement because it recomputes readOnly.
     */
    public void cbGallery_SelectionChangeCommitted(com.belnevo.sfxnet.System.Object sender, EventArgs eventArgs) {
        int commandId = Int32.unbox((com.belnevo.sfxnet.System.Object) this.cbGallery.getSelectedValue());
        // Commands 41..60 stand for the built-in galleries 1..20.
        if (commandId < 41 || commandId > 60) {
            this.galleryId = ((ICommandCollection) this.chart.getCommands()).getCommand(commandId).getID();
        } else {
            this.galleryId = (commandId - 41) + 1;
        }
        updateVisibility();
        updateEnabled();
    }

    /**
     * Stores the scheme index as the fill mode and refreshes which fill controls are enabled.
     */
    public void cbFillMode_SelectionChangeCommitted(com.belnevo.sfxnet.System.Object sender, EventArgs eventArgs) {
        this.fillMode = this.cbScheme.getSelectedIndex();
        updateEnabled();
    }

    /**
     * The effect changes the colour of every preview pen, so the three combos drawn with it
     * repaint; border colour enablement also depends on the effect.
     */
    public void cbBorderEffect_SelectionChangeCommitted(com.belnevo.sfxnet.System.Object sender, EventArgs eventArgs) {
        this.borderEffectIndex = this.cbBorderEffect.getSelectedIndex();
        this.cbMarkerShape.invalidate();
        this.cbBorderWeight.invalidate();
        this.cbBorderStyle.invalidate();
        updateBorderEnabled();
    }

    /**
     * A negative index means a custom colour, taken whole from the combo. A palette pick keeps the
     * current alpha and takes the RGB of that palette entry, so alpha 128 with a red entry gives
     * half-transparent red. Every preview that uses the fill colour then repaints.
     */
    public void cbFillColor_SelectionChangeCommitted(com.belnevo.sfxnet.System.Object sender, EventArgs eventArgs) {
        int selectedIndex = this.cbFillColor.getSelectedIndex();
        if (selectedIndex < 0) {
            this.markerColor.assign(Color.fromArgb(this.cbFillColor.getCustomColor()));
        } else {
            this.markerColor.assign(Color.fromArgb(this.markerColor.getA(), this.localizer.getPaletteColor(selectedIndex).copy()));
        }
        this.cbPattern.invalidate();
        this.cbMarkerShape.invalidate();
        this.cbBorderWeight.invalidate();
        this.cbBorderStyle.invalidate();
    }

    /**
     * Same colour rule as the fill colour; only the pattern previews use the alternate colour, so
     * only they repaint.
     */
    public void cbAlternateColor_SelectionChangeCommitted(com.belnevo.sfxnet.System.Object sender, EventArgs eventArgs) {
        int selectedIndex = this.cbAlternateColor.getSelectedIndex();
        if (selectedIndex < 0) {
            this.alternateColor.assign(Color.fromArgb(this.cbAlternateColor.getCustomColor()));
        } else {
            this.alternateColor.assign(Color.fromArgb(this.alternateColor.getA(), this.localizer.getPaletteColor(selectedIndex).copy()));
        }
        this.cbPattern.invalidate();
    }

    /**
     * Same colour rule again; the combos drawn with the border pen repaint.
     */
    public void cbBorderColor_SelectionChangeCommitted(com.belnevo.sfxnet.System.Object sender, EventArgs eventArgs) {
        int selectedIndex = this.cbBorderColor.getSelectedIndex();
        if (selectedIndex < 0) {
            this.borderColor.assign(Color.fromArgb(this.cbBorderColor.getCustomColor()));
        } else {
            this.borderColor.assign(Color.fromArgb(this.borderColor.getA(), this.localizer.getPaletteColor(selectedIndex).copy()));
        }
        this.cbMarkerShape.invalidate();
        this.cbBorderWeight.invalidate();
        this.cbBorderStyle.invalidate();
    }

    public void checkBorder_CheckedChanged(com.belnevo.sfxnet.System.Object sender, EventArgs eventArgs) {
        updateBorderEnabled();
    }

    /**
     * Toggling this changes which attributes the weight and style refer to, so visibility, the
     * group title and border enablement are all refreshed.
     */
    public void checkUseBorderForLines_CheckedChanged(com.belnevo.sfxnet.System.Object sender, EventArgs eventArgs) {
        updateVisibility();
    }

    /**
     * Copies another SeriesPage's state field by field. Controls, chart, resources and brush are
     * shared by reference, while the three colours are copied into this page's own Color objects.
     * The argument must be a SeriesPage.
     */
    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object obj) {
        super.assign(((SeriesPage) obj));
        this.groupBorder = ((SeriesPage) obj).groupBorder;
        this.groupMarker = ((SeriesPage) obj).groupMarker;
        this.checkPointLabels = ((SeriesPage) obj).checkPointLabels;
        this.lbMarkerShape = ((SeriesPage) obj).lbMarkerShape;
        this.groupFill = ((SeriesPage) obj).groupFill;
        this.lbFillColor = ((SeriesPage) obj).lbFillColor;
        this.checkUseBorderForLines = ((SeriesPage) obj).checkUseBorderForLines;
        this.lbSeries = ((SeriesPage) obj).lbSeries;
        this.cbBorderStyle = ((SeriesPage) obj).cbBorderStyle;
        this.lbBorderWeight = ((SeriesPage) obj).lbBorderWeight;
        this.cbBorderWeight = ((SeriesPage) obj).cbBorderWeight;
        this.lbMarkerSize = ((SeriesPage) obj).lbMarkerSize;
        this.lbBorderStyle = ((SeriesPage) obj).lbBorderStyle;
        this.lbBorderColor = ((SeriesPage) obj).lbBorderColor;
        this.lbGallery = ((SeriesPage) obj).lbGallery;
        this.lbScheme = ((SeriesPage) obj).lbScheme;
        this.lbPattern = ((SeriesPage) obj).lbPattern;
        this.lbAlternateColor = ((SeriesPage) obj).lbAlternateColor;
        this.lbBorderEffect = ((SeriesPage) obj).lbBorderEffect;
        this.cbMarkerShape = ((SeriesPage) obj).cbMarkerShape;
        this.cbPattern = ((SeriesPage) obj).cbPattern;
        this.cbBorderEffect = ((SeriesPage) obj).cbBorderEffect;
        this.udMarkerSize = ((SeriesPage) obj).udMarkerSize;
        this.checkBorder = ((SeriesPage) obj).checkBorder;
        this.radioSquare = ((SeriesPage) obj).radioSquare;
        this.radioCylinder = ((SeriesPage) obj).radioCylinder;
        this.radioCone = ((SeriesPage) obj).radioCone;
        this.lbGapWidth = ((SeriesPage) obj).lbGapWidth;
        this.udGapWidth = ((SeriesPage) obj).udGapWidth;
        this.groupBar = ((SeriesPage) obj).groupBar;
        this.cbAlternateColor = ((SeriesPage) obj).cbAlternateColor;
        this.cbFillColor = ((SeriesPage) obj).cbFillColor;
        this.cbBorderColor = ((SeriesPage) obj).cbBorderColor;
        this.cbGallery = ((SeriesPage) obj).cbGallery;
        this.cbScheme = ((SeriesPage) obj).cbScheme;
        this.resources = ((SeriesPage) obj).resources;
        this.chart = ((SeriesPage) obj).chart;
        this.localizer = ((SeriesPage) obj).localizer;
        this.seriesAttributes = ((SeriesPage) obj).seriesAttributes;
        this.seriesIndex = ((SeriesPage) obj).seriesIndex;
        this.fillBrush = ((SeriesPage) obj).fillBrush;
        this.galleryId = ((SeriesPage) obj).galleryId;
        this.readOnly = ((SeriesPage) obj).readOnly;
        this.barShape = ((SeriesPage) obj).barShape;
        this.displayFlags = ((SeriesPage) obj).displayFlags;
        this.fillMode = ((SeriesPage) obj).fillMode;
        this.markerColor.assign(((SeriesPage) obj).markerColor);
        this.alternateColor.assign(((SeriesPage) obj).alternateColor);
        this.borderColor.assign(((SeriesPage) obj).borderColor);
        this.borderEffectIndex = ((SeriesPage) obj).borderEffectIndex;
        return this;
    }

    /**
     * Restores the base defaults and then replaces the three working colours.
     */
    public void reset() {
        super.resetDefaults();
        resetColors();
    }

    /**
     * Replaces the colour fields with new Color objects instead of assigning into the existing
     * ones.
     */
    public void resetColors() {
        this.markerColor = new Color();
        this.alternateColor = new Color();
        this.borderColor = new Color();
    }

    /**
     * Returns a new instance of the assembly class this page belongs to.
     */
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
