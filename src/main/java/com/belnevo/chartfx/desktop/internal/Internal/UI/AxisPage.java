/*
 * Provides a property page that edits one chart axis: its major grid lines, interlaced bands,
 * scale minimum, maximum and step, label number format, label angle and logarithmic base. The
 * controls are built only when the page first becomes visible, and are then filled from the axis.
 * Edits stay in the controls and in two working copies, the grid color and a cloned label format,
 * until applyChanges writes them back to the axis and invalidates the chart. The scale text boxes
 * convert between axis values and display text through the axis scale unit, and use sentinel
 * values to mean automatic.
 */
package com.belnevo.chartfx.desktop.internal.Internal.UI;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Axis;
import com.belnevo.chartfx.desktop.internal.AxisFormat;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.CommandCollection;
import com.belnevo.chartfx.desktop.internal.CommandComboImage;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.GridLine;
import com.belnevo.chartfx.desktop.internal.PageBase;
import com.belnevo.chartfx.desktop.internal.QualifiedName;
import com.belnevo.chartfx.desktop.internal.TickMark;
import com.belnevo.chartfx.desktop.internal.ValueFormat;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.TimeSpan;
import com.belnevo.sfxnet.internal.IToolTipHost;
import com.belnevo.sfxnet.internal.ResourceSet;
import com.belnevo.sfxnet.internal.SystemColors;
import com.belnevo.sfxnet.internal.FloatRectangle;
import com.belnevo.sfxnet.internal.Label;
import com.belnevo.sfxnet.internal.DrawItemArgs;
import com.belnevo.sfxnet.internal.TextBox;
import com.belnevo.sfxnet.internal.FormatException;
import com.belnevo.sfxnet.internal.DrawItemHandler;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.TimerCallback;
import com.belnevo.sfxnet.internal.SystemBrushes;
import com.belnevo.sfxnet.internal.NumericUpDown;
import com.belnevo.sfxnet.internal.Pen;
import com.belnevo.sfxnet.internal.CheckBox;
import com.belnevo.sfxnet.internal.TextFormat;
import com.belnevo.sfxnet.internal.ComboBoxControl;
import com.belnevo.sfxnet.internal.ConvertUtil;
import com.belnevo.sfxnet.internal.Panel;

public final class AxisPage extends PageBase
{
    /**
     * Resource set handed to the constructor; buildControls uses it to build the QualifiedName
     * that every localized control is created from.
     */
    private ResourceSet context;
    private Chart chart;
    /**
     * The same chart, seen through its ChartContext2 side, which supplies localized strings and
     * the palette border colors used by the color combos.
     */
    private ChartContext2 resourceManager;
    /**
     * Axis being edited, chosen in initialize; every load and apply step reads or writes it.
     */
    private Axis axis;
    private Panel gridlinesGroup;
    private Label tickmarkLabel;
    private Label gridColorLabel;
    private Label gridStyleLabel;
    private Label gridWeightLabel;
    private CommandComboImage gridColorCombo;
    private ComboBoxControl tickmarkCombo;
    private ComboBoxControl gridStyleCombo;
    private ComboBoxControl gridWeightCombo;
    private CheckBox gridlinesCheck;
    private TextBox stepText;
    private Label stepLabel;
    private Label minLabel;
    private TextBox minText;
    private Label maxLabel;
    private TextBox maxText;
    private Label decimalsLabel;
    private NumericUpDown decimalsUpDown;
    private Label formatLabel;
    private ComboBoxControl formatCombo;
    private CheckBox interlacedCheck;
    private CheckBox twoLevelsCheck;
    private ComboBoxControl labelAngleCombo;
    private Label labelAngleLabel;
    private CheckBox logCheck;
    private CommandComboImage interlacedColorCombo;
    private Panel labelsGroup;
    private Label interlacedColorLabel;
    private Panel scaleGroup;
    /**
     * Working copy of the major grid line color, changed by the color combo and used to preview
     * the style and weight items; applyChanges writes it back only when it differs from the axis.
     */
    private Color gridColor;
    /**
     * Translucent highlight brush, shared by every owner-drawn combo to paint flagged items;
     * created once in buildControls and disposed with the handle.
     */
    private Brush interlacedBrush;
    /**
     * Private clone of the axis label format, so format and decimals edits can re-render the scale
     * texts without touching the axis until applyChanges copies decimals and format type back.
     */
    private ValueFormat valueFormat;

