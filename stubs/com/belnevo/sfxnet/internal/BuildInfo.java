// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Reads the build date that the jar's manifest carries for a package.
 */
public final class BuildInfo
{
	/** Manifest attribute of the package's section that holds the build date. */
	public static final String BUILD_DATE = "Build-Date";
	/** Form in which the build writes the date. */
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssX";

	private BuildInfo()
	{
	}

	/**
	 * Returns the build date of the given package, read from the manifest of the jar that holds it,
	 * or null when the package, the manifest or the date is missing.
	 */
	public static Calendar getBuildDate(Package pkg)
	{
		if (pkg == null)
			return null;
		String section = pkg.getName().replace('.', '/') + "/";
		try
		{
			java.util.Enumeration<URL> urls = BuildInfo.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
			while (urls.hasMoreElements())
			{
				try (InputStream in = urls.nextElement().openStream())
				{
					Attributes attributes = new Manifest(in).getAttributes(section);
					String value = (attributes != null) ? attributes.getValue(BUILD_DATE) : null;
					if (value != null)
					{
						Calendar date = Calendar.getInstance();
						date.setTime(new SimpleDateFormat(DATE_FORMAT).parse(value.trim()));
						return date;
					}
				}
			}
		}
		catch (java.io.IOException | ParseException e)
		{
			return null;
		}
		return null;
	}
}
