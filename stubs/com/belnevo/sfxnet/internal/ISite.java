// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Where a component sits in a designer. */
public interface ISite
{
}
