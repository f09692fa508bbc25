// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A path gradient over an ellipse, as gradient backgrounds draw their radial kind. */
public class RadialBrush extends PathGradient
{
   public RadialBrush(SplineBuilder path)
   {
      super(path);
   }
}
