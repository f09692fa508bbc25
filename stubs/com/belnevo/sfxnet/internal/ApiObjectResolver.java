// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Maps a public object to its internal object and back through the nested Resolver of its
 * public class.
 */
public final class ApiObjectResolver
{
	private ApiObjectResolver()
	{
	}

	/** The internal object of a public object; a runtime object is its own. */
	public static com.belnevo.sfxnet.System.Object getNETObject(Object apiObject)
	{
		if (apiObject == null || ReflectionUtil.getNestedClass(apiObject.getClass(), "Resolver") == null)
			return com.belnevo.sfxnet.System.Object.getNETObject(apiObject);
		return (com.belnevo.sfxnet.System.Object)ReflectionUtil.callResolver(apiObject.getClass(), "getNETObject", apiObject);
	}

	/** The public object of the given public class for an internal object. */
	public static Object toAPIObject(Class<?> apiClass, Object internalObject)
	{
		if (internalObject == null)
			return null;
		return ReflectionUtil.callResolver(apiClass, "getAPIObject", internalObject);
	}
}