    /**
     * Only stores the resource set; chart and axis remain null until initialize runs, so
     * initialize must come before the page is shown.
     */
    public AxisPage(ResourceSet resources)
    {
        this.context = null;
        this.chart = null;
        this.resourceManager = null;
        this.axis = null;
        this.gridlinesGroup = null;
        this.tickmarkLabel = null;
        this.gridColorLabel = null;
        this.gridStyleLabel = null;
        this.gridWeightLabel = null;
        this.gridColorCombo = null;
        this.tickmarkCombo = null;
        this.gridStyleCombo = null;
        this.gridWeightCombo = null;
        this.gridlinesCheck = null;
        this.stepText = null;
        this.stepLabel = null;
        this.minLabel = null;
        this.minText = null;
        this.maxLabel = null;
        this.maxText = null;
        this.decimalsLabel = null;
        this.decimalsUpDown = null;
        this.formatLabel = null;
        this.formatCombo = null;
        this.interlacedCheck = null;
        this.twoLevelsCheck = null;
        this.labelAngleCombo = null;
        this.labelAngleLabel = null;
        this.logCheck = null;
        this.interlacedColorCombo = null;
        this.labelsGroup = null;
        this.interlacedColorLabel = null;
        this.scaleGroup = null;
        this.gridColor = new Color();
        this.interlacedBrush = null;
        this.valueFormat = null;
        this.context = resources;
    }

    @Override
    public void initialize(com.belnevo.sfxnet.System.Object chartObj, ChartContext context, PropertyFrame activeFrame)
    {
        this.chart = ((Chart) chartObj);
        this.resourceManager = this.chart;
        // The supplied context picks the axis when it is an Axis; any other context, including
        // null, falls back to the chart's Y axis.
        Axis a = context instanceof Axis ? (Axis) context : null;
        if (a != null)
        {
            this.axis = a;
        }
        else
        {
            this.axis = this.chart.getAxisY();
        }
        // The page title depends on orientation: a vertical axis gets the localized "YAxis" text,
        // otherwise "XAxis".
        setText(this.resourceManager.getLocalizedText(this.axis.isVertical() ? "YAxis" : "XAxis"));
    }

    @Override
    public boolean isValid()
    {
        // No field is ever rejected; bad scale text is ignored at apply time instead (see
        // readScaleInputs).
        return true;
    }

    @Override
    protected void onVisibleChanged(EventArgs e)
    {
        // Controls are built lazily, on the first time the page becomes visible; the
        // empty-controls check keeps later visibility changes from building a second set.
        if ((isVisible()) && (getControls().getCount() == 0))
        {
            buildControls();
        }
    }

    @Override
    protected void onHandleDestroyed(EventArgs e)
    {
        super.onHandleDestroyed(e);
        // The brush is created only in buildControls, so it can still be null if the page was
        // never shown.
        if (this.interlacedBrush != null) {
            this.interlacedBrush.dispose();
        }
    }

