// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;

/** The colours of a many-colour gradient and their positions from 0 to 1. */
public class ColorBlend
{
   private Color[] colors;
   private float[] positions;

   public ColorBlend(int count)
   {
      colors = Color.createArray(count);
      positions = new float[count];
   }

   public Color[] getColors()
   {
      return colors;
   }

   public void setColors(Color[] colors)
   {
      this.colors = colors;
   }

   public float[] getPositions()
   {
      return positions;
   }

   public void setPositions(float[] positions)
   {
      this.positions = positions;
   }
}
