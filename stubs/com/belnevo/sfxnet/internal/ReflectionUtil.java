// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers for the public classes and their nested Resolver classes.
 */
public final class ReflectionUtil
{
	private ReflectionUtil()
	{
	}

	/** The public nested class of that simple name, or null when there is none. */
	public static Class<?> getNestedClass(Class<?> owner, String name)
	{
		for (Class<?> nested : owner.getClasses())
		{
			if (nested.getSimpleName().equals(name))
				return nested;
		}
		return null;
	}

	/** Calls a public static one-argument method of the owner's nested Resolver class. */
	static Object callResolver(Class<?> owner, String method, Object argument)
	{
		Class<?> resolver = getNestedClass(owner, "Resolver");
		if (resolver == null)
			throw new IllegalArgumentException(owner.getName() + " has no Resolver");
		try
		{
			Method m = resolver.getMethod(method, Object.class);
			return m.invoke(null, argument);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException)cause : new IllegalStateException(cause);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
