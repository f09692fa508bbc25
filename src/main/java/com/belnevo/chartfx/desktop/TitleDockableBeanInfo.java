package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for Bridge Class <see cref="TitleDockable"/>
 */
public class TitleDockableBeanInfo extends BridgeBeanInfo
{
	/**
	 * Bean info for TitleDockable; the base is built from this class's own Class object.
	 */
	public TitleDockableBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(TitleDockableBeanInfo.class));
	}
}
