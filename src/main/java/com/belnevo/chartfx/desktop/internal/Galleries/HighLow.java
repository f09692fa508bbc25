/*
 * Lays out and draws grouped high-low bars. Each point is a group of four series, or three for
 * type 9 without the four-series option. getProperty with code 0 turns the queried element into
 * group state (start, end and base index, rising direction, out-of-range) and returns which value
 * of the group the element shows. layout reads the state left by the latest code-0 call and draws
 * that element's segment and side ticks. Between layout calls, lastY and clamped carry the
 * previous value's pixel position and clamp, so each segment is drawn from where the previous one
 * ended.
 */
package com.belnevo.chartfx.desktop.internal.Galleries;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.GalleryMarker;
import com.belnevo.chartfx.desktop.internal.ChartElementBase;
import com.belnevo.chartfx.desktop.internal.Attachable;
import com.belnevo.chartfx.desktop.internal.IFormattable;
import com.belnevo.chartfx.desktop.internal.IResettable;
import com.belnevo.chartfx.desktop.internal.ValueProvider;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.Serializer2;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MathUtil;

public final class HighLow extends com.belnevo.sfxnet.System.Object implements IGalleryType, Attachable, IFormattable, IResettable, com.belnevo.chartfx.desktop.internal.IDataBindable
{
   /**
    * When true, the next code-0 query starts a new group at the queried element. It is set at
    * construction, by reset, at the group's last point and when the group is out of range.
    */
   private boolean needsRecalc;
   /**
    * startIndex and endIndex hold the first and last point of the current group. endIndex lies
    * barsPerGroup - 1 points after startIndex, or before it when the element runs descending.
    */
   private int startIndex;
   private int endIndex;
   /**
    * Whether the previous value was clamped to minY or maxY. While true, type 16 skips the leading
    * tick on the next segment.
    */
   private boolean clamped;
   /**
    * Pixel y of the previous value, which is the far end of the next vertical segment.
    */
   private int lastY;
   /**
    * The lower of startIndex and endIndex. Every value index is an offset of 0 to 3 from it.
    */
   private int baseIndex;
   /**
    * True when the value at base+2 is not below the value at base+1. It picks the value index and
    * the side each tick is drawn on.
    */
   private boolean rising;
   /**
    * Set when the group runs past the chart's lastIndex or is misaligned. layout then draws
    * nothing for the group.
    */
   private boolean outOfRange;
   private boolean highLowClose4Series;

   /**
    * Set through property code 9. When not null, it replaces the default name in getName.
    */
   private String name;

   private ChartContext2 hostContext;

   public HighLow()
   {
      this.needsRecalc = false;
      this.startIndex = 0;
      this.endIndex = 0;
      this.clamped = false;
      this.lastY = 0;
      this.baseIndex = 0;
      this.rising = false;
      this.outOfRange = false;
      this.highLowClose4Series = false;
      this.name = (String)null;
      this.hostContext = null;

      // The first code-0 query must build the group state, so the gallery starts marked for
      // recalculation.
      this.needsRecalc = true;
   }

   public boolean getHighLowClose4Series()
   {
      return this.highLowClose4Series;
   }

   public void setHighLowClose4Series(boolean z)
   {
      this.highLowClose4Series = z;
      // A fourth series joins each group (getSeriesCount): lay the chart out again, as other galleries do
      if (this.hostContext != null)
         this.hostContext.updateIndex(16777248);
   }

   /*override*/ public void serialize(boolean z, com.belnevo.chartfx.desktop.internal.IPropertyNotifier serializer)
   {
      // The option is registered under HiLowClose4Series with default false. Its value is then
      // read back from the property, so the serializer can replace it.
      Serializer2.BoolProperty boolProperty = new Serializer2.BoolProperty("HiLowClose4Series", this.highLowClose4Series, false);
      serializer.notifyBooleanProperty(boolProperty);
      this.highLowClose4Series = boolProperty.enabled;
   }

   /** ExtensionBinder binds through attach; the gallery keeps its chart as the host context. */
   @Override
   public void attach(ChartContext2 owner)
   {
      this.setHostContext(owner);
   }

   public void setHostContext(ChartContext2 host)
   {
      this.hostContext = host;
   }

   public boolean hasHostContext()
   {
      return this.hostContext != null;
   }

   /*override*/ public com.belnevo.sfxnet.System.Object getHostContext()
   {
      return (com.belnevo.sfxnet.System.Object)this.hostContext;
   }

   /*override*/ public void bindHost(com.belnevo.sfxnet.System.Object host)
   {
      // The cast throws ClassCastException for a host that is not a ChartContext2.
      this.setHostContext((ChartContext2)host);
   }

