// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * A drawing surface on a java.awt.Graphics2D at 96 dpi: lines with a pen (LineBuilder), fills with
 * a brush, paths, text laid out with a TextFormat, images, transforms and clipping. Angles are in
 * degrees, clockwise from the x axis.
 */
public class Graphics2
{
   private final Graphics2D g;
   private final int width;
   private final int height;
   private final Shape baseClip;
   private final AffineTransform baseTransform;

   public Graphics2(Graphics2D g, int width, int height)
   {
      this.g = g;
      this.width = width;
      this.height = height;
      this.baseTransform = g.getTransform();
      this.baseClip = g.getClip();
      g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
   }

   /** Draws on g; its clip bounds, if any, give the size of the surface. */
   public static Graphics2 fromGraphics2D(Graphics2D g)
   {
      java.awt.Rectangle clip = g.getClipBounds();
      return new Graphics2(g, clip == null ? 0 : clip.x + clip.width, clip == null ? 0 : clip.y + clip.height);
   }

   /** Draws on the image, which the caller keeps. */
   public static Graphics2 fromImage(Image image)
   {
      BufferedImage b = image.getBufferedImage();
      return new Graphics2(b.createGraphics(), b.getWidth(), b.getHeight());
   }

   /**
    * A surface for the window with the handle; Java cannot draw on a window through a handle, so
    * this is a one-pixel surface at screen resolution, for measuring text and shapes.
    */
   public static Graphics2 fromHandle(Handle window)
   {
      return fromImage(new com.belnevo.sfxnet.System.Drawing.Bitmap(1, 1));
   }

   public static Graphics2D toGraphics2D(Graphics2 graphics)
   {
      return graphics.g;
   }

   public Graphics2D getGraphics2D()
   {
      return g;
   }

   public int getWidth()
   {
      return width;
   }

   public int getHeight()
   {
      return height;
   }

   public float getDpiX()
   {
      return 96.0F;
   }

   public float getDpiY()
   {
      return 96.0F;
   }

   public void dispose()
   {
      g.dispose();
   }

   /** A handle that names this surface, as a reference device for a Metafile. */
   public NativeHandle getHdc()
   {
      return new NativeHandle(System.identityHashCode(g));
   }

   /** Gives back a handle that getHdc gave; a Java surface holds nothing for it. */
   public void releaseHdc(long hdc)
   {
   }

   /** Sends drawing still pending to the screen. */
   public void flush()
   {
      java.awt.Toolkit.getDefaultToolkit().sync();
   }

   /**
    * Makes one unit of the coordinates a unit of the kind given (1 display: 1/100 inch on a
    * printer, a pixel elsewhere; 2 pixel; 3 point; 4 inch; 5 document: 1/300 inch; 6 mm). The
    * surface counts 72 units an inch on a printer and 96 elsewhere.
    */
   public void setPageUnit(int unit)
   {
      boolean printer = g.getDeviceConfiguration().getDevice().getType() == java.awt.GraphicsDevice.TYPE_PRINTER;
      double perInch = unit == 1 ? (printer ? 100 : 96) : unit == 3 ? 72 : unit == 4 ? 1 : unit == 5 ? 300 : unit == 6 ? 25.4 : 96;
      double scale = (printer ? 72 : 96) / perInch;
      AffineTransform t = new AffineTransform(baseTransform);
      t.scale(scale, scale);
      g.setTransform(t);
   }

   /** 2 (high quality) and 4 (antialias) smooth the edges of shapes; the other modes do not. */
   public void setSmoothingMode(int mode)
   {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, mode == 2 || mode == 4 ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
   }

   /** 1 and 2 draw text without smoothing; the other hints smooth it. */
   public void setTextRenderingHint(int hint)
   {
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, hint == 1 || hint == 2 ? RenderingHints.VALUE_TEXT_ANTIALIAS_OFF : RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
   }

   // ---- transform, clip and state

   /** The transform drawn with, on top of the one the surface came with. */
   public TransformMatrix getTransform()
   {
      AffineTransform t;
      try
      {
         t = baseTransform.createInverse();
      }
      catch (java.awt.geom.NoninvertibleTransformException e)
      {
         t = new AffineTransform();
      }
      t.concatenate(g.getTransform());
      return new TransformMatrix(t);
   }

