// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A path, as the line gallery joins its segments. */
public class GdiGraphicsPath extends SplineBuilder
{
   @Override
   public GdiGraphicsPath copy()
   {
      GdiGraphicsPath copy = new GdiGraphicsPath();
      copy.addPath(this, false);
      return copy;
   }
}
