/*
 * Hands BridgeBeanInfo the class findDelegateClass resolves for SimpleBorderBeanInfo; no other
 * members.
 */
package com.belnevo.chartfx.desktop.adornments;

public class SimpleBorderBeanInfo extends com.belnevo.chartfx.desktop.BridgeBeanInfo
{
	public SimpleBorderBeanInfo()
	{
		super(com.belnevo.chartfx.desktop.BridgeBeanInfo.findDelegateClass(SimpleBorderBeanInfo.class));
	}
}
