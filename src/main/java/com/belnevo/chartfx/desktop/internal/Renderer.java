/*
 * Sets out the contract for elements that paint onto a Graphics2, either from a Point2 scale or
 * from ObjectState properties, with a consumer code passed through. getImage returns an image
 * chosen by an index. The nested AsObject class supplies the assembly object for this interface.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

public interface Renderer {
    /** 
     Paints the element.

     @param graphics The graphics.
    */
    public abstract void paint(com.belnevo.sfxnet.internal.Graphics2 graphics,
            Point2 scale, int consumer);

    /** 
     Paints the element.

     @param graphics The graphics.
    */
    public abstract void paint(com.belnevo.sfxnet.internal.Graphics2 graphics,
            ObjectState properties, int consumer);

    public abstract Image2 getImage(int index);

    class AsObject {
        public static Assembly GetAssembly() {
            return new ChartFX_WinForms_Base();
        }
    }

}
