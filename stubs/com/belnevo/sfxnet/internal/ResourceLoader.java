// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Type;

/**
 * A resource manager (see ResourceManager) for the resources named after a type.
 */
public class ResourceLoader extends ResourceManager
{
	public ResourceLoader(Type type)
	{
		super(type.getFullName(), type.getAssembly(), null);
	}

	public ResourceTable getTable(CultureInfo culture, boolean createIfNotExists, boolean tryParents)
	{
		return getResourceSet(culture, createIfNotExists, tryParents);
	}
}
