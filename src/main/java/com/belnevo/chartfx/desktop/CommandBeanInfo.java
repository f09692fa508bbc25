/*
 * Bean info handing its delegate class from findDelegateClass to BridgeBeanInfo.
 */
package com.belnevo.chartfx.desktop;

public class CommandBeanInfo extends BridgeBeanInfo
{
	public CommandBeanInfo()
	{
		super(findDelegateClass(CommandBeanInfo.class));
	}
}
