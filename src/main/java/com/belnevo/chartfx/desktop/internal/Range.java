/*
 * Stores four ints, x, y, width and height, that the constructor sets. After construction only
 * copyFieldsFrom changes them, and it overwrites all four from another Range.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class Range extends com.belnevo.sfxnet.System.Object {
    private int x = 0;
    private int y = 0;
    private int width = 0;
    private int height = 0;

    public Range(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getEnd() {
        return this.x + this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source) {
        // The cast means that a source which is not a Range throws ClassCastException before any
        // field is changed.
        super.copyFieldsFrom((Range)source);
        this.x = ((Range)source).x;
        this.y = ((Range)source).y;
        this.width = ((Range)source).width;
        this.height = ((Range)source).height;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
