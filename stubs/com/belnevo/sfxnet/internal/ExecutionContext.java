// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** What the running code works in, as far as the runtime asks: the culture for texts shown to the user. */
public final class ExecutionContext
{
	private ExecutionContext()
	{
	}

	public static ExecutionContext getCurrent()
	{
		return new ExecutionContext();
	}

	public CultureInfo getUICulture()
	{
		return CultureInfo.getCurrentUICulture();
	}
}
