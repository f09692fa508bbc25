// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A handler of (sender, EventArgs): timer ticks, clicks, value and focus changes.
 */
public class TimerCallback extends DelegateBase
{
	protected TimerCallback(TimerCallback source)
	{
		super(source);
	}

	public TimerCallback(Object target, String methodName)
	{
		super(target, methodName, new Class[] { com.belnevo.sfxnet.System.Object.class, com.belnevo.sfxnet.System.EventArgs.class });
	}

	public void invoke(Object... args)
	{
		dynamicInvoke(args);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new TimerCallback(this);
	}
}
