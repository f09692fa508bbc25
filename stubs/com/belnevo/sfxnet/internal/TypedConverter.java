// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Type;

/**
 * Base of the project's converters (see the ComponentModel TypeConverter), also taking a
 * DescriptorContext.
 */
public class TypedConverter extends com.belnevo.sfxnet.System.ComponentModel.TypeConverter
{
	public TypedConverter()
	{
	}

	public TypedConverter(com.belnevo.sfxnet.System.Type type)
	{
		super(type);
	}

	public boolean canConvertTo(DescriptorContext context, Type destinationType)
	{
		return canConvertTo((TypeDescriptorContext)context, destinationType);
	}

	public com.belnevo.sfxnet.System.Object convertTo(DescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value, Type destinationType)
	{
		return convertTo((TypeDescriptorContext)context, culture, value, destinationType);
	}

	public boolean canConvertFrom(DescriptorContext context, Type sourceType)
	{
		return canConvertFrom((TypeDescriptorContext)context, sourceType);
	}

	public com.belnevo.sfxnet.System.Object convertFrom(DescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value)
	{
		return convertFrom((TypeDescriptorContext)context, culture, value);
	}
}
