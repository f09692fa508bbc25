/*
 * Bean info built on BridgeBeanInfo around the delegate class findDelegateClass finds for it.
 */
package com.belnevo.chartfx.desktop;

public class AxisBeanInfo extends BridgeBeanInfo
{
	public AxisBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(AxisBeanInfo.class));
	}
}
