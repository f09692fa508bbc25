/*
 * Carries the arguments of a label event. The constructor fixes the Graphics2 owner, font, index
 * and alignment. mirrorX and mirrorY start at 0 and have setters, so a handler can write values
 * back for the caller to read after the event.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Graphics2;

public final class LabelEventArgs extends EventArgs {
    private Graphics2 owner = null;
    private int index = 0;
    /**
     * Stays 0 until setMirrorX is called, because the constructor does not set it; mirrorY behaves
     * the same way.
     */
    private int mirrorX = 0;
    private int mirrorY = 0;
    /**
     * Public, unlike the other fields, so it can be replaced directly; getFont returns whatever
     * this field currently holds.
     */
    public Font font = null;
    private int alignment = 0;

    public LabelEventArgs(Graphics2 owner, Font font, int index, int alignment) {
        this.owner = owner;
        this.index = index;
        this.font = font;
        this.alignment = alignment;
    }

    public Graphics2 getOwner() {
        return this.owner;
    }

    public int getIndex() {
        return this.index;
    }

    public int getMirrorX() {
        return this.mirrorX;
    }

    public void setMirrorX(int value) {
        this.mirrorX = value;
    }

    public int getMirrorY() {
        return this.mirrorY;
    }

    public void setMirrorY(int value) {
        this.mirrorY = value;
    }

    public Font getFont() {
        return this.font;
    }

    public int getAlignment() {
        return this.alignment;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source) {
        // All six fields are copied, including both mirror values. The owner and font references
        // are shared with the source.
        super.copyFieldsFrom((LabelEventArgs)source);
        this.owner = ((LabelEventArgs)source).owner;
        this.index = ((LabelEventArgs)source).index;
        this.mirrorX = ((LabelEventArgs)source).mirrorX;
        this.mirrorY = ((LabelEventArgs)source).mirrorY;
        this.font = ((LabelEventArgs)source).font;
        this.alignment = ((LabelEventArgs)source).alignment;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
