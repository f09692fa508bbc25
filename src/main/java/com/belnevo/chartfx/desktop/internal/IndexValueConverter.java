/*
 * Converts an integer index to and from its display string, where any negative index is shown as
 * "All". convertTo formats non-negative values using the given culture. convertFrom maps an empty
 * string or "All" back to -1 and hands every other input, numeric text included, to the base
 * converter. Because of this a round trip collapses all negative values, so -5 becomes "All" and
 * comes back as -1.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.BaseTypeConverter;
import com.belnevo.sfxnet.internal.TypeDescriptorContext;

public final class IndexValueConverter extends BaseTypeConverter
{
  @Override
  public com.belnevo.sfxnet.System.Object convertTo(  TypeDescriptorContext ectx,   CultureInfo culture,   com.belnevo.sfxnet.System.Object value,   Type destinationType)
  {
    if (destinationType == Type.typeOf(com.belnevo.sfxnet.System.String.class))
    {
      int intValue = Int32.unbox(value);
      // For example, 3 becomes "3", while -1 and -7 both become "All".
      return com.belnevo.sfxnet.System.String.fromString((intValue < 0) ? "All" : Int32.box(intValue).toString(culture));
    }
    return super.convertTo(ectx, culture, value, destinationType);
  }
  @Override
  public boolean canConvertTo(  TypeDescriptorContext ectx,   Type destinationType)
  {
    // String is the only target type added here; every other type is left to the base converter.
    if (destinationType == Type.typeOf(com.belnevo.sfxnet.System.String.class))
      return true;
    return super.canConvertTo(ectx, destinationType);
  }
  @Override
  public com.belnevo.sfxnet.System.Object convertFrom(  TypeDescriptorContext ectx,   CultureInfo culture,   com.belnevo.sfxnet.System.Object value)
  {
    String strValue = null;
    // A value that is not a string leaves strValue null and goes straight to the base converter.
    if (value instanceof com.belnevo.sfxnet.System.String)
      strValue = com.belnevo.sfxnet.System.String.unbox(value);
    if (strValue != null)
    {
      // An empty string or "All" stands for every index
      if (com.belnevo.sfxnet.System.String.getLength(strValue) == 0 || com.belnevo.sfxnet.System.String.areEqual(strValue, "All"))
        return Int32.box(-1);
    }
    return super.convertFrom(ectx, culture, value);
  }
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