   public void setTransform(TransformMatrix matrix)
   {
      AffineTransform t = new AffineTransform(baseTransform);
      t.concatenate(matrix.toAwt());
      g.setTransform(t);
   }

   /** Order 0 applies the matrix before the current transform, 1 after it. */
   public void multiplyTransform(TransformMatrix matrix, int order)
   {
      AffineTransform current = getTransform().toAwt();
      if (order == 1)
      {
         current.preConcatenate(matrix.toAwt());
      }
      else
      {
         current.concatenate(matrix.toAwt());
      }
      setTransform(new TransformMatrix(current));
   }

   public void translateTransform(float dx, float dy)
   {
      translateTransform(dx, dy, 0);
   }

   public void translateTransform(int dx, int dy)
   {
      translateTransform((float)dx, (float)dy, 0);
   }

   public void translateTransform(float dx, float dy, int order)
   {
      multiplyTransform(new TransformMatrix(AffineTransform.getTranslateInstance(dx, dy)), order);
   }

   public void rotateTransform(float angle)
   {
      rotateTransform(angle, 0);
   }

   public void rotateTransform(float angle, int order)
   {
      multiplyTransform(new TransformMatrix(AffineTransform.getRotateInstance(Math.toRadians(angle))), order);
   }

   public void scaleTransform(float sx, float sy, int order)
   {
      multiplyTransform(new TransformMatrix(AffineTransform.getScaleInstance(sx, sy)), order);
   }

   /** Clips to the region, taken in the current coordinates, within the surface's own clip. */
   public void setClip(ClipRegion region)
   {
      resetClip();
      g.clip(region.getShape());
   }

   public void setClip(ObjectState rect)
   {
      setClip(new ClipRegion(rect));
   }

   /** Narrows the clip to the rectangle, taken in the current coordinates, as well. */
   public void intersectClip(ObjectState rect)
   {
      g.clip(new ClipRegion(rect).getShape());
   }

   public void resetClip()
   {
      AffineTransform t = g.getTransform();
      g.setTransform(baseTransform);
      g.setClip(baseClip);
      g.setTransform(t);
   }

   public GraphicsState getState()
   {
      return new GraphicsState(g.getTransform(), g.getClip(), (RenderingHints)g.getRenderingHints().clone());
   }

   public void setState(GraphicsState state)
   {
      g.setTransform(state.transform);
      g.setClip(state.clip);
      g.setRenderingHints(state.hints);
   }

   // ---- lines

   private void stroke(LineBuilder pen, Shape shape)
   {
      g.setPaint(pen.getPaint());
      g.setStroke(pen.getStroke());
      if (pen.getStartCap() == pen.getEndCap())
      {
         g.draw(shape);
      }
      else
      {
         g.fill(withEnds(pen, shape));
      }
   }

   /**
    * A stroke has one cap for both ends: where the pen's two caps differ, getStroke gives flat ends
    * and each open figure of the shape gets its start cap and its end cap here, square or round (an
    * anchor's line ends as getStroke ends it; the anchor itself is drawn by drawCap).
    */
   private Area withEnds(LineBuilder pen, Shape shape)
   {
      Area area = new Area(pen.getStroke().createStrokedShape(shape));
      double[] c = new double[6], figure = new double[8]; // its start, the point after it, the point before its end, its end
      int segments = 0;
      for (PathIterator it = shape.getPathIterator(null, 0.25); ; it.next())
      {
         int type = it.isDone() ? PathIterator.SEG_MOVETO : it.currentSegment(c);
         if (type != PathIterator.SEG_LINETO && segments > 0)
         {
            if (type != PathIterator.SEG_CLOSE)
            {
               area.add(end(pen, pen.getStartCap(), figure[0], figure[1], figure[2], figure[3]));
               area.add(end(pen, pen.getEndCap(), figure[6], figure[7], figure[4], figure[5]));
            }
            segments = 0;
         }
         if (it.isDone())
         {
            return area;
         }
         if (type == PathIterator.SEG_MOVETO)
         {
            figure[0] = figure[6] = c[0];
            figure[1] = figure[7] = c[1];
         }
         else if (type == PathIterator.SEG_CLOSE)
         {
            figure[6] = figure[0];
            figure[7] = figure[1];
         }
         else if (c[0] != figure[6] || c[1] != figure[7])
         {
            if (segments++ == 0)
            {
               figure[2] = c[0];
               figure[3] = c[1];
            }
            figure[4] = figure[6];
            figure[5] = figure[7];
            figure[6] = c[0];
            figure[7] = c[1];
         }
      }
   }

