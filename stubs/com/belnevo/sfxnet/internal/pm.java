// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A row whose values are read by index.
 */
public interface pm
{
	com.belnevo.sfxnet.System.Object getItemObject(int index);
}
