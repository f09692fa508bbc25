// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/**
 * The fractions and colours of a Java gradient paint made from two colours and an optional blend:
 * fractions made strictly increasing from 0 to 1, as Java asks.
 */
class GradientStops
{
   float[] fractions;
   java.awt.Color[] colors;

   /** reversed maps position p to fraction 1 - p (path gradients run from the edge inwards). */
   GradientStops(Color first, Color second, BlendFactors factors, ColorBlend blend, boolean reversed)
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
