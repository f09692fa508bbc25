// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Type;

/**
 * Base of the project's converters (see the ComponentModel TypeConverter), also taking a
 * ConverterContext.
 */
public class TypeConverterBase extends com.belnevo.sfxnet.System.ComponentModel.TypeConverter
{
	public TypeConverterBase()
	{
	}

	public TypeConverterBase(com.belnevo.sfxnet.System.Type type)
	{
		super(type);
	}

	public boolean canConvertTo(ConverterContext context, Type destinationType)
	{
		return canConvertTo((TypeDescriptorContext)context, destinationType);
	}

	public com.belnevo.sfxnet.System.Object convertTo(ConverterContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value, Type destinationType)
	{
		return convertTo((TypeDescriptorContext)context, culture, value, destinationType);
	}

	public boolean canConvertFrom(ConverterContext context, Type sourceType)
	{
		return canConvertFrom((TypeDescriptorContext)context, sourceType);
	}

	public com.belnevo.sfxnet.System.Object convertFrom(ConverterContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value)
	{
		return convertFrom((TypeDescriptorContext)context, culture, value);
	}
}
