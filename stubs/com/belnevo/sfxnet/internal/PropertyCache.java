// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.beans.Introspector;

/**
 * The cached property information of classes (java.beans).
 */
public final class PropertyCache
{
	private PropertyCache()
	{
	}

	/** Drops what is cached about the component's class, so its properties are read anew. */
	public static void refresh(java.lang.Object component)
	{
		if (component != null)
			Introspector.flushFromCaches(component.getClass());
	}
}
