package com.belnevo.chartfx.desktop;

public class FieldMapBeanInfo extends BridgeBeanInfo
{
	public FieldMapBeanInfo()
	{
		// Passes the result of BridgeBeanInfo.b for this BeanInfo class to the base constructor.
		super(b(FieldMapBeanInfo.class));
	}
}
