/*
 * Builds bean metadata from the class findDelegateClass returns for this BeanInfo.
 */
package com.belnevo.chartfx.desktop;

public class AxisSectionCollectionBeanInfo extends BridgeBeanInfo
{
	public AxisSectionCollectionBeanInfo()
	{
		super(findDelegateClass(AxisSectionCollectionBeanInfo.class));
	}
}