    private void buildControls()
    {
        // Each control below gets its own key clone from this one name, so the resource lookups
        // for separate controls do not share a key object.
        QualifiedName qname = new QualifiedName(this.context, Type.typeOf(AxisPage.class));

        CommandCollection cmds = this.chart.getCommands();
        suspendLayout();

        this.tickmarkLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbTickmark");
        this.gridColorLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbGridColor");
        this.gridStyleLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbGridStyle");
        this.gridWeightLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbGridWeight");

        this.tickmarkCombo = PropertyFrame.createComboBox(qname.cloneKey(), "cbTickmark");
        // The color combos start from the axis' current colors as ARGB values.
        this.gridColorCombo = PropertyFrame.createCommandComboImage(qname.cloneKey(), "cbGridColor", cmds, 19, this.axis.getGrids().getMajorLines().getColor().toArgb());
        this.gridStyleCombo = PropertyFrame.createComboBox(qname.cloneKey(), "cbGridStyle");
        this.gridWeightCombo = PropertyFrame.createComboBox(qname.cloneKey(), "cbGridWeight");

        this.gridlinesCheck = PropertyFrame.createCheckBox(qname.cloneKey(), "checkGridlines");
        this.interlacedCheck = PropertyFrame.createCheckBox(qname.cloneKey(), "checkInterlaced");
        this.interlacedColorLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbInterlacedColor");
        this.interlacedColorCombo = PropertyFrame.createCommandComboImage(qname.cloneKey(), "cbInterlacedColor", cmds, 19, this.axis.getGrids().getInterlacedColor().toArgb());

        // Grid line, tick mark and interlacing controls are grouped into one panel; the array
        // order is the order passed to the panel.
        this.gridlinesGroup = PropertyFrame.createPanel(qname.cloneKey(), "groupGridlines", new IToolTipHost[] { this.gridlinesCheck, this.tickmarkLabel, this.tickmarkCombo, this.gridColorLabel, this.gridColorCombo, this.gridStyleLabel, this.gridStyleCombo, this.gridWeightLabel, this.gridWeightCombo, this.interlacedCheck, this.interlacedColorLabel, this.interlacedColorCombo });

        this.stepLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbStep");
        this.minLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbMin");
        this.maxLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbMax");
        this.formatLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbFormat");
        this.decimalsLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbDecimals");

        this.stepText = PropertyFrame.createTextBox(qname.cloneKey(), "textStep");
        this.minText = PropertyFrame.createTextBox(qname.cloneKey(), "textMin");
        this.maxText = PropertyFrame.createTextBox(qname.cloneKey(), "textMax");
        this.decimalsUpDown = PropertyFrame.createNumericUpDown(qname.cloneKey(), "udDecimals");
        this.formatCombo = PropertyFrame.createComboBox(qname.cloneKey(), "cbFormat");
        this.logCheck = PropertyFrame.createCheckBox(qname.cloneKey(), "checkLog");

        this.scaleGroup = PropertyFrame.createPanel(qname.cloneKey(), "groupScale", new IToolTipHost[] { this.stepLabel, this.stepText, this.minLabel, this.minText, this.maxLabel, this.maxText, this.decimalsLabel, this.decimalsUpDown, this.formatLabel, this.formatCombo, this.logCheck });

        this.twoLevelsCheck = PropertyFrame.createCheckBox(qname.cloneKey(), "check2Levels");
        this.labelAngleCombo = PropertyFrame.createComboBox(qname.cloneKey(), "cbLabelAngle");
        this.labelAngleLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbLabelAngle");

        this.labelsGroup = PropertyFrame.createPanel(qname.cloneKey(), "groupLabels", new IToolTipHost[] { this.twoLevelsCheck, this.labelAngleLabel, this.labelAngleCombo });

        GraphicsUtil.fillEnumNames(this.gridStyleCombo, Type.typeOf(DashStyle.Underlying.class));
        // The last entry filled from the dash style enum is dropped, so combo index i still equals
        // enum position i, which is what applyChanges passes to setStyle.
        this.gridStyleCombo.getItems().removeAt(this.gridStyleCombo.getItems().getCount() - 1);

        // Fills weights 1 to 5, so index = width - 1; for example a width of 3 shows as index 2,
        // and index 2 is applied as width 3.
        GraphicsUtil.fillIntRange(this.gridWeightCombo, 1, 5);

        GraphicsUtil.fillEnumNames(this.tickmarkCombo, Type.typeOf(TickMark.Underlying.class));

        // Three angle entries, matching the three indices that loadFromAxis and applyChanges map
        // to angles 0, 90 and 45.
        GraphicsUtil.fillFormattedStrings(this.labelAngleCombo, this.chart, "Label{0}", 3);

        // Each combo that gets a DrawItem handler below is first set to draw mode 1.
        this.gridStyleCombo.setDrawMode(1);
        this.gridWeightCombo.setDrawMode(1);
        this.formatCombo.setDrawMode(1);
        this.labelAngleCombo.setDrawMode(1);
        this.tickmarkCombo.setDrawMode(1);

        this.gridStyleCombo.addDrawItem(new DrawItemHandler(this, "cbGridStyle_DrawItem"));
        this.gridWeightCombo.addDrawItem(new DrawItemHandler(this, "cbGridWeight_DrawItem"));
        this.formatCombo.addDrawItem(new DrawItemHandler(this, "cbFormat_DrawItem"));
        // The format combo reacts to selection so that the scale texts are re-rendered in the new
        // format (see changeValueFormat).
        this.formatCombo.addSelectionChanged(new TimerCallback(this, "cbFormat_SelectedIndexChanged"));
        this.labelAngleCombo.addDrawItem(new DrawItemHandler(this, "cbLabelAngle_DrawItem"));
        this.tickmarkCombo.addDrawItem(new DrawItemHandler(this, "cbTickmark_DrawItem"));
        this.gridColorCombo.addSelectionChanged(new TimerCallback(this, "cbGridColor_SelectionChangeCommitted"));
        this.interlacedCheck.addCheckedChanged(new TimerCallback(this, "checkInterlaced_CheckedChanged"));
        this.decimalsUpDown.addValueChangedHandler(new TimerCallback(this, "udDecimals_ValueChanged"));

        // Guarded so that a second build reuses the existing brush; the color is the system
        // highlight at alpha 64 out of 255.
        if (this.interlacedBrush == null) {
            this.interlacedBrush = new SolidBrush(Color.fromArgb(64, SystemColors.getHighlight()));
        }
        getControls().addAll(new IToolTipHost[] { this.gridlinesGroup, this.scaleGroup, this.labelsGroup });

        // Handlers are already attached at this point, which is why loadFromAxis detaches the
        // format handler around its first selection.
        loadFromAxis();

        // Layout is suspended across the whole build and resumed without forcing an immediate
        // layout pass.
        resumeLayout(false);
    }

