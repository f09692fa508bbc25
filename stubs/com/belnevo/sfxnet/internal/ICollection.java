// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A collection that tells its count, copies its items into an array and names the object to lock on. */
public interface ICollection extends ChildList
{
	int getCount();

	void copyTo(com.belnevo.sfxnet.System.Array array, int index);

	com.belnevo.sfxnet.System.Object getSyncRoot();
}
