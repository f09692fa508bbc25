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
		java.lang.Object[] values = java.util.Arrays.copyOf(MethodBase.toJava(index), index == null ? 0 : index.length, java.lang.Object[].class);
		Class<?>[] types = getGetter().getParameterTypes();
		// A runtime value (a boxed number) goes in as its Java value where the parameter takes that.
		for (int i = 0; i < values.length && i < types.length; i++)
			if (values[i] != null && !types[i].isInstance(values[i]))
				values[i] = com.belnevo.sfxnet.System.Object.getAPIObject(values[i]);
		try
		{
			return com.belnevo.sfxnet.System.Object.getNETObject(getGetter().invoke(target, values));
		}
		catch (InvocationTargetException e)
		{
			// A getter that fails (an indexer past the end) fails the read as a load error.
			throw new InvokeException(String.valueOf(e.getCause()));
		}
		catch (IllegalAccessException | IllegalArgumentException e)
		{
			throw new InvokeException(e.toString());
		}
	}
}
