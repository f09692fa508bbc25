// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An order of runtime objects: negative when x comes before y, 0 when equal, positive after. */
public interface IComparer
{
	int compare(com.belnevo.sfxnet.System.Object x, com.belnevo.sfxnet.System.Object y);
}
