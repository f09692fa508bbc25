/*
 * Models a shaded band on a chart axis that runs from a start value to an end value and has its
 * own color, text, font style and visibility. The owning axis calls paint to fill the band, and
 * that call also records the axis as the parent part, which prepareMenu, handleCommand and
 * getItemName later rely on. When the painter is interactive, notifyChange registers a tracker for
 * clicks and hover, and handleClick then picks an editor. serialize exchanges the properties with
 * a property notifier and uses flag bits to choose which groups to include.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;

public class AxisSection extends ChartElement2 implements ClickHandler, AxisBase, ChartContext, Attachable, Paintable, AttributesHolder, IDataBindable, LabelItem
{
   private Invalidatable textSink = null;
   private int fontStyle = 0;
   /**
    * The band's bounds as axis values; the constructor opens them to both infinities, so a new
    * section spans the whole axis.
    */
   private double from = 0.0;
   private double to = 0.0;
   private ColorIndexSpec backStyle = new ColorIndexSpec();
   private int series = 0;
   private int point = 0;
   private ChartContext parentPart = null;
   /**
    * This section's position, used as the label slot for textSink and in the name and the chart
    * reference; hasChart treats -1 as not attached.
    */
   private int m_index = 0;
   private boolean visible = false;
   private String text = null;
   private Axis axis;
   /**
    * When this is set and an axis is known, a click opens a value-cursor filter instead of the
    * section editor.
    */
   public boolean useValueCursor = false;

   public AxisSection()
   {
      super(null);
      this.axis = null;
      this.fontStyle = 0;
      this.from = Double.NEGATIVE_INFINITY;
      this.to = Double.POSITIVE_INFINITY;
      this.point = -3;
      this.series = this.point;
      this.backStyle.resetTo(7);
      this.visible = true;
   }

   public AxisSection(double from, double to, Color value)
   {
      this();
      this.from = from;
      this.to = to;
      this.backStyle.setFillColor(value.copy());
   }

   public void setParentPart(ChartContext parent)
   {
      this.parentPart = parent;
   }

   @Override
   public int getLevel()
   {
      return 15;
   }

   /**
    * A hit on the section reports its level and value.
    */
   public int getKind()
   {
      return this.getLevel();
   }

   public com.belnevo.sfxnet.System.Object getKey()
   {
      return this.getValue();
   }

   @Override
   public com.belnevo.sfxnet.System.Object getValue()
   {
      // Needs axis to be set; the value is the axis's current cursor value, boxed, and getKey
      // returns the same.
      return com.belnevo.sfxnet.System.Double.box(this.axis.getCursorValue());
   }

   public Axis getAxis()
   {
      return this.axis;
   }

   public void setAxis(Axis value)
   {
      this.axis = value;
   }

   public double getFrom()
   {
      return this.from;
   }

   public void setFrom(double v)
   {
      this.from = v;
      // The bound, font, color, visibility and text setters all call invalidate after storing the
      // value, while the series, point and axis setters do not.
      this.invalidate();
   }

   public double getTo()
   {
      return this.to;
   }

   public void setTo(double v)
   {
      this.to = v;
      this.invalidate();
   }

   public int getFontStyle()
   {
      return this.fontStyle;
   }

   public void setFontStyle(int value)
   {
      this.fontStyle = value;
      this.invalidate();
   }

   public Color getBackColor()
   {
      return this.backStyle.resolveColor(this.getChart());
   }

   public void setBackColor(Color value)
   {
      this.backStyle.setFillColor(value.copy());
      this.invalidate();
   }

   public boolean isVisible()
   {
      return this.visible;
   }

   public void setVisible(boolean v)
   {
      this.visible = v;
      this.invalidate();
   }

   public String getText()
   {
      return this.text;
   }

   public void setText(String text)
   {
      this.text = text;
      // An attached sink receives the new text under this section's index before invalidate is
      // called.
      if(this.textSink != null)
      {
         this.textSink.setLabel(this.m_index, this.text);
      }

      this.invalidate();
   }

   public int getSeries()
   {
      return this.series;
   }

   public void setSeries(int value)
   {
      this.series = value;
   }

   public int getPoint()
   {
      return this.point;
   }

   public void setPoint(int value)
   {
      this.point = value;
   }

   public void serialize(boolean designMode, IPropertyNotifier dest)
   {
      // The returned bits choose the optional groups: 4 for From and To, 2 for FontStyle and 16
      // for BackColor, while Visible and Text are always included; for example, 6 covers the
      // bounds and font style but skips the color.
      int labels = dest.getFileContents();
      this.loadState(dest);
      IPropertyNotifier.BooleanPropertyArgs ba = new IPropertyNotifier.BooleanPropertyArgs("Visible", this.visible, true);
      dest.notifyBooleanProperty(ba);
      // Each property is passed with its current value and its default and then read back from the
      // args, so whatever dest leaves there becomes the field's value.
      this.visible = ba.enabled;
      IPropertyNotifier.StringPropertyArgs sa = new IPropertyNotifier.StringPropertyArgs("Text", this.text);
      dest.notifyStringProperty(sa);
      this.text = sa.text;
      IPropertyNotifier.DoublePairPropertyArgs paired;
      if((labels & 4) != 0)
      {
         paired = new IPropertyNotifier.DoublePairPropertyArgs("From", this.from, Double.NEGATIVE_INFINITY);
         dest.notifyDoublePairProperty(paired);
         this.from = paired.first;
         paired = new IPropertyNotifier.DoublePairPropertyArgs("To", this.to, Double.POSITIVE_INFINITY);
         dest.notifyDoublePairProperty(paired);
         this.to = paired.first;
      }

      if((labels & 2) != 0)
      {
         this.fontStyle = com.belnevo.sfxnet.internal.EnumCodec.Converter.unwrap(dest.resolveEnum("FontStyle", com.belnevo.sfxnet.internal.EnumCodec.Converter.wrap(this.fontStyle), com.belnevo.sfxnet.internal.EnumCodec.Converter.wrap(0)));
      }

      if((labels & 16) != 0)
      {
         this.backStyle.applyStyle("BackColor", dest);
      }

   }

   public void setIndex(int index)
   {
      this.m_index = index;
   }

   public void setTextSink(Invalidatable sink)
   {
      this.textSink = sink;
   }

   @Override
   public int prepareMenu()
   {
      // Requires parentPart, which paint sets; the parent prepares its items first, and this
      // section then sets one item's check mark from the visibility of the major grid lines.
      this.parentPart.prepareMenu();

      this.getChart().getDataItem(29523).setChecked(this.getGrids().getMajorLines().isVisible());

      return 35;
   }

   @Override
   public void handleCommand(ChartContext.CommandArgs eventArgs)
   {
      this.OnCommandEvent(eventArgs.sender, eventArgs.eventArgs);
      // Forwarding happens only after this section's own event has marked the command handled; the
      // flag is cleared so the parent handles it afresh, and the parent's result is copied back.
      if(eventArgs.eventArgs.handled && (this.parentPart != null))
      {
         // Forward the command to the parent part
         eventArgs.eventArgs.handled = false;
         ChartContext.CommandArgs forwarded = new ChartContext.CommandArgs(eventArgs.sender, eventArgs.eventArgs, eventArgs.result);
         this.parentPart.handleCommand(forwarded);
         eventArgs.result = forwarded.result;
      }

   }

   @Override
   public String getItemName(int index)
   {
      // Index 0 gives the display name and index 1 a key of the form S,<index>,<parent key>, for
      // example S,2,X for index 2 under a parent whose item 1 is X; the parent part answers any
      // other index.
      switch(index)
      {
      case 0:
      {
         return this.getDisplayName();
      }
      case 1:
      {
         String parentName = this.parentPart.getItemName(1);

         return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0},{1},{2}", new com.belnevo.sfxnet.System.Object[] { Char.box('S'), Int32.box(this.m_index), com.belnevo.sfxnet.System.String.fromString(parentName) });
      }
      }

      return this.parentPart.getItemName(index);
   }

   @Override
   public boolean hitTest(int x, int y)
   {
      // Always false, so position-based hit tests never select a section.
      return false;
   }

   public boolean handleClick(Chart source, com.belnevo.sfxnet.System.Object pt, ModeEventArgs eventArgs)
   {
      // The clicked point is unboxed as a double and passed to the filter as the value at which it
      // opens.
      if(this.useValueCursor && (this.axis != null))
      {
         eventArgs.setEditor(new AxisSeriesFilter(source, this.axis, com.belnevo.sfxnet.System.Double.unbox(pt), 1, true));
      }
      else
      {
         eventArgs.setEditor(new AxisSectionEditor(source, this.axis, this));
      }

      // Adds the 0x10000 bit while keeping the mode's other bits, and returning true reports the
      // click as handled.
      eventArgs.setMode(eventArgs.getMode() | 0x10000);

      return true;
   }

   public boolean notifyChange(HitTestArgs data)
   {
      if(data.painter.isInteractive())
      {
         // One tracker is registered under both region kinds 5 and 6, and the two ids are returned
         // through data.
         SectionTracker tracker = new SectionTracker(this.axis, this);
         data.clickId = data.painter.regions.add(5, tracker);
         data.hoverId = data.painter.regions.add(6, tracker);

         return true;
      }

      // A non-interactive painter leaves both ids at 0 and the method reports false.
      data.clickId = 0;
      data.hoverId = 0;

      return false;
   }

   public void paint(SeriesPainter painter, Axis sectionAxis, int scaleId)
   {
      Color color = this.getBackColor().copy();
      // Nothing is painted when the section is hidden or its color equals Color.getTransparent().
      if(!this.visible || Color.areEqual(color.copy(), Color.getTransparent().copy()))
      {
         return;
      }

      Object active = null;
      com.belnevo.sfxnet.System.Object noObject = null;
      // The painter's object tracker points at this section only while the band is filled and is
      // cleared before returning.
      painter.objectTracker.setCurrentObject(this);
      // Records the painting axis as the parent, so menu, command and name lookups reach it.
      this.parentPart = sectionAxis;

      if(painter.hasFlag(512))
      {
         // With painter flag 512 the band starts from light gray instead of its own color, and
         // adjustColor is applied in either case.
         color.assign(Color.getLightGray());
      }
      color.assign(painter.adjustColor(color.copy(), scaleId));

      Brush pen = new SolidBrush(color.copy());
      painter.fillRange(pen, color.copy(), this.from, this.to, sectionAxis);
      // The brush is disposed right after the single fill.
      pen.dispose();

      painter.objectTracker.setCurrentObject(noObject);
   }

   @Override
   public String getDisplayName()
   {
      // With no text, the name is built from both bounds, formatted with the invariant culture.
      if(com.belnevo.sfxnet.System.String.isNullOrEmpty(this.text))
      {
         return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "From {0} To {1}", new com.belnevo.sfxnet.System.Object[] { com.belnevo.sfxnet.System.Double.box(this.from), com.belnevo.sfxnet.System.Double.box(this.to) });
      }

      return this.text;
   }

   public boolean hasBackColor()
   {
      return (!this.backStyle.isEmpty());
   }

   @Override
   public boolean hasChart()
   {
      return ((this.getChart() != null) && (this.m_index != -1));
   }

   @Override
   public com.belnevo.sfxnet.System.Object getChartObject()
   {
      return new AxisReference(this.getChart(), this.m_index);
   }

   @Override
   public void setChartObject(com.belnevo.sfxnet.System.Object value)
   {
      // value must be an AxisReference; any other object makes the cast yield null, and the field
      // access then throws a NullPointerException.
      this.setChart(((AxisReference)(value instanceof AxisReference ? (AxisReference)value : null)).chart);
      ((AxisBase)this).setIndex(((AxisReference)(value instanceof AxisReference ? (AxisReference)value : null)).m_index);
   }

   @Override
   public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object oFrom)
   {
      // Copies every field; textSink, parentPart and axis end up referring to the same objects as
      // in the source, while backStyle's fields are copied into this section's own style.
      super.copyFieldsFrom((AxisSection)oFrom);
      this.textSink = ((AxisSection)oFrom).textSink;
      this.fontStyle = ((AxisSection)oFrom).fontStyle;
      this.from = ((AxisSection)oFrom).from;
      this.to = ((AxisSection)oFrom).to;
      this.backStyle.copyFieldsFrom(((AxisSection)oFrom).backStyle);
      this.series = ((AxisSection)oFrom).series;
      this.point = ((AxisSection)oFrom).point;
      this.parentPart = ((AxisSection)oFrom).parentPart;
      this.m_index = ((AxisSection)oFrom).m_index;
      this.visible = ((AxisSection)oFrom).visible;
      this.text = ((AxisSection)oFrom).text;
      this.axis = ((AxisSection)oFrom).axis;
      this.useValueCursor = ((AxisSection)oFrom).useValueCursor;

      return this;
   }

   public void reset()
   {
      super.resetDefaults();
      this.resetTextColor();
   }

   @Override
   public void resetTextColor()
   {
      // A fresh style, with the same resetTo(7) the constructor applies, so any fill color set
      // earlier is dropped.
      this.backStyle = new ColorIndexSpec();
      this.backStyle.resetTo(7);
   }

   public static Assembly GetAssembly()
   {
      return new ChartFX_WinForms();
   }

   /**
    * Pairs a chart context with a section index; getChartObject builds one and setChartObject
    * reads it back.
    */
   public static class AxisReference extends com.belnevo.sfxnet.System.Object
   {
      public ChartContext2 chart = null;
      public int m_index = 0;

      public AxisReference(ChartContext2 chart, int index)
      {
         this.chart = chart;
         this.m_index = index;
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object oV)
      {
         super.copyFieldsFrom((AxisReference)oV);
         this.chart = ((AxisReference)oV).chart;
         this.m_index = ((AxisReference)oV).m_index;
         return this;
      }
   }

   /**
    * Carries the painter into notifyChange, which sets clickId and hoverId on it.
    */
   public static class HitTestArgs
   {
      public SeriesPainter painter = null;
      public int clickId = 0;
      public int hoverId = 0;

      public HitTestArgs(SeriesPainter painter, int clickId, int hoverId)
      {
         this.painter = painter;
         this.clickId = clickId;
         this.hoverId = hoverId;
      }
   }
}
