// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;

/**
 * A resource manager (see ResourceManager) whose sets are loaded through load.
 */
public class ResourceSource extends ResourceManager
{
	public ResourceSource(String baseName, Assembly assembly, Type setType)
	{
		super(baseName, assembly, setType);
	}

	public ResourceTable load(CultureInfo culture, boolean createIfNotExists, boolean tryParents)
	{
		return getResourceSet(culture, createIfNotExists, tryParents);
	}
}
