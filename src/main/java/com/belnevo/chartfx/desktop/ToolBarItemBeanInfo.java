package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for Bridge Class <see cref="ToolBarItem"/>
 */
public class ToolBarItemBeanInfo extends BridgeBeanInfo
{
	/**
	 * Bean info for ToolBarItem; the base is built from this class's own Class object.
	 */
	public ToolBarItemBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(ToolBarItemBeanInfo.class));
	}
}
