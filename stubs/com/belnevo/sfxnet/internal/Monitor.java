// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Locks on any object (by identity): enter waits until no other thread holds the object's lock
 * and takes it, exit gives it back. A thread may enter again; it must exit as often as it entered.
 */
public final class Monitor
{
	private static final class Entry
	{
		final ReentrantLock lock = new ReentrantLock();
		/** Enters not yet matched by an exit; the entry is dropped at 0. */
		int users;
	}

	private static final java.util.Map<Object, Entry> locks = new java.util.IdentityHashMap<>();

	private Monitor()
	{
	}

	public static void enter(Object value)
	{
		Entry entry;
		synchronized (locks)
		{
			entry = locks.computeIfAbsent(value, v -> new Entry());
			entry.users++;
		}
		entry.lock.lock();
	}

	/** Throws IllegalMonitorStateException when the thread does not hold the object's lock. */
	public static void exit(Object value)
	{
		synchronized (locks)
		{
			Entry entry = locks.get(value);
			if (entry == null)
				throw new IllegalMonitorStateException();
			entry.lock.unlock();
			if (--entry.users == 0)
				locks.remove(value);
		}
	}
}
