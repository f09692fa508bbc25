/*
 * Draws a Pareto chart. For each point it draws a bar, then a line segment from the previous
 * running total to the new one, scaled so the series total reaches the top of the plot. cumulative
 * and prevX carry the running total and the previous x between layout calls. They are restarted
 * only when an element is on its first state, because reset does nothing.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class Pareto extends com.belnevo.sfxnet.System.Object implements IGalleryType
{
   /**
    * Right edge, or left edge with flag 256, of the previous bar, where the previous segment
    * ended.
    */
   private int prevX;
   /**
    * Sum of the increments of the points laid out so far in the series.
    */
   private double cumulative;

   public void reset()
   {
   }

   /*override*/ public int getSeriesCount(int i)
   {
      return 1;
   }

   /*override*/ public long getFlags(int i)
   {
      // The same flags are returned for every type id.
      return 2283950154L;
   }

   /*override*/ public com.belnevo.sfxnet.System.Object getProperty(int typeId, int code, com.belnevo.sfxnet.System.Object state, ChartElementBase element)
   {
      // Every property code returns null, including the name setter.
      return null;
   }

   /*override*/ public void layout(GalleryRenderArgs args)
   {
      int baseLine = args.element.baseLine;
      // The bar is centred in the plot slot.
      int x = args.element.baseY + (args.element.plotSize - args.element.barSize) / 2;
      if (args.element.state == args.element.stateFirst)
         this.cumulative = 0;

      if (args.element.drawEnabled)
      {
         Bar.drawBar(args.element, x, baseLine, args.element.barSize, args.element.bottomY, args.element.origin.z, args.element.depth, 4128768);
         // Without flag 256 the segment ends at the bar's right edge, otherwise at its left edge.
         if (!args.element.hasFlag(256))
            x += args.element.barSize;

         // the cumulative line connects the running totals, scaled against the total value
         if (!args.element.reversed && (args.element.state != args.element.stateFirst) && (args.element.totalValue > 0.0))
         {
            // Example: bottomY 200, topY 0, total 100, cumulative 30 and increment 20 give y1 =
            // 200 - 60 = 140 and y2 = 200 - 100 = 100.
            int y1 = args.element.bottomY - (int)((this.cumulative * (args.element.bottomY - args.element.topY)) / args.element.totalValue);
            int y2 = args.element.bottomY - (int)(((this.cumulative + args.element.increment) * (args.element.bottomY - args.element.topY)) / args.element.totalValue);
            Line.drawLine(args.element, x, y2, this.prevX, y1);
            // The last point's marker stands where the running total ends, in 3D too (where
            // drawLinePoints does not place the element).
            args.element.setPosition(x, y2, args.element.origin.z);
            Line.drawLinePoints(args.element, this.prevX, y1, x, y2, !args.element.hasFlag(256));
         }
      }
      // The total and x are updated even when drawing is disabled or skipped, so later segments
      // still start at the right height.
      this.cumulative += args.element.increment;
      this.prevX = x;
      // The next slot starts half a plot size of units further on.
      args.element.baseY = args.element.baseY + args.element.chart.unitSize * args.element.plotSize / 2;
      args.element.advance();
      args.resultCode = 0;
      args.resultFlag = 1;
   }

   @Override
   public String getName()
   {
      return "Pareto";
   }

   @Override
   public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
   {
      super.copyFrom((Pareto)obj);

      Pareto pareto = (Pareto)obj;
      this.prevX = pareto.prevX;
      this.cumulative = pareto.cumulative;
      return this;
   }

   public static Assembly GetAssembly()
   {
      return (Assembly)(new ChartFX_WinForms());
   }
}
