// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An integer rectangle. */
public class Rect extends Rectangle
{
   public Rect()
   {
   }

   public Rect(int x, int y, int width, int height)
   {
      super(x, y, width, height);
   }

   @Override
   public Rect copy()
   {
      return new Rect(getX(), getY(), getWidth(), getHeight());
   }
}
