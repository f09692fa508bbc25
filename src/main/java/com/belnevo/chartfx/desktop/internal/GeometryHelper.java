/*
 * Static helpers for integer rectangle and line geometry: bit masking, inflating and testing
 * rectangles, clipping a segment to a rectangle, syncing bounds with a property store, and scaling
 * bounds by a ratio. Inputs travel in small argument holders whose point and rectangle fields
 * refer to the caller's objects, so clipSegment and syncBounds hand results back by changing those
 * objects. clipSegment runs four edge passes in a fixed order (left, right, top, bottom), and each
 * pass works on the points left by the one before it.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

public class GeometryHelper
  extends com.belnevo.sfxnet.System.Object
{
  /**
   * Sets the given bits when on is true and clears them otherwise; bits ^ 0xFFFFFFFF is the
   * complement mask, so val 0b1010 with bits 0b0010 and on false gives 0b1000.
   */
  public static int setBits(int val, int bits, boolean on)
  {
    return on ? val | bits : val & (bits ^ 0xFFFFFFFF);
  }
  
  /** Grows the rectangle by dx on each side and dy at top and bottom (negative values shrink it), inverting each component when the rectangle is flipped on that axis. */
  public static void nudge(RectOffset offset)
  {
    // The comparisons use <=, so a rectangle with zero width or height counts as not flipped and
    // gets the plain dx or dy.
    offset.rect.inflate(offset.rect.getLeft() <= offset.rect.getRight() ? offset.dx : -offset.dx, offset.rect.getTop() <= offset.rect.getBottom() ? offset.dy : -offset.dy);
  }
  
  /**
   * Only an exact zero counts as empty; a negative width or height, as a flipped rectangle has, is
   * not treated as empty.
   */
  public static boolean isEmpty(ObjectState rect)
  {
    return (rect.getWidth() == 0) || (rect.getHeight() == 0);
  }
  
  /**
   * Clips the segment to the clip rectangle in place, edge by edge.
   * Returns false when neither end point lies inside the rectangle.
   */
  public static boolean clipSegment(LineClipArgs args)
  {
    // Holds the edge point found by the latest pass; each pass reassigns it before using it.
    Point2 intersection = new Point2();
    if ((!args.clip.contains(args.start.copy())) && (!args.clip.contains(args.end.copy())))
    {
      return false;
    }
    // Left pass: the end with the smaller x is the one outside, so it is moved onto the edge; e.g.
    // start (-5,0), end (5,10), left 0 gives y = 0 + 10*5/10 = 5, so start becomes (0,5).
    if ((args.start.getX() < args.clip.getLeft()) || (args.end.getX() < args.clip.getLeft()))
    {
      VerticalClipArgs vargs = new VerticalClipArgs(args.start, args.end, args.clip, args.clip.getLeft());
      Point2 edgePoint = intersectVerticalEdge(vargs).copy();
      
      args.start.assign(vargs.start);
      args.end.assign(vargs.end);
      args.clip.assign(vargs.clip);
      intersection.assign(edgePoint);
      
      // An empty result (a segment parallel to the edge, or a crossing outside the top-to-bottom
      // range) leaves both points as they were.
      if (!intersection.isEmpty()) {
        if (args.start.getX() < args.end.getX()) {
          args.start.assign(intersection);
        } else {
          args.end.assign(intersection);
        }
      }
    }
    // Right pass: here the end with the larger x lies outside, so the roles are swapped and that
    // end is moved.
    if ((args.start.getX() > args.clip.getRight()) || (args.end.getX() > args.clip.getRight()))
    {
      VerticalClipArgs vargs = new VerticalClipArgs(args.start, args.end, args.clip, args.clip.getRight());
      Point2 edgePoint = intersectVerticalEdge(vargs).copy();
      
      args.start.assign(vargs.start);
      args.end.assign(vargs.end);
      args.clip.assign(vargs.clip);
      intersection.assign(edgePoint);
      
      if (!intersection.isEmpty()) {
        if (args.start.getX() < args.end.getX()) {
          args.end.assign(intersection);
        } else {
          args.start.assign(intersection);
        }
      }
    }
    // Top pass, using the y coordinates: the end with the smaller y is the one moved onto the top
    // edge.
    if ((args.start.getY() < args.clip.getTop()) || (args.end.getY() < args.clip.getTop()))
    {
      HorizontalClipArgs hargs = new HorizontalClipArgs(args.start, args.end, args.clip, args.clip.getTop());
      Point2 edgePoint = intersectHorizontalEdge(hargs).copy();
      
      args.start.assign(hargs.start);
      args.end.assign(hargs.end);
      args.clip.assign(hargs.clip);
      intersection.assign(edgePoint);
      
      if (!intersection.isEmpty()) {
        if (args.start.getY() < args.end.getY()) {
          args.start.assign(intersection);
        } else {
          args.end.assign(intersection);
        }
      }
    }
    // Bottom pass: the end with the larger y is moved onto the bottom edge.
    if ((args.start.getY() > args.clip.getBottom()) || (args.end.getY() > args.clip.getBottom()))
    {
      HorizontalClipArgs hargs = new HorizontalClipArgs(args.start, args.end, args.clip, args.clip.getBottom());
      Point2 edgePoint = intersectHorizontalEdge(hargs).copy();
      
      args.start.assign(hargs.start);
      args.end.assign(hargs.end);
      args.clip.assign(hargs.clip);
      intersection.assign(edgePoint);
      
      if (!intersection.isEmpty()) {
        if (args.start.getY() < args.end.getY()) {
          args.end.assign(intersection);
        } else {
          args.start.assign(intersection);
        }
      }
    }
    // Reached whenever one end started inside, even if some pass found no intersection and left
    // its points unchanged.
    return true;
  }
  
  /** Intersection of the segment with the vertical line at args.x, or the empty point if it misses the clip rectangle. */
  private static Point2 intersectVerticalEdge(VerticalClipArgs args) {
    // Equal x means the segment runs parallel to the vertical line; returning early also avoids a
    // division by zero below.
    if (args.end.getX() == args.start.getX()) {
      return Point2.Empty;
    }
    // Integer interpolation that multiplies before dividing and truncates toward zero; start
    // (0,0), end (10,5) at x 4 gives 5*4/10 = 2. The product is an int, so coordinates must stay
    // small enough that it cannot overflow.
    int y = args.start.getY() + (args.end.getY() - args.start.getY()) * (args.x - args.start.getX()) / (args.end.getX() - args.start.getX());
    // The range check is inclusive, so a crossing exactly at the top or bottom edge still counts.
    if ((y < args.clip.getTop()) || (y > args.clip.getBottom())) {
      return Point2.Empty;
    }
    return new Point2(args.x, y);
  }
  
  /** Intersection of the segment with the horizontal line at args.y, or the empty point if it misses the clip rectangle. */
  private static Point2 intersectHorizontalEdge(HorizontalClipArgs args) {
    // Equal y means the segment is parallel to the horizontal line; this early return guards the
    // division.
    if (args.start.getY() == args.end.getY()) {
      return Point2.Empty;
    }
    // Same interpolation with the axes swapped; start (0,0), end (6,12) at y 4 gives x = 6*4/12 =
    // 2.
    int x = args.start.getX() + (args.end.getX() - args.start.getX()) * (args.y - args.start.getY()) / (args.end.getY() - args.start.getY());
    if ((x < args.clip.getLeft()) || (x > args.clip.getRight())) {
      return Point2.Empty;
    }
    return new Point2(x, args.y);
  }
  
  /** Writes the bounds to the store when hasBounds is set, otherwise reads them back from it. */
  public static void syncBounds(BoundsSyncArgs args) {
    // Zeros are what gets sent to the store in read mode, when hasBounds is false.
    int newLeft = 0;
    int newTop = 0;
    int newWidth = 0;
    int newHeight = 0;
    if (args.hasBounds)
    {
      newLeft = args.bounds.getX();
      newTop = args.bounds.getY();
      newWidth = args.bounds.getWidth();
      newHeight = args.bounds.getHeight();
    }
    // Each property is named prefix plus the side, e.g. prefix "Panel" gives "PanelLeft", with
    // default 0. The value is read back after notifyIntProperty whichever way the sync runs.
    Serializer2.IntProperty leftAlias = new Serializer2.IntProperty(com.belnevo.sfxnet.System.String.concat(args.prefix, "Left"), newLeft, 0);
    args.store.notifyIntProperty(leftAlias);
    newLeft = leftAlias.value;
    
    Serializer2.IntProperty topAlias = new Serializer2.IntProperty(com.belnevo.sfxnet.System.String.concat(args.prefix, "Top"), newTop, 0);
    args.store.notifyIntProperty(topAlias);
    newTop = topAlias.value;
    
    Serializer2.IntProperty widthAlias = new Serializer2.IntProperty(com.belnevo.sfxnet.System.String.concat(args.prefix, "Width"), newWidth, 0);
    args.store.notifyIntProperty(widthAlias);
    newWidth = widthAlias.value;
    
    Serializer2.IntProperty heightAlias = new Serializer2.IntProperty(com.belnevo.sfxnet.System.String.concat(args.prefix, "Height"), newHeight, 0);
    args.store.notifyIntProperty(heightAlias);
    newHeight = heightAlias.value;
    // Only in read mode are the values taken from the store written into bounds; in write mode
    // bounds stays as the caller gave it.
    if (!args.hasBounds)
    {
      args.bounds.setX(newLeft);
      args.bounds.setY(newTop);
      args.bounds.setWidth(newWidth);
      args.bounds.setHeight(newHeight);
    }
  }
  
  /**
   * Scales x and width by ratioNum.x / ratioDen.x, and y and height by the y ratio. If either
   * ratio point is empty, nothing changes. Multiplying first keeps precision: x 30, width 50,
   * ratio 2/3 gives x 20, width 33.
   */
  public static void scaleRect(RectScaleArgs args) {
    if ((args.ratioNum.isEmpty()) || (args.ratioDen.isEmpty())) {
      return;
    }
    args.bounds.setX(args.bounds.getX() * args.ratioNum.getX() / args.ratioDen.getX());
    args.bounds.setWidth(args.bounds.getWidth() * args.ratioNum.getX() / args.ratioDen.getX());
    args.bounds.setY(args.bounds.getY() * args.ratioNum.getY() / args.ratioDen.getY());
    args.bounds.setHeight(args.bounds.getHeight() * args.ratioNum.getY() / args.ratioDen.getY());
  }
  
  /**
   * rect is stored by reference, so nudge acts on the caller's rectangle.
   */
  public static class RectOffset
  {
    public ObjectState rect = new ObjectState();
    public int dx = 0;public int dy = 0;
    
    public RectOffset(ObjectState rect, int dx, int dy) {
      this.rect = rect;
      this.dx = dx;
      this.dy = dy;
    }
  }
  
  /**
   * All three fields refer to the caller's objects, so the clipped points of clipSegment end up in
   * the caller's start and end.
   */
  public static class LineClipArgs
  {
    public Point2 start = new Point2();
    public Point2 end = new Point2();
    public ObjectState clip = new ObjectState();
    
    public LineClipArgs(Point2 start, Point2 end, ObjectState clip) {
      this.start = start;
      this.end = end;
      this.clip = clip;
    }
  }
  
  /**
   * x is the coordinate of the vertical clip line being tested, either the left or the right edge.
   */
  private static class VerticalClipArgs {
    public Point2 start = new Point2();
    public Point2 end = new Point2();
    public ObjectState clip = new ObjectState();
    public int x = 0;
    
    private VerticalClipArgs(Point2 start, Point2 end, ObjectState clip, int x) {
      this.start = start;
      this.end = end;
      this.clip = clip;
      this.x = x;
    }
  }
  
  /**
   * y is the coordinate of the horizontal clip line being tested, either the top or the bottom
   * edge.
   */
  private static class HorizontalClipArgs {
    public Point2 start = new Point2();
    public Point2 end = new Point2();
    public ObjectState clip = new ObjectState();
    public int y = 0;
    
    private HorizontalClipArgs(Point2 start, Point2 end, ObjectState clip, int y) {
      this.start = start;
      this.end = end;
      this.clip = clip;
      this.y = y;
    }
  }
  
  /**
   * hasBounds picks the direction: true sends bounds to store, false fills bounds from it.
   */
  public static class BoundsSyncArgs
  {
    public boolean hasBounds = false;
    public IPropertyNotifier store = null;
    public String prefix = null;
    public ObjectState bounds = new ObjectState();
    
    public BoundsSyncArgs(boolean hasBounds, IPropertyNotifier store, String prefix, ObjectState bounds) {
      this.hasBounds = hasBounds;
      this.store = store;
      this.prefix = prefix;
      this.bounds = bounds;
    }
  }
  
  /**
   * bounds is held by reference and scaled in place, while the two ratios are assigned into the
   * holder's own points.
   */
  public static class RectScaleArgs {
    public ObjectState bounds = new ObjectState();
    public Point2 ratioNum = new Point2();
    public Point2 ratioDen = new Point2();
    
    public RectScaleArgs(ObjectState bounds, Point2 ratioNum, Point2 ratioDen) {
      this.bounds = bounds;
      this.ratioNum.assign(ratioNum);
      this.ratioDen.assign(ratioDen);
    }
  }
  
  /**
   * Builds a new assembly object on each call rather than returning a shared one.
   */
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Annotation();
  }
}
