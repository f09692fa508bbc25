// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An integer rectangle, as the chart keeps its client and layout bounds. */
public class Rectangle extends ObjectState
{
   public static final Rectangle Empty = new Rectangle();

   public Rectangle()
   {
   }

   public Rectangle(int x, int y, int width, int height)
   {
      super(x, y, width, height);
   }

   public Rectangle(Point2 location, Image2 size)
   {
      this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
   }

   @Override
   public Rectangle copy()
   {
      return new Rectangle(getX(), getY(), getWidth(), getHeight());
   }
}
