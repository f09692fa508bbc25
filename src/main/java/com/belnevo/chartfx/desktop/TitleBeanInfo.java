/*
 * Passes BridgeBeanInfo the delegate class that findDelegateClass resolves for the title
 * descriptor.
 */
package com.belnevo.chartfx.desktop;

public class TitleBeanInfo extends BridgeBeanInfo
{

	public TitleBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(TitleBeanInfo.class));
	}
}
