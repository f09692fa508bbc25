// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** What a control is painted with: the surface and the area to paint. */
public class PaintArgs extends com.belnevo.sfxnet.System.EventArgs
{
   private final Graphics2 graphics;
   private final Rectangle clipRectangle;

   public PaintArgs(Graphics2 graphics, Rectangle clipRectangle)
   {
      this.graphics = graphics;
      this.clipRectangle = clipRectangle;
   }

   public Graphics2 getGraphics()
   {
      return graphics;
   }

   public Rectangle getClipRectangle()
   {
      return clipRectangle;
   }
}
