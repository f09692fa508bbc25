// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * The converter of a type to text and back (see the ComponentModel TypeConverter).
 */
public class ValueConverter extends com.belnevo.sfxnet.System.ComponentModel.TypeConverter
{
	public ValueConverter(Type type)
	{
		super(type);
	}
}
