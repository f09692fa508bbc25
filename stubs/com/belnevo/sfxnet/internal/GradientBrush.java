// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import java.awt.geom.Point2D;

/** A brush that runs from one colour to another along a line. */
public class GradientBrush extends Brush
{
   private final Point2D start;
   private final Point2D end;
   private final Color startColor;
   private final Color endColor;
   private BlendFactors blendFactors;
   private ColorBlend colorBlend;

   public GradientBrush(Point2 start, Point2 end, Color startColor, Color endColor)
   {
      this.start = new Point2D.Float(start.getX(), start.getY());
      this.end = new Point2D.Float(end.getX(), end.getY());
      this.startColor = startColor.copy();
      this.endColor = endColor.copy();
   }

   /** Mode 0 runs left to right, 1 top to bottom, 2 upper left to lower right, 3 upper right to lower left. */
   public GradientBrush(ObjectState rect, Color startColor, Color endColor, int mode)
   {
      this(rect, startColor, endColor, mode == 0 ? 0 : mode == 1 ? 90 : mode == 2 ? 45 : 135, false);
   }

   /** The gradient runs at angle degrees (clockwise from the x axis) across the rectangle. */
   public GradientBrush(ObjectState rect, Color startColor, Color endColor, float angle, boolean scaleAngle)
   {
      double a = Math.toRadians(angle);
      double w = rect.getWidth(), h = rect.getHeight();
      if (scaleAngle && w > 0 && h > 0)
      {
         a = Math.atan2(Math.sin(a) * h / w, Math.cos(a));
      }
      double cos = Math.cos(a), sin = Math.sin(a);
      double half = (Math.abs(w * cos) + Math.abs(h * sin)) / 2;
      double cx = rect.getX() + w / 2, cy = rect.getY() + h / 2;
      this.start = new Point2D.Double(cx - cos * half, cy - sin * half);
      this.end = new Point2D.Double(cx + cos * half, cy + sin * half);
      this.startColor = startColor.copy();
      this.endColor = endColor.copy();
   }

   public void setBlendFactors(BlendFactors blendFactors)
   {
      this.blendFactors = blendFactors;
   }

   public void setColorBlend(ColorBlend colorBlend)
   {
      this.colorBlend = colorBlend;
   }

   @Override
   public java.awt.Paint getPaint()
   {
      if (start.distance(end) < 1e-6)
      {
         return Color.toAwtColor(endColor);
      }
      GradientStops stops = new GradientStops(startColor, endColor, blendFactors, colorBlend, false);
      return new java.awt.LinearGradientPaint(start, end, stops.fractions, stops.colors);
   }
}
