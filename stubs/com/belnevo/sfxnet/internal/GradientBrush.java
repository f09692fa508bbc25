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
         return Stops.awt(endColor);
      }
      Stops stops = new Stops(startColor, endColor, blendFactors, colorBlend, false);
      return new java.awt.LinearGradientPaint(start, end, stops.fractions, stops.colors);
   }

   /**
    * The fractions and colours of a Java gradient paint made from two colours and an optional blend:
    * fractions made strictly increasing from 0 to 1, as Java asks.
    */
   static final class Stops
   {
      float[] fractions;
      java.awt.Color[] colors;

      /** reversed maps position p to fraction 1 - p (path gradients run from the edge inwards). */
      Stops(Color first, Color second, BlendFactors factors, ColorBlend blend, boolean reversed)
      {
         java.util.TreeMap<Float, java.awt.Color> stops = new java.util.TreeMap<>();
         if (blend != null && blend.getColors().length > 1)
         {
            for (int i = 0; i < blend.getColors().length && i < blend.getPositions().length; i++)
            {
               stops.put(blend.getPositions()[i], awt(blend.getColors()[i]));
            }
         }
         else if (factors != null && factors.getFactors().length > 1)
         {
            for (int i = 0; i < factors.getFactors().length && i < factors.getPositions().length; i++)
            {
               stops.put(factors.getPositions()[i], mix(first, second, factors.getFactors()[i]));
            }
         }
         else
         {
            stops.put(0.0F, awt(first));
            stops.put(1.0F, awt(second));
         }
         java.util.TreeMap<Float, java.awt.Color> sorted = new java.util.TreeMap<>();
         for (java.util.Map.Entry<Float, java.awt.Color> e : stops.entrySet())
         {
            float f = Math.max(0.0F, Math.min(1.0F, e.getKey()));
            sorted.put(reversed ? 1.0F - f : f, e.getValue());
         }
         if (sorted.size() == 1)
         {
            sorted.put(sorted.firstKey() < 0.5F ? 1.0F : 0.0F, sorted.firstEntry().getValue());
         }
         fractions = new float[sorted.size()];
         colors = new java.awt.Color[sorted.size()];
         int i = 0;
         for (java.util.Map.Entry<Float, java.awt.Color> e : sorted.entrySet())
         {
            fractions[i] = e.getKey();
            colors[i++] = e.getValue();
         }
      }

      static java.awt.Color awt(Color c)
      {
         java.awt.Color a = Color.toAwtColor(c);
         return a == null ? new java.awt.Color(0, true) : a;
      }

      static java.awt.Color mix(Color first, Color second, float factor)
      {
         java.awt.Color a = awt(first), b = awt(second);
         float f = Math.max(0.0F, Math.min(1.0F, factor));
         return new java.awt.Color(Math.round(a.getRed() + (b.getRed() - a.getRed()) * f),
            Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * f),
            Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * f),
            Math.round(a.getAlpha() + (b.getAlpha() - a.getAlpha()) * f));
      }
   }
}
