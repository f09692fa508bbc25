/*
 * Hands BridgeBeanInfo the class findDelegateClass resolves for ImageBackgroundBeanInfo; no other
 * members.
 */
package com.belnevo.chartfx.desktop.adornments;

public class ImageBackgroundBeanInfo extends com.belnevo.chartfx.desktop.BridgeBeanInfo
{
	public ImageBackgroundBeanInfo()
	{
		super(com.belnevo.chartfx.desktop.BridgeBeanInfo.findDelegateClass(ImageBackgroundBeanInfo.class));
	}
}
