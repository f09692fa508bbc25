/*
 * Draws a rectangle annotation by filling the inner bounds of the given rectangle with the fill
 * brush and then outlining them with the line pen.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ObjectState;

public final class AnnotationRectangle extends AnnotationObject
{
	protected @Override void drawBody(GraphicsContext g, boolean active, ObjectState rect)
	{
		ObjectState temp = getInnerBounds(rect.copy()).copy();
		// The outline is drawn after the fill so the fill does not cover it.
		g.fillRect(fillBrush, temp.getX(), temp.getY(), temp.getWidth(), temp.getHeight());
		g.drawRect(linePen, temp.getX(), temp.getY(), temp.getWidth(), temp.getHeight());
	}
	public static Assembly GetAssembly()
    {
	    return new ChartFX_WinForms_Annotation();
    }
}
