// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A named place for a value of each thread (see DataSlots).
 */
public final class DataSlot
{
	final ThreadLocal<com.belnevo.sfxnet.System.Object> value = new ThreadLocal<>();
}
