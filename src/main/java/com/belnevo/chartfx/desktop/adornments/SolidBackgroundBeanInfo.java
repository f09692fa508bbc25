/*
 * Hands BridgeBeanInfo the class findDelegateClass resolves for SolidBackgroundBeanInfo; no other
 * members.
 */
package com.belnevo.chartfx.desktop.adornments;

public class SolidBackgroundBeanInfo extends com.belnevo.chartfx.desktop.BridgeBeanInfo
{
	public SolidBackgroundBeanInfo()
	{
		super(com.belnevo.chartfx.desktop.BridgeBeanInfo.findDelegateClass(SolidBackgroundBeanInfo.class));
	}
}
