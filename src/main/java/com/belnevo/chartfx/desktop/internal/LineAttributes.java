/*
 * Exposes line width, dash style, caps and a between-segments switch as typed properties that are
 * stored in numbered slots of a parent PointAttributes. Getters read the slot with defaults shown,
 * setters write the slot and then invalidate the parent with one shared change id, so this object
 * holds no line values of its own. pointAttributes must be set, through the parent constructor,
 * setPointAttributes or setOwnerObject, before any property is used; otherwise the first access
 * throws NullPointerException. serialize does nothing, so the values are persisted only through
 * the parent.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.NullArgumentException;

public final class LineAttributes extends com.belnevo.sfxnet.System.Object implements AttributesHolder, IDataBindable {
    /**
     * The only state; assign copies this reference, so several LineAttributes instances can read
     * and write the same parent.
     */
    private PointAttributes pointAttributes = null;

    public LineAttributes() {
    }

    public LineAttributes(PointAttributes parent) {
        this.pointAttributes = parent;
    }

    public short getWidth() {
        // Passes showDefaults true, so the returned width is the effective value even when this
        // parent has no own entry in slot 5.
        return Int16.unbox(getAttribute(5, true));
    }

    public void setWidth(short value) {
        setAttribute(5, Int16.box(value));
        // Each setter writes its slot first and then invalidates with the same id, so the parent
        // sees the new value by the time it reacts.
        notifyChanged(1048608);
    }

    public int getStyle() {
        return DashStyle.Underlying.toInt(getAttribute(6, true));
    }

    public void setStyle(int value)
    {
        setAttribute(6, DashStyle.Underlying.fromInt(value));
        notifyChanged(1048608);
    }

    public int getStartCap() {
        return LineCap.Underlying.toInt(getAttribute(34, true));
    }

    public void setStartCap(int value) {
        setAttribute(34, LineCap.Underlying.fromInt(value));
        notifyChanged(1048608);
    }

    public int getEndCap() {
        return LineCap.Underlying.toInt(getAttribute(35, true));
    }

    public void setEndCap(int value) {
        setAttribute(35, LineCap.Underlying.fromInt(value));
        notifyChanged(1048608);
    }

    /**
     * Whether the line is also drawn between the segments of a broken series (attribute 36).
     */
    public void setBetweenSegments(boolean value) {
        setAttribute(36, com.belnevo.sfxnet.System.Boolean.box(value));
        notifyChanged(1048608);
    }

    public void setPointAttributes(PointAttributes value) {
        // Unlike setOwnerObject, which accepts null, this setter rejects null with
        // NullArgumentException.
        if(value == null) {
            throw new NullArgumentException();
        }
        this.pointAttributes = value;
    }

    public boolean hasOwner() {
        return (this.pointAttributes != null);
    }

    public com.belnevo.sfxnet.System.Object getOwnerObject() {
        return this.pointAttributes;
    }

    public void setOwnerObject(com.belnevo.sfxnet.System.Object value) {
        // A value that is not a PointAttributes throws ClassCastException.
        this.pointAttributes = (PointAttributes) value;
    }

    private com.belnevo.sfxnet.System.Object getAttribute(int index, boolean showDefaults) {
        // With showDefaults false the parent can return null for a slot it does not hold itself;
        // isWidthSet and isStyleSet use that null to mean "not set".
        return this.pointAttributes.getValue(index, showDefaults);
    }

    private void setAttribute(int index, com.belnevo.sfxnet.System.Object value) {
        this.pointAttributes.setValue(index, value);
    }

    private void notifyChanged(int attributes_id) {
        this.pointAttributes.invalidate(attributes_id);
    }

    @Override
    public String toString() {
        return "Line (Between Markers)";
    }

    @Override
    public void serialize(boolean read, IPropertyNotifier notifier) {
    }

    public boolean isWidthSet() {
        // A GlobalAttributes parent is judged by comparing the effective value with a fixed
        // constant; for example, a global width of 2 reports false. Any other parent is judged
        // only by whether it holds its own entry in the slot.
        if(this.pointAttributes instanceof GlobalAttributes) {
            return (getWidth() != 2);
        } else {
            return (getAttribute(5, false) != null);
        }
    }

    public boolean isStyleSet() {
        if(this.pointAttributes instanceof GlobalAttributes) {
            return (getStyle() != 0);
        } else {
            return (getAttribute(6, false) != null);
        }
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source) {
        // Shares the parent reference rather than copying it, so writes through either instance
        // reach the same PointAttributes.
        super.assign((LineAttributes) source);
        this.pointAttributes = ((LineAttributes) source).pointAttributes;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