   /** The square or round end of a line at x, y, coming from fromX, fromY. */
   private Area end(LineBuilder pen, int cap, double x, double y, double fromX, double fromY)
   {
      double h = Math.max(pen.getWidth(), 1.0F) / 2;
      Shape end = cap == 2 || cap == 18 ? new Ellipse2D.Double(-h, -h, 2 * h, 2 * h) : cap == 1 || cap == 17 ? new Rectangle2D.Double(0, -h, h, 2 * h) : new Rectangle2D.Double();
      AffineTransform t = AffineTransform.getTranslateInstance(x, y);
      t.rotate(Math.atan2(y - fromY, x - fromX));
      return new Area(t.createTransformedShape(end));
   }

   /** Draws the line and the pen's arrowheads or anchors at its ends. */
   private void strokeLine(LineBuilder pen, double x1, double y1, double x2, double y2)
   {
      stroke(pen, new Line2D.Double(x1, y1, x2, y2));
      drawCap(pen, pen.getStartCap(), pen.getCustomStartCap(), x1, y1, x2, y2);
      drawCap(pen, pen.getEndCap(), pen.getCustomEndCap(), x2, y2, x1, y1);
   }

   private void drawCap(LineBuilder pen, int cap, ArrowCap arrow, double x, double y, double fromX, double fromY)
   {
      double w = Math.max(pen.getWidth(), 1.0F);
      double angle = Math.atan2(y - fromY, x - fromX);
      AffineTransform t = g.getTransform();
      g.translate(x, y);
      g.rotate(angle);
      Shape shape = null;
      boolean fill = true;
      if (arrow != null)
      {
         double hw = arrow.getWidth() * w / 2, len = arrow.getHeight() * w, inset = arrow.getMiddleInset() * w;
         Path2D.Double head = new Path2D.Double();
         head.moveTo(0, 0);
         head.lineTo(-len, -hw);
         head.lineTo(-len + inset, 0);
         head.lineTo(-len, hw);
         head.closePath();
         shape = head;
         fill = arrow.getFilled();
      }
      else if (cap == 20 || cap == 3)
      {
         double s = cap == 20 ? 2 * w : w / 2;
         Path2D.Double head = new Path2D.Double();
         head.moveTo(cap == 20 ? 0 : s, 0);
         head.lineTo(cap == 20 ? -2 * s : 0, -s);
         head.lineTo(cap == 20 ? -2 * s : 0, s);
         head.closePath();
         shape = head;
      }
      else if (cap == 17 || cap == 19)
      {
         shape = AffineTransform.getRotateInstance(cap == 19 ? Math.PI / 4 : 0).createTransformedShape(new Rectangle2D.Double(-w, -w, 2 * w, 2 * w));
      }
      else if (cap == 18)
      {
         shape = new Ellipse2D.Double(-w, -w, 2 * w, 2 * w);
      }
      if (shape != null)
      {
         g.setPaint(pen.getPaint());
         if (fill)
         {
            g.fill(shape);
         }
         else
         {
            g.setStroke(new java.awt.BasicStroke((float)w));
            g.draw(shape);
         }
      }
      g.setTransform(t);
   }

   public void drawLine(LineBuilder pen, int x1, int y1, int x2, int y2)
   {
      strokeLine(pen, x1, y1, x2, y2);
   }

   public void drawLine(LineBuilder pen, float x1, float y1, float x2, float y2)
   {
      strokeLine(pen, x1, y1, x2, y2);
   }

   public void drawLines(LineBuilder pen, Point2[] points)
   {
      drawLines(pen, toFloat(points));
   }

   public void drawLines(LineBuilder pen, FloatPoint[] points)
   {
      if (points.length < 2)
      {
         return;
      }
      stroke(pen, polyline(points, false));
      int n = points.length;
      drawCap(pen, pen.getStartCap(), pen.getCustomStartCap(), points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());
      drawCap(pen, pen.getEndCap(), pen.getCustomEndCap(), points[n - 1].getX(), points[n - 1].getY(), points[n - 2].getX(), points[n - 2].getY());
   }