   /*override*/ public void reset()
   {
      // Only the group state is rebuilt on the next code-0 query. lastY and clamped are left
      // unchanged.
      this.needsRecalc = true;
   }

   /*override*/ public int getSeriesCount(int i)
   {
      return getBarsPerGroup(i);
   }

   /*override*/ public long getFlags(int i)
   {
      // The same flags are returned for every type id.
      return 530592L;
   }

   /*override*/ public com.belnevo.sfxnet.System.Object getProperty(int typeId, int code, com.belnevo.sfxnet.System.Object state, ChartElementBase element)
   {
      switch (code)
      {
         case 5:
            // Types 16 and 17 use the OHLC mask, and type 9 uses HLC or HLC_O depending on the
            // option. Other types use the default mask. hostContext must be attached first, or
            // this throws NullPointerException.
            return com.belnevo.sfxnet.System.String.fromString(this.hostContext.getLocalizedText((typeId == 16 || typeId == 17) ? "Mask.OHLC" : typeId == 9 ? (getHighLowClose4Series() ? "Mask.HLC_O" : "Mask.HLC") : "Mask.Default"));
         case 6:
         case 8:
         default:
            return null;
         case 7:
            return Chart.getSpecialPointAttributes(2, state);
         case 1:
            return new GalleryMarker(typeId, this.highLowClose4Series);

         case 9:
            {
               // Code 9 sets the name. A non-string state clears it, so getName falls back to
               // HighLow.
               String str;
               if (state instanceof com.belnevo.sfxnet.System.String)
                  str = com.belnevo.sfxnet.System.String.unbox(state);
               else
                  str = null;

               this.name = str;
               return null;
            }
         case 0:
            // Maps the element to the index of the value it represents within its group
            int valueIndex;
            int barsPerGroup = getBarsPerGroup(element.seriesDef.typeId);
            boolean descending = element.valueStart > element.valueEnd;
            // Example with 4 bars per group: an ascending element at point 8 gives start 8, end 11
            // and base 8. A descending one at point 11 gives end 8 and the same base 8.
            if (this.needsRecalc || element.needsRecalc)
            {
               this.startIndex = element.pointIndex;
               this.endIndex = descending ? this.startIndex - (barsPerGroup - 1) : this.startIndex + (barsPerGroup - 1);
               this.needsRecalc = false;
               this.baseIndex = MathUtil.min(this.startIndex, this.endIndex);
               this.rising = true;
               this.outOfRange = false;
            }
            else if (element.pointIndex == this.endIndex && (element.state == element.stateLast || !element.hasFlag(131072)))
            {
               // Reaching the group's last point, on the last state or whenever flag 131072 is
               // off, makes the next query start a new group.
               this.needsRecalc = true;
            }
            if (typeId == 9)
            {
               // Type 9 elements report the base index without checking the range.
               valueIndex = this.baseIndex;
            }
            else
            {
               ValueProvider valueHandler = element.chart.dataHandler.getValueProvider();
               if (element.hasFlags(524288L))
               {
                  // With flag 524288, only running past lastIndex counts as out of range. With 4
                  // bars, base 8 and lastIndex 10, 12 > 10 makes it out.
                  this.outOfRange = this.baseIndex + barsPerGroup > element.chart.lastIndex;
               }
               else
               {
                  // Without flag 524288, the base must also be a multiple of the group size. Base
                  // 6 with 4 bars passes the lastIndex 10 test, but 6 % 4 == 2 marks it out of
                  // range.
                  this.outOfRange = this.baseIndex + barsPerGroup > element.chart.lastIndex || this.baseIndex % barsPerGroup != 0;
               }

               if (this.outOfRange)
               {
                  this.needsRecalc = true;
               }
               else
               {
                  this.rising = valueHandler.getValue(2 + this.baseIndex, element.state) >= valueHandler.getValue(1 + this.baseIndex, element.state);
               }
               // The third position of an ascending group, or the second of a descending one,
               // shows base+1 when rising and base+2 otherwise. Every other position shows the
               // base value.
               if (!descending && element.pointIndex == this.baseIndex + 2 || descending && element.pointIndex == this.baseIndex + 1)
               {
                  valueIndex = this.rising ? this.baseIndex + 1 : 2 + this.baseIndex;
               }
               else
               {
                  valueIndex = this.baseIndex;
               }
            }
            // The result is capped at lastIndex - 1. For example, base 8, rising, position 2 gives
            // 9, which becomes 8 when lastIndex is 9.
            return Int32.box(MathUtil.min(valueIndex, element.chart.lastIndex - 1));
      }
   }

