// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Blend factors, as the 3D renderer fills them in place. */
public class GradientBlend extends BlendFactors
{
   public GradientBlend(int count)
   {
      super(count);
   }
}
