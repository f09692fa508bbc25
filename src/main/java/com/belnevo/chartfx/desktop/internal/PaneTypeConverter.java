/*
 * Converts chart panes to and from strings, and to instance descriptors. A pane is written as its
 * toString text and read back by taking the number after '#' as one-based. That number is used to
 * look up the pane in the chart of the series being edited or, when there is no context, to build
 * a detached Pane with that index. getStandardValues offers the chart's pane collection as the
 * list of choices.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.ComponentModel.TypeConverter;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.InstanceDescriptor;
import com.belnevo.sfxnet.internal.TypeDescriptorContext;
import com.belnevo.sfxnet.internal.TypedConverter;

public class PaneTypeConverter extends TypedConverter
{
  public PaneTypeConverter(Type type)
  {
    super(type);
  }

  @Override
  public boolean canConvertTo(TypeDescriptorContext context, Type type)
  {
    if (type == Type.typeOf(com.belnevo.sfxnet.System.String.class))
      return true;
    if (type == Type.typeOf(InstanceDescriptor.class))
      return true;
    return super.canConvertTo(context, type);
  }

  @Override
  public com.belnevo.sfxnet.System.Object convertTo(TypeDescriptorContext context, CultureInfo cultureinfo, com.belnevo.sfxnet.System.Object object, Type type)
  {
    if (type == Type.typeOf(com.belnevo.sfxnet.System.String.class))
    {
      // The string form is whatever the pane's toString yields, and convertFrom reads back the
      // number that follows '#'.
      return com.belnevo.sfxnet.System.String.fromString(object.toString());
    }
    else
    {
      if (type == Type.typeOf(InstanceDescriptor.class))
      {
        // Describes the pane as a constructor call taking its index
        return new InstanceDescriptor(object.getType().getConstructor(new Type[] { Type.typeOf(Int32.class)}), Array.wrap(new com.belnevo.sfxnet.System.Object[] { Int32.box(((Pane)object).getIndex())}));
      }
      return super.convertTo(context, cultureinfo, object, type);
    }
  }

  @Override
  public boolean canConvertFrom(TypeDescriptorContext context, Type type)
  {
    if (type == Type.typeOf(com.belnevo.sfxnet.System.String.class))
      return true;
    return super.canConvertFrom(context, type);
  }

  @Override
  public com.belnevo.sfxnet.System.Object convertFrom(TypeDescriptorContext context, CultureInfo cultureinfo, com.belnevo.sfxnet.System.Object object)
  {
    String text = object instanceof com.belnevo.sfxnet.System.String ? com.belnevo.sfxnet.System.String.unbox(object) : null;
    if (text != null)
    {
      // The pane number follows the '#' and is one-based
      int index = Int32.parse(com.belnevo.sfxnet.System.String.substring(text, com.belnevo.sfxnet.System.String.indexOf(text, '#') + 1), CultureInfo.getInvariantCulture());
      Pane pane = null;
      // Example: "Pane #2" parses to 2, which selects getItemPane(1) from the chart, or, without a
      // context, gives a new Pane with index 1.
      if (context != null)
      {
        // The context's instance must be a SeriesAttributes whose chart is a Chart, otherwise the
        // casts throw.
        Chart chart = (Chart)((SeriesAttributes)context.getInstance()).getChart();
        pane = chart.getPanes().getItemPane(index - 1);
      }
      else
      {
        pane = new Pane();
        ((AxisBase)pane).setIndex(index - 1);
      }
      return pane;
    }
    // Input that is not a string falls through to the base converter.
    return super.convertFrom(context, cultureinfo, object);
  }

  public TypeConverter.StandardValuesCollection getStandardValues(TypeDescriptorContext context)
  {
    // Requires a context whose instance is a SeriesAttributes; the chart's panes become the
    // offered values.
    Chart chart = (Chart)((SeriesAttributes)context.getInstance()).getChart();
    return new TypeConverter.StandardValuesCollection(chart.getPanes());
  }

  public boolean getStandardValuesSupported(TypeDescriptorContext context)
  {
    return true;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