    @Override
    public void applyChanges()
    {
        // Comparing before setting leaves the axis untouched when the color was not changed.
        if (Color.notEquals(this.gridColor.copy(), this.axis.getGrids().getMajorLines().getColor().copy())) {
            this.axis.getGrids().getMajorLines().setColor(this.gridColor);
        }
        int interlacedColorIndex = this.interlacedColorCombo.getSelectedIndex();
        // A negative index means the combo's custom color. Otherwise the palette border color at
        // that index is combined via Color.fromArgb with getA() of the current interlaced color.
        Color interlacedColor = (interlacedColorIndex < 0 ? Color.fromArgb(this.interlacedColorCombo.getCustomColor()) : Color.fromArgb(this.axis.getGrids().getInterlacedColor().getA(), this.resourceManager.getBorderColor(interlacedColorIndex).copy())).copy();
        if (Color.notEquals(interlacedColor.copy(), this.axis.getGrids().getInterlacedColor().copy())) {
            this.axis.getGrids().setInterlacedColor(interlacedColor);
        }
        // Combo indices are written directly as enum values; only the weight needs the +1 shift
        // back from its zero-based index.
        GridLine l = this.axis.getGrids().getMajorLines();
        l.setTickMark(this.tickmarkCombo.getSelectedIndex());
        l.setStyle(this.gridStyleCombo.getSelectedIndex());
        l.setWidth((short)(this.gridWeightCombo.getSelectedIndex() + 1));
        l.setVisible(this.gridlinesCheck.getChecked());
        this.axis.getGrids().setInterlaced(this.interlacedCheck.getChecked());
        this.axis.setStaggered(this.twoLevelsCheck.getChecked());

        // Only decimals and format type are copied from the working clone; other format settings
        // on the axis are left as they are.
        ValueFormat format = this.axis.getLabelsFormat();
        format.setDecimals(this.valueFormat.getDecimals());
        format.setFormatType(this.valueFormat.getFormatType());

        // Base set of chart parts to invalidate; applyScaleSettings may OR one more flag in when
        // it switches the axis back to automatic scaling.
        int layoutFlags = 0x1f1020;

        layoutFlags |= applyScaleSettings();
        // A third (indeterminate) state leaves the log base unchanged
        if (this.logCheck.getCheckState() != 2) {
            this.axis.setLogBase(this.logCheck.getCheckState() == 1 ? 10 : 0);
        }
        int angleIndex = this.labelAngleCombo.getSelectedIndex();
        // Index 0 gives 0 degrees, 1 gives 90, and any other index, including -1 for no selection,
        // gives 45.
        this.axis.setLabelAngle((short)(angleIndex == 0 ? 0 : angleIndex == 1 ? 90 : 45));

        // Invalidation runs once, after every setting is written, using the combined flags.
        this.chart.invalidateParts(layoutFlags);
    }

