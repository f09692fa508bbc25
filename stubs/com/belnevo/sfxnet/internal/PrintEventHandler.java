// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A handler of (sender, PrintEventArgs), called when a print job begins or ends.
 */
public class PrintEventHandler extends DelegateBase
{
	protected PrintEventHandler(PrintEventHandler source)
	{
		super(source);
	}

	public PrintEventHandler(Object target, String methodName)
	{
		super(target, methodName, new Class[] { com.belnevo.sfxnet.System.Object.class, PrintEventArgs.class });
	}

	public void invoke(Object... args)
	{
		dynamicInvoke(args);
	}

	public com.belnevo.sfxnet.System.Object copy()
	{
		return new PrintEventHandler(this);
	}
}
