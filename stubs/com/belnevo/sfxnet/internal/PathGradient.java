// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import java.awt.geom.Rectangle2D;

/**
 * A brush that runs from the surround colour at the edge of a path to the centre colour at its
 * centre point (the centre of the path's bounds unless set), along the ellipse in those bounds.
 */
public class PathGradient extends Brush
{
   private final SplineBuilder path;
   private Color centerColor = Color.getWhite();
   private Color[] surroundColors = new Color[] {Color.getWhite()};
   private FloatPoint centerPoint;
   private BlendFactors blendFactors;
   private ColorBlend colorBlend;

   public PathGradient(SplineBuilder path)
   {
      this.path = path;
   }

   public void setCenterColor(Color color)
   {
      this.centerColor = color.copy();
   }

   public void setSurroundColors(Color[] colors)
   {
      this.surroundColors = colors;
   }

   public void setCenterPoint(FloatPoint point)
   {
      this.centerPoint = point.copy();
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
      Rectangle2D bounds = path.toShape().getBounds2D();
      Color surround = surroundColors.length > 0 ? surroundColors[0] : centerColor;
      if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0)
      {
         return GradientBrush.Stops.awt(centerColor);
      }
      GradientBrush.Stops stops = new GradientBrush.Stops(surround, centerColor, blendFactors, colorBlend, true);
      float rx = (float)bounds.getWidth() / 2, ry = (float)bounds.getHeight() / 2;
      java.awt.geom.AffineTransform t = new java.awt.geom.AffineTransform();
      t.translate(bounds.getCenterX(), bounds.getCenterY());
      t.scale(rx, ry);
      java.awt.geom.Point2D.Float focus = new java.awt.geom.Point2D.Float(0, 0);
      if (centerPoint != null)
      {
         focus.setLocation((centerPoint.getX() - bounds.getCenterX()) / rx, (centerPoint.getY() - bounds.getCenterY()) / ry);
      }
      return new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Float(0, 0), 1.0F, focus, stops.fractions, stops.colors,
         java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, t);
   }
}
