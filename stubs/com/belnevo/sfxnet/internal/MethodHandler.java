// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A call bound to a method: an instance method of an object, or a static method of a class
 * named by its full name.
 */
public abstract class MethodHandler extends com.belnevo.sfxnet.System.Object
{
	private final java.lang.Object target;
	private final Method method;

	protected MethodHandler(MethodHandler source)
	{
		this.target = source.target;
		this.method = source.method;
	}

	protected MethodHandler(java.lang.Object target, String methodName, Class<?>[] parameterTypes)
	{
		this.target = target;
		this.method = find(target.getClass(), methodName, parameterTypes);
	}

	protected MethodHandler(String className, String methodName, Class<?>[] parameterTypes)
	{
		this.target = null;
		try
		{
			this.method = find(Class.forName(className), methodName, parameterTypes);
		}
		catch (ClassNotFoundException e)
		{
			throw new MissingMemberException("Class not found: " + className);
		}
	}

	private static Method find(Class<?> c, String name, Class<?>[] parameterTypes)
	{
		for (; c != null; c = c.getSuperclass())
		{
			try
			{
				Method m = c.getDeclaredMethod(name, parameterTypes);
				m.setAccessible(true);
				return m;
			}
			catch (NoSuchMethodException e)
			{
				// look in the superclass
			}
		}
		throw new MissingMemberException("Method not found: " + name);
	}

	/** Calls the method with the arguments and gives its result. */
	public java.lang.Object dynamicInvoke(java.lang.Object... args)
	{
		try
		{
			return method.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			throw MethodBase.unwrap(e);
		}
		catch (IllegalAccessException e)
		{
			throw new InvokeException(e.toString());
		}
	}
}
