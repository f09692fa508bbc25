// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A lock that one thread holds at a time; the holder may enter again and exits as often. */
public class Lock extends com.belnevo.sfxnet.System.Object
{
	private final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();

	public void enter()
	{
		lock.lock();
	}

	public void exit()
	{
		lock.unlock();
	}
}
