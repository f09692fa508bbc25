// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A value that can be copied (see ValueType). */
public interface ValueObject
{
}
