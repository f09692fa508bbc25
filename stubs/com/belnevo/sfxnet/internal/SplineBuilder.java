// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

/**
 * A path of figures made of lines, arcs, curves and ellipses. Angles are in degrees, clockwise
 * from the x axis, and an arc's angles are true angles on its ellipse. Point types: 0 start of a
 * figure, 1 line, 3 Bezier point; bit 0x80 closes the figure.
 */
public class SplineBuilder extends com.belnevo.sfxnet.System.Object
{
   private Path2D.Float path = new Path2D.Float();
   private boolean newFigure = true;
   private ObjectState bounds;

   public SplineBuilder()
   {
   }

   public SplineBuilder(FloatPoint[] points, short[] types)
   {
      for (int i = 0; i < points.length; i++)
      {
         int type = types[i] & 7;
         if (type == 0)
         {
            path.moveTo(points[i].getX(), points[i].getY());
         }
         else if (type == 3 && i + 2 < points.length)
         {
            path.curveTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY(), points[i + 2].getX(), points[i + 2].getY());
            i += 2;
         }
         else
         {
            path.lineTo(points[i].getX(), points[i].getY());
         }
         if ((types[i] & 0x80) != 0)
         {
            path.closePath();
         }
      }
   }

   /** A path with the outline of the shape, its quadratic curves held as the Bezier points of the point types. */
   public static SplineBuilder fromShape(java.awt.Shape shape)
   {
      SplineBuilder result = new SplineBuilder();
      result.path.append(shape, false);
      return new SplineBuilder(result.getPoints(), result.getTypes());
   }

   /** Sets the bounds that build() puts an ellipse in. */
   public void setBounds(ObjectState bounds)
   {
      this.bounds = bounds.copy();
   }

   /** Adds the ellipse in the bounds given by setBounds. */
   public void build()
   {
      if (bounds != null)
      {
         addEllipse(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
      }
   }

   public java.awt.Shape toShape()
   {
      return path;
   }

   public void setFillMode(int mode)
   {
      path.setWindingRule(mode == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
   }

   public void startFigure()
   {
      newFigure = true;
   }

   public void closeFigure()
   {
      if (path.getCurrentPoint() != null)
      {
         path.closePath();
      }
      newFigure = true;
   }

   private void lineOrMove(double x, double y)
   {
      if (newFigure || path.getCurrentPoint() == null)
      {
         path.moveTo(x, y);
         newFigure = false;
      }
      else
      {
         path.lineTo(x, y);
      }
   }

   public void addLine(float x1, float y1, float x2, float y2)
   {
      lineOrMove(x1, y1);
      path.lineTo(x2, y2);
   }

   public void addLine(Point2 from, Point2 to)
   {
      addLine(from.getX(), from.getY(), to.getX(), to.getY());
   }

   public void addLines(Point2[] points)
   {
      for (Point2 p : points)
      {
         lineOrMove(p.getX(), p.getY());
      }
   }

   public void addEllipse(int x, int y, int width, int height)
   {
      path.append(new java.awt.geom.Ellipse2D.Float(x, y, width, height), false);
      newFigure = true;
   }

   public void addEllipse(ObjectState r)
   {
      addEllipse(r.getX(), r.getY(), r.getWidth(), r.getHeight());
   }

   public void addArc(ObjectState r, float startAngle, float sweepAngle)
   {
      addArc(r.getX(), r.getY(), r.getWidth(), r.getHeight(), startAngle, sweepAngle);
   }

   public void addArc(float x, float y, float width, float height, float startAngle, float sweepAngle)
   {
      Arc2D arc = arc(x, y, width, height, startAngle, sweepAngle, Arc2D.OPEN);
      path.append(arc, !newFigure && path.getCurrentPoint() != null);
      newFigure = false;
   }

   /**
    * Adds the closed pie slice of the ellipse in r: from the centre a line to the arc's start, then
    * the arc (its points in that order, as callers read the slice's edges from them).
    */
   public void addPie(ObjectState r, float startAngle, float sweepAngle)
   {
      path.moveTo(r.getX() + r.getWidth() / 2.0F, r.getY() + r.getHeight() / 2.0F);
      path.append(arc(r.getX(), r.getY(), r.getWidth(), r.getHeight(), startAngle, sweepAngle, Arc2D.OPEN), true);
      path.closePath();
      newFigure = true;
   }

   /**
    * Adds a cardinal spline through count segments from points[offset]; the points around the
    * curve set its tangents, tension 0 gives straight lines.
    */
   public void addCurve(Point2[] points, int offset, int count, float tension)
   {
      if (points.length < 2)
      {
         return;
      }
      lineOrMove(points[offset].getX(), points[offset].getY());
      for (int i = offset; i < offset + count && i + 1 < points.length; i++)
      {
         Point2 p0 = points[Math.max(i - 1, 0)], p1 = points[i], p2 = points[i + 1], p3 = points[Math.min(i + 2, points.length - 1)];
         float t = tension / 3.0F;
         path.curveTo(p1.getX() + t * (p2.getX() - p0.getX()), p1.getY() + t * (p2.getY() - p0.getY()),
            p2.getX() - t * (p3.getX() - p1.getX()), p2.getY() - t * (p3.getY() - p1.getY()), p2.getX(), p2.getY());
      }
   }

   public void addPath(SplineBuilder other, boolean connect)
   {
      path.append(other.path, connect);
      newFigure = false;
   }

   public void transform(TransformMatrix matrix)
   {
      path.transform(matrix.toAwt());
   }

   public RectangleF getBounds()
   {
      java.awt.geom.Rectangle2D r = path.getBounds2D();
      return new RectangleF((float)r.getX(), (float)r.getY(), (float)r.getWidth(), (float)r.getHeight());
   }

   public SplineBuilder copy()
   {
      SplineBuilder copy = new SplineBuilder();
      copy.path = new Path2D.Float(path);
      copy.bounds = bounds;
      return copy;
   }

   public int getPointCount()
   {
      return getPoints().length;
   }

   public PointF[] getPoints()
   {
      java.util.List<PointF> points = new java.util.ArrayList<>();
      java.util.List<Short> types = new java.util.ArrayList<>();
      walk(points, types);
      return points.toArray(new PointF[0]);
   }

   public short[] getTypes()
   {
      java.util.List<PointF> points = new java.util.ArrayList<>();
      java.util.List<Short> types = new java.util.ArrayList<>();
      walk(points, types);
      short[] result = new short[types.size()];
      for (int i = 0; i < result.length; i++)
      {
         result[i] = types.get(i);
      }
      return result;
   }

   private void walk(java.util.List<PointF> points, java.util.List<Short> types)
   {
      float[] c = new float[6];
      float qx = 0, qy = 0;
      for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next())
      {
         int seg = it.currentSegment(c);
         switch (seg)
         {
            case PathIterator.SEG_MOVETO:
            case PathIterator.SEG_LINETO:
               points.add(new PointF(c[0], c[1]));
               types.add((short)(seg == PathIterator.SEG_MOVETO ? 0 : 1));
               qx = c[0];
               qy = c[1];
               break;
            case PathIterator.SEG_QUADTO:
               points.add(new PointF(qx + 2.0F / 3 * (c[0] - qx), qy + 2.0F / 3 * (c[1] - qy)));
               points.add(new PointF(c[2] + 2.0F / 3 * (c[0] - c[2]), c[3] + 2.0F / 3 * (c[1] - c[3])));
               points.add(new PointF(c[2], c[3]));
               types.add((short)3);
               types.add((short)3);
               types.add((short)3);
               qx = c[2];
               qy = c[3];
               break;
            case PathIterator.SEG_CUBICTO:
               for (int i = 0; i < 6; i += 2)
               {
                  points.add(new PointF(c[i], c[i + 1]));
                  types.add((short)3);
               }
               qx = c[4];
               qy = c[5];
               break;
            default:
               if (!types.isEmpty())
               {
                  types.set(types.size() - 1, (short)(types.get(types.size() - 1) | 0x80));
               }
         }
      }
   }

   /** The points of the path, as getPoints gives them. */
   public FloatPoint[] getPathPoints()
   {
      return getPoints();
   }

   public short[] getPathTypes()
   {
      return getTypes();
   }

   /**
    * A Java arc for an arc given by true angles, in degrees clockwise from the x axis, on the
    * ellipse in the rectangle.
    */
   public static Arc2D arc(float x, float y, float width, float height, float startAngle, float sweepAngle, int type)
   {
      if (Math.abs(sweepAngle) >= 360.0F)
      {
         return new Arc2D.Float(x, y, width, height, -startAngle, sweepAngle > 0 ? -360.0F : 360.0F, type);
      }
      double start = ellipseAngle(width, height, startAngle);
      double end = ellipseAngle(width, height, startAngle + sweepAngle);
      double extent = end - start;
      if (sweepAngle > 0 && extent < 0)
      {
         extent += 360;
      }
      else if (sweepAngle < 0 && extent > 0)
      {
         extent -= 360;
      }
      return new Arc2D.Float(x, y, width, height, (float)-start, (float)-extent, type);
   }

   private static double ellipseAngle(float width, float height, double angle)
   {
      double turns = Math.floor(angle / 360.0) * 360.0;
      double a = Math.toRadians(angle - turns);
      double p = Math.toDegrees(Math.atan2(width * Math.sin(a), height * Math.cos(a)));
      if (p < 0)
      {
         p += 360;
      }
      return turns + p;
   }

   public void dispose()
   {
   }
}
