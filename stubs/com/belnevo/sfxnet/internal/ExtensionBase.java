// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the chart's extensions (such as the annotations). */
public class ExtensionBase extends com.belnevo.sfxnet.System.Object
{
}
