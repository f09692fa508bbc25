// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values an object is saved as.
 */
public class SerializationInfo extends com.belnevo.sfxnet.System.Object
{
	private final Map<String, com.belnevo.sfxnet.System.Object> values = new LinkedHashMap<>();

	public void addValue(String name, com.belnevo.sfxnet.System.Object value)
	{
		if (values.containsKey(name))
			throw new SerializationException("A value named " + name + " is already stored.");
		values.put(name, value);
	}

	/** The value of the name; throws SerializationException when there is none or it is not of the type. */
	public com.belnevo.sfxnet.System.Object getValue(String name, Type type)
	{
		if (!values.containsKey(name))
			throw new SerializationException("No value named " + name + ".");
		com.belnevo.sfxnet.System.Object value = values.get(name);
		if (value != null && type != null && !type.isInstanceOfType(value) && !(value instanceof com.belnevo.sfxnet.System.Array))
			throw new SerializationException("The value " + name + " is not a " + type.getFullName() + ".");
		return value;
	}
}
