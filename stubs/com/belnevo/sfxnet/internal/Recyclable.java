// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** An object that can be handed back for reuse, with the object that takes its place (null for none). */
public interface Recyclable
{
	void recycle(Object replacement);
}
