// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A handler of (sender, KeyEventArgs).
 */
public class KeyEventHandler extends DelegateBase
{
	protected KeyEventHandler(KeyEventHandler source)
	{
		super(source);
	}

	public KeyEventHandler(Object target, String methodName)
	{
		super(target, methodName, new Class[] { com.belnevo.sfxnet.System.Object.class, KeyEventArgs.class });
	}

	public void invoke(Object... args)
	{
		dynamicInvoke(args);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new KeyEventHandler(this);
	}
}
