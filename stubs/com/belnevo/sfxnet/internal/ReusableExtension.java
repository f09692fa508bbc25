// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An extension that may be kept and used again when an extension of the same type is added. */
public interface ReusableExtension
{
}