    private void loadFromAxis()
    {
        GridLine l = this.axis.getGrids().getMajorLines();
        // gridColor is refilled from the axis, so an unapplied color choice is discarded when the
        // controls are reloaded.
        this.gridColor.assign(l.getColor());
        this.tickmarkCombo.setSelectedIndex(l.getTickMark());
        this.gridStyleCombo.setSelectedIndex(l.getStyle());
        // A stored width of 1 selects index 0; widths above 5 would pass an index past the five
        // filled entries.
        this.gridWeightCombo.setSelectedIndex(l.getWidth() - 1);
        this.gridlinesCheck.setChecked(l.isVisible());
        this.interlacedCheck.setChecked(this.axis.getGrids().isInterlaced());
        this.twoLevelsCheck.setChecked(this.axis.isStaggered());

        // The clone becomes the editing copy; labelFormat below is the live axis format, which is
        // only read here.
        this.valueFormat = this.axis.getLabelsFormat().cloneFormat();
        ValueFormat labelFormat = this.axis.getLabelsFormat();

        // Date-time formats list values 5 to 8 and the others 0 to 4, so the combo offers only
        // formats of the current kind.
        boolean dateTime = labelFormat.isDateTimeType();
        if (dateTime) {
            GraphicsUtil.fillIntRange(this.formatCombo, 5, 8);
        } else {
            GraphicsUtil.fillIntRange(this.formatCombo, 0, 4);
        }
        // Detach the handler so selecting the initial format does not rewrite the texts
        this.formatCombo.removeSelectionChanged(new TimerCallback(this, "cbFormat_SelectedIndexChanged"));

        // Date-time types are shifted by 5 to match the 5..8 fill; for example format type 6
        // selects index 1.
        this.formatCombo.setSelectedIndex(dateTime ? labelFormat.getFormatType() - 5 : labelFormat.getFormatType());

        this.formatCombo.addSelectionChanged(new TimerCallback(this, "cbFormat_SelectedIndexChanged"));

        // Scale texts are written after the format selection, so they use the cloned format as it
        // stands.
        refreshScaleTexts();

        // Decimals are disabled for date-time formats, which setScaleTexts renders without using
        // the decimals count.
        this.decimalsUpDown.setEnabled(!dateTime);
        this.decimalsUpDown.setValue(labelFormat.getDecimals());

        // The log check, the step box and the min/max boxes are each enabled by a separate
        // allow-change flag of the chart.
        this.logCheck.setEnabled(this.chart.hasAllowChange(2048));
        // Base 0 shows unchecked, base 10 checked, and any other base the third state; three-state
        // mode is turned on only in that last case, so the user cannot pick it for a base of 0 or
        // 10.
        this.logCheck.setCheckState(this.axis.getLogBase() == 0.0D ? 0 : this.axis.getLogBase() == 10.0D ? 1 : 2);
        this.logCheck.setThreeState(this.logCheck.getCheckState() == 2);

        short labelAngle = this.axis.getLabelAngle();
        // 0 maps to index 0 and 90 to index 1; any other angle, such as 30, shows as index 2 and
        // would be applied back as 45.
        this.labelAngleCombo.setSelectedIndex(labelAngle == 0 ? 0 : labelAngle == 90 ? 1 : 2);

        this.stepText.setEnabled(this.chart.hasAllowChange(2));

        boolean enableManual = this.chart.hasAllowChange(32);
        this.minText.setEnabled(enableManual);
        this.maxText.setEnabled(enableManual);

        // Runs last so the interlaced color combo follows the interlaced check that was just set.
        updateInterlacedEnabled();
    }

    /**
     * Returns extra invalidation flags for applyChanges: 2097152 when it turns automatic scaling
     * back on, otherwise 0. The starting values are sentinels: min at the largest double and max
     * at its negative stay unchanged for any empty, "Auto" or unparsable text.
     */
    private int applyScaleSettings()
    {
        // 1.79769E308 / -1.79769E308 mark a minimum / maximum left on automatic
        ScaleRange range = new ScaleRange(1.79769E308, -1.79769E308, 0.0D);
        readScaleInputs(range);
        double min = range.min;
        double max = range.max;
        double step = range.step;

        // Step starts at 0.0, not at the sentinel, and readScaleInputs leaves 0 for empty, "Auto"
        // or unparsable text, so in those cases setStep receives 0.
        if (step != 1.79769E308) {
            this.axis.setStep(step);
        }
        // A manual range needs both ends: min "0" with max "Auto" leaves max at the sentinel and
        // falls through to the automatic-scale branch.
        if ((min != 1.79769E308) && (max != -1.79769E308))
        {
            this.axis.setMin(min);
            this.axis.setMax(max);
        }
        else if (!this.axis.isAutoScale())
        {
            // Only an axis that is currently manual is switched; an axis already on automatic
            // scaling returns 0 and is not touched.
            this.axis.setAutoScale(true);
            return 2097152;
        }
        return 0;
    }

