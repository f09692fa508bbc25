// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Base of the project's converters (see the ComponentModel TypeConverter).
 */
public class BaseTypeConverter extends com.belnevo.sfxnet.System.ComponentModel.TypeConverter
{
	public BaseTypeConverter()
	{
	}

	public BaseTypeConverter(com.belnevo.sfxnet.System.Type type)
	{
		super(type);
	}
}
