// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A handler of (sender, PrintPageEventArgs), called for each printed page.
 */
public class PrintPageEventHandler extends DelegateBase
{
	protected PrintPageEventHandler(PrintPageEventHandler source)
	{
		super(source);
	}

	public PrintPageEventHandler(Object target, String methodName)
	{
		super(target, methodName, new Class[] { com.belnevo.sfxnet.System.Object.class, PrintPageEventArgs.class });
	}

	public void invoke(Object... args)
	{
		dynamicInvoke(args);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new PrintPageEventHandler(this);
	}
}
