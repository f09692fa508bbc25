// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Options for applying attributes to a point.
 */
public class ApplyOptions extends com.belnevo.sfxnet.System.Object
{
}
