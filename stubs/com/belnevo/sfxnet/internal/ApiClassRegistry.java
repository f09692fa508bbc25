// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The API-to-internal class pairs of TypeRegistry, registered under this name.
 */
public final class ApiClassRegistry extends TypeRegistry
{
	private ApiClassRegistry()
	{
	}
}
