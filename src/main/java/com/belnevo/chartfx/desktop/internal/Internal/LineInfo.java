/*
 * Holds the settings of one drawn line (width, color, dash style and two end caps), turns them
 * into a LineBuilder for drawing, and reads or writes them through an IPropertyNotifier. isEqual
 * compares the five fields directly, while equalsObject, copyIfEqual and copyIfDifferent go
 * through matches, which compares against a Snapshot wrapping another LineInfo. copyFrom copies
 * every field, keeping this instance's Color object and assigning into it.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

public final class LineInfo extends com.belnevo.sfxnet.internal.EnumValue implements com.belnevo.chartfx.desktop.internal.IDataBindable {
    public LineInfo() {
        init();
    }

    public void init() {
    }

    public com.belnevo.sfxnet.internal.LineBuilder toDrawingLine() {
        com.belnevo.sfxnet.internal.LineBuilder line = new com.belnevo.sfxnet.internal.LineBuilder(color.copy(), width);
        // A dashStyle of 5 leaves the builder's own dash style in place; every other value,
        // including the default 0, is applied.
        if (dashStyle != 5)
            line.setDashStyle(dashStyle);
        line.setStartCap(startCap);
        line.setEndCap(endCap);
        return line;
    }

    public static class Snapshot {
        public Snapshot(LineInfo source) {
            // info ends up as the source itself, not a copy; the LineInfo created by the field
            // initializer is discarded as soon as this assignment runs.
            this.info = source;
        }

        public LineInfo info = new LineInfo();
    }

    public void serialize(boolean loading, com.belnevo.chartfx.desktop.internal.IPropertyNotifier notify) {
        serialize(loading, notify, (short)1);
    }

    // defaultWidth is the width of a new line of the owner: a series line starts at 2, a border at 1.
    public void serialize(boolean loading, com.belnevo.chartfx.desktop.internal.IPropertyNotifier notify, short defaultWidth) {
        // Width travels as a pair with the owner's default, and whatever the notifier leaves in
        // args.first is written back to width.
        com.belnevo.chartfx.desktop.internal.IPropertyNotifier.ShortPairPropertyArgs args = new com.belnevo.chartfx.desktop.internal.IPropertyNotifier.ShortPairPropertyArgs("Width", (short)width, defaultWidth);
        notify.notifyShortPairProperty(args);
        width = (short)args.first;
        com.belnevo.chartfx.desktop.internal.IPropertyNotifier.ColorPropertyArgs colorArgs = new com.belnevo.chartfx.desktop.internal.IPropertyNotifier.ColorPropertyArgs("Color", color);
        notify.notifyColorProperty(colorArgs);
        // Assigned into the existing Color object rather than replacing the reference.
        color.assign(colorArgs.color);
        // Dash style and both caps are resolved by name with 0 as the default, and each returned
        // value is stored back as an int.
        dashStyle = com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle.Underlying.toInt(notify.resolveEnum("Style", com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle.Underlying.fromInt(dashStyle), com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle.Underlying.fromInt(0)));
        startCap = com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap.Underlying.toInt(notify.resolveEnum("StartCap", com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap.Underlying.fromInt(startCap), com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap.Underlying.fromInt(0)));
        endCap = com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap.Underlying.toInt(notify.resolveEnum("EndCap", com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap.Underlying.fromInt(endCap), com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap.Underlying.fromInt(0)));
    }

    public boolean equalsObject(com.belnevo.sfxnet.System.Object obj) {
        // Null, or any type other than exactly LineInfo, returns false; otherwise a copy of obj is
        // compared field by field.
        if (obj == null || obj.getType() != com.belnevo.sfxnet.System.Type.typeOf(LineInfo.class))
            return false;
        LineInfo that = ((LineInfo)obj).copy();
        LineInfo.Snapshot state = new LineInfo.Snapshot(that);
        boolean result = matches(state);
        that.assign(state.info);
        return result;
    }

    @Override
    public int getHashCode() {
        // Combines only width and the color's hash, so lines that differ just in dash style or
        // caps share a hash.
        return width + color.getHashCode();
    }

    public boolean matches(LineInfo.Snapshot value) {
        return this.width == value.info.width && com.belnevo.sfxnet.System.Drawing.Color.areEqual(color.copy(), value.info.color.copy()) && this.dashStyle == value.info.dashStyle && this.startCap == value.info.startCap && this.endCap == value.info.endCap;
    }

    public static boolean copyIfEqual(LineInfo lineInfo, LineInfo equal) {
        // The Snapshot wraps equal itself, so the assign below copies equal onto itself; the
        // result is true when all five fields match.
        LineInfo.Snapshot value = new LineInfo.Snapshot(equal);
        boolean result = lineInfo.matches(value);
        equal.assign(value.info);
        return result;
    }

    public static boolean copyIfDifferent(LineInfo lineInfo, LineInfo different) {
        LineInfo.Snapshot value = new LineInfo.Snapshot(different);
        boolean result = lineInfo.matches(value);
        different.assign(value.info);
        // Returns the opposite of copyIfEqual's test: true when any of the five fields differs.
        return !result;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
        // A non-LineInfo argument throws ClassCastException at this cast before any field is
        // copied.
        super.copyFrom((LineInfo)obj);
        this.width = ((LineInfo)obj).width;
        this.color.assign(((LineInfo)obj).color);
        this.dashStyle = ((LineInfo)obj).dashStyle;
        this.startCap = ((LineInfo)obj).startCap;
        this.endCap = ((LineInfo)obj).endCap;
        return this;
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();
        resetColor();
    }

    public void resetColor() {
        // Replaces the Color object, so a reference to the old one, taken earlier from the color
        // field, stops tracking this line.
        color = new com.belnevo.sfxnet.System.Drawing.Color();
    }

    public LineInfo assign(LineInfo obj) {
        return (LineInfo)copyFrom(obj);
    }

    public LineInfo copy() {
        return (LineInfo)cloneObject();
    }

    public static LineInfo[] createArray(int count) {
        LineInfo [] result = new LineInfo[count];
        // Fills every slot with its own new LineInfo; a count of 0 returns an empty array, and a
        // negative count throws NegativeArraySizeException.
        for (int i = 0; i < count; i++)
            result[i] = new LineInfo();
        return result;
    }

    protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
        if (obj == null) {
            return false;
        } else if (!(obj instanceof LineInfo)) {
            return false;
        }

        if (this.width != ((LineInfo)obj).width)
            return false;
        // Color is compared here with equals on a copy of the other color, while matches uses
        // Color.areEqual.
        if (!this.color.equals(((LineInfo)obj).color.copy()))
            return false;
        if (this.dashStyle != ((LineInfo)obj).dashStyle)
            return false;
        if (this.startCap != ((LineInfo)obj).startCap)
            return false;
        if (this.endCap != ((LineInfo)obj).endCap)
            return false;
        return true;
    }
    
    protected int valueHash() {
        return 0 + com.belnevo.sfxnet.System.Int16.box(this.width).hashCode() + this.color.hashCode() + com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle.Underlying.fromInt(this.dashStyle).hashCode() + com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap.Underlying.fromInt(this.startCap).hashCode() + com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap.Underlying.fromInt(this.endCap).hashCode();
    }

    public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
    {
        return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
    }

    /**
     * Starts at 0; the default that serialize reports comes from its defaultWidth argument
     * instead.
     */
    public short width = 0;
    public com.belnevo.sfxnet.System.Drawing.Color color = new com.belnevo.sfxnet.System.Drawing.Color();
    public int dashStyle = 0;
    public int startCap = 0;
    public int endCap = 0;

    public com.belnevo.sfxnet.internal.EnumValue toBase()
    {
        return this.copy();
    }
}
