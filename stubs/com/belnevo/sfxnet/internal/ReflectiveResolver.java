// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The by-name mapping of DynamicResolver, under this name.
 */
public final class ReflectiveResolver extends DynamicResolver
{
	private ReflectiveResolver()
	{
	}
}