    /**
     * Empty text, or text equal to the localized "Auto" (case-insensitive, in the format's
     * culture), leaves the range field at its initial value. A parse failure (FormatException) is swallowed the
     * same way.
     */
    private void readScaleInputs(ScaleRange range)
    {
        // Every accepted number is multiplied by the axis scale unit, the inverse of the division
        // in formatScaleValue; with a unit of 1000, typing 5 stores 5000.
        String autoText = this.resourceManager.getLocalizedText("Auto");
        double unit = this.axis.getScaleUnit();
        try
        {
            // Empty or "Auto" step text sets step to 0, meaning automatic. Time formats parse it
            // as a time span converted to days; other date-time formats parse it as a whole
            // number; plain formats use the cloned value format.
            String stepVal = this.stepText.getText();
            if ((com.belnevo.sfxnet.System.String.getLength(stepVal) != 0) && (com.belnevo.sfxnet.System.String.compare(stepVal, autoText, true, this.valueFormat.getCulture()) != 0))
            {
                if (this.valueFormat.isDateTimeType())
                {
                    if (this.valueFormat.isTimeType())
                    {
                        TimeSpan timeStep = TimeSpan.parse(stepVal);
                        range.step = (timeStep.getTotalDays() * unit);
                    }
                    else
                    {
                        range.step = (Int32.parse(stepVal, this.valueFormat.getCulture()) * unit);
                    }
                }
                else {
                    range.step = (this.valueFormat.parse(stepVal) * unit);
                }
            }
            else range.step = 0.0D;
        }
        catch (FormatException ignored) {}
        // Each field has its own try block, so a bad step does not stop min and max from being
        // read, and the reverse.
        try
        {
            String minVal = this.minText.getText();
            if ((com.belnevo.sfxnet.System.String.getLength(minVal) != 0) && (com.belnevo.sfxnet.System.String.compare(minVal, autoText, true, this.valueFormat.getCulture()) != 0)) {
                range.min = (this.valueFormat.parse(minVal) * unit);
            }
        }
        catch (FormatException ignored) {}
        try
        {
            String maxVal = this.maxText.getText();
            if ((com.belnevo.sfxnet.System.String.getLength(maxVal) != 0) && (com.belnevo.sfxnet.System.String.compare(maxVal, autoText, true, this.valueFormat.getCulture()) != 0)) {
                range.max = (this.valueFormat.parse(maxVal) * unit);
            }
        }
        catch (FormatException ignored) {}
    }

    private void refreshScaleTexts()
    {
        // Automatic scaling feeds the sentinels, which setScaleTexts shows as "Auto" for both
        // ends.
        double minVal = this.axis.isAutoScale() ? 1.79769E308 : this.axis.getMin();
        double maxVal = this.axis.isAutoScale() ? -1.79769E308 : this.axis.getMax();
        // An automatic step passes 0, so it displays as "Auto" too and Apply keeps it automatic.
        setScaleTexts(minVal, maxVal, this.axis.isStepAuto() ? 0.0D : this.axis.getStep());
    }

    private void setScaleTexts(double min, double max, double step)
    {
        if (this.valueFormat.isDateTimeType())
        {
            // Date-time formats show a step of zero or less as "Auto"; the null format is never
            // used because the value is marked automatic.
            if (step <= 0.0D) {
                // Worked example for the time branch below: a step of 0.5 days becomes 0.5 × 24 ×
                // 3600 × 10,000,000 = 432,000,000,000 ticks, which is 12 hours.
                this.stepText.setText(formatScaleValue(0.0D, true, null));
            } else if (this.valueFormat.isTimeType()) {
                // Step is in days; the time span takes 100 ns ticks
                this.stepText.setText(new TimeSpan((long)(step * 24.0D * 3600.0D * 10000000.0D)).toString());
            } else {
                // Non-time date formats show the step as a whole number in the chart's culture;
                // the cast drops any fraction, so 7.9 shows as 7.
                this.stepText.setText(Int32.box((int)step).toString(this.chart.getCulture()));
            }
        }
        else
        {
            // Plain formats show a step of 0 or less as "Auto", otherwise the step divided by the
            // scale unit.
            this.stepText.setText(formatScaleValue(Math.abs(step), step <= 0.0D, this.valueFormat));
        }
        // Each end is automatic only when it equals its own sentinel: the largest double for min
        // and its negative for max.
        this.minText.setText(formatScaleValue(min, min == 1.79769E308, this.valueFormat));
        this.maxText.setText(formatScaleValue(max, max == -1.79769E308, this.valueFormat));
    }

    /**
     * Keeps typed values across a format switch: the texts are parsed with the old format first,
     * the type is then changed, and the same numbers are re-rendered. Reversing that order would
     * parse the old text with the new format.
     */
    private void changeValueFormat(int formatType)
    {
        ScaleRange range = new ScaleRange(1.79769E308, -1.79769E308, 0.0D);
        readScaleInputs(range);
        double min = range.min;
        double max = range.max;
        double step = range.step;

        this.valueFormat.setFormatType(formatType);

        setScaleTexts(min, max, step);
    }

    /**
     * The interlaced color can only be chosen while interlacing is checked.
     */
    private void updateInterlacedEnabled()
    {
        this.interlacedColorCombo.setEnabled(this.interlacedCheck.getChecked());
    }

