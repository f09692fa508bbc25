// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a window or control operation fails. */
public class ControlException extends LoadException
{
}
