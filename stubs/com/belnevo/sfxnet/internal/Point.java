// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An integer point, as a projection returns it. */
public class Point extends Point2
{
   public static final Point Empty = new Point();

   public Point()
   {
   }

   public Point(int x, int y)
   {
      super(x, y);
   }

   @Override
   public Point copy()
   {
      return new Point(getX(), getY());
   }
}
