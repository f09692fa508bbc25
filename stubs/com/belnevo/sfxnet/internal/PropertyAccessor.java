// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads a property of an object through its getter, with the getter's index arguments.
 */
public abstract class PropertyAccessor extends com.belnevo.sfxnet.System.Object
{
	protected abstract Method getGetter();

	public com.belnevo.sfxnet.System.Object getValue(java.lang.Object target, java.lang.Object[] index)
	{
		try
		{
			return com.belnevo.sfxnet.System.Object.getNETObject(getGetter().invoke(target, MethodBase.toJava(index)));
		}
		catch (InvocationTargetException e)
		{
			throw MethodBase.unwrap(e);
		}
		catch (IllegalAccessException | IllegalArgumentException e)
		{
			throw new InvokeException(e.toString());
		}
	}
}
