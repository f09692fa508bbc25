/*
 * Bean info passing the delegate class from findDelegateClass to BridgeBeanInfo.
 */
package com.belnevo.chartfx.desktop;

public class ChartBeanInfo extends BridgeBeanInfo
{
	public ChartBeanInfo()
	{
		super(findDelegateClass(ChartBeanInfo.class));
	}
}
