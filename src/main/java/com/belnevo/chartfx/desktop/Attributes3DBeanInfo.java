/*
 * Bean info built on BridgeBeanInfo around the delegate class findDelegateClass finds for it.
 */
package com.belnevo.chartfx.desktop;

public class Attributes3DBeanInfo extends BridgeBeanInfo
{
	public Attributes3DBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(Attributes3DBeanInfo.class));
	}
}
