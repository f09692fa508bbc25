package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.ResourceSet;

/**
 * The chart's resource set (invariant culture), loaded once by the first chart and shared by all.
 */
public final class SharedResources
{
	private static ResourceSet resources = null;

	private SharedResources()
	{
	}

	public static void setResources(ResourceSet value)
	{
		resources = value;
	}
}
