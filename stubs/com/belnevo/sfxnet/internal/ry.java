// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

import java.lang.reflect.Method;

/**
 * A property of a class (see PropertyInfo).
 */
public class ry extends PropertyInfo
{
	public ry(String name, Type propertyType, Method getter)
	{
		super(name, propertyType, getter);
	}
}
