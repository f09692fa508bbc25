// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Reflection.Assembly;

/**
 * A resource manager (see ResourceManager) named by base name alone.
 */
public class ResourceKey extends ResourceManager
{
	public ResourceKey(String baseName, Assembly assembly)
	{
		super(baseName, assembly, null);
	}
}
