// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * A named field whose values are read by index.
 */
public interface IndexedProperty
{
	String getPropertyName();

	Type getItemType();
}
