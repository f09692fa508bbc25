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

/**
 * Drawing surface used while painting. It is a Disposable, so whoever holds it must dispose it
 * once done.
 */
public abstract interface GraphicsContext
  extends Disposable
{
  public abstract Graphics2 getClip();
  
  public abstract void setClip(Graphics2 paramGraphics2);
  
  public abstract int getCaps();
  
  public abstract int getPadding();
  
  public abstract void setPadding(int paramInt);
  
  public abstract com.belnevo.sfxnet.System.Object getTag();
  
  public abstract void setTag(com.belnevo.sfxnet.System.Object paramObject);
  
  /**
   * The brush, pen and font properties hold a current style. The fill and draw calls below take
   * their own Brush or LineBuilder on each call instead.
   */
  public abstract BrushStyle getBrush();
  
  public abstract void setBrush(BrushStyle paramBrushStyle);
  
  public abstract ClipRegion getPen();
  
  public abstract void setPen(ClipRegion paramClipRegion);
  
  public abstract TransformMatrix getFont();
  
  public abstract void setFont(TransformMatrix paramFontSettings);
  
  /**
   * Most shapes have an int overload and a float overload taking four coordinates. Java picks the
   * int form only when all four arguments are ints; one float argument selects the float form.
   */
  public abstract void drawRect(LineBuilder paramLineBuilder, int paramInt1, int paramInt2, int paramInt3, int paramInt4);
  
  public abstract void drawRect(LineBuilder paramLineBuilder, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4);
  
  public abstract void fillBounds(Brush paramBrush, ObjectState paramObjectState);
  
  public abstract void fillRect(Brush paramBrush, FloatRectangle paramFloatRectangle);
  
  public abstract void fillRect(Brush paramBrush, ObjectState[] paramArrayOfObjectState);
  
  public abstract void fillEllipse(Brush paramBrush, int paramInt1, int paramInt2, int paramInt3, int paramInt4);
  
  public abstract void fillEllipse(Brush paramBrush, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4);
  
  public abstract void drawEllipse(LineBuilder paramLineBuilder, int paramInt1, int paramInt2, int paramInt3, int paramInt4);
  
  public abstract void drawEllipse(LineBuilder paramLineBuilder, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4);
  
  public abstract void drawBounds(LineBuilder paramLineBuilder, ObjectState paramObjectState);
  
  public abstract void drawRect(LineBuilder paramLineBuilder, FloatRectangle paramFloatRectangle);
  
  /**
   * Takes only a font and returns a single float, unlike measureText, which is given the string to
   * measure.
   */
  public abstract float measureString(Font paramFont);
  
  public abstract TextSize measureText(String paramString, Font paramFont);
  
  /**
   * The drawText overloads differ in where the text is placed: a FloatRectangle, two floats, two
   * ints or a FloatPoint. Some overloads add a float, and one adds a FloatPoint after it.
   */
  public abstract void drawText(String paramString, Font paramFont, Brush paramBrush, FloatRectangle paramFloatRectangle, TextFormat paramTextFormat);
  
  public abstract void drawText(String paramString, Font paramFont, Brush paramBrush, float paramFloat1, float paramFloat2, TextFormat paramTextFormat);
  
  public abstract void drawText(String paramString, Font paramFont, Brush paramBrush, int paramInt1, int paramInt2, TextFormat paramTextFormat);
  
  public abstract void drawText(String paramString, Font paramFont, Brush paramBrush, FloatRectangle paramFloatRectangle, TextFormat paramTextFormat, float paramFloat);
  
  public abstract void drawText(String paramString, Font paramFont, Brush paramBrush, FloatRectangle paramFloatRectangle, TextFormat paramTextFormat, float paramFloat, FloatPoint paramFloatPoint);
  
  public abstract void drawText(String paramString, Font paramFont, Brush paramBrush, FloatPoint paramFloatPoint, TextFormat paramTextFormat, float paramFloat);
  
  public abstract void fillPolygon(Brush paramBrush, FloatPoint[] paramArrayOfFloatPoint);
  
  public abstract void drawPolygon(LineBuilder paramLineBuilder, FloatPoint[] paramArrayOfFloatPoint);
  
  public abstract void fillPolygon(Brush paramBrush, Point2[] paramArrayOfPoint2);
  
  public abstract void drawPolygon(LineBuilder paramLineBuilder, Point2[] paramArrayOfPoint2);
  
  public abstract void drawPolyline(LineBuilder paramLineBuilder, Point2[] paramArrayOfPoint2);
  
  public abstract void drawPolyline(LineBuilder paramLineBuilder, FloatPoint[] paramArrayOfFloatPoint);
  
  public abstract void drawCurve(LineBuilder paramLineBuilder, Point2[] paramArrayOfPoint2);
  
  public abstract void fillRect(Brush paramBrush, int paramInt1, int paramInt2, int paramInt3, int paramInt4);
  
  public abstract void fillRect(Brush paramBrush, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4);
  
  public abstract void drawLine(LineBuilder paramLineBuilder, int paramInt1, int paramInt2, int paramInt3, int paramInt4);
  
  public abstract void drawLine(LineBuilder paramLineBuilder, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4);
  
  public abstract void drawArc(LineBuilder paramLineBuilder, int paramInt1, int paramInt2, int paramInt3, int paramInt4, double paramDouble1, double paramDouble2);
  
  public abstract void drawArc(LineBuilder paramLineBuilder, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, double paramDouble1, double paramDouble2);
  
  public abstract void drawImage(Image paramImage, float paramFloat1, float paramFloat2);
  
  public abstract void drawImage(Image paramImage, int paramInt1, int paramInt2);
  
  public abstract void drawImage(Image paramImage, FloatRectangle paramFloatRectangle);
  
  public abstract void drawImage(Image paramImage, float paramFloat1, float paramFloat2, FloatRectangle paramFloatRectangle);
  
  public abstract void drawImage(Image paramImage, int paramInt1, int paramInt2, ObjectState paramObjectState);
  
  public abstract void drawImage(Image paramImage, ObjectState paramObjectState, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, ImageDrawAttributes paramImageOptions);
  
  public abstract void drawImage(Image paramImage, FloatRectangle paramFloatRectangle, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, int paramInt, ImageDrawAttributes paramImageOptions);
  
  /**
   * These forms add two doubles to the ObjectState forms drawBounds and fillBounds.
   */
  public abstract void drawBoundsAt(LineBuilder paramLineBuilder, ObjectState paramObjectState, double paramDouble1, double paramDouble2);
  
  public abstract void fillBoundsAt(Brush paramBrush, ObjectState paramObjectState, double paramDouble1, double paramDouble2);
  
  public abstract void fillPath(Brush paramBrush, SplineBuilder paramSplineBuilder);
  
  public abstract void drawPath(LineBuilder paramLineBuilder, SplineBuilder paramSplineBuilder);
  
  /**
   * Adds two ints and a float to the plain Point2 array form of drawCurve.
   */
  public abstract void drawCurve(LineBuilder paramLineBuilder, Point2[] paramArrayOfPoint2, int paramInt1, int paramInt2, float paramFloat);
  
  public abstract void setOrigin(int paramInt1, int paramInt2);
  
  public abstract void drawFrame(int paramInt1, ChartContext paramChartContext, ObjectState paramObjectState);
  
  /**
   * Two-argument font setter with an extra int, beside the one-argument property setter above.
   */
  public abstract void setFont(TransformMatrix paramFontSettings, int paramInt);
  
  /**
   * Line style and dash pattern are set on the context itself, since neither method takes a
   * LineBuilder.
   */
  public abstract void setLineStyle(float paramFloat, int paramInt);
  
  public abstract void setLineStyle(float paramFloat1, float paramFloat2, int paramInt);
  
  public abstract void setDashPattern(float paramFloat1, float paramFloat2, int paramInt);
  
  public abstract GraphicsState getTransform();
  
  public abstract void setTransform(GraphicsState paramTransform);
  
  public static class AsObject
  {
    /**
     * Returns a new ChartFX_WinForms_Base object on every call.
     */
    public static Assembly GetAssembly()
    {
      return new ChartFX_WinForms_Base();
    }
  }
}
