// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The API-to-internal class pairs of TypeRegistry; c registers one pair.
 */
public final class yc extends TypeRegistry
{
	private yc()
	{
	}

	public static void c(Class<?> apiClass, Class<?> internalClass)
	{
		register(apiClass, internalClass);
	}
}
