// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A source of items that can be walked (see ChildList); every collection of the runtime is one. */
public interface ItemSource extends ChildList
{
}
