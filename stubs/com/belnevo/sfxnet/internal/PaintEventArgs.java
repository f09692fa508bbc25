// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The arguments of a control's paint event. */
public class PaintEventArgs extends PaintArgs
{
   public PaintEventArgs(Graphics2 graphics, Rectangle clipRectangle)
   {
      super(graphics, clipRectangle);
   }
}
