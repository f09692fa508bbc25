// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * The converter of a type to text and back (see the ComponentModel TypeConverter).
 */
public class TypeConverter extends com.belnevo.sfxnet.System.ComponentModel.TypeConverter
{
	public TypeConverter(Type type)
	{
		super(type);
	}
}
