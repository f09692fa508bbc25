package com.belnevo.chartfx.desktop;

/**
 * Provides properties and methods of <STRONG>Link</STRONG> class to Java Bean-aware design-time tools.
 */
public class LinkBeanInfo extends BridgeBeanInfo
{
	/**
	 * Constructor.
	 */
	public LinkBeanInfo()
	{
		// Passes this BeanInfo class to BridgeBeanInfo.findDelegateClass for the base constructor.
		super(BridgeBeanInfo.findDelegateClass(LinkBeanInfo.class));
	}
}
