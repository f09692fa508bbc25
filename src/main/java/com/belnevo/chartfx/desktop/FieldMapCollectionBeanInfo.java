package com.belnevo.chartfx.desktop;

public class FieldMapCollectionBeanInfo extends BridgeBeanInfo
{
	public FieldMapCollectionBeanInfo()
	{
		// Passes the result of BridgeBeanInfo.findDelegateClass for this BeanInfo class to the base constructor.
		super(findDelegateClass(FieldMapCollectionBeanInfo.class));
	}
}
