// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * How to make an object again (see InstanceDescriptor).
 */
public class sf extends InstanceDescriptor
{
	public sf(ConstructorInfo constructor, java.lang.Object arguments)
	{
		super(constructor, arguments);
	}

	public sf(ConstructorInfo constructor, java.lang.Object arguments, boolean complete)
	{
		super(constructor, arguments, complete);
	}
}
