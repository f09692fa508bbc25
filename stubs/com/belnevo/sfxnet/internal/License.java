// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A licence that a licence provider grants for a type.
 */
public abstract class License extends CopyableObject
{
}
