package com.belnevo.chartfx.desktop;

/**
 * BeanInfo for {@link BorderAttributes}
 */
public class BorderAttributesBeanInfo extends BridgeBeanInfo
{
	public BorderAttributesBeanInfo()
	{
		// Delegates to com.belnevo.chartfx.desktop.beaninfo.BorderAttributesBeanInfo when that
		// class can be loaded.
		super(BridgeBeanInfo.findDelegateClass(BorderAttributesBeanInfo.class));
	}
}
