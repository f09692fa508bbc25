/*
 * Presents the label settings of one point attributes object as typed properties, each kept in the
 * wrapped attributes under its own integer key. Getters read with the second argument true, and
 * every setter writes the value and then calls invalidate(32). For ordinary attributes a has check
 * reads with false to see whether the key holds a local value. For GlobalAttributes, has checks
 * and resets instead look at the chart title's label attributes or compare against a fixed
 * default.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ArgumentNullException;
import com.belnevo.sfxnet.internal.Point2;

public final class PointLabelAttributes extends com.belnevo.sfxnet.System.Object implements AttributesHolder, IDataBindable {
    /**
     * Null after the no-argument constructor; until setAttributes or assignHost sets it, property
     * access throws NullPointerException.
     */
    private PointAttributes attributes = null;

    public PointLabelAttributes() {
    }

    public PointLabelAttributes(PointAttributes pointAttributes) {
        this.attributes = pointAttributes;
    }

    public boolean hasVisible() {
        if ((this.attributes instanceof GlobalAttributes)) {
            // For global attributes the visible flag counts as set only when it is true.
            return isVisible();
        }
        return getValue(25, false) != null;
    }

    public boolean isVisible() {
        return com.belnevo.sfxnet.System.Boolean.unbox(getValue(25, true));
    }

    public void setVisible(boolean z) {
        this.attributes.setValue(25, com.belnevo.sfxnet.System.Boolean.box(z));
        notifyChanged(32);
    }

    public boolean hasBackColor() {
        if ((this.attributes instanceof GlobalAttributes)) {
            // A global back color counts as set when the chart title's label back color is not
            // empty.
            return !this.attributes.getChart().getChartTitle().labelAttributes.backColor.isEmpty();
        }
        return getValue(27, false) != null;
    }

    public Color getBackColor() {
        return (Color) getValue(27, true);
    }

    public void setBackColor(Color color) {
        setValue(27, color.copy());
        notifyChanged(32);
    }

    public boolean hasForeColor() {
        if ((this.attributes instanceof GlobalAttributes)) {
            return !this.attributes.getChart().getChartTitle().labelAttributes.textColor.isEmpty();
        }
        return getValue(28, false) != null;
    }

    public Color getForeColor() {
        return (Color) getValue(28, true);
    }

    public void setForeColor(Color color) {
        setValue(28, color.copy());
        notifyChanged(32);
    }

    public boolean hasBorderColor() {
        if ((this.attributes instanceof GlobalAttributes)) {
            return !this.attributes.getChart().getChartTitle().labelAttributes.borderColor.isEmpty();
        }
        return getValue(29, false) != null;
    }

    public Color getBorderColor() {
        return (Color) getValue(29, true);
    }

    public void setBorderColor(Color color) {
        setValue(29, color.copy());
        notifyChanged(32);
    }

    public boolean hasBorderWidth() {
        if ((this.attributes instanceof GlobalAttributes)) {
            // A global border width counts as set whenever it differs from 1.
            return getBorderWidth() != (short) 1;
        }
        return getValue(30, false) != null;
    }

    public short getBorderWidth() {
        return Int16.unbox(getValue(30, true));
    }

    public void setBorderWidth(short s) {
        setValue(30, Int16.box(s));
        notifyChanged(32);
    }

    public boolean hasFont() {
        if ((this.attributes instanceof GlobalAttributes)) {
            return this.attributes.getChart().getChartTitle().labelAttributes.font != null;
        }
        return getValue(31, false) != null;
    }

    public Font getFont() {
        Font font = (Font) getValue(31, true);
        if (font == null) {
            // With no font stored, the chart's own font is returned.
            return this.attributes.getChart().getFont();
        }
        return font;
    }

    public void setFont(Font font) {
        com.belnevo.sfxnet.System.Object previous = getValue(31, false);
        // The old font is disposed only when it is a different object, so setting the same font
        // again keeps it usable.
        if (previous != font) {
            GraphicsUtil.disposeIfDisposable(previous);
        }
        setValue(31, font);
        notifyChanged(32);
    }

    public void setAttributes(PointAttributes pointAttributes) {
        if (pointAttributes == null) {
            // Null is rejected here, while assignHost accepts null and throws ClassCastException
            // for any other type.
            throw new ArgumentNullException();
        }
        this.attributes = pointAttributes;
    }

    public boolean hasHost() {
        return this.attributes != null;
    }

    public com.belnevo.sfxnet.System.Object getHost() {
        return this.attributes;
    }

    public void assignHost(com.belnevo.sfxnet.System.Object object) {
        this.attributes = (PointAttributes) object;
    }

    public boolean hasAlignment() {
        if ((this.attributes instanceof GlobalAttributes)) {
            // A global alignment counts as set only when it differs from 1.
            return getAlignment() != 1;
        }
        return getValue(10, false) != null;
    }

    public int getAlignment() {
        return com.belnevo.sfxnet.internal.EnumCodec.Converter.unwrap(getValue(10, true));
    }

    public void setAlignment(int i) {
        setValue(10, com.belnevo.sfxnet.internal.EnumCodec.Converter.wrap(i));
        notifyChanged(32);
    }

    public boolean hasVerticalAlignment() {
        if ((this.attributes instanceof GlobalAttributes)) {
            // A global vertical alignment counts as set only when it differs from 2.
            return getVerticalAlignment() != 2;
        }
        return getValue(38, false) != null;
    }

    public int getVerticalAlignment() {
        return com.belnevo.sfxnet.internal.EnumCodec.Converter.unwrap(getValue(38, true));
    }

    public void setVerticalAlignment(int i) {
        setValue(38, com.belnevo.sfxnet.internal.EnumCodec.Converter.wrap(i));
        notifyChanged(32);
    }

    public boolean hasAngle() {
        if ((this.attributes instanceof GlobalAttributes)) {
            // A global angle counts as set only when it is non-zero.
            return getAngle() != (short) 0;
        }
        return getValue(11, false) != null;
    }

    public short getAngle() {
        return Int16.unbox(getValue(11, true));
    }

    public void setAngle(short s) {
        setValue(11, Int16.box(s));
        notifyChanged(32);
    }

    public boolean hasOffset() {
        if ((this.attributes instanceof GlobalAttributes)) {
            // A global offset counts as set when it is not empty.
            return !getOffset().isEmpty();
        }
        return getValue(39, false) != null;
    }

    public Point2 getOffset() {
        return (Point2) getValue(39, true);
    }

    public void setOffset(Point2 point2) {
        setValue(39, point2.copy());
        notifyChanged(32);
    }

    public String getFormat() {
        return com.belnevo.sfxnet.System.String.unbox(getValue(40, true));
    }

    public void setFormat(String str) {
        setValue(40, com.belnevo.sfxnet.System.String.fromString(str));
        notifyChanged(32);
    }

    public boolean isRichText() {
        return com.belnevo.sfxnet.System.Boolean.unbox(getValue(41, true));
    }

    public void setRichText(boolean z) {
        this.attributes.setValue(41, com.belnevo.sfxnet.System.Boolean.box(z));
        notifyChanged(32);
    }

    private com.belnevo.sfxnet.System.Object getValue(int i, boolean z) {
        return this.attributes.getValue(i, z);
    }

    private void setValue(int i, com.belnevo.sfxnet.System.Object object) {
        this.attributes.setValue(i, object);
    }

    private void clearValue(int i) {
        this.attributes.removeValue(i);
    }

    private void notifyChanged(int i) {
        this.attributes.invalidate(i);
    }

    public void resetBackColor() {
        if ((this.attributes instanceof GlobalAttributes)) {
            // For global attributes the reset empties the chart title's label color instead of
            // removing a stored key.
            this.attributes.getChart().getChartTitle().labelAttributes.backColor.assign(Color.Empty);
        } else {
            clearValue(27);
        }
    }

    public void resetForeColor() {
        if ((this.attributes instanceof GlobalAttributes)) {
            this.attributes.getChart().getChartTitle().labelAttributes.textColor.assign(Color.Empty);
        } else {
            clearValue(28);
        }
    }

    public void resetBorderColor() {
        if ((this.attributes instanceof GlobalAttributes)) {
            this.attributes.getChart().getChartTitle().labelAttributes.borderColor.assign(Color.Empty);
        } else {
            clearValue(29);
        }
    }

    public void resetFont() {
        if ((this.attributes instanceof GlobalAttributes)) {
            // With the title font null, hasFont reports false for global attributes.
            this.attributes.getChart().getChartTitle().labelAttributes.font = null;
        } else {
            clearValue(31);
        }
    }

    @Override
    public String getDisplayName() {
        return "Point Labels";
    }

    public void serialize(boolean added, IPropertyNotifier host) {
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
        super.copyFrom((PointLabelAttributes) object);
        // The attributes reference is shared, so both objects then read and write the same values.
        this.attributes = ((PointLabelAttributes) object).attributes;
        return this;
    }
}