    private String formatScaleValue(double val, boolean isAuto, ValueFormat format)
    {
        // Divides by the scale unit for display; with a unit of 1000, a stored 5000 shows as 5. A
        // null format is only acceptable when isAuto is true.
        return isAuto ? this.resourceManager.getLocalizedText("Auto") : format.formatWithDefault((val / this.axis.getScaleUnit()));
    }

    private void drawItemBackground(com.belnevo.sfxnet.System.Object sender, DrawItemArgs e)
    {
        // When the combo is enabled, an item whose state bit 0x1 is set gets the translucent brush.
        e.getGraphics().fillRectangle(((IToolTipHost)sender).isEnabled() ? (e.getState() & 0x1) != 0 ? this.interlacedBrush : SystemBrushes.getWindow() : SystemBrushes.getControl(), e.getBounds().copy());
    }

    public void cbGridStyle_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs e)
    {
        drawItemBackground(sender, e);

        // Each style item is previewed as a 2-pixel line in the pending grid color, with the item
        // index used as the dash style.
        Pen pen = new Pen(this.gridColor.copy(), 2.0F);
        pen.setDashStyle(e.getIndex());

        // The sample line runs through the vertical middle of the item, inset 2 pixels on each
        // side.
        int y = (e.getBounds().getY() + e.getBounds().getBottom()) / 2;
        e.getGraphics().drawLine(pen, e.getBounds().getX() + 2, y, e.getBounds().getRight() - 2, y);
        pen.dispose();
    }

    public void cbGridWeight_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs e)
    {
        drawItemBackground(sender, e);

        // The pen width is index + 1, so item 0 previews a 1-pixel line, matching the weight
        // mapping in applyChanges.
        Pen pen = new Pen(this.gridColor.copy(), e.getIndex() + 1);

        int y = (e.getBounds().getY() + e.getBounds().getBottom()) / 2;
        e.getGraphics().drawLine(pen, e.getBounds().getX() + 2, y, e.getBounds().getRight() - 2, y);
        pen.dispose();
    }

    public void cbGridColor_SelectionChangeCommitted(com.belnevo.sfxnet.System.Object sender, EventArgs e)
    {
        int colorIndex = this.gridColorCombo.getSelectedIndex();
        // A negative index takes the combo's custom color; a palette pick keeps the alpha of the
        // current grid color and takes only the palette color's other channels.
        this.gridColor.assign(colorIndex < 0 ? Color.fromArgb(this.gridColorCombo.getCustomColor()) : Color.fromArgb(this.gridColor.getA(), this.resourceManager.getBorderColor(colorIndex).copy()));

        // Both preview combos are repainted because their sample lines are drawn in gridColor.
        this.gridWeightCombo.invalidate();
        this.gridStyleCombo.invalidate();
    }

    public void cbFormat_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs e)
    {
        drawItemBackground(sender, e);

        TextFormat options = new TextFormat();
        options.setLineAlignment(1);
        // The stored item is turned into a format value, then into the enum constant name, which
        // serves as the localization key for the text shown.
        int f = AxisFormat.Underlying.toValue(this.formatCombo.getItems().getItemObject(e.getIndex()));

        e.getGraphics().drawString(this.resourceManager.getLocalizedText(AxisFormat.Underlying.toFormat(AxisFormat.Underlying.ofValue(f)).name()), e.getFont(), SystemBrushes.getWindowText(), FloatRectangle.fromRect(e.getBounds().copy()), options);
    }

    public void cbLabelAngle_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs e)
    {
        drawItemBackground(sender, e);

        TextFormat options = new TextFormat();
        options.setLineAlignment(1);

        // Angle items are drawn with their own text, with no further localization.
        e.getGraphics().drawString(this.labelAngleCombo.getItems().getItemObject(e.getIndex()).toString(), e.getFont(), SystemBrushes.getWindowText(), FloatRectangle.fromRect(e.getBounds().copy()), options);
    }

    public void cbTickmark_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs e)
    {
        drawItemBackground(sender, e);

        TextFormat options = new TextFormat();
        options.setLineAlignment(1);

        // Tick mark items hold enum names, which are passed through localization before drawing.
        e.getGraphics().drawString(this.resourceManager.getLocalizedText(this.tickmarkCombo.getItems().getItemObject(e.getIndex()).toString()), e.getFont(), SystemBrushes.getWindowText(), FloatRectangle.fromRect(e.getBounds().copy()), options);
    }

    public void checkInterlaced_CheckedChanged(com.belnevo.sfxnet.System.Object sender, EventArgs e)
    {
        updateInterlacedEnabled();
    }

    public void udDecimals_ValueChanged(com.belnevo.sfxnet.System.Object sender, EventArgs e)
    {
        // The new decimals count goes into the working clone first, and changeValueFormat then
        // re-reads and re-renders the scale texts with the same format type.
        this.valueFormat.setDecimals(ConvertUtil.toInt32(Decimal.box(this.decimalsUpDown.getValue()), this.chart.getCulture()));
        changeValueFormat(this.valueFormat.getFormatType());
    }

    public void cbFormat_SelectedIndexChanged(com.belnevo.sfxnet.System.Object sender, EventArgs e)
    {
        // Reads the format value stored in the selected item, not the index, so it works for both
        // the date-time and the plain list.
        changeValueFormat(AxisFormat.Underlying.toValue(this.formatCombo.getItems().getItemObject(this.formatCombo.getSelectedIndex())));
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object clone)
    {
        // Every control and format field ends up referring to the same objects as the source page;
        // only gridColor goes through assign on this page's own Color instead of sharing the
        // reference.
        super.copyFieldsFrom((AxisPage) clone);

        this.context = ((AxisPage)clone).context;
        this.chart = ((AxisPage)clone).chart;
        this.resourceManager = ((AxisPage)clone).resourceManager;
        this.axis = ((AxisPage)clone).axis;
        this.gridlinesGroup = ((AxisPage)clone).gridlinesGroup;
        this.tickmarkLabel = ((AxisPage)clone).tickmarkLabel;
        this.gridColorLabel = ((AxisPage)clone).gridColorLabel;
        this.gridStyleLabel = ((AxisPage)clone).gridStyleLabel;
        this.gridWeightLabel = ((AxisPage)clone).gridWeightLabel;
        this.gridColorCombo = ((AxisPage)clone).gridColorCombo;
        this.tickmarkCombo = ((AxisPage)clone).tickmarkCombo;
        this.gridStyleCombo = ((AxisPage)clone).gridStyleCombo;
        this.gridWeightCombo = ((AxisPage)clone).gridWeightCombo;
        this.gridlinesCheck = ((AxisPage)clone).gridlinesCheck;
        this.stepText = ((AxisPage)clone).stepText;
        this.stepLabel = ((AxisPage)clone).stepLabel;
        this.minLabel = ((AxisPage)clone).minLabel;
        this.minText = ((AxisPage)clone).minText;
        this.maxLabel = ((AxisPage)clone).maxLabel;
        this.maxText = ((AxisPage)clone).maxText;
        this.decimalsLabel = ((AxisPage)clone).decimalsLabel;
        this.decimalsUpDown = ((AxisPage)clone).decimalsUpDown;
        this.formatLabel = ((AxisPage)clone).formatLabel;
        this.formatCombo = ((AxisPage)clone).formatCombo;
        this.interlacedCheck = ((AxisPage)clone).interlacedCheck;
        this.twoLevelsCheck = ((AxisPage)clone).twoLevelsCheck;
        this.labelAngleCombo = ((AxisPage)clone).labelAngleCombo;
        this.labelAngleLabel = ((AxisPage)clone).labelAngleLabel;
        this.logCheck = ((AxisPage)clone).logCheck;
        this.interlacedColorCombo = ((AxisPage)clone).interlacedColorCombo;
        this.labelsGroup = ((AxisPage)clone).labelsGroup;
        this.interlacedColorLabel = ((AxisPage)clone).interlacedColorLabel;
        this.scaleGroup = ((AxisPage)clone).scaleGroup;
        this.interlacedBrush = ((AxisPage)clone).interlacedBrush;
        this.gridColor.assign(((AxisPage)clone).gridColor);
        this.valueFormat = ((AxisPage)clone).valueFormat;

        return this;
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();

        // Resetting defaults also replaces the working grid color with a new default Color.
        resetGridColor();
    }
    public void resetGridColor() { this.gridColor = new Color(); }

    public static Assembly GetAssembly() {
        // Returns a new ChartFX_WinForms instance as this class's assembly.
        return new ChartFX_WinForms();
    }

    /**
     * Mutable holder through which readScaleInputs returns min, max and step to its callers.
     */
    private static class ScaleRange
    {
        public double min = 0.0D;
        public double max = 0.0D;
        public double step = 0.0D;

        private ScaleRange(double min, double max, double step)
        {
            this.min = min;
            this.max = max;
            this.step = step;
        }
    }
}
