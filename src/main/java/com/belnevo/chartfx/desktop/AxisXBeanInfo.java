/*
 * Builds bean metadata from the class findDelegateClass returns for this BeanInfo.
 */
package com.belnevo.chartfx.desktop;

public class AxisXBeanInfo extends BridgeBeanInfo
{
	public AxisXBeanInfo()
	{
		super(findDelegateClass(AxisXBeanInfo.class));
	}
}
