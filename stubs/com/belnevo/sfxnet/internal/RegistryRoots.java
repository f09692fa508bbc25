// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.prefs.Preferences;

/**
 * The root of the user's settings tree.
 */
public final class RegistryRoots
{
	public static final RegKey rootKey = new RegKey(Preferences.userRoot());

	private RegistryRoots()
	{
	}
}
