/*
 * Draws one data series as a stacked pyramid or cone, with one slice per data point, and can label
 * each slice with its share of the total. The setters store a setting and then call invalidate so
 * that an attached host is told. serialize exchanges the same settings with a property notifier.
 * layout picks a walking order from the inversion setting and the owner's X angle. For each point
 * it finds the slice's vertical extent from the running accumulated value, passes two corner
 * points to the owner's segment drawing call and, when labels are visible, hands the slice to
 * drawLabels through a FaceInfo.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Attachable;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.ChartRenderer;
import com.belnevo.chartfx.desktop.internal.DataValues;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.Point3D;
import com.belnevo.chartfx.desktop.internal.RichTextLayout;
import com.belnevo.chartfx.desktop.internal.SeriesStyle;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.ObjectState;

public final class Pyramid extends com.belnevo.sfxnet.System.Object implements IGalleryType, Attachable, AttributesHolder, IDataBindable
{
   /**
    * Owner that invalidate notifies. It is null until attach or setHost is called, and while it is
    * null the setters only store their value.
    */
   private ChartContext2 host = null;
   /**
    * Side count used only when the element has flag 256; otherwise layout draws 4 sides.
    */
   private int faces = 0;
   private boolean shadow2D = false;
   private boolean inverted = false;
   private boolean conic = false;
   /**
    * Gap between slices. It is also taken off the usable height once per gap.
    */
   private int separation = 0;
   /**
    * When true, slice height grows linearly with the value share. When false, the slice's area
    * grows with the share and its height follows the square root.
    */
   private boolean distributeHeight = false;

public Pyramid()
{
   // These defaults match the defaults that serialize passes for Faces and Separation.
   this.faces = 4;
   this.separation = 5;
}

public int getFaces()
{
   return this.faces;
}

public void setFaces(int value)
{
   // Values below 3 are raised, so setFaces(2) stores 3.
   this.faces = MathUtil.max(value, 3);
   this.invalidate();
}

public boolean getShadow2D()
{
   return this.shadow2D;
}

public void setShadow2D(boolean value)
{
   this.shadow2D = value;
   this.invalidate();
}

public boolean getInverted()
{
   return this.inverted;
}

public void setInverted(boolean value)
{
   this.inverted = value;
   this.invalidate();
}

public boolean getConic()
{
   return this.conic;
}

public void setConic(boolean value)
{
   this.conic = value;
   this.invalidate();
}

public int getSeparation()
{
   return this.separation;
}

public void setSeparation(int value)
{
   this.separation = value;
   this.invalidate();
}

public boolean getDistributeHeight()
{
   return this.distributeHeight;
}

public void setDistributeHeight(boolean value)
{
   this.distributeHeight = value;
   this.invalidate();
}

/** ExtensionBinder binds through here. */
public void attach(ChartContext2 owner)
{
   // Only stores the owner, without calling invalidate.
   setHost(owner);
}

public void setHost(ChartContext2 host)
{
   this.host = host;
}

public boolean hasHost()
{
   return (this.host != null);
}

public com.belnevo.sfxnet.System.Object getHost()
{
   return (com.belnevo.sfxnet.System.Object)this.host;
}

public void setHostObject(com.belnevo.sfxnet.System.Object host)
{
   (this instanceof Attachable ? this : null).setHost((ChartContext2)host);
}

/**
 * Each setting is offered with its current value and its default, and whatever value comes back in
 * the args object is written to the field. Fields are assigned directly, so loading does not call
 * invalidate or apply the minimum of 3 to Faces.
 */
public void serialize(boolean serializing, IPropertyNotifier notifier)
{
   IPropertyNotifier.IntPropertyArgs intP = null;
   IPropertyNotifier.BooleanPropertyArgs boolP = null;
   
   intP = new IPropertyNotifier.IntPropertyArgs("Faces", this.faces, 4);
   notifier.notifyIntProperty(intP);
   this.faces = intP.value;

   boolP = new IPropertyNotifier.BooleanPropertyArgs("Shadow2D", this.shadow2D, false);
   notifier.notifyBooleanProperty(boolP);
   this.shadow2D = boolP.enabled;

   boolP = new IPropertyNotifier.BooleanPropertyArgs("Conic", this.conic, false);
   notifier.notifyBooleanProperty(boolP);
   this.conic = boolP.enabled;

   boolP = new IPropertyNotifier.BooleanPropertyArgs("Inverted", this.inverted, false);
   notifier.notifyBooleanProperty(boolP);
   this.inverted = boolP.enabled;

   intP = new IPropertyNotifier.IntPropertyArgs("Separation", this.separation, 5);
   notifier.notifyIntProperty(intP);
   this.separation = intP.value;

   // DistributeHeight is exchanged only when getBuild() is at least 9.
   if (notifier.getBuild() >= 9)
   {
      boolP = new IPropertyNotifier.BooleanPropertyArgs("DistributeHeight", this.distributeHeight, false);
      notifier.notifyBooleanProperty(boolP);
      this.distributeHeight = boolP.enabled;
   }
}

