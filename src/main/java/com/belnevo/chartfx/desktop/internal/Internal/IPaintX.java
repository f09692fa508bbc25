package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 * An extension that paints with the chart. The methods are called by the names of IPaintXMethod;
 * true stops the call from reaching further extensions.
 */
public interface IPaintX
{
	public boolean PaintBackground(GraphicsContext g, ObjectState info, boolean all, int recipe, int depth);

	public boolean PaintBefore(GraphicsContext g, ObjectState info, boolean all, int recipe, int depth);

	public boolean PaintAfter(GraphicsContext g, ObjectState info, boolean all, int recipe, int depth);

	public boolean PaintRecalc(GraphicsContext g, ObjectState info, boolean all);
}
