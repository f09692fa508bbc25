/*
 * Passes to BridgeBeanInfo the class findDelegateClass resolves for ImageBorderBeanInfo itself.
 */
package com.belnevo.chartfx.desktop.adornments;

public class ImageBorderBeanInfo extends com.belnevo.chartfx.desktop.BridgeBeanInfo
{
	public ImageBorderBeanInfo()
	{
		super(com.belnevo.chartfx.desktop.BridgeBeanInfo.findDelegateClass(ImageBorderBeanInfo.class));
	}
}
