// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A method of a class (java.lang.reflect).
 */
public class MethodInfo extends MethodBase
{
	private final Method method;

	public MethodInfo(Method method)
	{
		super(method.getDeclaringClass(), method.getName());
		this.method = method;
		method.setAccessible(true);
	}

	/** Calls the method on the target; binding flags, binder and culture are not needed. */
	public com.belnevo.sfxnet.System.Object invoke(java.lang.Object target, int flags, java.lang.Object binder, java.lang.Object[] args, java.lang.Object culture)
	{
		java.lang.Object[] values = java.util.Arrays.copyOf(toJava(args), args == null ? 0 : args.length, java.lang.Object[].class);
		Class<?>[] types = method.getParameterTypes();
		// A runtime value (a boxed string or number) goes in as its Java value where the parameter takes that.
		for (int i = 0; i < values.length && i < types.length; i++)
			if (values[i] != null && !types[i].isInstance(values[i]))
				values[i] = com.belnevo.sfxnet.System.Object.getAPIObject(values[i]);
		try
		{
			return com.belnevo.sfxnet.System.Object.getNETObject(method.invoke(target, values));
		}
		catch (InvocationTargetException e)
		{
			throw unwrap(e);
		}
		catch (IllegalAccessException | IllegalArgumentException e)
		{
			throw new InvokeException(e.toString());
		}
	}
}
