// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the chart's elements (adornments, panes, lines, titles ...); dispose frees what an element holds. */
public class Element2 extends com.belnevo.sfxnet.System.Object
{
	/** The root holds nothing to free; elements that hold resources free them here. */
	public void dispose()
	{
	}
}
