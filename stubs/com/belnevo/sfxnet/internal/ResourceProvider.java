// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Gives named resources.
 */
public interface ResourceProvider
{
	com.belnevo.sfxnet.System.Object getObject(String name);
}