   public void drawPolygon(LineBuilder pen, Point2[] points)
   {
      stroke(pen, polyline(toFloat(points), true));
   }

   public void drawPolygon(LineBuilder pen, FloatPoint[] points)
   {
      stroke(pen, polyline(points, true));
   }

   /** With pen alignment 1 (inset) the line lies inside the rectangle. */
   public void drawRectangle(LineBuilder pen, float x, float y, float width, float height)
   {
      if (pen.getAlignment() == 1)
      {
         float half = Math.max(pen.getWidth(), 1.0F) / 2;
         stroke(pen, new Rectangle2D.Float(x + half, y + half, width - 2 * half, height - 2 * half));
      }
      else
      {
         stroke(pen, new Rectangle2D.Float(x, y, width, height));
      }
   }

   public void drawRectangle(LineBuilder pen, int x, int y, int width, int height)
   {
      drawRectangle(pen, (float)x, (float)y, (float)width, (float)height);
   }

   public void drawRectangle(LineBuilder pen, ObjectState r)
   {
      drawRectangle(pen, r.getX(), r.getY(), r.getWidth(), r.getHeight());
   }

   public void drawEllipse(LineBuilder pen, float x, float y, float width, float height)
   {
      stroke(pen, new Ellipse2D.Float(x, y, width, height));
   }

   public void drawEllipse(LineBuilder pen, int x, int y, int width, int height)
   {
      drawEllipse(pen, (float)x, (float)y, (float)width, (float)height);
   }

