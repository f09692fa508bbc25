/*
 * Holds the state for drawing tick marks and their labels. This covers a font, a RichTextLayout, a
 * color, a line pen, the tick-mark type and visibility, and rotation, clipping and shadow flags.
 * setGridLine or setLine fills the line-related fields from a chart element, and dispose releases
 * the font, layout and pen. copyFieldsFrom shares the font, layout and pen references but assigns
 * into its own color.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.LineBuilder;

public final class TickLabelState extends EnumValue implements Disposable {
    public Font font = null;
    public RichTextLayout labelRef = null;
    /**
     * Created eagerly because copyFieldsFrom assigns into it and equalsDeep and getHashCode call
     * it directly.
     */
    public Color color = new Color();
    public boolean visible = false;
    public LineBuilder pen = null;
    public int tickMarkType = 0;
    public boolean rotated = false;
    public boolean clipped = false;
    public boolean useShadow = false;

    public TickLabelState() {
        this.init();
    }

    public void setGridLine(ChartElementBase element, GridLine line, int flags) {
        // Reads the tick-mark type and visibility from the GridLine and passes them to setLine
        // with the same element and flags.
        this.setLine(element, line, line.getTickMark(), line.isVisible(), flags);
    }

    public void setLine(ChartElementBase element, Line line, int tickMarkType, boolean visible, int flags) {
        this.tickMarkType = tickMarkType;
        this.visible = visible;
        // The pen must be built before the next line, because useShadow is computed from this.pen.
        this.pen = element.createLinePen(line, flags);
        // useShadow is true only when the element lacks flag 256 and the new pen is not
        // transparent. With flag 256 set it is false whatever the pen.
        this.useShadow = !element.hasFlag(256) && !GraphicsUtil.isPenTransparent(this.pen);
    }

    /**
     * Disposes the font, the label layout and the pen and sets each to null, so a repeated call
     * does nothing. color is left as it is.
     */
    public void dispose() {
        if (this.font != null) {
            this.font.dispose();
            this.font = null;
        }

        if (this.labelRef != null) {
            this.labelRef.dispose();
            this.labelRef = null;
        }

        if (this.pen != null) {
            this.pen.dispose();
            this.pen = null;
        }

    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFieldsFrom((TickLabelState)source);
        this.font = ((TickLabelState)source).font;
        this.labelRef = ((TickLabelState)source).labelRef;
        // Assigns into this object's own color, so the source's Color object is not taken over by
        // this state.
        this.color.assign(((TickLabelState)source).color);
        this.visible = ((TickLabelState)source).visible;
        this.pen = ((TickLabelState)source).pen;
        this.tickMarkType = ((TickLabelState)source).tickMarkType;
        this.rotated = ((TickLabelState)source).rotated;
        this.clipped = ((TickLabelState)source).clipped;
        this.useShadow = ((TickLabelState)source).useShadow;
        return this;
    }

    @Override
    public void resetDefaults() {
        // The base reset runs first, then resetColor puts a fresh default Color in place.
        super.resetDefaults();
        this.resetColor();
    }

    public void resetColor() {
        this.color = new Color();
    }

    public final TickLabelState assign(TickLabelState other) {
        return (TickLabelState)this.copyFieldsFrom(other);
    }

    public final TickLabelState cloneState() {
        return (TickLabelState)this.cloneObject();
    }

    /**
     * Each slot gets a new TickLabelState. A count of 0 gives an empty array.
     */
    public static TickLabelState[] createArray(int count) {
        TickLabelState[] states = new TickLabelState[count];

        for(int i = 0; i < count; ++i) {
            states[i] = new TickLabelState();
        }

        return states;
    }

    /**
     * font, labelRef and pen of this object are dereferenced without a null check, so each must be
     * set before equalsDeep is called. color is compared against copy() of the other state's
     * color.
     */
    protected boolean equalsDeep(com.belnevo.sfxnet.System.Object other) {
        if(other == null) {
            return false;
        } else if(!(other instanceof TickLabelState)) {
            return false;
        } else if(!this.font.equals(((TickLabelState)other).font)) {
            return false;
        } else if(!this.labelRef.equals(((TickLabelState)other).labelRef)) {
            return false;
        } else if(!this.color.equals(((TickLabelState)other).color.copy())) {
            return false;
        } else if(this.visible != ((TickLabelState)other).visible) {
            return false;
        } else if(!this.pen.equals(((TickLabelState)other).pen)) {
            return false;
        } else if(this.tickMarkType != ((TickLabelState)other).tickMarkType) {
            return false;
        } else if(this.rotated != ((TickLabelState)other).rotated) {
            return false;
        } else if(this.clipped != ((TickLabelState)other).clipped) {
            return false;
        } else if(this.useShadow != ((TickLabelState)other).useShadow) {
            return false;
        } else {
            return true;
        }
    }

    protected int getHashCode() {
        // Needs the same non-null font, labelRef and pen as equalsDeep. tickMarkType is hashed as
        // its TickMark value.
        return 0 + this.font.hashCode() + this.labelRef.hashCode() + this.color.hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.visible).hashCode() + this.pen.hashCode() + TickMark.Underlying.fromInt(this.tickMarkType).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.rotated).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.clipped).hashCode() + com.belnevo.sfxnet.System.Boolean.box(this.useShadow).hashCode();
    }

    public void init() {
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    public EnumValue clone() {
        // Routes through cloneState, so clone gives the same result as cloneObject.
        return this.cloneState();
    }
}
