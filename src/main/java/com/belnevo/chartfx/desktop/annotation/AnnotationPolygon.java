/*
 * Wraps an internal polygon annotation whose vertices are kept as Point2 values. Arrays of
 * java.awt.Point are converted one element at a time on the way in and on the way out. Accessors
 * cast the inherited internalObject to the internal polygon type and forward to it, so vertex
 * count, closed state and bounds all come from that object. Class loading registers the type pair
 * through Resolver.init, and serialization adds only a version byte to what the base class writes.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Point;

public final class AnnotationPolygon extends AnnotationObject implements java.io.Serializable {

    public AnnotationPolygon() {
        super(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon());
    }

    public AnnotationPolygon(Point[] vertices) {
        // A null vertex array fails with NullPointerException on its length before the internal
        // polygon is created.
        super(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon(toNETPoints(vertices)));
    }

    private static Point2[] toNETPoints(Point[] vertices) {
        // Keeps the input order, so vertices (0,0), (10,0), (10,5) become three Point2 values at
        // indices 0, 1 and 2; an empty array gives an empty one.
        Point2[] points = new Point2[vertices.length];
        for (int i = 0; i < vertices.length; i++) {
            points[i] = Point2.fromAwt(vertices[i]);
        }
        return points;
    }

    public int getNumVertex() {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) internalObject).getNumVertex();
    }

    public Point[] getVertices() {
        // Builds a new Point array on every call, so replacing entries in the returned array does
        // not change the polygon. Pass a changed array to setVertices instead.
        Point2[] points = ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) internalObject).getVertices();
        Point[] vertices = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            vertices[i] = Point2.toAwt(points[i]);
        }
        return vertices;
    }

    public void setVertices(Point[] value) {
        // Converts in the same order as the constructor. A null array throws NullPointerException
        // before the internal vertices are touched.
        Point2[] points = new Point2[value.length];
        for (int i = 0; i < value.length; i++) {
            points[i] = Point2.fromAwt(value[i]);
        }
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) internalObject).setVertices(points);
    }

    public boolean isClosed() {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) internalObject).isClosed();
    }

    public void setClosed(boolean value) {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) internalObject).setClosed(value);
    }

    /**
     * Maps to the internal refresh call; the inherited refresh method calls invalidate instead.
     */
    public void recalcBounds() {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) internalObject).refresh();
    }

    public AnnotationPolygon(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon internalObject) {
        super(internalObject);
    }

    public static class Resolver {

        public static void init() {
            TypeRegistry.register(AnnotationPolygon.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon.class);
        }

        public static Object getNETObject(Object apiObject) {
            if (apiObject == null) {
                return null;
            }
            if (apiObject instanceof AnnotationPolygon) {
                // Returns the internal polygon itself, not a copy.
                return (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) ((AnnotationPolygon) apiObject).internalObject;
            }
            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object internalObject) {
            if (internalObject == null) {
                return null;
            }
            if (internalObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) {
                // Each call wraps the internal polygon in a new object, so compare results with
                // equals rather than ==.
                return new AnnotationPolygon((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) internalObject);
            }
            throw new IllegalArgumentException();
        }
    }
    private static final long serialVersionUID = 5707801929125794820L;

    static {
        Resolver.init();
    }

    @Override
    public String toString() {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) internalObject).toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Only another AnnotationPolygon can be equal; the internal isEqualTo decides the rest.
        AnnotationPolygon other = obj instanceof AnnotationPolygon ? (AnnotationPolygon) obj : null;
        if (other == null) {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPolygon) internalObject).isEqualTo(other.internalObject);
    }

    // Only a version byte; the wrapped object is written by AnnotationObject.
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        s.write(0);
    }

    /**
     * Consumes the version byte from writeObject and ignores it; the base class has already
     * restored internalObject by this point.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
        s.readByte();
    }
}
