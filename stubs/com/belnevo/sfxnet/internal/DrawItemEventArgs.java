// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Font;

/** The arguments of an owner-drawn menu item. */
public class DrawItemEventArgs extends DrawItemArgs
{
   public DrawItemEventArgs(Graphics2 graphics, Font font, Rectangle bounds, int index, int state)
   {
      super(graphics, font, bounds, index, state);
   }
}
