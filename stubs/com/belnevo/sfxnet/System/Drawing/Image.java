// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Drawing;

import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ImageFormat;
import java.awt.image.BufferedImage;

/** A raster image held as a Java ARGB image. */
public class Image extends com.belnevo.sfxnet.System.Object
{
   protected BufferedImage image;
   private ImageFormat rawFormat = ImageFormat.getPng();

   protected Image(BufferedImage image)
   {
      this.image = image;
   }

   /** The image in the file, or null when it cannot be read. */
   public static Image fromFile(String path)
   {
      try
      {
         java.awt.image.BufferedImage read = javax.imageio.ImageIO.read(new java.io.File(path));
         return read == null ? null : new Bitmap(read);
      }
      catch (java.io.IOException e)
      {
         return null;
      }
   }

   /** The image that the stream holds from its position on, in any format Java reads. */
   public static Image fromStream(com.belnevo.sfxnet.internal.Stream stream)
   {
      try
      {
         BufferedImage read = javax.imageio.ImageIO.read(stream.toInputStream());
         if (read == null)
         {
            throw new com.belnevo.sfxnet.internal.ArgumentException("Parameter is not valid.");
         }
         return fromAwtImage(read);
      }
      catch (java.io.IOException e)
      {
         throw new java.io.UncheckedIOException(e);
      }
   }

   /** Writes the image to the stream in the format; formats without alpha get the image on white. */
   public void save(com.belnevo.sfxnet.internal.Stream stream, ImageFormat format)
   {
      BufferedImage out = image;
      String name = format.getName().toLowerCase();
      if (!name.equals("png") && !name.equals("gif"))
      {
         out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
         java.awt.Graphics2D g = out.createGraphics();
         g.setColor(java.awt.Color.WHITE);
         g.fillRect(0, 0, image.getWidth(), image.getHeight());
         g.drawImage(image, 0, 0, null);
         g.dispose();
      }
      try
      {
         java.io.OutputStream os = stream.toOutputStream();
         javax.imageio.ImageIO.write(out, name, os);
         os.flush();
      }
      catch (java.io.IOException e)
      {
         throw new java.io.UncheckedIOException(e);
      }
   }

   public static Image fromAwtImage(java.awt.Image image)
   {
      return image == null ? null : new Bitmap(argb(image));
   }

   /** The image as an ARGB image: itself when it already is one, else a copy. */
   static BufferedImage argb(java.awt.Image image)
   {
      if (image instanceof BufferedImage && ((BufferedImage)image).getType() == BufferedImage.TYPE_INT_ARGB)
      {
         return (BufferedImage)image;
      }
      javax.swing.ImageIcon loaded = new javax.swing.ImageIcon(image);
      BufferedImage copy = new BufferedImage(Math.max(1, loaded.getIconWidth()), Math.max(1, loaded.getIconHeight()), BufferedImage.TYPE_INT_ARGB);
      java.awt.Graphics2D g = copy.createGraphics();
      g.drawImage(loaded.getImage(), 0, 0, null);
      g.dispose();
      return copy;
   }

   public static java.awt.Image toAwtImage(Image image)
   {
      return image == null ? null : image.image;
   }

   public BufferedImage getBufferedImage()
   {
      return image;
   }

   public int getWidth()
   {
      return image.getWidth();
   }

   public int getHeight()
   {
      return image.getHeight();
   }

   public Image2 getSize()
   {
      return new Image2(getWidth(), getHeight());
   }

   /** The image flags: 2 when the image has an alpha channel. */
   public int getFlags()
   {
      return image.getColorModel().hasAlpha() ? 2 : 0;
   }

   public ImageFormat getRawFormat()
   {
      return rawFormat;
   }

   protected void setRawFormat(ImageFormat format)
   {
      this.rawFormat = format;
   }

   public void dispose()
   {
      image.flush();
   }
}
