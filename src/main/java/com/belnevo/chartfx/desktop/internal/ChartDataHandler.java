/*
 * Interface to a chart's data side: its layout handler, element values read with a graphics
 * context and written without one, hit tests and index lookups that take holder objects, and
 * refresh and invalidate calls. The nested ItemData and ItemHit are plain holders with public,
 * mutable fields.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ObjectState;

public interface ChartDataHandler {

    public ChartLayoutHandler getLayout();
    /**
     * Reading an item takes a GraphicsContext while setElementValue does not, so reads may depend on the
     * drawing context.
     */
    public com.belnevo.sfxnet.System.Object getElementValue(GraphicsContext context, int element);
    public void setElementValue(int element, com.belnevo.sfxnet.System.Object value);
    public void hitTest(ItemHit hit);
    public void indexOf(ItemData data);
    public void refresh();
    public void setDirty2(boolean dirty);
    public void invalidateContent(boolean first, boolean second);

    public static class AsObject {

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms_Base();
        }

    }
    /**
     * The constructor replaces the default ChartSettings and ObjectState with the references it is
     * given, so those field initializers never survive construction.
     */
    public static class ItemData {

        public ChartSettings attributes = new ChartSettings();
        public ObjectState values = new ObjectState();
        public int index = 0;
        
        public ItemData(ChartSettings attributes, ObjectState values, int index) {this.attributes = attributes; this.values = values; this.index = index;};

    }
    /**
     * As with ItemData, the constructor sets all three fields from its arguments, target included.
     */
    public static class ItemHit {

        public GraphicsContext target = null;
        public int element = 0;
        public ObjectState info = new ObjectState();
        
        public ItemHit(GraphicsContext target, int element, ObjectState info) {this.target = target; this.element = element; this.info = info;};

    }

}
