/*
 * Lets a SimpleBorder value be turned into an InstanceDescriptor, which records the constructor
 * and arguments that recreate it. The border's Type and Color are read by reflection, looked up by
 * property name, and whether the color is empty decides between the one-argument and the
 * two-argument constructor. The converter also reports that it can list properties, and it returns
 * the value's properties filtered by the given attributes.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder;
import com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorderType;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.TypeDescriptorHelper;
import com.belnevo.sfxnet.internal.InstanceDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.TypeConverter;
import com.belnevo.sfxnet.internal.FilterAttribute;
import com.belnevo.sfxnet.internal.TypeDescriptorContext;

public class SimpleBorderConverter extends TypeConverter {
    @Override
    public boolean canConvertTo(TypeDescriptorContext context, Type destinationType) {
        // Only InstanceDescriptor is added here; every other target defers to the base converter.
        if (destinationType == Type.typeOf(InstanceDescriptor.class)) {
            return true;
        }

        return super.canConvertTo(context, destinationType);
    }

    @Override
    public com.belnevo.sfxnet.System.Object convertTo(TypeDescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value,
            Type destinationType) {
        if (destinationType == Type.typeOf(InstanceDescriptor.class)) {
            // Properties are found by name at run time, so the value's class must expose readable
            // properties named Type and Color.
            com.belnevo.sfxnet.System.Object type = value.getType().getProperty("Type").getValue(value, null);
            Color color = (Color) value.getType().getProperty("Color").getValue(value, null);
            color = color.copy();
            // When the color is empty, the color is left out and the one-argument
            // constructor is used. Both constructors must exist on SimpleBorder with exactly these
            // parameter types.
            if (color.isEmpty()) {
                com.belnevo.sfxnet.internal.ConstructorInfo ctor = Type.typeOf(SimpleBorder.class).getConstructor(new Type[]{Type.typeOf(SimpleBorderType.Underlying.class)});

                // The argument array must follow the constructor's parameter order, which is the
                // type, then the color in the other branch.
                return new InstanceDescriptor(ctor, Array.wrap(new com.belnevo.sfxnet.System.Object[]{type}));
            } else {
                com.belnevo.sfxnet.internal.ConstructorInfo ctor = Type.typeOf(SimpleBorder.class).getConstructor(new Type[]{Type.typeOf(SimpleBorderType.Underlying.class), Type.typeOf(Color.class)});

                return new InstanceDescriptor(ctor, Array.wrap(new com.belnevo.sfxnet.System.Object[]{type, color}));
            }
        }

        return super.convertTo(context, culture, value, destinationType);
    }

    public PropertyDescriptorCollection getProperties(TypeDescriptorContext context, com.belnevo.sfxnet.System.Object value, FilterAttribute[] attributes) {
        // The properties come from the value alone; the context is not used.
        return TypeDescriptorHelper.getProperties(value, attributes);
    }

    public boolean supportsGetProperties(TypeDescriptorContext context) {
        // A true result here tells callers that getProperties above may be used for this
        // converter.
        return true;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Adornments();
    }
}
