/*
 * Holds the pen settings for a chart line (width, color spec, dash style and start/end caps) and
 * turns them into a LineBuilder in createPen. Every setter stores its value and then calls
 * invalidate, which asks the owner to refresh only when an owner is attached. serializeProperties
 * moves each setting through an IPropertyNotifier and reads back whatever value the notifier
 * leaves in the args. Color is never stored as a plain value: it is always resolved from colorData
 * against the current owner, so attaching a different owner can change what getColor and createPen
 * produce.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.LineBuilder;

public class Line extends Element2 implements Attachable, AttributesHolder, IDataBindable {
    /**
     * Stays null for the no-arg and single-argument constructors until attach or setOwnerObject
     * runs; while it is null, setters change values without triggering a refresh.
     */
    private ChartContext2 owner = null;
    /**
     * The no-arg constructor leaves this at 0, while the owner/color-index constructor sets it to
     * 1, the same default that serializeProperties passes for "Width".
     */
    private int width = 0;
    private ColorIndexSpec colorData = new ColorIndexSpec();
    private int style = 0;
    private int startCap = 0;
    private int endCap = 0;

    public Line() {
    }

    public Line(int colorIndex) {
        // Delegates with a null owner, so the new line does not refresh anything until it is
        // attached.
        this(null, colorIndex);
    }

    public Line(ChartContext2 owner, int colorIndex) {
        this.owner = owner;
        this.width = 1;
        this.colorData.resetTo(colorIndex);
    }

    protected ChartContext2 getOwner() {
        return this.owner;
    }

    protected int getDefaultStyle() {
        return 0;
    }

    public Color getColor() {
        // Resolved on every call instead of cached, so the result follows the owner that is
        // current at call time.
        return this.colorData.resolveColor(this.owner);
    }

    public void setColor(Color value) {
        this.colorData.setFillColor(value.copy());
        invalidate();
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
        invalidate();
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int value) {
        this.style = value;
        invalidate();
    }

    public int getStartCap() {
        return this.startCap;
    }

    public void setStartCap(int value) {
        this.startCap = value;
        invalidate();
    }

    public int getEndCap() {
        return this.endCap;
    }

    public void setEndCap(int value) {
        this.endCap = value;
        invalidate();
    }

    @Override
    public void serialize(boolean read, IPropertyNotifier notifier) {
        serializeProperties(notifier);
    }

    protected void serializeProperties(IPropertyNotifier notifier) {
        // The notifier may replace the value inside args, so the field is reassigned from
        // args.value only after notifyIntProperty returns.
        IPropertyNotifier.IntPropertyArgs args = new IPropertyNotifier.IntPropertyArgs("Width", this.width, 1);
        notifier.notifyIntProperty(args);
        this.width = args.value;

        // When notifier flag bit 8 is set, the color resolved against the owner is first written
        // into the fill color, so applyStyle then sees it as an explicit value rather than a
        // derived one.
        if((notifier.getFlags() & 8) != 0) {
            this.colorData.setFillColor(this.colorData.resolveColor(this.owner));
        }
        this.colorData.applyStyle("Color", notifier);

        // The default comes from getDefaultStyle, so a subclass that overrides it changes which
        // style counts as the default here and in isStyleSet.
        this.style = DashStyle.Underlying.toInt(notifier.resolveEnum("Style", DashStyle.Underlying.fromInt(this.style), DashStyle.Underlying.fromInt(getDefaultStyle())));

        // Both caps use 0 as their default and go through LineCap.Underlying to convert between
        // the int fields and the enum values.
        this.startCap = LineCap.Underlying.toInt(notifier.resolveEnum("StartCap", LineCap.Underlying.fromInt(this.startCap), LineCap.Underlying.fromInt(0)));
        this.endCap = LineCap.Underlying.toInt(notifier.resolveEnum("EndCap", LineCap.Underlying.fromInt(this.endCap), LineCap.Underlying.fromInt(0)));
    }

    @Override
    public void attach(ChartContext2 owner) {
        // Goes through the protected setOwner so that a subclass override of setOwner also applies
        // to attach and setOwnerObject.
        setOwner(owner);
    }

    protected void setOwner(ChartContext2 owner) {
        this.owner = owner;
    }

    public boolean hasOwner() {
        return (this.owner != null);
    }

    public com.belnevo.sfxnet.System.Object getOwnerObject() {
        return (com.belnevo.sfxnet.System.Object) this.owner;
    }

    public void setOwnerObject(com.belnevo.sfxnet.System.Object value) {
        // A non-ChartContext2 value throws ClassCastException, while null passes the cast and
        // detaches the owner.
        attach((ChartContext2) value);
    }

    protected void invalidate() {
        if(this.owner != null) {
            this.owner.refresh();
        }
    }

    public LineBuilder createPen(Color defaultColor) {
        // When the caller passes an empty color, it is overwritten in place with the resolved
        // color, so the caller's Color object is changed by this call.
        if(defaultColor.isEmpty()) {
            defaultColor.assign(this.colorData.resolveColor(this.owner));
        }

        LineBuilder pen = new LineBuilder(defaultColor.copy(), this.width);
        // Style value 5 leaves the LineBuilder's own dash style in place; every other value is
        // passed through as is.
        if(this.style != 5) {
            pen.setDashStyle(this.style);
        }

        pen.setStartCap(this.startCap);
        pen.setEndCap(this.endCap);

        return pen;
    }

    @Override
    public String toString()
    {
        return "Line attributes";
    }

    public boolean isColorSet() {
        // False after resetColor or resetDefaults, because both leave a fresh, empty
        // ColorIndexSpec.
        return !this.colorData.isEmpty();
    }

    public boolean isStyleSet() {
        return (getStyle() != getDefaultStyle());
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source) {
        super.assign((Line) source);
        // The owner reference is shared rather than cloned, so after assign both lines refresh the
        // same owner.
        this.owner = ((Line) source).owner;
        this.width = ((Line) source).width;
        // Copies into this instance's existing spec through copyFrom instead of sharing the
        // source's spec object.
        this.colorData.copyFrom(((Line) source).colorData);
        this.style = ((Line) source).style;
        this.startCap = ((Line) source).startCap;
        this.endCap = ((Line) source).endCap;
        return this;
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();
        // Only the color spec is reset here; width, style and caps keep their current values.
        resetColor();
    }

    public void resetColor() {
        // Replaces the spec without calling invalidate, so no owner refresh follows.
        this.colorData = new ColorIndexSpec();
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
