// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The hardware (MAC) addresses of this machine's network adapters.
 */
public final class NetworkAdapters
{
	private NetworkAdapters()
	{
	}

	/** Whether an adapter has the address (hex digits; case, ':' and '-' ignored). */
	public static boolean hasAddress(String address)
	{
		if (address == null)
			return false;
		String wanted = address.replaceAll("[:\\-\\s]", "").toUpperCase();
		try
		{
			for (Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces(); e != null && e.hasMoreElements();)
			{
				byte[] mac = e.nextElement().getHardwareAddress();
				if (mac == null)
					continue;
				java.lang.StringBuilder hex = new java.lang.StringBuilder();
				for (byte b : mac)
					hex.append(String.format("%02X", b & 0xFF));
				if (hex.toString().equals(wanted))
					return true;
			}
		}
		catch (SocketException e)
		{
			return false;
		}
		return false;
	}
}
