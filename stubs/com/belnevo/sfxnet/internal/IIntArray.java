// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A sequence of whole numbers (command ids) that can be walked. */
public interface IIntArray extends Enumerable
{
}
