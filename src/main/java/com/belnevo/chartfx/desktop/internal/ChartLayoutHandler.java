package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Image2;

public interface ChartLayoutHandler extends ColorProvider {

    /**
     * True while the chart control is enabled; its docked elements are enabled with it.
     */
    public boolean isEnabled();
    /**
     * True while the chart loads its settings: docked elements then neither measure nor paint,
     * as the chart itself does not paint.
     */
    public boolean isLoading();
    public void setMode(int mode);
    public void getPlotMargins(SizePair pair);
    /**
     * The space around an element, scaled for the display, for the given spacing.
     */
    public int getSpacing(int spacing);
    public void invalidateParent();
    public void invalidate();
    public void refresh();

    public static class AsObject {

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms_Base();
        }

    }
    /**
     * Carries two images to getPlotMargins. The constructor replaces both default Image2 objects
     * with the references it is given.
     */
    public static class SizePair {

        public Image2 first = new Image2();
        public Image2 second = new Image2();
        
        public SizePair(Image2 first, Image2 second) {this.first = first; this.second = second;};

    }

}
