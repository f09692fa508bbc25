// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Base of the attributes that describe types and properties.
 */
public abstract class Attribute extends com.belnevo.sfxnet.System.Object
{
}
