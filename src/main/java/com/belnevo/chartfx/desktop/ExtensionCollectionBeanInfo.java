package com.belnevo.chartfx.desktop;

public class ExtensionCollectionBeanInfo extends BridgeBeanInfo
{
	/**
	 * Passes the result of BridgeBeanInfo.findDelegateClass for this BeanInfo class to the base constructor.
	 */
	public ExtensionCollectionBeanInfo()
	{
		super(findDelegateClass(ExtensionCollectionBeanInfo.class));
	}
}
