// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * One key and its value, as a table's enumerator gives them.
 */
public class KeyValueEntry extends com.belnevo.sfxnet.System.Object
{
	private final com.belnevo.sfxnet.System.Object key;
	private final com.belnevo.sfxnet.System.Object value;

	public KeyValueEntry(com.belnevo.sfxnet.System.Object key, com.belnevo.sfxnet.System.Object value)
	{
		this.key = key;
		this.value = value;
	}

	public com.belnevo.sfxnet.System.Object getKey()
	{
		return key;
	}

	public com.belnevo.sfxnet.System.Object getValue()
	{
		return value;
	}
}
