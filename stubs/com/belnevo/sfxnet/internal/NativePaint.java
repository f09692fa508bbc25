// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Graphics2D;

/** Draws the desktop's classic 3D edges and buttons in the system colours. */
public final class NativePaint
{
   private NativePaint()
   {
   }

   /** A two-pixel 3D edge around the rectangle; edge kind 0xA (the low bits) is sunken, others raised. */
   public static void drawEdge(Graphics2 graphics, ObjectState r, int flags)
   {
      boolean sunken = (flags & 0xF) == 0xA;
      Graphics2D g = graphics.getGraphics2D();
      java.awt.Color dark = awt(SystemColors.getControlDark()), light = awt(SystemColors.getWindow());
      java.awt.Color darkest = awt(com.belnevo.sfxnet.System.Drawing.Color.fromName("ControlDarkDark"));
      java.awt.Color face = awt(SystemColors.getControl());
      bevel(g, r.getX(), r.getY(), r.getWidth(), r.getHeight(), sunken ? dark : light, sunken ? light : darkest);
      bevel(g, r.getX() + 1, r.getY() + 1, r.getWidth() - 2, r.getHeight() - 2, sunken ? darkest : face, sunken ? face : dark);
   }

   /** A push button with a down arrow, pressed when bit 0x200 of the state is set. */
   public static void drawFrameControl(Graphics2 graphics, int x, int y, int width, int height, int state)
   {
      Graphics2D g = graphics.getGraphics2D();
      boolean pressed = (state & 0x200) != 0;
      g.setColor(awt(SystemColors.getControl()));
      g.fillRect(x, y, width, height);
      bevel(g, x, y, width, height, pressed ? awt(SystemColors.getControlDark()) : awt(SystemColors.getWindow()), awt(SystemColors.getControlDark()));
      drawArrow(g, x + (pressed ? 1 : 0), y + (pressed ? 1 : 0), width, height);
   }

   /** A small black triangle pointing down in the middle of the area. */
   static void drawArrow(Graphics2D g, int x, int y, int width, int height)
   {
      int cx = x + width / 2, cy = y + height / 2;
      g.setColor(awt(SystemColors.getControlText()));
      g.fillPolygon(new int[] {cx - 3, cx + 4, cx}, new int[] {cy - 1, cy - 1, cy + 3}, 3);
   }

   private static void bevel(Graphics2D g, int x, int y, int width, int height, java.awt.Color topLeft, java.awt.Color bottomRight)
   {
      g.setColor(topLeft);
      g.drawLine(x, y, x + width - 1, y);
      g.drawLine(x, y, x, y + height - 1);
      g.setColor(bottomRight);
      g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
      g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
   }

   private static java.awt.Color awt(com.belnevo.sfxnet.System.Drawing.Color c)
   {
      return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(c);
   }
}
