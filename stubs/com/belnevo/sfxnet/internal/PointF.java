// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A point with float coordinates, as a path hands them out. */
public class PointF extends FloatPoint
{
   public PointF()
   {
   }

   public PointF(float x, float y)
   {
      super(x, y);
   }

   public static PointF[] createArray(int length)
   {
      PointF[] points = new PointF[length];
      for (int i = 0; i < length; i++)
      {
         points[i] = new PointF();
      }
      return points;
   }

   @Override
   public PointF copy()
   {
      return new PointF(getX(), getY());
   }
}
