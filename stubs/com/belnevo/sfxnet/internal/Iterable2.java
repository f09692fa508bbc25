// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A sequence of the runtime (see Enumerable). */
public interface Iterable2 extends Enumerable
{
}
