/*
 * Bundles the drawing resources for one style. These are an optional inner IRenderable, fill,
 * shadow and text brushes, border and grid pens, a label font, and three int settings. draw paints
 * an ObjectState's bounds, and dispose releases the pens and the fill and text brushes.
 * copyFieldsFrom shares every resource reference with the source, so a copy and its source hold
 * the same brush and pen objects. Calling dispose through either one disposes those shared
 * instances.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.ObjectState;
import java.util.Objects;

public final class StyleState extends EnumValue implements Disposable {
    public IRenderable innerStyle = null;
    public Brush fillBrush = null;
    public LineBuilder borderPen = null;
    public LineBuilder gridPen = null;
    public Brush shadowBrush = null;
    public SolidBrush textBrush = null;
    public Font labelFont = null;
    public int alignmentFlags = 0;
    /**
     * getHashCode hashes this value through CommandStyles, not as a plain int.
     */
    public int borderStyle = 0;
    public int lineWeight = 0;

    public StyleState() {
        this.init();
    }

    // Paints through the inner style when one is set, otherwise fills with the brush.
    public void draw(GraphicsContext graphics, ObjectState state) {
        if (this.innerStyle != null) {
            this.innerStyle.paint(graphics, state.copy());
        } else {
            // Used only when innerStyle is null. fillBrush is passed to fillBounds as it stands,
            // even when it is null.
            graphics.fillBounds(this.fillBrush, state.copy());
        }
    }

    /**
     * Disposes borderPen, gridPen, fillBrush and textBrush and sets each to null, so a second call
     * skips all four. shadowBrush, labelFont and innerStyle are neither disposed nor cleared here.
     */
    public void dispose() {
        if (this.borderPen != null) {
            this.borderPen.dispose();
            this.borderPen = null;
        }

        if (this.gridPen != null) {
            this.gridPen.dispose();
            this.gridPen = null;
        }

        if (this.fillBrush != null) {
            this.fillBrush.dispose();
            this.fillBrush = null;
        }

        if (this.textBrush != null) {
            this.textBrush.dispose();
            this.textBrush = null;
        }

    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source) {
        // Every reference is copied as is, so no brush, pen or font is duplicated.
        super.copyFieldsFrom((StyleState)source);
        this.innerStyle = ((StyleState)source).innerStyle;
        this.fillBrush = ((StyleState)source).fillBrush;
        this.borderPen = ((StyleState)source).borderPen;
        this.gridPen = ((StyleState)source).gridPen;
        this.shadowBrush = ((StyleState)source).shadowBrush;
        this.textBrush = ((StyleState)source).textBrush;
        this.labelFont = ((StyleState)source).labelFont;
        this.alignmentFlags = ((StyleState)source).alignmentFlags;
        this.borderStyle = ((StyleState)source).borderStyle;
        this.lineWeight = ((StyleState)source).lineWeight;
        return this;
    }

    public final StyleState assign(StyleState other) {
        return (StyleState)this.copyFieldsFrom(other);
    }

    public final StyleState cloneStyle() {
        return (StyleState)this.cloneObject();
    }

    /**
     * Fills each slot with a new StyleState. A count of 0 gives an empty array, and a negative
     * count throws NegativeArraySizeException.
     */
    public static StyleState[] createArray(int count) {
        StyleState[] states = new StyleState[count];

        for(int i = 0; i < count; ++i) {
            states[i] = new StyleState();
        }

        return states;
    }

    /**
     * Each of the seven reference fields is compared null-safely: two nulls are equal, and a null
     * against a non-null differs. The three ints are compared with !=.
     */
    protected boolean equalsDeep(com.belnevo.sfxnet.System.Object other) {
        if(other == null) {
            return false;
        } else if(!(other instanceof StyleState)) {
            return false;
        } else if(this.innerStyle == null ? ((StyleState)other).innerStyle != null : !((com.belnevo.sfxnet.System.Object)this.innerStyle).equals((com.belnevo.sfxnet.System.Object)((StyleState)other).innerStyle)) {
            return false;
        } else if(this.fillBrush == null ? ((StyleState)other).fillBrush != null : !this.fillBrush.equals(((StyleState)other).fillBrush)) {
            return false;
        } else if(this.borderPen == null ? ((StyleState)other).borderPen != null : !this.borderPen.equals(((StyleState)other).borderPen)) {
            return false;
        } else if(this.gridPen == null ? ((StyleState)other).gridPen != null : !this.gridPen.equals(((StyleState)other).gridPen)) {
            return false;
        } else if(this.shadowBrush == null ? ((StyleState)other).shadowBrush != null : !this.shadowBrush.equals(((StyleState)other).shadowBrush)) {
            return false;
        } else if(this.textBrush == null ? ((StyleState)other).textBrush != null : !this.textBrush.equals(((StyleState)other).textBrush)) {
            return false;
        } else if(this.labelFont == null ? ((StyleState)other).labelFont != null : !this.labelFont.equals(((StyleState)other).labelFont)) {
            return false;
        } else if(this.alignmentFlags != ((StyleState)other).alignmentFlags) {
            return false;
        } else if(this.borderStyle != ((StyleState)other).borderStyle) {
            return false;
        } else if(this.lineWeight != ((StyleState)other).lineWeight) {
            return false;
        } else {
            return true;
        }
    }

    protected int getHashCode() {
        // Objects.hashCode contributes 0 for each null reference, so a freshly constructed state
        // hashes from its int fields alone. borderStyle is hashed as its CommandStyles value.
        return 0 + Objects.hashCode(this.innerStyle) + Objects.hashCode(this.fillBrush) + Objects.hashCode(this.borderPen) + Objects.hashCode(this.gridPen) + Objects.hashCode(this.shadowBrush) + Objects.hashCode(this.textBrush) + Objects.hashCode(this.labelFont) + Int32.box(this.alignmentFlags).hashCode() + CommandStyles.Underlying.fromValue(this.borderStyle).hashCode() + Int32.box(this.lineWeight).hashCode();
    }

    public void init() {
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * Routes through cloneStyle, so clone gives the same result as cloneObject.
     */
    public EnumValue clone() {
        return this.cloneStyle();
    }
}
