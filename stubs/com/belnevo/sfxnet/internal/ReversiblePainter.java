// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Draws feedback on the screen that a second identical call takes away again: the pixels under
 * it are inverted. Coordinates are on the screen; every showing window under them is drawn on.
 */
public final class ReversiblePainter
{
   private ReversiblePainter()
   {
   }

   /** Style 0 draws a dashed frame, 1 a thick one. */
   public static void drawReversibleFrame(ObjectState screenRect, Color color, int style)
   {
      java.awt.BasicStroke stroke = style == 1 ? new java.awt.BasicStroke(3) : new java.awt.BasicStroke(1, 0, 0, 10, new float[] {2, 2}, 0);
      invert(stroke.createStrokedShape(new java.awt.Rectangle(screenRect.getX(), screenRect.getY(), screenRect.getWidth() - 1, screenRect.getHeight() - 1)));
   }

   public static void drawReversibleLine(Point2 start, Point2 end, Color color)
   {
      invert(new java.awt.BasicStroke(1).createStrokedShape(new java.awt.geom.Line2D.Float(start.getX(), start.getY(), end.getX(), end.getY())));
   }

   public static void fillReversibleRectangle(ObjectState screenRect, Color color)
   {
      invert(new java.awt.Rectangle(screenRect.getX(), screenRect.getY(), screenRect.getWidth(), screenRect.getHeight()));
   }

   // The shapes inverted on the screen now: a window that goes gives back what lay under it, these
   // included.
   private static final java.util.ArrayList<java.awt.geom.Area> shown = new java.util.ArrayList<java.awt.geom.Area>();

   private static void invert(Shape screenShape)
   {
      java.awt.geom.Area area = new java.awt.geom.Area(screenShape);
      if (!shown.removeIf(area::equals))
         shown.add(area);
      paint(screenShape);
   }

   /**
    * Inverts again, within a screen area just painted anew, the shapes that are inverted on the screen.
    */
   public static void restore(java.awt.Rectangle screenArea)
   {
      for (java.awt.geom.Area area : shown)
      {
         java.awt.geom.Area part = new java.awt.geom.Area(screenArea);
         part.intersect(area);
         paint(part);
      }
   }

   private static void paint(Shape screenShape)
   {
      for (java.awt.Window window : java.awt.Window.getWindows())
      {
         if (!window.isShowing() || !screenShape.intersects(window.getBounds()))
         {
            continue;
         }
         Graphics2D g = (Graphics2D)window.getGraphics();
         if (g == null)
         {
            continue;
         }
         java.awt.Point origin = window.getLocationOnScreen();
         g.translate(-origin.x, -origin.y);
         g.setColor(java.awt.Color.BLACK);
         g.setXORMode(java.awt.Color.WHITE);
         g.fill(screenShape);
         g.dispose();
      }
   }
}
