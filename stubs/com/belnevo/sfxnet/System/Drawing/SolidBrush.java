// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Drawing;

import com.belnevo.sfxnet.internal.Brush;

/** A brush of one colour. */
public class SolidBrush extends Brush
{
   private final Color color;

   public SolidBrush(Color color)
   {
      this.color = color.copy();
   }

   public Color getColor()
   {
      return color.copy();
   }

   @Override
   public java.awt.Paint getPaint()
   {
      java.awt.Color c = Color.toAwtColor(color);
      return c == null ? new java.awt.Color(0, true) : c;
   }
}