   public void drawArc(LineBuilder pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
   {
      stroke(pen, SplineBuilder.arc(x, y, width, height, startAngle, sweepAngle, Arc2D.OPEN));
   }

   public void drawArc(LineBuilder pen, int x, int y, int width, int height, float startAngle, float sweepAngle)
   {
      drawArc(pen, (float)x, (float)y, (float)width, (float)height, startAngle, sweepAngle);
   }

   public void drawArc(LineBuilder pen, ObjectState r, float startAngle, float sweepAngle)
   {
      drawArc(pen, r.getX(), r.getY(), r.getWidth(), r.getHeight(), startAngle, sweepAngle);
   }

   /** A cardinal spline through count segments from points[offset]. */
   public void drawCurve(LineBuilder pen, Point2[] points, int offset, int count, float tension)
   {
      SplineBuilder path = new SplineBuilder();
      path.addCurve(points, offset, count, tension);
      stroke(pen, path.toShape());
   }

   public void drawPath(LineBuilder pen, SplineBuilder path)
   {
      stroke(pen, path.toShape());
   }

   // ---- fills

   private void fill(Brush brush, Shape shape)
   {
      g.setPaint(brush.getPaint());
      g.fill(shape);
   }

   public void fillRectangle(Brush brush, float x, float y, float width, float height)
   {
      fill(brush, new Rectangle2D.Float(x, y, width, height));
   }

   public void fillRectangle(Brush brush, int x, int y, int width, int height)
   {
      fill(brush, new java.awt.Rectangle(x, y, width, height));
   }

   public void fillRectangle(Brush brush, ObjectState r)
   {
      fillRectangle(brush, r.getX(), r.getY(), r.getWidth(), r.getHeight());
   }

   public void fillRectangles(Brush brush, ObjectState[] rectangles)
   {
      for (ObjectState r : rectangles)
      {
         fillRectangle(brush, r);
      }
   }

   public void fillEllipse(Brush brush, float x, float y, float width, float height)
   {
      fill(brush, new Ellipse2D.Float(x, y, width, height));
   }

   public void fillEllipse(Brush brush, int x, int y, int width, int height)
   {
      fillEllipse(brush, (float)x, (float)y, (float)width, (float)height);
   }

   public void fillPie(Brush brush, ObjectState r, float startAngle, float sweepAngle)
   {
      fill(brush, SplineBuilder.arc(r.getX(), r.getY(), r.getWidth(), r.getHeight(), startAngle, sweepAngle, Arc2D.PIE));
   }

   public void fillPolygon(Brush brush, Point2[] points)
   {
      fill(brush, polyline(toFloat(points), true));
   }

   public void fillPolygon(Brush brush, FloatPoint[] points)
   {
      fill(brush, polyline(points, true));
   }

   public void fillPath(Brush brush, SplineBuilder path)
   {
      fill(brush, path.toShape());
   }

   private static FloatPoint[] toFloat(Point2[] points)
   {
      FloatPoint[] result = new FloatPoint[points.length];
      for (int i = 0; i < points.length; i++)
      {
         result[i] = new FloatPoint(points[i].getX(), points[i].getY());
      }
      return result;
   }

   private static Path2D polyline(FloatPoint[] points, boolean close)
   {
      Path2D.Float path = new Path2D.Float();
      for (int i = 0; i < points.length; i++)
      {
         if (i == 0)
         {
            path.moveTo(points[i].getX(), points[i].getY());
         }
         else
         {
            path.lineTo(points[i].getX(), points[i].getY());
         }
      }
      if (close && points.length > 0)
      {
         path.closePath();
      }
      return path;
   }

   // ---- images

   public void drawImage(Image image, int x, int y)
   {
      g.drawImage(image.getBufferedImage(), x, y, null);
   }

   public void drawImage(Image image, Point2 location)
   {
      drawImage(image, location.getX(), location.getY());
   }

   public void drawImage(Image image, float x, float y)
   {
      drawImage(image, new FloatRectangle(x, y, image.getWidth(), image.getHeight()), new FloatRectangle(0, 0, image.getWidth(), image.getHeight()), 2);
   }

   public void drawImage(Image image, int x, int y, int width, int height)
   {
      g.drawImage(image.getBufferedImage(), x, y, width, height, null);
   }

   /** Draws the src part of the image scaled into dst; sizes are in pixels (unit 2). */
   public void drawImage(Image image, FloatRectangle dst, FloatRectangle src, int unit)
   {
      drawImage(image.getBufferedImage(), dst, src);
   }

   /** Draws the src part of the image unscaled at x, y. */
   public void drawImage(Image image, float x, float y, FloatRectangle src, int unit)
   {
      drawImage(image.getBufferedImage(), new FloatRectangle(x, y, src.getWidth(), src.getHeight()), src);
   }

   public void drawImage(Image image, int x, int y, ObjectState src, int unit)
   {
      drawImage(image, (float)x, (float)y, FloatRectangle.fromRect(src), unit);
   }

   /** Draws the part x, y, width, height of the image into dst, its pixels changed by attributes. */
   public void drawImage(Image image, ObjectState dst, float x, float y, float width, float height, int unit, ImageDrawAttributes attributes)
   {
      BufferedImage source = attributes == null ? image.getBufferedImage() : attributes.apply(image.getBufferedImage());
      drawImage(source, FloatRectangle.fromRect(dst), new FloatRectangle(x, y, width, height));
   }

   public void drawImage(Image image, ObjectState dst, int x, int y, int width, int height, int unit, ImageDrawAttributes attributes)
   {
      drawImage(image, dst, (float)x, (float)y, (float)width, (float)height, unit, attributes);
   }

   private void drawImage(BufferedImage image, FloatRectangle dst, FloatRectangle src)
   {
      AffineTransform t = g.getTransform();
      g.translate(dst.getX(), dst.getY());
      g.scale(src.getWidth() == 0 ? 1 : dst.getWidth() / src.getWidth(), src.getHeight() == 0 ? 1 : dst.getHeight() / src.getHeight());
      g.translate(-src.getX(), -src.getY());
      Shape clip = g.getClip();
      // A negative source width or height (a mirrored picture) runs back from the source's x or y.
      g.clip(new Rectangle2D.Float(Math.min(src.getX(), src.getX() + src.getWidth()), Math.min(src.getY(), src.getY() + src.getHeight()), Math.abs(src.getWidth()), Math.abs(src.getHeight())));
      g.drawImage(image, 0, 0, null);
      g.setClip(clip);
      g.setTransform(t);
   }

   // ---- text

   private java.awt.Font awtFont(Font font)
   {
      return Font.toAwtFont(font, true);
   }

   private FontRenderContext renderContext()
   {
      return g.getFontRenderContext();
   }

   /** The line spacing of the font, in pixels. */
   public float getLineHeight(Font font)
   {
      java.awt.font.LineMetrics m = awtFont(font).getLineMetrics("Ag", renderContext());
      return m.getAscent() + m.getDescent() + m.getLeading();
   }

   /** The room left beside a line of text, a sixth of the font size: half before it, half after. */
   private static float padding(Font font)
   {
      return font.getSizeInPixels() / 6;
   }

   /** The text without hot-key marks: '&' marks the next character, "&&" stands for '&'. */
   private static String stripHotkeys(String text, TextFormat format)
   {
      if (format == null || format.getHotkeyPrefix() == 0 || text.indexOf('&') < 0)
      {
         return text;
      }
      java.lang.StringBuilder b = new java.lang.StringBuilder();
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         if (c == '&' && i + 1 < text.length())
         {
            c = text.charAt(++i);
         }
         b.append(c);
      }
      return b.toString();
   }

