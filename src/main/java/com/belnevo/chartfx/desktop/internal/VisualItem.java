/*
 * Declares a chart element that receives events and carries an index, a visibility flag, a size,
 * dock border and padding values, a z-order and a palette of type ChartLayout. It also declares
 * relation checks, flag tests and item insertion. ItemState pairs an int flag set with chart
 * settings for insertState.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public interface VisualItem
        extends IEventSink {
    Object getTag();

    int getIndex();

    void setIndex(int newValue);

    boolean isVisible();

    void setVisible(boolean newValue);

    int getWidth();

    void setWidth(int newValue);

    int getHeight();

    void setHeight(int newValue);

    int getDockBorder();

    void setDockBorder(int newValue);

    int getDockPadding();

    int getZOrder();

    void setZOrder(int newValue);

    ChartLayout getPalette();

    int checkRelation(int type, Object obj);

    void addItem(ViewStateEventArgs args);

    boolean hasFlag(int flags);

    boolean insertState(VisualItem.ItemState state);

    void setPalette(ChartLayout newValue);


    public static class ItemState {
        public int flags;
        public ChartSettings state;

        /**
         * The defaults set first are overwritten at once, so the state holds the caller's object,
         * even null, rather than the new ChartSettings.
         */
        public ItemState(int flags, ChartSettings state) {
            this.flags = 0;
            this.state = new ChartSettings();
            this.flags = flags;
            this.state = state;
        }
    }

    /**
     * Reports the assembly the interface belongs to.
     */
    public static class AsObject {
        public static Assembly GetAssembly() {
            return new ChartFX_WinForms();
        }
    }

}
