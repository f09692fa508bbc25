// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an object is not in a state that allows the call. */
public class InvalidStateException extends LoadException
{
}
