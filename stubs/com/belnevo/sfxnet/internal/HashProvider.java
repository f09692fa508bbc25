// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A SHA-1 hash of data, for signing and verifying.
 */
public class HashProvider extends com.belnevo.sfxnet.System.Object
{
	private final MessageDigest digest;

	public HashProvider()
	{
		try
		{
			digest = MessageDigest.getInstance("SHA-1");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new NetException(e.getMessage());
		}
	}

	/** Releases the hash state. */
	public void Clear()
	{
		digest.reset();
	}
}
