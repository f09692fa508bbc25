// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Collections;

/** A collection whose items are kept in order and reached by index. */
public interface IList extends com.belnevo.sfxnet.internal.ICollection
{
	/** Adds the item at the end and gives its index. */
	int add(java.lang.Object value);

	void Clear();

	/** The index of the first equal item, or -1. */
	int indexOf(java.lang.Object value);
}
