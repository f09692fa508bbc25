// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The signature provider of the licence check. This stand-in holds no key and accepts none:
 * importing a key fails, signing and exporting fail for want of a key, and no signature
 * verifies.
 */
public class CryptoProvider extends com.belnevo.sfxnet.System.Object
{
	private final ProviderOptions options;
	private boolean persistKey = true;

	public CryptoProvider()
	{
		this(new ProviderOptions());
	}

	public CryptoProvider(ProviderOptions options)
	{
		this.options = options;
	}

	public void setPersistKey(boolean value)
	{
		persistKey = value;
	}

	/** No key is accepted: always throws NetException. */
	public void importKey(String keyText)
	{
		throw new NetException("This runtime accepts no key.");
	}

	/** There is no key to export: always throws NetException. */
	public String exportKey(boolean includePrivate)
	{
		throw new NetException("There is no key to export.");
	}

	/** There is no key to sign with: always throws NetException. */
	public short[] signData(short[] data, HashProvider hash)
	{
		throw new NetException("There is no key to sign with.");
	}

	/** Without a key no signature verifies: false for every signature. */
	public boolean verifyData(short[] data, HashProvider hash, short[] signature)
	{
		return false;
	}

	/** Releases the provider. */
	public void Clear()
	{
		persistKey = false;
	}
}
