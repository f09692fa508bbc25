// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A float rectangle. */
public class RectangleF extends RectF
{
   public RectangleF()
   {
   }

   public RectangleF(float x, float y, float width, float height)
   {
      super(x, y, width, height);
   }

   @Override
   public RectangleF copy()
   {
      return new RectangleF(getX(), getY(), getWidth(), getHeight());
   }
}
