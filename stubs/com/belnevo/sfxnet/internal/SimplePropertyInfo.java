// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * A field known by its name and value type only (such as a column of a result set).
 */
public class SimplePropertyInfo extends com.belnevo.sfxnet.System.Object implements IndexedProperty
{
	private final String name;
	private final Type type;

	public SimplePropertyInfo(String name, Type type)
	{
		this.name = name;
		this.type = type;
	}

	@Override
	public String getPropertyName()
	{
		return name;
	}

	@Override
	public Type getItemType()
	{
		return type;
	}
}