   private float textWidth(java.awt.Font font, String s)
   {
      return s.isEmpty() ? 0 : (float)font.getStringBounds(s, renderContext()).getWidth();
   }

   /** Breaks the text into lines at newlines and, when maxWidth is over 0, at spaces to fit it. */
   private java.util.List<String> lines(String text, java.awt.Font font, float maxWidth)
   {
      java.util.List<String> result = new java.util.ArrayList<>();
      for (String paragraph : text.replace("\r\n", "\n").split("\n", -1))
      {
         if (maxWidth <= 0 || textWidth(font, paragraph) <= maxWidth)
         {
            result.add(paragraph);
            continue;
         }
         String line = "";
         for (String word : paragraph.split("(?<= )"))
         {
            if (!line.isEmpty() && textWidth(font, line + word.trim()) > maxWidth)
            {
               result.add(line.trim());
               line = "";
            }
            line += word;
            // A word wider than a line on its own is broken where the line is full.
            while (line.trim().length() > 1 && textWidth(font, line.trim()) > maxWidth)
            {
               int end = line.length() - 1;
               while (end > 1 && textWidth(font, line.substring(0, end)) > maxWidth)
               {
                  end--;
               }
               result.add(line.substring(0, end));
               line = line.substring(end);
            }
         }
         result.add(line.trim());
      }
      return result;
   }

   public TextSize measureString(String text, Font font)
   {
      return measureString(text, font, 0, null);
   }

   public TextSize measureString(String text, Font font, float width)
   {
      return measureString(text, font, width, null);
   }

   /** The size of the text laid out in lines no wider than width (0: no limit). */
   public TextSize measureString(String text, Font font, float width, TextFormat format)
   {
      java.awt.Font f = awtFont(font);
      float pad = padding(font);
      boolean wrap = width > 0 && (format == null || (format.getFormatFlags() & 0x1000) == 0);
      java.util.List<String> lines = lines(stripHotkeys(text == null ? "" : text, format), f, wrap ? width - pad : 0);
      float w = 0;
      for (String line : lines)
      {
         w = Math.max(w, textWidth(f, line));
      }
      w = text == null || text.isEmpty() ? 0 : w + pad;
      float h = lines.size() * getLineHeight(font);
      return (format != null && (format.getFormatFlags() & 2) != 0) ? new TextSize(h, w) : new TextSize(w, h);
   }

   /** The bounds of each measurable range of the format, as the text lies in the layout rectangle. */
   public TextRegion[] measureCharacterRanges(String text, Font font, FloatRectangle layout, TextFormat format)
   {
      CharacterRange[] ranges = format.getMeasurableRanges();
      TextRegion[] regions = new TextRegion[ranges.length];
      java.awt.Font f = awtFont(font);
      TextSize all = measureString(text, font, layout.getWidth(), format);
      float x = layout.getX() + align(format.getAlignment(), layout.getWidth(), all.getWidth());
      float y = layout.getY() + align(format.getLineAlignment(), layout.getHeight(), all.getHeight());
      for (int i = 0; i < ranges.length; i++)
      {
         int start = Math.min(ranges[i].getFirst(), text.length());
         int end = Math.min(start + ranges[i].getLength(), text.length());
         float left = textWidth(f, text.substring(0, start));
         float w = textWidth(f, text.substring(start, end));
         regions[i] = new TextRegion(new FloatRectangle(x + padding(font) / 2 + left, y, w, all.getHeight()));
      }
      return regions;
   }

