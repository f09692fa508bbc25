/*
 * Bean info passing findDelegateClass's result to BridgeBeanInfo.
 */
package com.belnevo.chartfx.desktop;

public class ColorBlenderBeanInfo extends BridgeBeanInfo
{
	public ColorBlenderBeanInfo()
	{
		super(findDelegateClass(ColorBlenderBeanInfo.class));
	}
}
