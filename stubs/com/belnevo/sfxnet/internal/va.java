// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Type;

/**
 * Base of converters to text and instance descriptors (see the ComponentModel TypeConverter):
 * b tells whether a value converts to a type, a converts it.
 */
public class va extends com.belnevo.sfxnet.System.ComponentModel.TypeConverter
{
	public va()
	{
	}

	public va(com.belnevo.sfxnet.System.Type type)
	{
		super(type);
	}

	public boolean b(TypeDescriptorContext context, Type destinationType)
	{
		return canConvertTo(context, destinationType);
	}

	public com.belnevo.sfxnet.System.Object a(TypeDescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value, Type destinationType)
	{
		return convertTo(context, culture, value, destinationType);
	}
}
