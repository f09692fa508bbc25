/*
 * Turns an ImageBorder value into an InstanceDescriptor. convertTo reads the value's Type property
 * by reflection and pairs it with the ImageBorder constructor that takes an ImageBorderType, so
 * the border can be rebuilt by calling that constructor with the saved type. Every other
 * destination type goes to the base converter. The converter also reports that it supports
 * properties and supplies them through TypeDescriptorHelper.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder;
import com.belnevo.chartfx.desktop.internal.Adornments.ImageBorderType;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ConstructorInfo;
import com.belnevo.sfxnet.internal.FilterAttribute;
import com.belnevo.sfxnet.internal.InstanceDescriptor;
import com.belnevo.sfxnet.internal.TypeConverterBase;
import com.belnevo.sfxnet.internal.TypeDescriptorContext;
import com.belnevo.sfxnet.internal.TypeDescriptorHelper;

public class ImageBorderConverter
  extends TypeConverterBase
{
  @Override
  public boolean canConvertTo(TypeDescriptorContext context, Type destinationType)
  {
    // Type objects are compared by reference; InstanceDescriptor is the only destination this
    // class adds to what the base class accepts.
    if (destinationType == Type.typeOf(InstanceDescriptor.class)) {
      return true;
    }
    return super.canConvertTo(context, destinationType);
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object convertTo(TypeDescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value, Type destinationType)
  {
    com.belnevo.sfxnet.System.Object borderType;
    if (destinationType == Type.typeOf(InstanceDescriptor.class))
    {
      // Looks the property up on the value's runtime type, so the converter depends on a readable
      // property named Type being present.
      borderType = value.getType().getProperty("Type").getValue(value, null);
      ConstructorInfo constructor = Type.typeOf(ImageBorder.class).getConstructor(new Type[] { Type.typeOf(ImageBorderType.Underlying.class) });
      // The single-element argument array matches the one-parameter constructor found above.
      return new InstanceDescriptor(constructor, Array.wrap(new com.belnevo.sfxnet.System.Object[] { borderType }), false);
    }
    return super.convertTo(context, culture, value, destinationType);
  }
  
  public PropertyDescriptorCollection getProperties(TypeDescriptorContext context, com.belnevo.sfxnet.System.Object value, FilterAttribute[] attributes)
  {
    // Ignores the context and returns the value's properties, filtered by the given attributes.
    return TypeDescriptorHelper.getProperties(value, attributes);
  }
  
  /**
   * Returns true for every context, telling callers that getProperties above can be used.
   */
  public boolean getPropertiesSupported(TypeDescriptorContext context)
  {
    return true;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Adornments();
  }
}