public void reset()
{
}

public int getSeriesCount(int mask)
{
   return 1;
}

public long getFlags(int galleryIndex)
{
   return 142737665;
}

public com.belnevo.sfxnet.System.Object getProperty(int galleryIndex, int iid, com.belnevo.sfxnet.System.Object values, ChartElementBase chart)
{
   // Only iid 7 is answered; every other id returns null.
   switch (iid)
   {
      case 7:
         return Chart.getSpecialPointAttributes(5, values);
   }
   return null;
}

public void layout(GalleryRenderArgs e)
{
   int points = 0;
   ObjectState bounds = null;
   int h = 0;
   double a = (double)0;
   double bf = (double)0;
   int flags = 0;
   boolean inverted2 = false;
   boolean broken = false;
   int top = 0;
   int btm = 0;
   Point3D sp = new Point3D();
   Point3D ep = new Point3D();
   int midp = 0;
   int dir = 0;
   int si = 0;
   int sides = 0;
   double ratio = (double)0;
   SeriesStyle style = null;
   int segmentHeight = 0;
   int bi = 0;
   int d = 0;

   // Default outcome is 1. It becomes 0 only when the loop breaks early.
   e.resultCode = 1;
   e.resultFlag = 0;

   style = new SeriesStyle();
   ChartElementBase.ExtentHolder holder = new ChartElementBase.ExtentHolder(style);

   e.element.attachStyle(holder);
   style.copyOf(holder.seriesStyle);

   points = e.element.settings.pointSource.getPoints();
   bounds = e.element.personalize.copy();

   // The margin narrows the width, moves Y down and shortens the height, all by the same amount.
   bounds.setWidth(bounds.getWidth() - e.element.settings.margin);
   bounds.setY(bounds.getY() + e.element.settings.margin);
   bounds.setHeight(bounds.getHeight() - e.element.settings.margin);
   h = bounds.getHeight();
   int width = bounds.getWidth();
   double hf = (double)h;
   double wf = (double)width;
   // Gaps come off the height. For example, h=200 with 5 points and separation 5 gives hf=180.
   hf -= this.separation * (points - 1);
   // bf is the area of a triangle of base width and height hf, and a is height per unit width. A
   // slice of height y then covers y*y/(2a), so y = sqrt(2*area*a).
   bf = (hf * bounds.getWidth()) / 2;
   a = (double)h / wf;

   flags = 983040 | e.element.drawSettings.drawFlags;

   if (!e.element.hasFlag(256))
   {
      flags |= 134217728;
   }

   // A nonzero separation adds these bits for every slice. The last slice gets them anyway.
   if (this.separation != 0)
   {
      flags |= 3145728;
   }
   si = 0;
   dir = si;
   bi = dir;
   d = bi;
   int dt = 0;
   int db = 0;

   // Inversion swaps which bounds edge is btm, from which slice heights are measured, and which is
   // top. It also sets the signs of dt and dir.
   if (this.inverted)
   {
      dt = -h;
      dir = -1;
      btm = bounds.getBottom();
      top = bounds.getY();
   }
   else
   {
      dt = h;
      dir = 1;
      btm = bounds.getY();
      top = bounds.getBottom();
   }

   // sp and ep are opposite corners of the slice box. x spans the full width and z runs from 0 to
   // depth.
   sp.x = bounds.getLeft();
   sp.y = top + (dir * this.separation);
   sp.z = 0;

   ep.x = bounds.getRight();
   ep.y = btm - (dir * this.separation);
   ep.z = e.element.settings.depth;

   midp = (bounds.getRight() + bounds.getLeft()) / 2;

   // Points are walked backward when not inverted with an angle of 90 or less, or when inverted
   // with an angle above 90. For example, angle 30 and not inverted starts at point points-1.
   inverted2 =
      (this.inverted && e.element.owner.getAngleX() > 90) ||
      (!this.inverted && e.element.owner.getAngleX() <= 90);

   if (inverted2)
   {
      e.element.direction = -1;
      e.element.first = points - 1;
      e.element.current = e.element.first;
      e.element.last = 0;
   }
   else
   {
      e.element.direction = 1;
      e.element.first = 0;
      e.element.current = e.element.first;
      e.element.last = points - 1;
   }
   sides = e.element.hasFlag(256) ? this.faces : 4;

   int sn = 0;

   for (sn = 0; sn < points; ++sn)
   {
      e.element.updateLayout();
      // Zero and missing values draw nothing.
      if (e.element.value != 0 && !DataValues.isMissing(e.element.value))
      {
         // segment height is taken from the area share of the accumulated values
         if (e.element.direction < 0)
         {
            // Walking backward, the height covers what remains after the accumulated share. With
            // h=200, width=100, separation 0 and a share of 0.25, linear mode gives 200-50=150.
            // Area mode takes 10000-2500=7500 of area, and sqrt(2*7500*2)≈173.
            if (this.distributeHeight)
            {
               segmentHeight = h - (int)(e.element.accumulated / e.element.total * h);
            }
            else
            {
               segmentHeight = (int)MathUtil.round(MathUtil.sqrt(2 * (bf - e.element.accumulated * bf / e.element.total) * a));
            }
            // The new slice ends one gap short of the previous slice's start, so slices build from
            // the far end back toward btm.
            ep.y = sp.y - (dir * this.separation);
            sp.y = btm + (dir * segmentHeight);
         }
         else
         {
            if (this.distributeHeight)
            {
               // Walking forward with the same numbers, linear mode gives 50. Area mode gives
               // sqrt(2*2500*2)=100, so a quarter of the area spans half the height.
               segmentHeight = (int)(e.element.accumulated / e.element.total * h);
            }
            else
            {
               segmentHeight = (int)MathUtil.round(MathUtil.sqrt(2 * (e.element.accumulated * bf / e.element.total) * a));
            }
            // The slice starts one gap past where the previous one ended.
            sp.y = ep.y + (dir * this.separation);
            ep.y = btm + (dir * segmentHeight);
         }
         // Distance from the far bounds edge to this slice's end, which is passed to the draw
         // calls with dt.
         db = this.inverted ? bounds.getY() - ep.y : bounds.getBottom() - ep.y;

         int flag_0 = 0;

         // The flag_0 bit 32 is set only when the element lacks flag 256 and Shadow2D is off.
         if (!e.element.hasFlag(256) && !this.shadow2D)
         {
            flag_0 |= 32;
         }

         if (e.element.hasFlag(33554432))
         {
            flag_0 |= 1;
         }
         e.element.checkRange(e.element.rangeFrom, e.element.current, false);
         e.element.setDrawing(true);

         int segFlag = flags;
         // sn counts drawn iterations, so this fires on the last iteration whichever point index
         // is current.
         if (sn == points - 1)
         {
            segFlag |= 3145728;
         }

         // Conic slices use the outline-with-width call. Other slices use the shadow call, which
         // also receives the side count.
         if (this.conic)
         {
            e.element.owner.drawSegmentOutlineWithWidth(e.element.graphics, sp.copy(), ep.copy(), e.element.defaultPane, e.element.pointAttributes, null, segFlag, flag_0, dt, db);
         }
         else
         {
            e.element.owner.drawSegmentShadow(e.element.graphics, sp.copy(), ep.copy(), e.element.defaultPane, e.element.pointAttributes, null, segFlag, flag_0, dt, db, sides);
         }
         // This point's share of the total, used only for the label text.
         ratio = e.element.value / e.element.total;

         // With useBorder, no labels are drawn here, and the loop stops and marks itself broken
         // once isDone reports true.
         if (e.element.useBorder)
         {
            if (e.element.isDone())
            {
               broken = true;
               break;
            }
         }
         else
         {
            if (e.element.drawSettings.labelStyle.visible)
            {
               FaceInfo face = new FaceInfo(e.element, style, width, h, sp, ep, midp, btm, ratio);
               this.drawLabels(face);
               style.copyOf(face.buffer);
               
               sp.copyFrom(face.startPoint);
               ep.copyFrom(face.endPoint);
            }
         }
         e.element.advance(0, 1);
      }
   }
   if (broken)
   {
      e.resultFlag = 0;
      e.resultCode = e.resultFlag;
   }
   else
   {
      // After a full pass, the index offset steps back by points-1 and current is left on the last
      // point in walking order.
      e.element.indexOffset = e.element.indexOffset - (points - 1);
      e.element.current = e.element.last;
   }
}

