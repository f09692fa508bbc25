// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named per-thread data slots.
 */
public final class DataSlots
{
	private static final Map<String, DataSlot> named = new ConcurrentHashMap<>();

	private DataSlots()
	{
	}

	/** The slot of the name, made on first use. */
	public static DataSlot getNamedSlot(String name)
	{
		return named.computeIfAbsent(name, n -> new DataSlot());
	}

	/** The current thread's value in the slot, or null. */
	public static com.belnevo.sfxnet.System.Object getData(DataSlot slot)
	{
		return slot.value.get();
	}

	public static void setData(DataSlot slot, com.belnevo.sfxnet.System.Object value)
	{
		slot.value.set(value);
	}
}
