// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saving chart objects to streams and reading them back.
 */
public final class Serializer
{
	private Serializer()
	{
	}

	/** Base of the serializers: each writes an object to a stream (binary or XML) and reads one back. */
	public abstract static class SerializerProxy
	{
		public abstract void writeObject(OutputStream output, Object value, boolean xml) throws IOException;

		public abstract Object readObject(InputStream input, Class<?> type, boolean xml) throws IOException, ClassNotFoundException;
	}
}