/**
 * Builds a 3D anchor for the label on the slice, projects it to screen, formats the slice's ratio
 * and draws the text there.
 */
private void drawLabels(FaceInfo face)
{
   Point2 pt = null;
   Point3D lp = new Point3D();
   int aln = face.chart.drawSettings.labelStyle.alignment;
   int anc = face.chart.drawSettings.labelStyle.anchor;
   String text = null;
   String content = null;
   int ow = 0;
   int format = 0;
   RichTextLayout layout = null;
   ChartRenderer.OriginPoint o = null;

   // With flag 256, centred alignment 1 turns into alignment 0, so the label takes the side branch
   // below.
   if (face.chart.hasFlag(256) && aln == 1)
   {
      aln = 0;
   }
   switch (anc)
   {
      // The inverted setting swaps start and end, so each anchor keeps the same edge of the slice
      // when the pyramid flips.
      case 0:
         lp.y = this.inverted ? face.endPoint.y : face.startPoint.y;
         break;
      case 2:
         lp.y = this.inverted ? face.startPoint.y : face.endPoint.y;
         break;
      default:
         lp.y = (face.startPoint.y + face.endPoint.y) / 2;
         break;
   }

   if (aln != 1)
   {
      // ow is derived from the label's distance from face.bottom, with half the width and the full
      // height as the scale.
      ow = GraphicsUtil.scaleInt(lp.y - face.bottom, face.width / 2, face.height);
      // The inverted setting also swaps which alignment value sends the label left of the centre.
      if (this.inverted ? aln == 0 : aln == 2)
      {
         lp.x = face.centerX - ow;
      }
      else
      {
         lp.x = face.centerX + ow;
      }
      // Half the label width moves it left for alignment 2 and right otherwise.
      if (aln == 2)
      {
         lp.x -= face.chart.labelWidth / 2;
      }
      else
      {
         lp.x += face.chart.labelWidth / 2;
      }
   }
   else
   {
      lp.x = face.centerX;
   }
   // The label sits halfway through the depth.
   lp.z = face.chart.settings.depth / 2;

   o = new ChartRenderer.OriginPoint(lp);
   pt = face.chart.owner.getProjectedPoint(o);
   lp.copyFrom(o.point);
   pt = pt.copy();

   text = face.chart.formatValue(face.buffer.cloneStyle(), face.ratio);
   content = face.chart.resolveText(face.chart.clipArea, text);

   format = 0;

   // Wrapping adds format bit 4096.
   if (face.chart.drawSettings.labelStyle.wrap)
   {
      format |= 4096;
   }
   layout = new RichTextLayout(face.chart.drawSettings.labelStyle.textColor, aln, anc, format);
   face.chart.drawText(layout, content, pt.copy());
   // The layout is disposed right after its single draw.
   layout.dispose();
}