   /*override*/ public void layout(GalleryRenderArgs args)
   {
      // Nothing is drawn and the element is not advanced. The call returns code 1 and flag 0 with
      // pointOffset 1.
      if (this.outOfRange)
      {
         args.element.pointOffset = 1;
         args.resultCode = 1;
         args.resultFlag = 0;
         return;
      }
      ValueProvider valueHandler = args.element.chart.dataHandler.getValueProvider();
      // It stays 0 unless the bar is cut to a third below. In that case it pushes the element's z
      // back by that third.
      int depthOffset = 0;
      int depth = args.element.depth;
      int baseY;
      // Leaving this block early skips drawing and the stored state for position 2 of a four-series high-low-close
      drawing:
      {
         // A hidden element keeps its baseY and draws nothing, but it still goes through the
         // end-of-group handling below.
         if (args.element.hidden)
         {
            baseY = args.element.baseY;
         }
         else
         {
            int barsPerGroup = getBarsPerGroup(args.element.seriesDef.typeId);
            boolean descending = args.element.valueStart > args.element.valueEnd;
            int position = args.element.pointIndex - this.baseIndex;
            boolean reversed = args.element.reversed ? !descending : descending;
            int angle = args.element.chart.flipAxes ? args.element.owner.getAngleY() : args.element.owner.getAngleX();
            boolean extruded = args.element.owner.isExtruded();
            // The position is mirrored, for example 1 becomes 2 with 4 bars. This happens for a
            // non-reversed group when flat or viewed at 180 degrees or less, and for a reversed
            // group only when extruded and viewed above 180.
            if (reversed && extruded && angle > 180 || !reversed && (!extruded || angle <= 180))
            {
               position = barsPerGroup - 1 - position;
               descending = !descending;
            }
            int firstIndex = this.baseIndex;
            int secondIndex = 1 + this.baseIndex;
            int thirdIndex = 2 + this.baseIndex;
            int fourthIndex;
            // The three-series type 9 has no fourth series. The fourth slot reads base+2, the
            // third repeats base+1, and position 2 moves to 3, so the group uses positions 0, 1
            // and 3.
            if (args.element.seriesDef.typeId == 9 && !this.highLowClose4Series)
            {
               fourthIndex = thirdIndex;
               thirdIndex = secondIndex;
               if (position == 2)
                  position = 3;
            }
            else
            {
               fourthIndex = 3 + this.baseIndex;
            }
            boolean plainSegment;
            // Plain segments get no side ticks. For type 9 they are every position except 1 when
            // descending, or except 3 when ascending. For other types they are odd positions
            // ascending and even positions descending.
            if (args.element.seriesDef.typeId == 9)
               plainSegment = descending ? position != 1 : position != 3;
            else
               plainSegment = !descending && position % 2 != 0 || descending && (position & 1) == 0;

            // Integer division. For example, barSize 10 over 3 points gives width 3.
            int barWidth = args.element.barSize / args.element.pointCount;
            // The bar's centre is computed here. With flag 131072 it is the middle of the plot.
            // Otherwise it moves by stackIndex bar widths, e.g. plotSize 10, barSize 8, width 2,
            // stackIndex 1 gives (10 - 8 + 2 + 1) / 2 + 2 = 4 units.
            if (args.element.hasFlag(131072))
               baseY = args.element.baseY + args.element.chart.unitSize * ((args.element.chart.plotSize + 1) / 2);
            else
               baseY = args.element.baseY + args.element.chart.unitSize * ((args.element.chart.plotSize - args.element.barSize + barWidth + 1) / 2 + barWidth * args.element.stackIndex);
            // Every segment except a non-plain type-17 segment shrinks the bar and its depth to a
            // third, e.g. width 9 becomes 3.
            if (plainSegment || args.element.seriesDef.typeId != 17)
            {
               barWidth = barWidth / 3;
               depth = depth / 3;
               depthOffset = depthOffset + depth;
            }
            if (args.element.seriesDef.typeId == 9 && this.highLowClose4Series)
            {
               if (position == 2)
                  break drawing;
               secondIndex = thirdIndex;
            }
            // Positions 0 and 3 take the max or min of the first and fourth values, and 1 and 2 of
            // the second and third. Any other position returns code 1 without advancing.
            switch (position)
            {
               case 0:
                  args.element.valueY = MathUtil.max(valueHandler.getValue(fourthIndex, args.element.state), valueHandler.getValue(firstIndex, args.element.state));
                  break;

               case 1:
                  args.element.valueY = MathUtil.max(valueHandler.getValue(secondIndex, args.element.state), valueHandler.getValue(thirdIndex, args.element.state));
                  break;

               case 2:
                  args.element.valueY = MathUtil.min(valueHandler.getValue(thirdIndex, args.element.state), valueHandler.getValue(secondIndex, args.element.state));
                  break;

               case 3:
                  args.element.valueY = MathUtil.min(valueHandler.getValue(fourthIndex, args.element.state), valueHandler.getValue(firstIndex, args.element.state));
                  break;

               default:
                  args.resultCode = 1;
                  args.resultFlag = 0;
                  return;
            }
            boolean clampedNow;
            if (args.element.valueY > args.element.maxY)
            {
               args.element.valueY = args.element.maxY;
               clampedNow = true;
            }
            else if (args.element.valueY < args.element.minY)
            {
               args.element.valueY = args.element.minY;
               clampedNow = true;
            }
            else
            {
               clampedNow = false;
            }
            int y = args.element.valueMapper.toPixel(args.element.chart, args.element.valueY);
            // The group's first point draws nothing. It only stores lastY as the start of the next
            // segment.
            if (args.element.drawEnabled && args.element.pointIndex != this.startIndex)
            {
               int x = baseY - args.element.chart.unitSize * barWidth / 2;
               // Ticks are at least as wide as the series' own bar width.
               int tickWidth = MathUtil.max(barWidth, args.element.seriesDef.barWidth);
               // Type 16 draws a leading tick at lastY when descending, or at y otherwise. The
               // tick goes left of the bar when rising and right when falling.
               if (!this.clamped && !plainSegment && args.element.seriesDef.typeId == 16)
               {
                  int tickTo = descending ? this.lastY : y;
                  int tickFrom = descending ? this.lastY : y;
                  Bar.drawBar(args.element, this.rising ? x - tickWidth : x + barWidth, tickFrom, tickWidth, tickTo, args.element.origin.z + depthOffset, depth, 3145728);
               }
               // The vertical part runs from lastY to y. A plain segment with no change in y is
               // skipped unless flag 256 is set.
               if (!plainSegment || this.lastY != y || args.element.hasFlag(256))
                  Bar.drawBar(args.element, x, y, barWidth, this.lastY, args.element.origin.z + depthOffset, depth, 4128768);
               // The tick at the current value goes on the side opposite the leading tick. It is
               // skipped when the value was clamped. Without custom labels it is stretched by one
               // pixel.
               if (!clampedNow && !plainSegment && args.element.seriesDef.typeId != 17)
               {
                  int tickTo = descending ? !args.element.useCustomLabels ? y + 1 : y : this.lastY;
                  int tickFrom = descending ? y : !args.element.useCustomLabels ? this.lastY - 1 : this.lastY;
                  Bar.drawBar(args.element, this.rising ? x + barWidth : x - tickWidth, tickFrom, tickWidth, tickTo, args.element.origin.z + depthOffset, depth, 3145728);
               }
            }
            // Both values are kept for the next layout call.
            this.lastY = y;
            this.clamped = clampedNow;
         }
      }
      int pointIndex = args.element.pointIndex;
      // With flag 131072, the group's end point returns code 0 and flag 1 without advancing.
      // Unless this is the last state, the element is rewound to the group's start, with
      // pointOffset taken from the end index.
      if (args.element.hasFlag(131072) && pointIndex == this.endIndex)
      {
         if (args.element.state != args.element.stateLast)
         {
            args.element.pointIndex = this.startIndex;
            args.element.pointOffset = args.element.getOffset(pointIndex);
         }
         args.resultCode = 0;
         args.resultFlag = 1;
         return;
      }
      // Otherwise the element moves on to the next point, pushed back in z by any third-depth
      // offset.
      args.element.baseY = baseY;
      args.element.advance();
      args.element.origin.z = args.element.origin.z + depthOffset;
      args.resultCode = 1;
      args.resultFlag = 0;
   }

   private int getBarsPerGroup(int typeId)
   {
      // Types other than 9 use 4 series. Type 9 uses 3, or 4 with the four-series option.
      return typeId != 9 || this.highLowClose4Series ? 4 : 3;
   }

   @Override
   public String getName()
   {
      if (this.name != null)
         return this.name;

      return "HighLow";
   }

   @Override
   public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
   {
      super.copyFrom((HighLow)obj);

      // All group and drawing state is copied. The copy refers to the same hostContext object.
      HighLow highLow = (HighLow)obj;
      this.needsRecalc = highLow.needsRecalc;
      this.startIndex = highLow.startIndex;
      this.endIndex = highLow.endIndex;
      this.clamped = highLow.clamped;
      this.lastY = highLow.lastY;
      this.baseIndex = highLow.baseIndex;
      this.rising = highLow.rising;
      this.outOfRange = highLow.outOfRange;
      this.highLowClose4Series = highLow.highLowClose4Series;
      this.name = highLow.name;
      this.hostContext = highLow.hostContext;
      return this;
   }

   public static Assembly GetAssembly()
   {
      return (Assembly)(new ChartFX_WinForms());
   }
}
