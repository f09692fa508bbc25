// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/** What Graphics2.getState saves and setState puts back: transform, clip and rendering hints. */
public class GraphicsState
{
   final AffineTransform transform;
   final Shape clip;
   final RenderingHints hints;

   GraphicsState(AffineTransform transform, Shape clip, RenderingHints hints)
   {
      this.transform = transform;
      this.clip = clip;
      this.hints = hints;
   }
}
