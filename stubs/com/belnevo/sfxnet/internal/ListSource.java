// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A data source whose items are reached by index.
 */
public interface ListSource
{
	com.belnevo.sfxnet.System.Object getItem(int index);
}
