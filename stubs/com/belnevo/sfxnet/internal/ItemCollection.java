// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A collection of items that can be added to a list as a whole.
 */
public interface ItemCollection extends ICollection, ChildList
{
}
