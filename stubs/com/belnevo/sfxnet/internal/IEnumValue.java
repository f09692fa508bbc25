// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A value of one of the runtime's enum-like types. */
public interface IEnumValue
{
}
