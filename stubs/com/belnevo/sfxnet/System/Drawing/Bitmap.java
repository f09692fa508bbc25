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
      super(argb(image));
   }

   /**
    * The image in a resource beside the type's class: "Res.Check.png" is the file Res/Check.png
    * in the type's package.
    */
   public Bitmap(com.belnevo.sfxnet.System.Type type, String resource)
   {
      super(read(type.getJavaClass(), resource));
   }

   private static BufferedImage read(Class<?> owner, String resource)
   {
      int dot = resource.lastIndexOf('.');
      String path = resource.substring(0, Math.max(dot, 0)).replace('.', '/') + resource.substring(Math.max(dot, 0));
      try (java.io.InputStream in = owner.getResourceAsStream(path))
      {
         BufferedImage image = in == null ? null : javax.imageio.ImageIO.read(in);
         if (image == null)
         {
            throw new com.belnevo.sfxnet.internal.ArgumentException("Resource '" + resource + "' cannot be found in class '" + owner.getName() + "'.");
         }
         return argb(image);
      }
      catch (java.io.IOException e)
      {
         throw new java.io.UncheckedIOException(e);
      }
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
