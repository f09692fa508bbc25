package com.belnevo.chartfx.desktop.internal;

/**
 * Helpers of the chart that need the environment it runs in.
 */
public final class ChartUtil
{
	private ChartUtil()
	{
	}

	/**
	 * True in a remote desktop session, where smoothing costs more than it gives. The session name
	 * of such a session starts with "RDP-".
	 */
	public static boolean isRemoteSession()
	{
		String session = System.getenv("SESSIONNAME");
		return session != null && session.startsWith("RDP-");
	}
}
