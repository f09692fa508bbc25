// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Thrown when a resource is not found. */
public class ResourceNotFoundException extends LoadException
{
}
