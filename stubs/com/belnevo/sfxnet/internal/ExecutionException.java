// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when an operation fails while it runs. */
public class ExecutionException extends LoadException
{
}
