/*
 * Builds bean metadata from the class findDelegateClass returns for this BeanInfo.
 */
package com.belnevo.chartfx.desktop;

public class AxisXCollectionBeanInfo extends BridgeBeanInfo
{
	public AxisXCollectionBeanInfo()
	{
		super(findDelegateClass(AxisXCollectionBeanInfo.class));
	}
}
