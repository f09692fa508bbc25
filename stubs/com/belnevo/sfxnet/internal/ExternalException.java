// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an outside component reports an error. */
public class ExternalException extends LoadException
{
}
