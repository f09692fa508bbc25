// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when the hosting environment refuses an operation. */
public class HostException extends LoadException
{
}
