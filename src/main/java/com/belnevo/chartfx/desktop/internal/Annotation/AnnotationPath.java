/*
 * Draws a freeform path kept in a SplineBuilder, scaled into whatever rectangle the object is
 * shown in. updateBounds records the path's own integer bounding box in both objectBounds and
 * bounds. drawBody maps that recorded box onto the clip rectangle with a translate, a scale and a
 * translate before filling and outlining. serialize writes or reads the point count and each
 * point's coordinates and type through one notifier, and on reading rebuilds the builder and its
 * bounds.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Serializer2;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.GraphicsState;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.PointF;
import com.belnevo.sfxnet.internal.RectangleF;
import com.belnevo.sfxnet.internal.SplineBuilder;

public final class AnnotationPath extends AnnotationObject
{
  /**
   * Stays null after the no-argument constructor until serialize reads a path; updateBounds and
   * drawBody read it directly.
   */
  private SplineBuilder pathData = null;
  private ObjectState bounds = new ObjectState();

  public AnnotationPath()
  {
  }

  public AnnotationPath(SplineBuilder builder)
  {
    this.pathData = builder;
    updateBounds();
    refresh();
  }

  /**
   * The casts truncate toward zero, so float bounds (10.7, 5.2, 20.9, 8.6) become (10, 5, 20, 8).
   */
  private void updateBounds()
  {
    RectangleF rc = this.pathData.getBounds();
    objectBounds.setBounds((int)rc.getX(), (int)rc.getY(), (int)rc.getWidth(), (int)rc.getHeight());
    this.bounds.assign(objectBounds);
  }

  @Override
  public int hitTestHandles(Point2 p)
  {
    return 0;
  }

  @Override
  protected void drawBody(GraphicsContext g, boolean layoutOnly, ObjectState clip)
  {
    // The path is drawn in the rectangle the object is shown in, as every object is.
    ObjectState objectBounds = clip;
    float x = objectBounds.getX() - this.bounds.getX();
    float y = objectBounds.getY() - this.bounds.getY();
    // Scale from the recorded box to the clip: a 50x20 path shown in a 100x40 clip gives ratioW 2
    // and ratioH 2.
    float ratioW = ((float)objectBounds.getWidth()) / ((float)this.bounds.getWidth());
    float ratioH = ((float)objectBounds.getHeight()) / ((float)this.bounds.getHeight());
    // Nothing is drawn when the clip or the recorded box has no width or height.
    if ((ratioW == 0.0F) || (ratioH == 0.0F) || (this.bounds.getWidth() == 0) || (this.bounds.getHeight() == 0))
      return;
    // The state is set back after drawing, so the three transforms, applied in this call order, do
    // not carry into later drawing.
    GraphicsState oldSmoothing = g.getState();
    try
    {
      g.translateTransform(-this.bounds.getX(), -this.bounds.getY(), 1);

      g.scaleTransform(ratioW, ratioH, 1);

      g.translateTransform(objectBounds.getX(), objectBounds.getY(), 1);

      // The fill comes before the outline, so the line is painted over the fill.
      g.fillPath(this.fillBrush, this.pathData);
      g.drawPath(this.linePen, this.pathData);

      g.setState(oldSmoothing);
    }
    finally
    {
      oldSmoothing = null;
    }
  }

  /**
   * When writing, the property objects are filled from pathData and handed to the notifier; when
   * reading, the notifier replaces their values. A negative count read back throws. Property names
   * carry the index, so two points give X0, Y0, Type0, X1, Y1, Type1.
   */
  @Override
  public void serialize(boolean writing, IPropertyNotifier s)
  {
    PointF[] points = null;
    int count = 0;
    short[] types = null;

    if (writing)
    {
      count = this.pathData.getPointCount();
      points = this.pathData.getPoints();
      types = this.pathData.getTypes();
    }

    Serializer2.IntProperty countProp = new Serializer2.IntProperty("Count", count, 0);
    s.notifyIntProperty(countProp);
    int total = countProp.value;
    if (!writing)
    {
      if (total < 0)
        throw new IllegalArgumentException("Count");
      points = PointF.createArray(total);
      types = new short[total];
    }

    float x = 0.0F; float y = 0.0F; short t = 0;
    for (int i = 0; i < total; i++)
    {
      // A value the file leaves out is its default (0), not the previous point's.
      x = 0.0F; y = 0.0F; t = 0;
      if (writing)
      {
        x = points[i].getX();
        y = points[i].getY();
        t = types[i];
      }

      // Each point has names of its own, so a file that finds values by name (XML) keeps them.
      Serializer2.FloatPairPropertyArgs xProp = new Serializer2.FloatPairPropertyArgs("X" + i, x, 0.0F);
      s.notifyFloatPairProperty(xProp);
      x = xProp.first;
      Serializer2.FloatPairPropertyArgs yProp = new Serializer2.FloatPairPropertyArgs("Y" + i, y, 0.0F);
      s.notifyFloatPairProperty(yProp);
      y = yProp.first;
      Serializer2.ShortPairPropertyArgs tProp = new Serializer2.ShortPairPropertyArgs("Type" + i, t, (short)0);
      s.notifyShortPairProperty(tProp);
      t = tProp.first;

      if (!writing)
      {
        points[i].setX(x);
        points[i].setY(y);
        types[i] = t;
      }
    }

    if (!writing)
    {
      this.pathData = new SplineBuilder(points, types);

      // Must follow the rebuild, since updateBounds measures pathData.
      updateBounds();
    }

    // The base properties are handled after the path's points.
    super.serialize(writing, s);
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((AnnotationPath)source);
    // Both objects then share one SplineBuilder, while bounds gets its own values through assign.
    this.pathData = ((AnnotationPath)source).pathData;
    this.bounds.assign(((AnnotationPath)source).bounds);

    return this;
  }

  @Override
  public void resetState()
  {
    // The base state is reset first, then bounds is replaced with a new ObjectState.
    super.resetState();
    resetBounds();
  }

  public void resetBounds()
  {
    this.bounds = new ObjectState();
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Annotation();
  }
}
