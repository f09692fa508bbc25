// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A handle of the platform (a region or a window), kept as a number; ZERO is no handle. */
public class Handle extends ValueType
{
	public static final Handle ZERO = new Handle();

	private long value;

	public Handle()
	{
	}

	public Handle(long value)
	{
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}

	public Handle copy()
	{
		return new Handle(value);
	}

	public Handle assign(Handle other)
	{
		value = other.value;
		return this;
	}

	@Override
	protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
	{
		return other instanceof Handle && ((Handle)other).value == value;
	}

	@Override
	protected int getHashCode()
	{
		return Long.hashCode(value);
	}
}
