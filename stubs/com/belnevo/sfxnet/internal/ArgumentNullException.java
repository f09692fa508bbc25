// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an argument is null and must not be. */
public class ArgumentNullException extends LoadException
{
}
