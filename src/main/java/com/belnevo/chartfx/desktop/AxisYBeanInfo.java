/*
 * Builds bean metadata from the class findDelegateClass returns for this BeanInfo.
 */
package com.belnevo.chartfx.desktop;

public class AxisYBeanInfo extends BridgeBeanInfo
{
	public AxisYBeanInfo()
	{
		super(findDelegateClass(AxisYBeanInfo.class));
	}
}
