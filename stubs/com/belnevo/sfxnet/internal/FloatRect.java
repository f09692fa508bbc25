// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A float rectangle. */
public class FloatRect extends FloatRectangle
{
   public FloatRect()
   {
   }

   public FloatRect(float x, float y, float width, float height)
   {
      super(x, y, width, height);
   }

   @Override
   public FloatRect copy()
   {
      return new FloatRect(getX(), getY(), getWidth(), getHeight());
   }
}
