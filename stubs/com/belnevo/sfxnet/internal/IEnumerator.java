// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A forward cursor over a sequence: moveNext steps to the next item, getCurrent gives it, reset goes back before the first. */
public interface IEnumerator
{
	com.belnevo.sfxnet.System.Object getCurrent();

	boolean moveNext();

	void reset();
}
