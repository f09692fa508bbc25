// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Maps between a public object and its internal object through classes named by string, so
 * that optional packages need not be present: a class that does not load gives null.
 */
public class DynamicResolver
{
	protected DynamicResolver()
	{
	}

	private static Class<?> load(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException | LinkageError e)
		{
			return null;
		}
	}

	/** The internal object of apiObject when it is of the named public class, else null. */
	public static Object getNETObject(String apiClassName, Object apiObject)
	{
		Class<?> apiClass = load(apiClassName);
		if (apiClass == null || !apiClass.isInstance(apiObject))
			return null;
		return ReflectionUtil.callResolver(apiClass, "getNETObject", apiObject);
	}

	/** The public object of internalObject when it is of the named internal class, else null. */
	public static Object getAPIObject(String apiClassName, String internalClassName, Object internalObject)
	{
		Class<?> internalClass = load(internalClassName);
		Class<?> apiClass = load(apiClassName);
		if (internalClass == null || apiClass == null || !internalClass.isInstance(internalObject))
			return null;
		return ReflectionUtil.callResolver(apiClass, "getAPIObject", internalObject);
	}
}
