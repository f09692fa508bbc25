// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the chart's elements: resetDefaults puts an element back to its defaults, each subclass adding its own fields. */
public class Element2 extends com.belnevo.sfxnet.System.Object
{
	/** The root holds no settings, so there is nothing to reset here. */
	public void resetDefaults()
	{
	}
}
