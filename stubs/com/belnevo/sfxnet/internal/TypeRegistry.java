// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pairs each public API class with the internal class it wraps. The public classes register
 * their pair from their nested Resolver.init().
 */
public class TypeRegistry
{
	private static final Map<Class<?>, Class<?>> internalOf = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Class<?>> apiOf = new ConcurrentHashMap<>();

	protected TypeRegistry()
	{
	}

	public static void register(Class<?> apiClass, Class<?> internalClass)
	{
		internalOf.put(apiClass, internalClass);
		apiOf.put(internalClass, apiClass);
	}

	/** The internal class registered for an API class, or the class itself when none is. */
	public static Class<?> getMappedClass(Class<?> apiClass)
	{
		return internalOf.getOrDefault(apiClass, apiClass);
	}

	/** The API class registered for an internal class, or null when none is. */
	public static Class<?> getApiClass(Class<?> internalClass)
	{
		return apiOf.get(internalClass);
	}

	/**
	 * The public object of an internal object whose class is registered, made by its API class'
	 * Resolver.getAPIObject; null when the class is not registered or its Resolver makes public
	 * objects only with a sender (the events).
	 */
	public static Object getAPIObject(Object internalObject)
	{
		Class<?> apiClass = internalObject == null ? null : apiOf.get(internalObject.getClass());
		if (apiClass == null)
			return null;
		try
		{
			ReflectionUtil.getNestedClass(apiClass, "Resolver").getMethod("getAPIObject", Object.class);
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
		return ReflectionUtil.callResolver(apiClass, "getAPIObject", internalObject);
	}
}
