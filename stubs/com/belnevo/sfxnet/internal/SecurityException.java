// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a security check refuses an operation. */
public class SecurityException extends LoadException
{
}
