/*
 * Represents one custom legend entry whose visual settings all live in a PointAttributes object
 * built with the chart context, and most accessors forward straight to it. The item adds its own
 * showLine flag, an index and an Invalidatable listener. setText tells that listener about label
 * changes by index. setShowLine and setPointAttributes call invalidate on the attributes.
 * serialize handles the attributes before the ShowLine flag.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class CustomLegendItem extends com.belnevo.sfxnet.internal.Element2 implements AxisBase, Attachable, Indexable, IDataBindable, LabelItem, com.belnevo.sfxnet.internal.Disposable {

    private Invalidatable listener = null;

    private PointAttributes pointAttributes = null;

    private int m_index = 0;

    private boolean showLine = false;

    /**
     * Passes a null context to PointAttributes; attach binds a context later through
     * ExtensionBinder.
     */
    public CustomLegendItem() {
        this(null);
    }

    public CustomLegendItem(ChartContext2 chartContext) {
        this.pointAttributes = new PointAttributes(chartContext);
    }

    public PointAttributes getPointAttributes() {
        return this.pointAttributes;
    }

    public Color getColor() {
        return this.pointAttributes.getColor();
    }

    public void setColor(Color value) {
        this.pointAttributes.setColor(value);
    }

    /**
     * getFillMode and setFillMode read and write the marker shape of the attributes, not their
     * fill mode; setValue is what sets the fill mode.
     */
    public int getFillMode() {
        return this.pointAttributes.getMarkerShape();
    }

    public void setFillMode(int value) {
        this.pointAttributes.setMarkerShape(value);
    }

    public BorderAttributes getBorderAttributes() {
        return this.pointAttributes.getBorderAttributes();
    }

    public String getText() {
        return this.pointAttributes.getText();
    }

    /**
     * The listener receives the new label under m_index before the attributes store it. setIndex
     * must therefore run first, or the label goes to index 0. With no listener, only the
     * attributes change.
     */
    public void setText(String value) {
        if (this.listener != null) {
            this.listener.setLabel(this.m_index, value);
        }
        this.pointAttributes.setText(value);
    }

    public Image getImage() {
        return this.pointAttributes.getImage();
    }

    /**
     * Setting an image also forces marker shape 11, overriding any shape set through setFillMode.
     */
    public void setImage(Image value) {
        this.pointAttributes.setImage(value);
        this.pointAttributes.setMarkerShape(11);
    }

    public Color getSecondaryColor() {
        return this.pointAttributes.getSecondaryColor();
    }

    public void setSecondaryColor(Color value) {
        this.pointAttributes.setSecondaryColor(value);
    }

    /**
     * getValue and setValue map to the pattern. Example: setValue(-1) stores pattern -1 and fill
     * mode 0, while setValue(5) stores pattern 5 and fill mode 2.
     */
    public int getValue() {
        return this.pointAttributes.getPattern();
    }

    public void setValue(int value) {
        this.pointAttributes.setPattern(value);
        if (value == -1) {
            this.pointAttributes.setFillMode(0);
        } else {
            this.pointAttributes.setFillMode(2);
        }
    }

    public Link getLink() {
        return this.pointAttributes.getLink();
    }

    public boolean isShowLine() {
        return this.showLine;
    }

    public void setShowLine(boolean value) {
        this.showLine = value;
        refresh();
    }

    public PointAttributes getAttributes() {
        return this.pointAttributes;
    }

    public void setPointAttributes(PointAttributes value) {
        this.pointAttributes = value;
        refresh();
    }

    public void attach(ChartContext2 chartContext2) {
        ExtensionBinder.bind(this.pointAttributes, chartContext2);
    }

    public void serialize(boolean saving, IPropertyNotifier pn) {
        ((IDataBindable) this.pointAttributes).serialize(saving, pn);
        // ShowLine is exchanged only when the build is at least 7. Below that it is neither
        // written nor read, and showLine keeps its current value.
        if (pn.getBuild() >= 7) {
            // The notifier may change args.enabled, and reading it back is what carries a loaded
            // value into showLine.
            IPropertyNotifier.BooleanPropertyArgs args = new IPropertyNotifier.BooleanPropertyArgs("ShowLine", this.showLine, false);
            pn.notifyBooleanProperty(args);
            this.showLine = args.enabled;
        }
    }

    public void dispose() {
        ((com.belnevo.sfxnet.internal.Disposable) this.pointAttributes).dispose();
    }

    public void setIndex(int value) {
        this.m_index = value;
    }

    public void setListener(Invalidatable value) {
        this.listener = value;
    }

    private void refresh() {
        this.pointAttributes.invalidate(544);
    }

    /**
     * The copy shares the source's listener and PointAttributes objects, so a change to the
     * attributes made through either item shows in both.
     */
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
        super.copyFrom((CustomLegendItem) obj);
        this.listener = ((CustomLegendItem) obj).listener;
        this.pointAttributes = ((CustomLegendItem) obj).pointAttributes;
        this.m_index = ((CustomLegendItem) obj).m_index;
        this.showLine = ((CustomLegendItem) obj).showLine;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
