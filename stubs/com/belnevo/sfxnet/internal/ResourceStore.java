// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens stored resources by path ('\' or '/' between names) from the class path.
 */
public class ResourceStore extends com.belnevo.sfxnet.System.Object
{
	/** The store of this program's class path. */
	public static final ResourceStore current = new ResourceStore();

	/** A reader over the resource at path, or null when there is none. */
	public ResourceReader open(String path)
	{
		InputStream in = ResourceStore.class.getClassLoader().getResourceAsStream(path.replace('\\', '/'));
		if (in == null)
			return null;
		try (InputStream data = in)
		{
			byte[] b = data.readAllBytes();
			return new ResourceReader(new MemoryStream(Stream.Bytes.toShorts(b, 0, b.length), false));
		}
		catch (IOException e)
		{
			throw new ResourceAccessException(e.getMessage());
		}
	}
}
