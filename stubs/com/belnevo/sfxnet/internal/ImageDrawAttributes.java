// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import java.awt.image.BufferedImage;

/**
 * How the pixels of an image change as it is drawn: a colour key range made transparent, a remap
 * table, then a colour matrix.
 */
public class ImageDrawAttributes extends com.belnevo.sfxnet.System.Object
{
   private ColorTransform transform;
   private ColorRemap[] remapTable;
   private Color keyLow;
   private Color keyHigh;

   /** The adjust type and flags are taken as the default ones. */
   public void setColorTransform(ColorTransform transform, int flags, int type)
   {
      this.transform = transform;
   }

   public void setRemapTable(ColorRemap[] table)
   {
      this.remapTable = table;
   }

   /** Pixels whose channels all lie between those of low and high become transparent. */
   public void setColorKey(Color low, Color high)
   {
      this.keyLow = low.copy();
      this.keyHigh = high.copy();
   }

   public BufferedImage apply(BufferedImage source)
   {
      BufferedImage result = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
      for (int y = 0; y < source.getHeight(); y++)
      {
         for (int x = 0; x < source.getWidth(); x++)
         {
            result.setRGB(x, y, map(source.getRGB(x, y)));
         }
      }
      return result;
   }

   private int map(int argb)
   {
      if (keyLow != null && inKey(argb >> 16 & 255, keyLow.getR(), keyHigh.getR()) && inKey(argb >> 8 & 255, keyLow.getG(), keyHigh.getG())
         && inKey(argb & 255, keyLow.getB(), keyHigh.getB()))
      {
         return 0;
      }
      if (remapTable != null)
      {
         for (ColorRemap remap : remapTable)
         {
            if (remap.oldColor.toArgb() == argb)
            {
               argb = remap.newColor.toArgb();
               break;
            }
         }
      }
      return transform == null ? argb : transform.apply(argb);
   }

   private static boolean inKey(int v, int a, int b)
   {
      return v >= Math.min(a, b) && v <= Math.max(a, b);
   }

   public void dispose()
   {
   }
}
