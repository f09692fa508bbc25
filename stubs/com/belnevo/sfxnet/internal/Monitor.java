// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Locks on any object: enter waits until no other thread holds the object's lock and takes it,
 * exit gives it back. A thread may enter again; it must exit as often as it entered.
 */
public final class Monitor
{
	private static final java.util.Map<Object, ReentrantLock> locks = new java.util.WeakHashMap<>();

	private Monitor()
	{
	}

	private static ReentrantLock lockOf(Object value)
	{
		synchronized (locks)
		{
			return locks.computeIfAbsent(value, v -> new ReentrantLock());
		}
	}

	public static void enter(Object value)
	{
		lockOf(value).lock();
	}

	public static void exit(Object value)
	{
		lockOf(value).unlock();
	}
}
