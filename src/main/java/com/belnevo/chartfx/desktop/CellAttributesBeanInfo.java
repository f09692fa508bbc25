package com.belnevo.chartfx.desktop;

/**
 * BeanInfo for {@link CellAttributes}
 */
public class CellAttributesBeanInfo extends BridgeBeanInfo
{
	public CellAttributesBeanInfo()
	{
		// Delegates to com.belnevo.chartfx.desktop.beaninfo.CellAttributesBeanInfo when that
		// class can be loaded.
		super(BridgeBeanInfo.findDelegateClass(CellAttributesBeanInfo.class));
	}
}
