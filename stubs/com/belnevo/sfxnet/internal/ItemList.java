// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A list whose items are read by index.
 */
public interface ItemList extends com.belnevo.sfxnet.System.Collections.IList
{
	com.belnevo.sfxnet.System.Object getItemObject(int index);
}
