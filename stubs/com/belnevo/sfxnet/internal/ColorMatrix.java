// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** A colour matrix, as image attributes take it. */
public class ColorMatrix extends ColorTransform
{
}
