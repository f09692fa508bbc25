// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Options for a CryptoProvider: the key container's name and flags.
 */
public class ProviderOptions extends com.belnevo.sfxnet.System.Object
{
	public String containerName;
	private int flags;

	public void setFlags(int value)
	{
		flags = value;
	}
}
