// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Shape;

/** An area that drawing is clipped to. */
public class ClipRegion
{
   private final Shape shape;

   public ClipRegion(Shape shape)
   {
      this.shape = shape;
   }

   public ClipRegion(ObjectState rect)
   {
      this(new java.awt.Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
   }

   public Shape getShape()
   {
      return shape;
   }

   public void dispose()
   {
   }
}
