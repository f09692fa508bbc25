// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A list of items that can be walked with getEnumerator; the runtime's collections and arrays are such lists. */
public interface ChildList extends Enumerable2, Iterable2, IterableCollection
{
}
