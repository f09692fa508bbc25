// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of attribute objects (cells and their collections). */
public class ObjectBase extends com.belnevo.sfxnet.System.Object
{
}
