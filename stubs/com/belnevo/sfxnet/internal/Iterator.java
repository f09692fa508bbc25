// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A cursor over a sequence (see IEnumerator). */
public interface Iterator extends IEnumerator
{
}
