/*
 * Contract for the chart renderer that handles view angles, extrusion and shadow depth. It
 * projects 3D points to screen coordinates and hit-tests positions and point arrays. It also draws
 * backgrounds, points, markers, blocks, segments and polylines. The two default methods rely only
 * on getProjectedPoint. They both write the projected x and y back into the point they were given
 * and keep its z. The nested static classes are mutable argument holders with public fields, so
 * several values travel in one object. DrawParams bundles the graphics context, bounds, scales,
 * brush, pen and flags for renderSeriesEntry.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.LineBuilder;

public abstract interface ChartRenderer
{
  public abstract int getAngleX();
  
  public abstract int getAngleY();
  
  public abstract boolean isExtruded();
  
  public abstract int getShadow();
  
  public abstract void setRotation(PositionPair positions);
  
  public abstract com.belnevo.sfxnet.internal.Point2 getProjectedPoint(OriginPoint origin);

  /**
   * The outline of a point marker at the projected origin (a square of the default marker size,
   * 7 pixels); origin.point gets the projected position.
   */
  default com.belnevo.sfxnet.internal.GdiGraphicsPath createMarker(OriginPoint origin)
  {
    com.belnevo.sfxnet.internal.Point2 p = this.getProjectedPoint(origin);
    // The new Point3D replaces the caller's point object, so anyone holding the OriginPoint sees
    // the projected coordinates after this call.
    origin.point = new Point3D(p.getX(), p.getY(), origin.point.z);
    com.belnevo.sfxnet.internal.GdiGraphicsPath path = new com.belnevo.sfxnet.internal.GdiGraphicsPath();
    // The corners run from top-left to top-right to bottom-right to bottom-left, with y growing
    // downward. For a projection at (10,20) they are (7,17), (13,17), (13,23) and (7,23).
    path.addLines(new com.belnevo.sfxnet.internal.Point2[] {
      new com.belnevo.sfxnet.internal.Point2(p.getX() - 3, p.getY() - 3),
      new com.belnevo.sfxnet.internal.Point2(p.getX() + 3, p.getY() - 3),
      new com.belnevo.sfxnet.internal.Point2(p.getX() + 3, p.getY() + 3),
      new com.belnevo.sfxnet.internal.Point2(p.getX() - 3, p.getY() + 3)});
    // Closing the figure joins the last corner back to the first, so the path is a closed square
    // outline rather than three edges.
    path.closeFigure();
    return path;
  }
  
  /**
   * Projects args.point in place, keeping its depth; the projected position is also returned.
   */
  default com.belnevo.sfxnet.internal.Point project(Projection.Args args)
  {
    // A temporary OriginPoint wraps the point only to satisfy the getProjectedPoint signature; the
    // result is written back into args directly.
    com.belnevo.sfxnet.internal.Point2 p = this.getProjectedPoint(new OriginPoint(args.point));
    args.point = new Point3D(p.getX(), p.getY(), args.point.z);
    // The returned 2D point is a separate object with the same x and y now stored in args.point.
    // For example, a projection of (40,15) gives back (40,15) while args.point becomes (40,15,z).
    return new com.belnevo.sfxnet.internal.Point(p.getX(), p.getY());
  }

  public abstract void setTargetPoint(TargetPoint target);
  
  public abstract void setSizedPosition(SizedPosition position);
  
  public abstract boolean hitTest(PositionedPoint position);
  
  public abstract boolean hitTestPoints(PointArrayParam param);
  
  public abstract void beginDraw();
  
  public abstract void endDraw();
  
  public abstract void drawBackground(GraphicsContext graphics, Brush brush, Color color, int flags);
  
  public abstract void drawPoints(GraphicsContext graphics, Point3D[] points, int count, Brush brush, LineBuilder pen);
  
  public abstract void drawBlock(GraphicsContext graphics, LineBuilder pen, int x1, int y1, int x2, int y2, int depth, int flags);
  
  public abstract void drawPoint(GraphicsContext graphics, int x, int y, int size);
  
  public abstract void drawMarker(GraphicsContext graphics, LineBuilder pen, int x, int y, int size);
  
  public abstract void drawSegment(GraphicsContext graphics, Point3D from, Point3D to, Brush fill, LineBuilder pen, Brush shadowFill, int depth, int flags);
  
  public abstract void drawSegmentWithWidth(GraphicsContext graphics, Point3D from, Point3D to, Brush fill, LineBuilder pen, Brush shadowFill, int depth, int flags, int startWidth, int endWidth);
  
  public abstract void drawSegmentShadow(GraphicsContext graphics, Point3D from, Point3D to, Brush fill, LineBuilder pen, Brush shadowFill, int depth, int flags, int startWidth, int endWidth, int shadow);
  
  public abstract void renderSeriesEntry(DrawParams params);
  
  public abstract void fillBackground(GraphicsContext graphics, Color color);
  
  public abstract void drawMarkerAt(GraphicsContext graphics, Point3D point, int size, Brush brush, LineBuilder pen);
  
  public abstract void drawPolyline(GraphicsContext graphics, Point3D[] points, int count, Brush brush, LineBuilder pen);
  
  public abstract void drawSegmentOutline(GraphicsContext graphics, Point3D from, Point3D to, Brush fill, LineBuilder pen, Brush shadowFill, int depth, int flags);
  
  public abstract void drawSegmentOutlineWithWidth(GraphicsContext graphics, Point3D from, Point3D to, Brush fill, LineBuilder pen, Brush shadowFill, int depth, int flags, int startWidth, int endWidth);
  
  /**
   * Start and end insets with their indices, passed as one argument to setRotation.
   */
  public static class PositionPair
  {
    public RectInsets startInsets = new RectInsets();
    public RectInsets endInsets = new RectInsets();
    public int startIndex = 0;
    public int endIndex = 0;
    
    public PositionPair(RectInsets start_insets, RectInsets end_insets, int start_index, int end_index)
    {
      this.startInsets = start_insets;
      this.endInsets = end_insets;
      this.startIndex = start_index;
      this.endIndex = end_index;
    }
  }
  
  public static class OriginPoint
  {
    public Point3D point = new Point3D();
    
    public OriginPoint(Point3D value)
    {
      this.point = value;
    }
  }
  
  public static class TargetPoint
  {
    public Point3D point = new Point3D();
    
    public TargetPoint(Point3D value)
    {
      this.point = value;
    }
  }
  
  public static class SizedPosition
  {
    public RectInsets insets = new RectInsets();
    public int width = 0;
    public int height = 0;
    public int flags = 0;
    
    public SizedPosition(RectInsets value, int w, int h, int f)
    {
      this.insets = value;
      this.width = w;
      this.height = h;
      this.flags = f;
    }
  }
  
  /**
   * Holds three integer coordinates plus a Point3D, handed to hitTest together.
   */
  public static class PositionedPoint
  {
    public int x = 0;
    public int y = 0;
    public int z = 0;
    public Point3D point = new Point3D();
    
    public PositionedPoint(int a, int b, int c, Point3D result)
    {
      this.x = a;
      this.y = b;
      this.z = c;
      this.point = result;
    }
  }
  
  /**
   * A point array and a single point passed together to hitTestPoints.
   */
  public static class PointArrayParam
  {
    public Point3D[] points = null;
    public Point3D point = new Point3D();
    
    public PointArrayParam(Point3D[] pt, Point3D value)
    {
      this.points = pt;
      this.point = value;
    }
  }
  
  public static class AsObject
  {
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms();
    }
  }
  
  public static class DrawParams
  {
    public GraphicsContext graphics = null;
    public com.belnevo.sfxnet.internal.ObjectState bounds = new com.belnevo.sfxnet.internal.ObjectState();
    public double scaleX = 0.0D;
    public double scaleY = 0.0D;
    public Brush brush = null;
    public LineBuilder pen = null;
    /**
     * The constructor takes segmentCount before shadowDepth; both are int, so swapping the two
     * arguments still compiles.
     */
    public int shadowDepth = 0;
    public int segmentCount = 0;
    public com.belnevo.sfxnet.internal.ObjectState clipBounds = new com.belnevo.sfxnet.internal.ObjectState();
    public boolean filled = false;
    public boolean extruded = false;
    
    /**
     * Maps gx to graphics, a to bounds, b and c to scaleX and scaleY, f to filled and d to
     * extruded. Several arguments share a type, so order must be kept: the pie passes its effect
     * bits (1 outline, 4 ring) before the depth of its side wall.
     */
    public DrawParams(GraphicsContext gx, com.belnevo.sfxnet.internal.ObjectState a, double b, double c, Brush brush, LineBuilder pen, int segmentCount, int shadowDepth, com.belnevo.sfxnet.internal.ObjectState clipBounds, boolean f, boolean d)
    {
      this.graphics = gx;
      this.bounds = a;
      this.scaleX = b;
      this.scaleY = c;
      this.brush = brush;
      this.pen = pen;
      this.shadowDepth = shadowDepth;
      this.segmentCount = segmentCount;
      this.clipBounds = clipBounds;
      this.filled = f;
      this.extruded = d;
    }
  }
}
