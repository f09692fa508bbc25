package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.Point3D;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.ChartRenderer;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.GdiGraphicsPath;

/**
 * <summary>Represents the logic of rendering a Line gallery type.</summary>
 */
public final class Line extends com.belnevo.sfxnet.System.Object implements IGalleryType
{
   /// <summary>Coordinates of the previous point within a series.</summary>
   private int prevX;
   private int prevY;
   private String name;
   /**
    * False until a visible point of the current series has been recorded. No segment is drawn
    * before that.
    */
   private boolean hasPrevious;

   /// <summary>A line keeps no state that needs resetting.</summary>
   public void reset()
   {
   }

   /// <summary>Gets the number of series used by one element of this gallery type.</summary>
   /// <param name="typeId">Index of the requested type within this gallery type.</param>
   /// <returns>The number of series.</returns>
   /*override*/ public int getSeriesCount(int typeId)
   {
      return 1;
   }

   /*override*/ public long getFlags(int type)
   {
      if (type == 1)
         return 5734L;

      if (type == 8)
         return 16782950L;

      return 5734L;

   }

   /**
    * <summary>Gets and sets various properties for this gallery type.</summary>
    * <param name="typeId">The index of the gallery type.</param>
    * <param name="code">The code of the requested property.</param>
    * <param name="state">Value of the property if used as a setter.</param>
    * <param name="element">The element the property is asked for.</param>
    * <returns>The value of the requested property, or null.</returns>
    */
   /*override*/ public com.belnevo.sfxnet.System.Object getProperty(int typeId, int code, com.belnevo.sfxnet.System.Object state, ChartElementBase element)
   {
      com.belnevo.sfxnet.System.Object property = null;
      switch (code)
      {
         case 9:
            String str;
            if (state instanceof com.belnevo.sfxnet.System.String)
               str = com.belnevo.sfxnet.System.String.unbox(state);
            else
               str = null;

            this.name = str;
            break;

         case 7:
            property = Chart.getSpecialPointAttributes(1, state);
            break;

         case 0:
            break;
         default:
            property = null;
            break;
      }
      return property;
   }

   /// <summary>
   /// Draws the segment from the previous point to the current one and the markers of both points.
   /// </summary>
   /// <param name="args">The element being rendered and the result codes.</param>
   /*override*/ public void layout(GalleryRenderArgs args)
   {
      int x = args.element.origin.x;
      int y = args.element.origin.y;
      // Clearing this at the first state keeps a new series from joining the last point of the
      // previous one.
      if (args.element.state == args.element.stateFirst)
         this.hasPrevious = false;

      if (args.element.drawEnabled && (args.element.currentFlags == 0 || args.element.seriesDef.typeId != 1))
         drawSegment(args.element, x, y, this.prevX, this.prevY);

      // Markers are handled even when drawing is disabled.
      drawLinePoints(args.element, this.prevX, this.prevY, x, y, !args.element.hasFlag(256));
      // Hidden points do not become the previous point, so the next visible point connects
      // straight to the last visible one.
      if (!args.element.hidden)
      {
         this.prevX = x;
         this.prevY = y;
         this.hasPrevious = true;
      }
      args.resultCode = 0;
      args.resultFlag = 1;
   }

   /// <summary>Draws a line segment; step lines (type 8) are drawn as a horizontal and a vertical part.</summary>
   /// <param name="element">Element that represents a visualisation of the current point &amp; series.</param>
   /// <param name="iX1">The x1 coordinate of the line segment.</param>
   /// <param name="iY1">The y1 coordinate of the line segment.</param>
   /// <param name="iX2">The x2 coordinate of the line segment.</param>
   /// <param name="iY2">The y2 coordinate of the line segment.</param>
   private void drawSegment(ChartElementBase element, int iX1, int iY1, int iX2, int iY2)
   {
      if (!this.hasPrevious)
      {
         return;
      }
      // Step lines draw a horizontal and a vertical part. For a previous point (10,50) and a
      // current point (30,20), iX1 is not less than iX2. So the horizontal part runs at y 50 from
      // x 30 to 10, and the vertical part runs at x 30 from y 20 to 50. A flag bit on either point
      // suppresses the part that touches it.
      if (element.seriesDef.typeId == 8)
      {
         if (iX1 < iX2)
         {
            if ((iY2 != iY1) && ((element.previousFlags & 8) == 0))
            {
               Line.drawLine(element, iX2, iY1, iX2, iY2);
            }
            if ((iX2 != iX1) && ((element.currentFlags & 3) == 0))
            {
               Line.drawLine(element, iX1, iY1, iX2, iY1);
            }
            return;
         }
         if ((iX2 != iX1) && ((element.previousFlags & 3) == 0))
         {
            Line.drawLine(element, iX1, iY2, iX2, iY2);
         }
         if ((iY2 != iY1) && ((element.currentFlags & 4) == 0))
         {
            Line.drawLine(element, iX1, iY1, iX1, iY2);
         }
      }
      else
      {
         Line.drawLine(element, iX1, iY1, iX2, iY2);
      }
   }

