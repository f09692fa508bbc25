// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Handler of an event without data: calls the named method of its target with the sender and the EventArgs. */
public class EventHandler extends DelegateBase
{
	protected EventHandler(EventHandler source)
	{
		super(source);
	}

	public EventHandler(Object target, String methodName)
	{
		super(target, methodName, new Class<?>[] {com.belnevo.sfxnet.System.Object.class, com.belnevo.sfxnet.System.EventArgs.class});
	}

	public void invoke(Object... args)
	{
		dynamicInvoke(args);
	}

	@Override
	public com.belnevo.sfxnet.System.Object copy()
	{
		return new EventHandler(this);
	}
}
