// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A point with float coordinates. */
public class FloatPoint
{
   private float x;
   private float y;

   public FloatPoint()
   {
   }

   public FloatPoint(float x, float y)
   {
      this.x = x;
      this.y = y;
   }

   public static FloatPoint[] createArray(int length)
   {
      FloatPoint[] points = new FloatPoint[length];
      for (int i = 0; i < length; i++)
      {
         points[i] = new FloatPoint();
      }
      return points;
   }

   public float getX()
   {
      return x;
   }

   public float getY()
   {
      return y;
   }

   public void setX(float x)
   {
      this.x = x;
   }

   public void setY(float y)
   {
      this.y = y;
   }

   public FloatPoint copy()
   {
      return new FloatPoint(x, y);
   }
}
