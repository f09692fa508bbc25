// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A handle of the platform (such as a device context), kept as a number. */
public class NativeHandle extends ValueType
{
	private final long value;

	public NativeHandle(long value)
	{
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}
}
