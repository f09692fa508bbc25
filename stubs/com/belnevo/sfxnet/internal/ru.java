// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The root node of the user's settings tree, as a ResourceNode.
 */
public final class ru
{
	public static final ResourceNode wY = RegistryRoots.rootKey;

	private ru()
	{
	}
}