   private static float align(int alignment, float room, float size)
   {
      return alignment == 1 ? (room - size) / 2 : alignment == 2 ? room - size : 0;
   }

   /** Draws the text with its box anchored at x, y as the alignments of the format say. */
   public void drawString(String text, Font font, Brush brush, float x, float y, TextFormat format)
   {
      TextSize size = measureString(text, font, 0, format);
      int h = format == null ? 0 : format.getAlignment(), v = format == null ? 0 : format.getLineAlignment();
      drawText(text, font, brush, new FloatRectangle(x - (h == 1 ? size.getWidth() / 2 : h == 2 ? size.getWidth() : 0),
         y - (v == 1 ? size.getHeight() / 2 : v == 2 ? size.getHeight() : 0), size.getWidth(), size.getHeight()), format, false);
   }

   public void drawString(String text, Font font, Brush brush, int x, int y, TextFormat format)
   {
      drawString(text, font, brush, (float)x, (float)y, format);
   }

   public void drawString(String text, Font font, Brush brush, FloatPoint point, TextFormat format)
   {
      drawString(text, font, brush, point.getX(), point.getY(), format);
   }

   /** Draws the text laid out in the rectangle: wrapped unless flag 0x1000, clipped unless 0x4000. */
   public void drawString(String text, Font font, Brush brush, FloatRectangle layout, TextFormat format)
   {
      drawText(text, font, brush, layout, format, true);
   }

   private void drawText(String text, Font font, Brush brush, FloatRectangle layout, TextFormat format, boolean inBox)
   {
      if (text == null || text.isEmpty())
      {
         return;
      }
      int flags = format == null ? 0 : format.getFormatFlags();
      AffineTransform saved = g.getTransform();
      Shape savedClip = g.getClip();
      FloatRectangle box = layout;
      if ((flags & 2) != 0)
      {
         // Vertical text: lay it out in the rectangle turned a quarter clockwise.
         g.translate(layout.getRight(), layout.getY());
         g.rotate(Math.PI / 2);
         box = new FloatRectangle(0, 0, layout.getHeight(), layout.getWidth());
      }
      if (inBox && (flags & 0x4000) == 0 && box.getWidth() > 0 && box.getHeight() > 0)
      {
         g.clip(box.toAwt());
      }
      java.awt.Font f = awtFont(font);
      boolean wrap = inBox && (flags & 0x1000) == 0 && box.getWidth() > 0;
      float pad = padding(font);
      java.util.List<String> lines = lines(stripHotkeys(text, format), f, wrap ? box.getWidth() - pad : 0);
      float lineHeight = getLineHeight(font);
      int h = format == null ? 0 : format.getAlignment();
      if ((flags & 1) != 0)
      {
         h = 2 - h;
      }
      float y = box.getY() + (inBox ? align(format == null ? 0 : format.getLineAlignment(), box.getHeight(), lines.size() * lineHeight) : 0);
      g.setPaint(brush.getPaint());
      java.awt.font.LineMetrics m = f.getLineMetrics("Ag", renderContext());
      int trimming = format == null ? 1 : format.getTrimming();
      for (String line : lines)
      {
         if (inBox && trimming >= 2 && box.getWidth() > 0)
         {
            // Trimming 3 to 5 ends a line that does not fit with an ellipsis; 2 (word) and 4 (ellipsis
            // word) end it at its last whole word that fits, a single word by its characters.
            boolean ellipsis = trimming >= 3, word = trimming == 2 || trimming == 4;
            while (line.length() > 1 && textWidth(f, line) > box.getWidth() - pad)
            {
               String body = ellipsis && line.endsWith("...") ? line.substring(0, line.length() - 3) : line;
               int space = word ? body.lastIndexOf(' ', body.length() - 2) : -1;
               line = body.substring(0, space > 0 ? space : body.length() - 1) + (ellipsis ? "..." : "");
            }
         }
         if (!line.isEmpty())
         {
            float x = box.getX() + pad / 2 + align(h, box.getWidth() - pad, textWidth(f, line));
            new TextLayout(line, f, renderContext()).draw(g, x, y + m.getAscent());
         }
         y += lineHeight;
      }
      g.setTransform(saved);
      g.setClip(savedClip);
   }
}
