// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Desktop;

/**
 * Opens a web address in the system's browser; where there is none it throws PlatformException.
 */
public final class ProcessStarter
{
	public static void start(String url)
	{
		try
		{
			if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				throw new PlatformException("No browser to open " + url);
			Desktop.getDesktop().browse(new java.net.URI(url));
		}
		catch (java.io.IOException | java.net.URISyntaxException e)
		{
			throw new PlatformException(e.getMessage(), e);
		}
	}
}
