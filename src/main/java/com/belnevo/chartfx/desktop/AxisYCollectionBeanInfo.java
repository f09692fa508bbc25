package com.belnevo.chartfx.desktop;

/**
 * BeanInfo for {@link AxisYCollection}
 */
public class AxisYCollectionBeanInfo extends BridgeBeanInfo
{
	public AxisYCollectionBeanInfo()
	{
		// Delegates to com.belnevo.chartfx.desktop.beaninfo.AxisYCollectionBeanInfo when that
		// class can be loaded.
		super(BridgeBeanInfo.findDelegateClass(AxisYCollectionBeanInfo.class));
	}
}
