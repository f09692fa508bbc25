// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A panel that holds the controls of a frame while they are moved out of the chart.
 */
public class HostPanel extends BindingSourceHost
{
	public HostPanel()
	{
		setPeer(new HostComponent(this));
	}
}
