// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A file format for images, named as Java's image writers know it. */
public class ImageFormat
{
   private final String name;

   public ImageFormat(String name)
   {
      this.name = name;
   }

   public static ImageFormat getPng()
   {
      return new ImageFormat("png");
   }

   /** The format images are saved in when none is asked for: PNG. */
   public static ImageFormat getDefault()
   {
      return getPng();
   }

   public String getName()
   {
      return name;
   }

   @Override
   public boolean equals(Object o)
   {
      return o instanceof ImageFormat && ((ImageFormat)o).name.equalsIgnoreCase(name);
   }

   @Override
   public int hashCode()
   {
      return name.toLowerCase().hashCode();
   }

   @Override
   public String toString()
   {
      return name;
   }
}
