// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Type;

/**
 * A converter of a type to text and back (see the ComponentModel TypeConverter): a(context,
 * type) tells whether a value converts to the type, a(context, culture, value, type) converts to
 * it, a(context, culture, value) converts from text.
 */
public class vg extends com.belnevo.sfxnet.System.ComponentModel.TypeConverter
{
	public vg()
	{
	}

	public vg(Type type)
	{
		super(type);
	}

	public boolean a(TypeDescriptorContext context, Type destinationType)
	{
		return canConvertTo(context, destinationType);
	}

	public com.belnevo.sfxnet.System.Object a(TypeDescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value, Type destinationType)
	{
		return convertTo(context, culture, value, destinationType);
	}

	public com.belnevo.sfxnet.System.Object a(TypeDescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value)
	{
		return convertFrom(context, culture, value);
	}
}
