// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

/** The running thread, as far as the runtime asks about it: its cultures. */
public final class Thread
{
	private Thread()
	{
	}

	public static Thread getCurrentThread()
	{
		return new Thread();
	}

	/** The culture for formatting numbers and dates. */
	public CultureInfo getCurrentCulture()
	{
		return CultureInfo.getCurrentCulture();
	}

	/** The culture for texts shown to the user. */
	public CultureInfo getCurrentUICulture()
	{
		return CultureInfo.getCurrentUICulture();
	}
}
