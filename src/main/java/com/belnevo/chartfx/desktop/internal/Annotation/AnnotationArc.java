package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.GeometryHelper;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

/**
 * Draws one quarter of an ellipse that just fills the limits, with its corner set by the signs of
 * the limits' width and height.
 */
public final class AnnotationArc extends AnnotationObject
{

        @Override
        protected void drawBody(GraphicsContext g, boolean isBottomMost, ObjectState limits)
        {
            // Empty limits draw nothing.
            if (GeometryHelper.isEmpty(limits.copy()))
                return;
            ObjectState fullrect = normalizeRect(limits.copy()).copy();
            int cx = fullrect.getWidth();
            int cy = fullrect.getHeight();
            // Doubling the rectangle makes one quadrant of the ellipse span the original size. For
            // example, 40x30 limits give an 80x60 ellipse whose quarter is 40x30.
            fullrect.setWidth(cx * 2);
            fullrect.setHeight(cy * 2);
            double start, Sweep = 90.0f;
            // the quarter of the doubled ellipse is chosen by the direction of the limits
            if (limits.getWidth() < 0)
            {
                fullrect.setX(fullrect.getX() - cx);
                if (limits.getHeight() < 0)
                {
                    start = 270;
                }
                else
                {
                    fullrect.setY(fullrect.getY() - cy);
                    start = 0;
                }
            }
            else
            {
                if (limits.getHeight() < 0)
                {
                    start = 180;
                }
                else
                {
                    fullrect.setY(fullrect.getY() - cy);
                    start = 90;
                }
            }

            if (Color.notEquals(fillColor.copy(), Color.getTransparent()))
                g.fillBoundsAt(fillBrush, fullrect.copy(), start, Sweep);

            // The border arc is drawn whether or not the pie was filled.
            g.drawArc(linePen, fullrect.getX(), fullrect.getY(), fullrect.getWidth(), fullrect.getHeight(), start, Sweep);
        }

        /**
         * The corner is at the bounds' (x + width, y), not at their far end as an arrow's head: the
         * bounds are taken from their other end, so the turn carries the corner with the curve.
         */
        @Override
        public void rotate(boolean clockwise, Point2 center)
        {
            objectBounds.setBounds(objectBounds.getRight(), objectBounds.getBottom(), -objectBounds.getWidth(), -objectBounds.getHeight());
            super.rotate(clockwise, center);
        }

        public static Assembly GetAssembly()
        {
            return new ChartFX_WinForms_Annotation();
        }
}
