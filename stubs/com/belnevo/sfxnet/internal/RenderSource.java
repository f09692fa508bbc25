// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.image.BufferedImage;

/** An image that a chart renders itself into (Graphics2.fromImage draws on it). */
public class RenderSource extends com.belnevo.sfxnet.System.Drawing.Image
{
   public RenderSource(BufferedImage image)
   {
      super(image);
   }
}
