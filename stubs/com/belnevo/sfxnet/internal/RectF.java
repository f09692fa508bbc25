// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A float rectangle. */
public class RectF extends FloatRectangle
{
   public RectF()
   {
   }

   public RectF(float x, float y, float width, float height)
   {
      super(x, y, width, height);
   }

   @Override
   public RectF copy()
   {
      return new RectF(getX(), getY(), getWidth(), getHeight());
   }
}
