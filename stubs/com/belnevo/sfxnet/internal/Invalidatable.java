// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Handler of a mouse event: calls the named method of its target with the sender and the MouseEventArgs. */
public class Invalidatable extends DelegateBase
{
	protected Invalidatable(Invalidatable source)
	{
		super(source);
	}

	public Invalidatable(Object target, String methodName)
	{
		super(target, methodName, new Class<?>[] {com.belnevo.sfxnet.System.Object.class, MouseEventArgs.class});
	}

	public void invoke(Object... args)
	{
		dynamicInvoke(args);
	}

	@Override
	public com.belnevo.sfxnet.System.Object copy()
	{
		return new Invalidatable(this);
	}
}
