// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An integer rectangle. */
public class RectangleArea extends Rectangle
{
   public RectangleArea()
   {
   }

   public RectangleArea(int x, int y, int width, int height)
   {
      super(x, y, width, height);
   }

   @Override
   public RectangleArea copy()
   {
      return new RectangleArea(getX(), getY(), getWidth(), getHeight());
   }
}
