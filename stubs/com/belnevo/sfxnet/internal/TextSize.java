// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A float width and height, as text measures. */
public class TextSize extends com.belnevo.sfxnet.System.Object
{
   private float width;
   private float height;

   public TextSize()
   {
   }

   public TextSize(float width, float height)
   {
      this.width = width;
      this.height = height;
   }

   public float getWidth()
   {
      return width;
   }

   public float getHeight()
   {
      return height;
   }

   public TextSize copy()
   {
      return new TextSize(width, height);
   }

   /** The size rounded up to whole pixels. */
   public Image2 ceiling()
   {
      return new Image2((int)Math.ceil(width), (int)Math.ceil(height));
   }

   /** The size truncated to whole pixels. */
   public Size toSize()
   {
      return new Size((int)width, (int)height);
   }
}
