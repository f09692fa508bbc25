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

/**
 * Lets an ImageBorder be written out as a constructor call and have its properties listed.
 */
public class ImageBorderConverter
  extends TypeConverterBase
{
  @Override
  public boolean canConvertTo(TypeDescriptorContext paramTypeDescriptorContext, Type paramType)
  {
    if (paramType == Type.typeOf(InstanceDescriptor.class)) {
      return true;
    }
    return super.canConvertTo(paramTypeDescriptorContext, paramType);
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object convertTo(TypeDescriptorContext paramTypeDescriptorContext, CultureInfo paramCultureInfo, com.belnevo.sfxnet.System.Object paramObject, Type paramType)
  {
    com.belnevo.sfxnet.System.Object localObject1;
    if (paramType == Type.typeOf(InstanceDescriptor.class))
    {
      // Reads the "Type" property by reflection, so the value must expose a property of exactly
      // that name.
      localObject1 = paramObject.getType().getProperty("Type").getValue(paramObject, null);
      // Only the constructor that takes an ImageBorderType is used, so Type is the single value
      // carried in the descriptor.
      ConstructorInfo localConstructorInfo = Type.typeOf(ImageBorder.class).getConstructor(new Type[] { Type.typeOf(ImageBorderType.Underlying.class) });
      // The false flag marks the descriptor as not complete, so the remaining properties are
      // written separately.
      return new InstanceDescriptor(localConstructorInfo, Array.wrap(new com.belnevo.sfxnet.System.Object[] { localObject1 }), false);
    }
    return super.convertTo(paramTypeDescriptorContext, paramCultureInfo, paramObject, paramType);
  }
  
  public PropertyDescriptorCollection getProperties(TypeDescriptorContext paramTypeDescriptorContext, com.belnevo.sfxnet.System.Object paramObject, FilterAttribute[] paramArrayOfFilterAttribute)
  {
    return TypeDescriptorHelper.getProperties(paramObject, paramArrayOfFilterAttribute);
  }
  
  /**
   * Always true, so getProperties is used for every value.
   */
  public boolean getPropertiesSupported(TypeDescriptorContext paramTypeDescriptorContext)
  {
    return true;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Adornments();
  }
}
