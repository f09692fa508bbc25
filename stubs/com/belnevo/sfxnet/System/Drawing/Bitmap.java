// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Drawing;

import java.awt.image.BufferedImage;

/** A raster image of ARGB pixels that can be drawn on, read and made transparent. */
public class Bitmap extends Image
{
   public Bitmap(int width, int height)
   {
      super(new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB));
   }

   public Bitmap(BufferedImage image)
   {
      super(image);
   }

   public Color getPixel(int x, int y)
   {
      return Color.fromArgb(image.getRGB(x, y));
   }

   public void setPixel(int x, int y, Color color)
   {
      image.setRGB(x, y, color.toArgb());
   }

   /** Every pixel of this colour becomes fully transparent. */
   public void makeTransparent(Color color)
   {
      int rgb = color.toArgb() | 0xFF000000;
      for (int y = 0; y < image.getHeight(); y++)
      {
         for (int x = 0; x < image.getWidth(); x++)
         {
            if ((image.getRGB(x, y) | 0xFF000000) == rgb && (image.getRGB(x, y) >>> 24) != 0)
            {
               image.setRGB(x, y, 0);
            }
         }
      }
   }

   public Bitmap copy()
   {
      BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
      java.awt.Graphics2D g = copy.createGraphics();
      g.drawImage(image, 0, 0, null);
      g.dispose();
      return new Bitmap(copy);
   }
}
