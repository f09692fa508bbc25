// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.image.BufferedImage;

/** A window icon: a small image. */
public class Icon extends com.belnevo.sfxnet.System.Drawing.Image
{
   public Icon(BufferedImage image)
   {
      super(image);
   }
}
