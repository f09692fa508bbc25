// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The area that a measured range of text covers. */
public class TextRegion
{
   private final FloatRectangle bounds;

   public TextRegion(FloatRectangle bounds)
   {
      this.bounds = bounds;
   }

   public FloatRectangle getBounds(Graphics2 graphics)
   {
      return bounds.copy();
   }
}
