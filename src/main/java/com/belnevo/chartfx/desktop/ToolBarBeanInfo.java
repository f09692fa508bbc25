package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for Bridge Class <see cref="ToolBar"/>
 */
public class ToolBarBeanInfo extends BridgeBeanInfo
{
	/**
	 * Bean info for ToolBar; the base is built from this class's own Class object.
	 */
	public ToolBarBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(ToolBarBeanInfo.class));
	}
}
