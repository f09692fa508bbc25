// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when drawing fails. */
public class DrawException extends LoadException
{
}
