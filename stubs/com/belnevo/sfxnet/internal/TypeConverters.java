// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * Gives the converter of a type.
 */
public final class TypeConverters
{
	private TypeConverters()
	{
	}

	public static ValueConverter getConverter(Type type)
	{
		return new ValueConverter(type);
	}
}
