/*
 * Draws an annotation as an ellipse filling its normalized bounds, first filled with the fill
 * brush and then outlined with the line pen.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ObjectState;

public final class AnnotationCircle extends AnnotationObject
{

    //ellipse doesn't have text and arrow

    @Override
    protected void drawBody(GraphicsContext g, boolean designMode, ObjectState bounds)
    {
        ObjectState rect2;
    	rect2 = normalizeRect(bounds.copy()).copy();
    	// Fill goes before the outline so the fill does not paint over the pen.
    	g.fillEllipse(fillBrush, rect2.getX(), rect2.getY(), rect2.getWidth(), rect2.getHeight());
    	g.drawEllipse(linePen, rect2.getX(), rect2.getY(), rect2.getWidth(), rect2.getHeight());
    }
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms_Annotation();
	}
}
