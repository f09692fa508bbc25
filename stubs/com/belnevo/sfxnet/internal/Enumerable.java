// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A sequence that hands out the runtime's cursor over its items. */
public interface Enumerable extends IEnumerable
{
	@Override
	Iterator2 getEnumerator();
}
