// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A key and its value, as a Hashtable's cursor gives them. */
public class DictionaryEntry extends ValueType
{
	private final com.belnevo.sfxnet.System.Object key;
	private final com.belnevo.sfxnet.System.Object value;

	public DictionaryEntry(com.belnevo.sfxnet.System.Object key, com.belnevo.sfxnet.System.Object value)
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

	public DictionaryEntry copy()
	{
		return new DictionaryEntry(key, value);
	}
}
