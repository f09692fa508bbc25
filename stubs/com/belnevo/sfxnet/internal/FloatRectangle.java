// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A float rectangle with value semantics: callers copy() one before keeping it and assign() to
 * overwrite one in place.
 */
public class FloatRectangle extends com.belnevo.sfxnet.System.Object
{
   private float x;
   private float y;
   private float width;
   private float height;

   public FloatRectangle()
   {
   }

   public FloatRectangle(float x, float y, float width, float height)
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public static FloatRectangle fromRect(ObjectState r)
   {
      return new FloatRectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
   }

   public float getX()
   {
      return x;
   }

   public float getY()
   {
      return y;
   }

   public float getLeft()
   {
      return x;
   }

   public float getTop()
   {
      return y;
   }

   public float getWidth()
   {
      return width;
   }

   public float getHeight()
   {
      return height;
   }

   public float getRight()
   {
      return x + width;
   }

   public float getBottom()
   {
      return y + height;
   }

   public void offset(float dx, float dy)
   {
      x += dx;
      y += dy;
   }

   /** Whether r lies wholly inside this rectangle. */
   public boolean contains(FloatRectangle r)
   {
      return r.x >= x && r.y >= y && r.x + r.width <= x + width && r.y + r.height <= y + height;
   }

   public boolean intersectsWith(FloatRectangle r)
   {
      return r.x < x + width && x < r.x + r.width && r.y < y + height && y < r.y + r.height;
   }

   /** Becomes the overlap of this and r, or the empty rectangle when they do not overlap. */
   public void intersect(FloatRectangle r)
   {
      float left = Math.max(x, r.x), top = Math.max(y, r.y);
      float right = Math.min(x + width, r.x + r.width), bottom = Math.min(y + height, r.y + r.height);
      if (right >= left && bottom >= top)
      {
         x = left;
         y = top;
         width = right - left;
         height = bottom - top;
      }
      else
      {
         x = y = width = height = 0;
      }
   }

   @Override
   public FloatRectangle assign(com.belnevo.sfxnet.System.Object other)
   {
      FloatRectangle r = (FloatRectangle)other;
      x = r.x;
      y = r.y;
      width = r.width;
      height = r.height;
      return this;
   }

   public FloatRectangle copy()
   {
      return new FloatRectangle(x, y, width, height);
   }

   public java.awt.geom.Rectangle2D.Float toAwt()
   {
      return new java.awt.geom.Rectangle2D.Float(x, y, width, height);
   }
}
