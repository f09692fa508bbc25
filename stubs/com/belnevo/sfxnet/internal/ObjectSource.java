// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A collection of the runtime (see ICollection); the runtime's arrays and lists are such collections. */
public interface ObjectSource extends ICollection
{
}
