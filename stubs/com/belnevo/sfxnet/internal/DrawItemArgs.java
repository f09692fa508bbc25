// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Font;

/** What an owner-drawn item is painted with: the surface, font, bounds, index and state (bit 1 selected). */
public class DrawItemArgs extends com.belnevo.sfxnet.System.EventArgs
{
   private final Graphics2 graphics;
   private final Font font;
   private final Rectangle bounds;
   private final int index;
   private final int state;

   public DrawItemArgs(Graphics2 graphics, Font font, Rectangle bounds, int index, int state)
   {
      this.graphics = graphics;
      this.font = font;
      this.bounds = bounds;
      this.index = index;
      this.state = state;
   }

   public Graphics2 getGraphics()
   {
      return graphics;
   }

   public Font getFont()
   {
      return font;
   }

   public Rectangle getBounds()
   {
      return bounds;
   }

   public int getIndex()
   {
      return index;
   }

   public int getState()
   {
      return state;
   }
}
