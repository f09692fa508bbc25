// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the objects that describe the chart's names. */
public class DescriptionBase extends com.belnevo.sfxnet.System.Object
{
}
