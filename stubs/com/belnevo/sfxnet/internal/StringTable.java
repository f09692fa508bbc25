// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A table of texts by key.
 */
public class StringTable extends com.belnevo.sfxnet.System.Object
{
	private final Map<String, String> texts = new ConcurrentHashMap<>();

	/** Adds a text; throws InvalidArgumentException when the key is already there. */
	public void add(String key, String text)
	{
		if (texts.putIfAbsent(key, text) != null)
			throw new InvalidArgumentException("The key is already in the table: " + key);
	}

	/** The text of the key, or null. */
	public String get(String key)
	{
		return key == null ? null : texts.get(key);
	}
}
