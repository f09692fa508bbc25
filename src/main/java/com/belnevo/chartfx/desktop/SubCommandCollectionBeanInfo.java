/*
 * Passes BridgeBeanInfo the delegate class that findDelegateClass resolves for this descriptor.
 */
package com.belnevo.chartfx.desktop;

public class SubCommandCollectionBeanInfo extends BridgeBeanInfo
{

	public SubCommandCollectionBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(SubCommandCollectionBeanInfo.class));
	}
}