   /// <summary>Renders the line, as a filled band when flag 256 is set.</summary>
   /// <param name="element">Element that represents a visual element.</param>
   /// <param name="iX1">The x1 coordinate of the line segment.</param>
   /// <param name="iY1">The y1 coordinate of the line segment.</param>
   /// <param name="iX2">The x2 coordinate of the line segment.</param>
   /// <param name="iY2">The y2 coordinate of the line segment.</param>
   public static void drawLine(ChartElementBase element, int iX1, int iY1, int iX2, int iY2)
   {
      GraphicsUtil.IntPair pair;
      if (element.hasFlag(256))
      {
         // Only when iX2 exceeds iX1 are the pairs passed through swapInts. X and Y are handled
         // alike, so each point keeps its own coordinates.
         if (iX2 > iX1)
         {
            pair = new GraphicsUtil.IntPair(iX2, iX1);
            GraphicsUtil.swapInts(pair);
            iX2 = pair.first;
            iX1 = pair.second;
            pair = new GraphicsUtil.IntPair(iY2, iY1);
            GraphicsUtil.swapInts(pair);
            iY2 = pair.first;
            iY1 = pair.second;
         }
         // This builds a quadrilateral: the segment at the front z and again at z plus depth.
         // Points 0 and 1 sit at (iX2,iY2), and points 2 and 3 at (iX1,iY1).
         Point3D[] points = Point3D.createArray(4);
         points[3].z = element.origin.z;
         points[0].z = points[3].z;
         points[2].z = element.origin.z + element.depth;
         points[1].z = points[2].z;
         points[3].x = iX1;
         points[2].x = points[3].x;
         points[3].y = iY1;
         points[2].y = points[3].y;
         points[1].x = iX2;
         points[0].x = points[1].x;
         points[1].y = iY2;
         points[0].y = points[1].y;
         element.owner.drawPoints(element.graphics, points, 4, element.brush, element.useCustomLabels ? element.styleAttrs : null);
      }
      else if ((iX1 != iX2) || (iY1 != iY2))
      {
         element.graphics.drawLine(element.linePen, iX2, iY2, iX1, iY1);
      }
   }

   /// <summary>Renders the markers of the previous and the current point.</summary>
   /// <param name="element">Element that represents a visualisation of the current point &amp; series.</param>
   /// <param name="iX1">The x1 coordinate of the line segment.</param>
   /// <param name="iY1">The y1 coordinate of the line segment.</param>
   /// <param name="iX2">The x2 coordinate of the line segment.</param>
   /// <param name="iY2">The y2 coordinate of the line segment.</param>
   /// <param name="placeMarkers">if set to <see langword="true" /> the element position is set to a point before its marker is drawn.</param>
   public static void drawLinePoints(ChartElementBase element, int iX1, int iY1, int iX2, int iY2, boolean placeMarkers)
   {
      // Reversed elements get no markers.
      if (element.reversed)
         return;

      GdiGraphicsPath path = new GdiGraphicsPath();
      // The previous point's marker is added only after the first state, and the current point's
      // only at the last state.
      if (element.state != element.stateFirst)
      {
         if (((element.m_flags & 192) != 0) && element.updateState(element.pointIndex, element.prevState, false))
            element.invalidate(false);

         if (!element.skipRender && (element.previousFlags == 0))
         {
            if (placeMarkers && (element.markerSize != 0))
            {
               element.setPosition(iX1, iY1, element.origin.z);
            }
            
            Point3D point = new Point3D();
            point.x = iX1;
            point.y = iY1;
            point.z = element.origin.z;
            ChartRenderer.OriginPoint point2 = new ChartRenderer.OriginPoint(point);
            GdiGraphicsPath tempPath = element.owner.createMarker(point2).copy();
            // The marker's point is read back from the OriginPoint wrapper after createMarker.
            point.copyFrom(point2.point);
            path.addPath(tempPath, false);
            element.addMarkerPath(path.copy(), true);
         }
      }
      if (element.state == element.stateLast)
      {
         // The series marker size is taken from the element before it is tested below.
         element.seriesDef.markerSize = element.markerSize;
         if (element.updateState(element.pointIndex, element.state, false))
            element.invalidate(true);

         if (!element.hidden && (element.currentFlags == 0))
         {
            if (placeMarkers && (element.seriesDef.markerSize != 0))
                element.setPosition(iX2, iY2, element.origin.z);

            ChartRenderer.OriginPoint point2 = new ChartRenderer.OriginPoint(element.origin);
            GdiGraphicsPath path2 = element.owner.createMarker(point2).copy();
            element.origin.copyFrom(point2.point);
            path.addPath(path2, false);
            // The path still holds the previous point's marker, so at the last state this adds
            // both markers.
            element.addMarkerPath(path.copy(), false);
         }
      }
   }

   /// <summary>Returns the Name (ID) of this gallery type.</summary>
   @Override
   public String getName()
   {
      if (this.name != null)
         return this.name;

      return "Line";
   }

   @Override
   public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
   {
      super.copyFrom((Line)obj);

      Line line = (Line)obj;
      this.prevX = line.prevX;
      this.prevY = line.prevY;
      this.name = line.name;
      this.hasPrevious = line.hasPrevious;
      return this;
   }

   public static Assembly GetAssembly()
   {
      return (Assembly)(new ChartFX_WinForms());
   }
}
