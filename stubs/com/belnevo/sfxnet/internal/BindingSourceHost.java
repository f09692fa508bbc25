// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A control that data sources are bound in: the chart's own control and its parts.
 */
public class BindingSourceHost extends Control
{
	public BindingSourceHost()
	{
	}

	public BindingSourceHost(int handle)
	{
		super(handle);
	}
}
