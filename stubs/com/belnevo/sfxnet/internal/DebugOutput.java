// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Debugging messages, logged at level FINE to the logger "com.belnevo.sfxnet". */
public final class DebugOutput
{
	private static final java.util.logging.Logger log = java.util.logging.Logger.getLogger("com.belnevo.sfxnet");

	private DebugOutput()
	{
	}

	public static void writeLine(String text)
	{
		log.fine(text);
	}
}
