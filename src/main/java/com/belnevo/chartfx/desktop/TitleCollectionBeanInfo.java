/*
 * Passes BridgeBeanInfo the delegate class that findDelegateClass resolves for the title
 * collection descriptor.
 */
package com.belnevo.chartfx.desktop;

public class TitleCollectionBeanInfo extends BridgeBeanInfo
{

	public TitleCollectionBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(TitleCollectionBeanInfo.class));
	}
}
