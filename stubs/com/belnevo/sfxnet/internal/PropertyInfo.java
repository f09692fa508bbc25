// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

import java.lang.reflect.Method;

/**
 * A property of a class: its name, its value type and its getter (which may take index
 * arguments, as an indexer "Item" does).
 */
public class PropertyInfo extends PropertyAccessor
{
	private final String name;
	private final Type propertyType;
	private final Method getter;

	public PropertyInfo(String name, Type propertyType, Method getter)
	{
		this.name = name;
		this.propertyType = propertyType;
		this.getter = getter;
	}

	public String getName()
	{
		return name;
	}

	public Type getPropertyType()
	{
		return propertyType;
	}

	@Override
	protected Method getGetter()
	{
		return getter;
	}
}
