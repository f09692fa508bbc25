package com.belnevo.chartfx.desktop;

public class FieldMapBeanInfo extends BridgeBeanInfo
{
	public FieldMapBeanInfo()
	{
		// Passes the result of BridgeBeanInfo.findDelegateClass for this BeanInfo class to the base constructor.
		super(findDelegateClass(FieldMapBeanInfo.class));
	}
}
