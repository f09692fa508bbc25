package com.belnevo.chartfx.desktop;

public class FieldMapCollectionBeanInfo extends BridgeBeanInfo
{
	public FieldMapCollectionBeanInfo()
	{
		// Passes the result of BridgeBeanInfo.b for this BeanInfo class to the base constructor.
		super(b(FieldMapCollectionBeanInfo.class));
	}
}
