// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An integer width and height, as the chart keeps its print and export sizes. */
public class Size extends Image2
{
   public static final Size Empty = new Size();

   public Size()
   {
   }

   public Size(int width, int height)
   {
      super(width, height);
   }

   @Override
   public Size copy()
   {
      return new Size(getWidth(), getHeight());
   }
}
