// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A resource value found by name in a container of resources.
 */
public interface NamedResource
{
}
