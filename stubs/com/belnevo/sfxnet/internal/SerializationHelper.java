// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Passes objects within this program as a clipboard does: an object written can be read back
 * by its type until another of the type is written.
 */
public final class SerializationHelper
{
	private static final SerializationHelper instance = new SerializationHelper();
	private final Map<Class<?>, com.belnevo.sfxnet.System.Object> objects = new ConcurrentHashMap<>();

	private SerializationHelper()
	{
	}

	public static SerializationHelper getDefault()
	{
		return instance;
	}

	/**
	 * Keeps the object and puts it on the clipboard, where the callers look for an object of its
	 * type (Clipboard.getDataObject().hasData); copy asks for it to outlive the program, which this
	 * holder cannot.
	 */
	public static void writeObject(com.belnevo.sfxnet.System.Object value, boolean copy)
	{
		instance.objects.put(value.getClass(), value);
		Clipboard.setDataObject(new DataObject(value.getClass().getName(), value), copy);
	}

	/** The object last written of the type; throws LoadException when there is none. */
	public com.belnevo.sfxnet.System.Object deserialize(Type type)
	{
		com.belnevo.sfxnet.System.Object value = objects.get(type.getJavaClass());
		if (value == null)
			throw new LoadException("No object of type " + type.getFullName() + " is held.");
		return value;
	}
}
