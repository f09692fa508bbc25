// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a required argument is null. */
public class NullArgumentException extends LoadException
{
}
