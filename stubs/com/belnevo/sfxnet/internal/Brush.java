// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Paint;

/**
 * What fills an area. A plain Brush is built from colours added one by one (type 0 is solid: the
 * first colour fills); the kinds of brush extend it and give their own paint. Drawing an image
 * with a plain Brush as its attributes tints the image: each channel is scaled by the first
 * colour's.
 */
public class Brush extends ImageDrawAttributes
{
   private int type;
   private final java.util.List<java.awt.Color> colors = new java.util.ArrayList<>();

   public void setType(int type)
   {
      this.type = type;
   }

   /** Adds a colour whose channels run from 0 to 1, covering the stops from start to end. */
   public void addColor(ColorComponents color, int start, int end)
   {
      for (int i = start; i < end; i++)
      {
         colors.add(color.toAwt());
      }
      if (colors.isEmpty())
      {
         return;
      }
      java.awt.Color first = colors.get(0);
      ColorTransform tint = new ColorTransform();
      tint.matrix[0][0] = first.getRed() / 255.0F;
      tint.matrix[1][1] = first.getGreen() / 255.0F;
      tint.matrix[2][2] = first.getBlue() / 255.0F;
      tint.matrix[3][3] = first.getAlpha() / 255.0F;
      setColorTransform(tint, 0, 0);
   }

   /** The paint that fills; transparent when no colour was added. */
   public Paint getPaint()
   {
      return colors.isEmpty() ? new java.awt.Color(0, true) : colors.get(0);
   }
}