/**
 * Fields hold the same Point3D and SeriesStyle objects that layout passes in, not copies.
 */
private static class FaceInfo
{
   public ChartElementBase chart = null;
   public SeriesStyle buffer = new SeriesStyle();
   public int width = 0;
   public int height = 0;
   public Point3D startPoint = new Point3D();
   public Point3D endPoint = new Point3D();
   public int centerX = 0;
   public int bottom = 0;
   public double ratio = (double)0;

   private FaceInfo(ChartElementBase chart, SeriesStyle buffer, int width, int height, Point3D startPoint, Point3D endPoint, int centerX, int bottom, double ratio)
   {
      this.chart = chart;
      this.buffer = buffer;
      this.width = width;
      this.height = height;
      this.startPoint = startPoint;
      this.endPoint = endPoint;
      this.centerX = centerX;
      this.bottom = bottom;
      this.ratio = ratio;
   }
}

private void invalidate()
{
   if (this.host != null)
   {
      // With no host, invalidate does nothing.
      this.host.updateIndex(16777248);
   }
}

@Override
public String getName()
{
   return "Pyramid";
}

@Override
public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object r)
{
   // The host reference is copied too, so the copy shares the source's owner.
   super.copyFrom((Pyramid)r);
   this.host = ((Pyramid)r).host;
   this.faces = ((Pyramid)r).faces;
   this.shadow2D = ((Pyramid)r).shadow2D;
   this.inverted = ((Pyramid)r).inverted;
   this.conic = ((Pyramid)r).conic;
   this.separation = ((Pyramid)r).separation;
   this.distributeHeight = ((Pyramid)r).distributeHeight;

   return this;
}

public static Assembly GetAssembly()
{
   // A new assembly object is returned on each call.
   return new ChartFX_WinForms();
}

}
