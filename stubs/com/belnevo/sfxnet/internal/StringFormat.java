// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A text format, as the logo adornment makes one. */
public class StringFormat extends TextFormat
{
}
