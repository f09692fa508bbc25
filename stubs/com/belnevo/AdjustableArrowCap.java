// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/** An arrowhead of the public API: width and height in multiples of the line width, filled or open. */
public class AdjustableArrowCap extends com.belnevo.sfxnet.internal.ArrowCap
{
   public AdjustableArrowCap(float width, float height, boolean filled)
   {
      super(width, height, filled);
   }

   public AdjustableArrowCap(float width, float height)
   {
      this(width, height, true);
   }
}
