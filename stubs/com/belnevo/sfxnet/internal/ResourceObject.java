// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A resource value taken from a resource set.
 */
public interface ResourceObject extends NamedResource
{
}
