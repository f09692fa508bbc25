// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Type;

/**
 * n gives the converter of a type; a gives the properties of an object (see
 * TypeDescriptorHelper).
 */
public final class pb
{
	private pb()
	{
	}

	public static com.belnevo.sfxnet.System.ComponentModel.TypeConverter n(Type type)
	{
		return new com.belnevo.sfxnet.System.ComponentModel.TypeConverter(type);
	}

	public static PropertyDescriptorCollection a(com.belnevo.sfxnet.System.Object value, FilterAttribute[] filter)
	{
		return TypeDescriptorHelper.getProperties(value, filter);
	}
}
