// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A sequence that hands out a cursor over its items. */
public interface IEnumerable
{
	IEnumerator getEnumerator();
}
