// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * Gives the converter of a type (see the ComponentModel TypeConverter).
 */
public final class TypeDescriptor
{
	private TypeDescriptor()
	{
	}

	public static TypeConverter getConverter(Type type)
	{
		return new TypeConverter(type);
	}
}
