/*
 * Static geometry helpers for ellipse-based layout. They cover tolerant floor and ceiling, degree
 * and radian conversion, and angle normalisation into the range 0 to under 360. They also convert
 * polar points on an ellipse to cartesian ones, give the ellipse-relative angle and tangent angle
 * of a point, and work out the slack between a point and an ellipse edge. moveRectToEdge uses that
 * slack to move a rectangle inside an elliptical container. Results are written into small mutable
 * holder classes instead of being returned, so callers read x, y, angle, rows or columns back from
 * the object they passed in.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class GeometryMath extends com.belnevo.sfxnet.System.Object
{
  public static final double EPSILON = 1.0E-013D;
  
  private GeometryMath() {}
  
  /**
   * Adding 1e-13 stops rounding noise from dropping a whole unit. For example, 2.9999999999999996
   * becomes about 3.0000000000001, which floors to 3 instead of 2.
   */
  public static double floorWithTolerance(double value)
  {
    return com.belnevo.sfxnet.internal.MathUtil.floor(value + 1.0E-013D);
  }
  
  /**
   * The mirror case: 3.0000000000000004 minus 1e-13 ceils to 3 instead of 4.
   */
  public static double ceilWithTolerance(double value)
  {
    return com.belnevo.sfxnet.internal.MathUtil.ceiling(value - 1.0E-013D);
  }
  
  public static double toRadians(double degrees)
  {
    return degrees * 3.141592653589793D / 180.0D;
  }
  
  public static double toDegrees(double radians)
  {
    return radians * 180.0D / 3.141592653589793D;
  }
  
  // ellipse radius in the direction of the point minus the point's distance from the center
  public static double computeArcDistance(int x0, int y0, int x1, int y1, int a, int b)
  {
    double da = 0.0D;double db = 0.0D;double dc = 0.0D;double dd = 0.0D;double de = 0.0D;double df = 0.0D;double dg = 0.0D;double dh = 0.0D;double di = 0.0D;
    
    int dX = x0 - x1;
    int dY = y0 - y1;
    // A point on the same row or column as the centre, including the centre itself, returns the
    // smaller semi-axis instead of a radius difference.
    if ((dX == 0) || (dY == 0)) {
      return com.belnevo.sfxnet.internal.MathUtil.min(a, b);
    }
    // The angle comes from atan of the slope, so it lies in (-90°, 90°). That is enough because
    // the ellipse formula below uses only squared sine and cosine.
    double da1 = com.belnevo.sfxnet.internal.MathUtil.atan((double) dY / dX);
    double sinn = com.belnevo.sfxnet.internal.MathUtil.sin(da1);
    double coss = com.belnevo.sfxnet.internal.MathUtil.cos(da1);
    
    double am = (double) a * a;
    double bm = (double) b * b;
    // This is the polar radius of an ellipse: r² = a²b² / (a²sin² + b²cos²). For a=4, b=3 and an
    // offset of (3,3), sin² and cos² are 0.5, so r² = 144/12.5 = 11.52 and r ≈ 3.394. The distance
    // is √18 ≈ 4.243, so the result is about -0.849: negative means the point lies outside the
    // ellipse.
    double aa = am * bm / (am * sinn * sinn + bm * coss * coss);
    aa = com.belnevo.sfxnet.internal.MathUtil.sqrt(aa);
    return aa - com.belnevo.sfxnet.internal.MathUtil.sqrt((double) dX * dX + (double) dY * dY);
  }
  
  public static boolean moveRectToEdge(RotatedRectArgs args)
  {
    int centerX = 0;
    int centerY = 0;
    int xa = 0;
    int xb = 0;
    double x1 = 0.0D;
    double y1 = 0.0D;
    
    // The container's half width and half height serve as the ellipse semi-axes, and its midpoint
    // serves as the centre.
    int a = args.container.getWidth() / 2;
    int b = args.container.getHeight() / 2;
    centerX = (args.container.getX() + args.container.getRight()) / 2;
    centerY = (args.container.getY() + args.container.getBottom()) / 2;
    
    // The four corners are checked in the order top-right, bottom-right, bottom-left, top-left. If
    // any corner lies outside the ellipse, the method returns false without moving the rectangle.
    double alpha = computeArcDistance(args.rect.getRight(), args.rect.getY(), centerX, centerY, a, b);
    if (alpha < 0.0D) {
      return false;
    }
    double delta1 = alpha;
    x1 = computeArcDistance(args.rect.getRight(), args.rect.getBottom(), centerX, centerY, a, b);
    if (x1 < 0.0D) {
      return false;
    }
    // delta1 keeps the smallest slack among the corners, so moving by it cannot push the corner
    // with the least room past the edge.
    if (x1 < delta1) {
      delta1 = x1;
    }
    x1 = computeArcDistance(args.rect.getX(), args.rect.getBottom(), centerX, centerY, a, b);
    if (x1 < 0.0D) {
      return false;
    }
    if (x1 < delta1) {
      delta1 = x1;
    }
    x1 = computeArcDistance(args.rect.getX(), args.rect.getY(), centerX, centerY, a, b);
    if (x1 < 0.0D) {
      return false;
    }
    if (x1 < delta1) {
      delta1 = x1;
    }
    // The angle goes straight into cos and sin, so it is in radians. The shift is half the slack,
    // truncated to int. For example, a slack of 10 at angle 0 gives xa = 10, xb = 0, and the
    // rectangle moves 5 pixels right.
    xa = (int)(delta1 * com.belnevo.sfxnet.internal.MathUtil.cos(args.angle));
    xb = (int)(delta1 * com.belnevo.sfxnet.internal.MathUtil.sin(args.angle));
    args.rect.setX(args.rect.getX() + xa / 2);
    args.rect.setY(args.rect.getY() + xb / 2);
    
    return true;
  }
  
  public static void normalizeDoubleAngle(DoubleAngle angle)
  {
    // The loops step by one full turn at a time. For example, 725 becomes 5 and -30 becomes 330;
    // values far out of range take one iteration per turn.
    while (angle.angle >= 360.0D) {
      angle.angle -= 360.0D;
    }
    while (angle.angle < 0.0D) {
      angle.angle += 360.0D;
    }
  }
  
  public static void normalizeShortAngle(ShortAngle angle)
  {
    while (angle.angle >= 360) {
      // The result is cast back to short after each step, because short arithmetic is done in int.
      angle.angle = ((short)(angle.angle - 360));
    }
    while (angle.angle < 0) {
      angle.angle = ((short)(angle.angle + 360));
    }
  }
  
  public static void normalizeIntAngle(IntAngle angle)
  {
    while (angle.angle >= 360) {
      angle.angle -= 360;
    }
    while (angle.angle < 0) {
      angle.angle += 360;
    }
  }
  
  public static double getAngleFromPoint(double angle, int leftOffset, int topOffset)
  {
    // If the two offsets differ by 2 or less, the ellipse is treated as a circle and the angle is
    // returned unchanged.
    if (com.belnevo.sfxnet.internal.MathUtil.abs(leftOffset - topOffset) <= 2) {
      return angle;
    }
    // The angle is turned into a point on an ellipse centred at the origin, with leftOffset as x
    // radius and topOffset as y radius, and its direction is measured back. For example, 45° with
    // radii 10 and 5 gives about (7.07, 3.54), which is about 26.57°.
    PolarPoint polarPoint = new PolarPoint(angle, leftOffset, topOffset, 0, 0, 0.0D, 0.0D);
    polarToCartesian(polarPoint);
    double mangle = atan2Degrees(polarPoint.x, polarPoint.y);
    // A negative result is shifted by 360 only when the input angle was positive, so negative
    // inputs keep their sign.
    if ((angle > 0.0D) && (mangle < 0.0D)) {
      mangle += 360.0D;
    }
    return mangle;
  }
  
  public static double atan2Degrees(double xc, double yc)
  {
    // MathUtil.atan2 takes y first, so the parameters are swapped here; callers pass x then y.
    return toDegrees(com.belnevo.sfxnet.internal.MathUtil.atan2(yc, xc));
  }
  
  public static void polarToCartesian(PolarPoint pt)
  {
    double rangle = toRadians(pt.angle);
    double sinv = com.belnevo.sfxnet.internal.MathUtil.sin(rangle);
    double cosv = com.belnevo.sfxnet.internal.MathUtil.cos(rangle);
    if ((sinv == 0.0D) && (cosv == 0.0D)) {
      sinv = 0.0D;
      cosv = 1.0D;
    }
    // y is centre plus radiusY·sin with no sign flip, so increasing angles move toward larger y.
    pt.y = (pt.centerY + pt.radiusY * sinv);
    pt.x = (pt.centerX + pt.radiusX * cosv);
  }
  
  public static void polarToCartesianInt(PolarPointInt pt)
  {
    PolarPoint pt1 = new PolarPoint(pt.angle, pt.radiusX, pt.radiusY, pt.centerX, pt.centerY, 0.0D, 0.0D);
    polarToCartesian(pt1);
    double dx = pt1.x;
    // floor(v + 0.5) rounds halves up: 2.5 becomes 3 and -2.5 becomes -2.
    pt.y = ((int)com.belnevo.sfxnet.internal.MathUtil.floor(pt1.y + 0.5D));
    pt.x = ((int)com.belnevo.sfxnet.internal.MathUtil.floor(dx + 0.5D));
  }
  
  public static double computeTangentAngle(double angle, double a, double b, boolean forceChange)
  {
    // As in getAngleFromPoint, semi-axes within 2 of each other return the angle unchanged.
    if (com.belnevo.sfxnet.internal.MathUtil.abs(a - b) <= 2.0D) {
      return angle;
    }
    double duRad = toRadians(angle);
    double dur = b * b * com.belnevo.sfxnet.internal.MathUtil.tan(duRad);
    dur = -dur;
    // dur is the angle from atan2(-b²·tanθ, a²), and (dx, dy) is a vector at dur + θ, scaled by
    // the ellipse radius formula. The result is the input angle minus that vector's direction in
    // degrees.
    dur = com.belnevo.sfxnet.internal.MathUtil.atan2(dur, a * a);
    double sinv = com.belnevo.sfxnet.internal.MathUtil.sin(dur);
    double cosv = com.belnevo.sfxnet.internal.MathUtil.cos(dur);
    
    double dx = a * b * com.belnevo.sfxnet.internal.MathUtil.cos(dur + duRad) / com.belnevo.sfxnet.internal.MathUtil.sqrt(a * a * sinv * sinv + b * b * cosv * cosv);
    double dy = a * b * com.belnevo.sfxnet.internal.MathUtil.sin(dur + duRad) / com.belnevo.sfxnet.internal.MathUtil.sqrt(a * a * sinv * sinv + b * b * cosv * cosv);
    // If forceChange is set or the angle lies in [-270, -90), 180° is subtracted from the angle
    // before that direction is taken away.
    if ((forceChange) || ((angle < -90.0D) && (angle >= -270.0D))) {
      angle -= 180.0D;
    }
    return angle - atan2Degrees(dx, dy);
  }
  
  public static void computeGridSize(GridSize grid)
  {
    // Columns come from floor of the square root and rows from its ceiling, and one row is added
    // if the cells still fall short. A count of 10 gives 3 columns by 4 rows. A count of 7 gives 2
    // by 3, which is too few, so it becomes 2 by 4. A count of 0 gives 0 by 0.
    double sqrt = com.belnevo.sfxnet.internal.MathUtil.sqrt(grid.count);
    grid.columns = ((int)com.belnevo.sfxnet.internal.MathUtil.floor(sqrt));
    grid.rows = ((int)com.belnevo.sfxnet.internal.MathUtil.ceiling(sqrt));
    if (grid.columns * grid.rows < grid.count) {
      grid.rows += 1;
    }
  }
  
  public static double distance(com.belnevo.sfxnet.internal.Point2 a, com.belnevo.sfxnet.internal.Point2 b)
  {
    // This is the straight-line Euclidean distance between the two points.
    return com.belnevo.sfxnet.internal.MathUtil.sqrt((a.getX() - b.getX()) * (a.getX() - b.getX()) + (a.getY() - b.getY()) * (a.getY() - b.getY()));
  }
  
  public static class GridSize
  {
    public int count = 0;
    public int columns = 0;
    public int rows = 0;
    
    public GridSize(int value, int col, int ro)
    {
      this.count = value;
      this.columns = col;
      this.rows = ro;
    }
  }
  
  /**
   * The caller fills in angle, radii and centre; polarToCartesian writes only x and y.
   */
  public static class PolarPoint
  {
    public double angle = 0.0D;
    public int radiusX = 0;
    public int radiusY = 0;
    public int centerX = 0;
    public int centerY = 0;
    public double x = 0.0D;
    public double y = 0.0D;
    
    public PolarPoint(double a, int r1, int r2, int c1, int c2, double xa, double ya)
    {
      this.angle = a;
      this.radiusX = r1;
      this.radiusY = r2;
      this.centerX = c1;
      this.centerY = c2;
      this.x = xa;
      this.y = ya;
    }
  }
  
  public static class PolarPointInt
  {
    public double angle = 0.0D;
    public int radiusX = 0;
    public int radiusY = 0;
    public int centerX = 0;
    public int centerY = 0;
    public int x = 0;
    public int y = 0;
    
    public PolarPointInt(double a, int r1, int r2, int c1, int c2, int xa, int ya)
    {
      this.angle = a;
      this.radiusX = r1;
      this.radiusY = r2;
      this.centerX = c1;
      this.centerY = c2;
      this.x = xa;
      this.y = ya;
    }
  }
  
  public static class DoubleAngle
  {
    public double angle = 0.0D;
    
    public DoubleAngle(double value)
    {
      this.angle = value;
    }
  }
  
  public static class ShortAngle
  {
    public short angle = 0;
    
    public ShortAngle(short value)
    {
      this.angle = value;
    }
  }
  
  public static class IntAngle
  {
    public int angle = 0;
    
    public IntAngle(int value)
    {
      this.angle = value;
    }
  }
  
  /**
   * rect is moved in place by moveRectToEdge; container and angle are only read.
   */
  public static class RotatedRectArgs
  {
    public com.belnevo.sfxnet.internal.ObjectState rect = new com.belnevo.sfxnet.internal.ObjectState();
    public com.belnevo.sfxnet.internal.ObjectState container = new com.belnevo.sfxnet.internal.ObjectState();
    public double angle = 0.0D;
    
    public RotatedRectArgs(com.belnevo.sfxnet.internal.ObjectState roa, com.belnevo.sfxnet.internal.ObjectState cla, double a)
    {
      this.rect = roa;
      this.container = cla;
      this.angle = a;
    }
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
