/*
 * Declares a drawing surface over a Graphics2 with rectangle, ellipse, arc, polygon, polyline,
 * curve, path, text and image calls. Most calls come in int and float overloads, and there are
 * also clip, transform, origin and state accessors. Outline calls take a LineBuilder and fill
 * calls take a Brush. The transform can be replaced through setTransform or changed step by step
 * through the multiply, rotate, scale and translate calls. The interface extends Disposable, so a
 * holder of a context is expected to dispose it when done.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ClipRegion;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.FloatPoint;
import com.belnevo.sfxnet.internal.FloatRectangle;
import com.belnevo.sfxnet.internal.TransformMatrix;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ImageDrawAttributes;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.SplineBuilder;
import com.belnevo.sfxnet.internal.TextFormat;
import com.belnevo.sfxnet.internal.TextSize;
import com.belnevo.sfxnet.internal.GraphicsState;

public abstract interface GraphicsContext
  extends Disposable
{
  public abstract Graphics2 getGraphics();
  
  /**
   * Lets the underlying Graphics2 be swapped without creating a new context.
   */
  public abstract void setGraphics(Graphics2 graphics);
  
  public abstract int getCaps();
  
  public abstract int getRenderFlags();
  
  public abstract void setRenderFlags(int renderFlags);
  
  /**
   * The tag holds any object for the caller; no method in this interface reads it.
   */
  public abstract com.belnevo.sfxnet.System.Object getTag();
  
  public abstract void setTag(com.belnevo.sfxnet.System.Object tag);
  
  /**
   * The brush property holds a current style. The fill and draw calls below take their own Brush
   * or LineBuilder on each call instead.
   */
  public abstract BrushStyle getBrush();
  
  public abstract void setBrush(BrushStyle brush);
  
  public abstract ClipRegion getClip();
  
  public abstract void setClip(ClipRegion clip);
  
  public abstract TransformMatrix getTransform();
  
  public abstract void setTransform(TransformMatrix transform);
  
  /**
   * Most shapes have an int and a float overload with the same parameters; the float form can
   * carry fractional coordinates that the int form would truncate.
   */
  public abstract void drawRect(LineBuilder pen, int x, int y, int width, int height);
  
  public abstract void drawRect(LineBuilder pen, float x, float y, float width, float height);
  
  /**
   * Fills an area given as an ObjectState instead of coordinates; drawBounds is the outline form
   * with the same argument.
   */
  public abstract void fillBounds(Brush brush, ObjectState bounds);
  
  public abstract void fillRect(Brush brush, FloatRectangle rect);
  
  /**
   * Takes an array of ObjectState areas, so several areas can be filled with one brush in a single
   * call.
   */
  public abstract void fillRect(Brush brush, ObjectState[] rectangles);
  
  public abstract void fillEllipse(Brush brush, int x, int y, int width, int height);
  
  public abstract void fillEllipse(Brush brush, float x, float y, float width, float height);
  
  public abstract void drawEllipse(LineBuilder pen, int x, int y, int width, int height);
  
  public abstract void drawEllipse(LineBuilder pen, float x, float y, float width, float height);
  
  public abstract void drawBounds(LineBuilder pen, ObjectState bounds);
  
  public abstract void drawRect(LineBuilder pen, FloatRectangle rect);
  
  /**
   * Takes only a font and returns one float, unlike measureText, which also takes the string and
   * returns a TextSize.
   */
  public abstract float measureString(Font font);
  
  public abstract TextSize measureText(String text, Font font);
  
  /**
   * The drawText overloads differ in how placement is given: a rectangle, a float or int point,
   * or, with an angle, a rectangle or a FloatPoint location. The longest form also takes a pivot
   * point.
   */
  public abstract void drawText(String text, Font font, Brush brush, FloatRectangle rect, TextFormat format);
  
  public abstract void drawText(String text, Font font, Brush brush, float x, float y, TextFormat format);
  
  public abstract void drawText(String text, Font font, Brush brush, int x, int y, TextFormat format);
  
  public abstract void drawText(String text, Font font, Brush brush, FloatRectangle rect, TextFormat format, float angle);
  
  public abstract void drawText(String text, Font font, Brush brush, FloatRectangle rect, TextFormat format, float angle, FloatPoint pivot);
  
  public abstract void drawText(String text, Font font, Brush brush, FloatPoint location, TextFormat format, float angle);
  
  public abstract void fillPolygon(Brush brush, FloatPoint[] points);
  
  public abstract void drawPolygon(LineBuilder pen, FloatPoint[] points);
  
  public abstract void fillPolygon(Brush brush, Point2[] points);
  
  public abstract void drawPolygon(LineBuilder pen, Point2[] points);
  
  public abstract void drawPolyline(LineBuilder pen, Point2[] points);
  
  public abstract void drawPolyline(LineBuilder pen, FloatPoint[] points);
  
  public abstract void drawCurve(LineBuilder pen, Point2[] points);
  
  public abstract void fillRect(Brush brush, int x, int y, int width, int height);
  
  public abstract void fillRect(Brush brush, float x, float y, float width, float height);
  
  public abstract void drawLine(LineBuilder pen, int x1, int y1, int x2, int y2);
  
  public abstract void drawLine(LineBuilder pen, float x1, float y1, float x2, float y2);
  
  /**
   * Arc angles are doubles in both overloads; only the bounding box switches between int and
   * float.
   */
  public abstract void drawArc(LineBuilder pen, int x, int y, int width, int height, double startAngle, double sweepAngle);
  
  public abstract void drawArc(LineBuilder pen, float x, float y, float width, float height, double startAngle, double sweepAngle);
  
  public abstract void drawImage(Image image, float x, float y);
  
  public abstract void drawImage(Image image, int x, int y);
  
  public abstract void drawImage(Image image, FloatRectangle rect);
  
  public abstract void drawImage(Image image, float x, float y, FloatRectangle srcRect);
  
  public abstract void drawImage(Image image, int x, int y, ObjectState srcRect);
  
  /**
   * These two forms take a destination area, a source area given as four numbers, an int unit and
   * ImageDrawAttributes, so a part of the image can be drawn into a destination of another size.
   */
  public abstract void drawImage(Image image, ObjectState destRect, int srcX, int srcY, int srcWidth, int srcHeight, int unit, ImageDrawAttributes attributes);
  
  public abstract void drawImage(Image image, FloatRectangle destRect, float srcX, float srcY, float srcWidth, float srcHeight, int unit, ImageDrawAttributes attributes);
  
  /**
   * Works like drawArc, but the area is an ObjectState and the angles select a part of it;
   * fillBoundsAt below is the filled form.
   */
  public abstract void drawBoundsAt(LineBuilder pen, ObjectState bounds, double startAngle, double sweepAngle);
  
  public abstract void fillBoundsAt(Brush brush, ObjectState bounds, double startAngle, double sweepAngle);
  
  /**
   * A SplineBuilder path can be filled with a brush or outlined with a pen through the same
   * object.
   */
  public abstract void fillPath(Brush brush, SplineBuilder path);
  
  public abstract void drawPath(LineBuilder pen, SplineBuilder path);
  
  /**
   * Adds offset, count and tension to the simpler drawCurve above, which takes only the pen and
   * the points.
   */
  public abstract void drawCurve(LineBuilder pen, Point2[] points, int offset, int count, float tension);
  
  /**
   * Takes whole-number offsets only, unlike translateTransform, which takes floats and an order.
   */
  public abstract void setOrigin(int dx, int dy);
  
  /**
   * The only drawing call here that takes a ChartContext; flags and bounds are passed with it.
   */
  public abstract void drawFrame(int flags, ChartContext context, ObjectState bounds);
  
  /**
   * Each of these four transform calls takes an int order, which the implementation receives along
   * with the change.
   */
  public abstract void multiplyTransform(TransformMatrix transform, int order);
  
  public abstract void rotateTransform(float angle, int order);
  
  public abstract void scaleTransform(float scaleX, float scaleY, int order);
  
  public abstract void translateTransform(float dx, float dy, int order);
  
  /**
   * A GraphicsState read here can later be passed to setState.
   */
  public abstract GraphicsState getState();
  
  public abstract void setState(GraphicsState state);
  
  public static class AsObject
  {
    public static Assembly GetAssembly()
    {
      // Builds a new ChartFX_WinForms_Base object on every call.
      return new ChartFX_WinForms_Base();
    }
  }
}
