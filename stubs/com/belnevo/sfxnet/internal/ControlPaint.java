// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Graphics;
import java.awt.Window;

/**
 * Drawing straight onto the screen: a reversible line is drawn in XOR over the window under it,
 * so drawing the same line again takes it away.
 */
public final class ControlPaint
{
	/**
	 * Draws a line between two screen points, reversing the colours beneath it against the given
	 * background colour.
	 */
	public static void drawReversibleLine(Point2 start, Point2 end, com.belnevo.sfxnet.System.Drawing.Color backColor)
	{
		for (Window w : Window.getWindows())
		{
			if (!w.isShowing() || !w.getBounds().contains(start.getX(), start.getY()))
				continue;
			java.awt.Point origin = w.getLocationOnScreen();
			Graphics g = w.getGraphics();
			if (g == null)
				return;
			try
			{
				g.setXORMode(com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(backColor));
				g.setColor(java.awt.Color.BLACK);
				g.drawLine(start.getX() - origin.x, start.getY() - origin.y, end.getX() - origin.x, end.getY() - origin.y);
			}
			finally
			{
				g.dispose();
			}
			return;
		}
	}
}
