// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.geom.AffineTransform;

/** An affine transform of the drawing surface. */
public class TransformMatrix
{
   private final AffineTransform transform;

   public TransformMatrix()
   {
      this(new AffineTransform());
   }

   public TransformMatrix(AffineTransform transform)
   {
      this.transform = new AffineTransform(transform);
   }

   /**
    * The transform that maps the rectangle onto the parallelogram given by its upper-left,
    * upper-right and lower-left corners.
    */
   public TransformMatrix(ObjectState rect, Point2[] corners)
   {
      this();
      float w = rect.getWidth() == 0 ? 1 : rect.getWidth();
      float h = rect.getHeight() == 0 ? 1 : rect.getHeight();
      float m00 = (float)(corners[1].getX() - corners[0].getX()) / w;
      float m10 = (float)(corners[1].getY() - corners[0].getY()) / w;
      float m01 = (float)(corners[2].getX() - corners[0].getX()) / h;
      float m11 = (float)(corners[2].getY() - corners[0].getY()) / h;
      transform.setTransform(m00, m10, m01, m11, corners[0].getX() - m00 * rect.getX() - m01 * rect.getY(),
         corners[0].getY() - m10 * rect.getX() - m11 * rect.getY());
   }

   public AffineTransform toAwt()
   {
      return new AffineTransform(transform);
   }

   /** Rotates by angle degrees, before the transform already held. */
   public void rotate(float angle)
   {
      transform.rotate(Math.toRadians(angle));
   }

   public void translate(float dx, float dy)
   {
      transform.translate(dx, dy);
   }

   public void transformPoints(Point2[] points)
   {
      for (Point2 p : points)
      {
         java.awt.geom.Point2D q = transform.transform(new java.awt.geom.Point2D.Float(p.getX(), p.getY()), null);
         p.set((int)Math.round(q.getX()), (int)Math.round(q.getY()));
      }
   }

   public void dispose()
   {
   }
}
