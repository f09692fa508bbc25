/*
 * Converts Y-axis values to and from strings and InstanceDescriptors for the type-converter
 * framework. Text starting with "Main" picks one axis and any other text picks the second. With a
 * context, the axis is read from the SeriesAttributes being edited; without one, a new AxisY
 * carrying index 0 or 1 is built. Outgoing descriptors rebuild an axis from its index through a
 * one-Int32 constructor, and getStandardValues lists the axes a series may choose.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.ComponentModel.TypeConverter;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.DescriptorContext;
import com.belnevo.sfxnet.internal.InstanceDescriptor;
import com.belnevo.sfxnet.internal.TypedConverter;

public class AxisConverter extends TypedConverter {
    public AxisConverter(Type type) {
        super(type);
    }

    @Override
    public boolean canConvertTo(DescriptorContext context, Type str) {
        if (str == Type.typeOf(com.belnevo.sfxnet.System.String.class)) {
            return true;
        }
        if (str == Type.typeOf(InstanceDescriptor.class)) {
            return true;
        }
        return super.canConvertTo(context, str);
    }

    @Override
    public com.belnevo.sfxnet.System.Object convertTo(DescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object val, Type str) {
        if (str == Type.typeOf(com.belnevo.sfxnet.System.String.class)) {
            // The string form is just the value's toString text, so val must be non-null here.
            return com.belnevo.sfxnet.System.String.fromString(val.toString());
        }
        if (str == Type.typeOf(InstanceDescriptor.class)) {
            // The descriptor pairs the value type's constructor that takes a single Int32 with the
            // axis index, so the axis can be rebuilt as new T(index); val must be an Axis or the
            // cast fails.
            return new InstanceDescriptor(val.getType().getConstructor(new Type[]{Type.typeOf(Int32.class)}), Array.wrap(new com.belnevo.sfxnet.System.Object[]{Int32.box(((Axis) val).getIndex())}));
        }
        return super.convertTo(context, culture, val, str);
    }

    @Override
    public boolean canConvertFrom(DescriptorContext context, Type str) {
        if (str == Type.typeOf(com.belnevo.sfxnet.System.String.class)) {
            return true;
        }
        return super.canConvertFrom(context, str);
    }

    @Override
    public com.belnevo.sfxnet.System.Object convertFrom(DescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object val) {
        String id = (val instanceof com.belnevo.sfxnet.System.String) ? com.belnevo.sfxnet.System.String.unbox(val) : null;
        if (id != null) {
            // With a context, the edited instance must be a SeriesAttributes. For example, "MainY"
            // returns its pane's AxisY, while "Y2" returns the chart's AxisY2.
            if (context != null) {
                SeriesAttributes prop = (SeriesAttributes) context.getInstance();
                Chart chart = (Chart) prop.getChart();
                return com.belnevo.sfxnet.System.String.startsWith(id, "Main") ? prop.getPane().getAxisY() : chart.getAxisY2();
            }
            // With no context no chart is reachable, so a detached AxisY is returned, with index 0
            // for "Main..." text and 1 for anything else.
            AxisY y = new AxisY(false);
            ((AxisBase) y).setIndex((com.belnevo.sfxnet.System.String.startsWith(id, "Main")) ? 0 : 1);
            return y;
        } else {
            return super.convertFrom(context, culture, val);
        }
    }

    public TypeConverter.StandardValuesCollection getStandardValues(DescriptorContext context) {
        SeriesAttributes prop = (SeriesAttributes) context.getInstance();
        Chart chart = (Chart) prop.getChart();
        Array axises = null;
        // Only pane 0 offers both chart axes; any other pane offers just its own AxisY. context is
        // dereferenced directly, so it must be non-null.
        if (prop.getPane().getIndex() == 0) {
            axises = Array.wrap(new AxisY[]{chart.getAxisY(), chart.getAxisY2()});
        } else {
            axises = Array.wrap(new AxisY[]{prop.getPane().getAxisY()});
        }
        return new TypeConverter.StandardValuesCollection(axises);
    }

    public boolean supportsStandardValues(DescriptorContext context) {
        return true;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
