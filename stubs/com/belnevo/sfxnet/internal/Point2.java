// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * An integer point with value semantics: callers copy() one before keeping it and assign() to
 * overwrite one in place.
 */
public class Point2 extends com.belnevo.sfxnet.System.Object
{
   public static final Point2 Empty = new Point2();

   private int x;
   private int y;

   public Point2()
   {
   }

   public Point2(int x, int y)
   {
      this.x = x;
      this.y = y;
   }

   public static Point2[] createArray(int length)
   {
      Point2[] points = new Point2[length];
      for (int i = 0; i < length; i++)
      {
         points[i] = new Point2();
      }
      return points;
   }

   public static boolean areEqual(Point2 a, Point2 b)
   {
      return a.x == b.x && a.y == b.y;
   }

   public static FloatPoint toFloatPoint(Point2 p)
   {
      return new FloatPoint(p.x, p.y);
   }

   public static Point2 fromAwt(java.awt.Point p)
   {
      return new Point2(p.x, p.y);
   }

   public static java.awt.Point toAwt(Point2 p)
   {
      return new java.awt.Point(p.x, p.y);
   }

   public int getX()
   {
      return x;
   }

   public int getY()
   {
      return y;
   }

   public void setX(int x)
   {
      this.x = x;
   }

   public void setY(int y)
   {
      this.y = y;
   }

   public void set(int x, int y)
   {
      this.x = x;
      this.y = y;
   }

   @Override
   public Point2 assign(com.belnevo.sfxnet.System.Object other)
   {
      Point2 p = (Point2)other;
      this.x = p.x;
      this.y = p.y;
      return this;
   }

   /** The same point as a Point. */
   public Point toPoint()
   {
      return new Point(x, y);
   }

   public Point2 copy()
   {
      return new Point2(x, y);
   }

   public void offset(int dx, int dy)
   {
      x += dx;
      y += dy;
   }

   public void offset(Point2 by)
   {
      offset(by.x, by.y);
   }

   public boolean isEmpty()
   {
      return x == 0 && y == 0;
   }

   @Override
   protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
   {
      return o instanceof Point2 && areEqual(this, (Point2)o);
   }

   @Override
   public int getHashCode()
   {
      return x ^ (y << 16 | y >>> 16);
   }

   @Override
   public java.lang.String toString()
   {
      return x + ", " + y;
   }
}
