// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * An integer width and height with value semantics (the size of an image or an area): callers copy()
 * one before keeping it and assign() to overwrite one in place.
 */
public class Image2 extends com.belnevo.sfxnet.System.Object
{
   public static final Image2 Empty = new Image2();

   private int width;
   private int height;

   public Image2()
   {
   }

   public Image2(int width, int height)
   {
      this.width = width;
      this.height = height;
   }

   public Image2(java.awt.Dimension size)
   {
      this(size.width, size.height);
   }

   public static Size fromDimension(java.awt.Dimension size)
   {
      return new Size(size.width, size.height);
   }

   public static java.awt.Dimension toDimension(Image2 size)
   {
      return new java.awt.Dimension(size.width, size.height);
   }

   public int getWidth()
   {
      return width;
   }

   public int getHeight()
   {
      return height;
   }

   public void setWidth(int width)
   {
      this.width = width;
   }

   public void setHeight(int height)
   {
      this.height = height;
   }

   public void set(int width, int height)
   {
      this.width = width;
      this.height = height;
   }

   @Override
   public Image2 assign(com.belnevo.sfxnet.System.Object other)
   {
      Image2 size = (Image2)other;
      this.width = size.width;
      this.height = size.height;
      return this;
   }

   public Image2 copy()
   {
      return new Image2(width, height);
   }

   public boolean isEmpty()
   {
      return width == 0 && height == 0;
   }

   @Override
   protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
   {
      return o instanceof Image2 && ((Image2)o).width == width && ((Image2)o).height == height;
   }

   @Override
   public int getHashCode()
   {
      return width ^ (height << 16 | height >>> 16);
   }

   @Override
   public java.lang.String toString()
   {
      return "{Width=" + width + ", Height=" + height + "}";
   }
}
