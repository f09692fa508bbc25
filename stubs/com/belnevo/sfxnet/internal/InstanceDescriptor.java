// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * How to make an object again: the constructor to call and its arguments, and whether they
 * give the whole object.
 */
public class InstanceDescriptor extends com.belnevo.sfxnet.System.Object
{
	private final ConstructorInfo constructor;
	private final java.lang.Object arguments;
	private final boolean complete;

	public InstanceDescriptor(ConstructorInfo constructor, java.lang.Object arguments)
	{
		this(constructor, arguments, true);
	}

	public InstanceDescriptor(ConstructorInfo constructor, java.lang.Object arguments, boolean complete)
	{
		this.constructor = constructor;
		this.arguments = arguments;
		this.complete = complete;
	}

	public ConstructorInfo getMemberInfo()
	{
		return constructor;
	}

	/** The arguments as the caller gave them (an array or a collection). */
	public java.lang.Object getArguments()
	{
		return arguments;
	}

	public boolean isComplete()
	{
		return complete;
	}
}
