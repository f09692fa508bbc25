package com.belnevo.chartfx.desktop;

/**
 * Provides properties and methods of <STRONG>Margins</STRONG> class to Java Bean-aware design-time tools.
 */
public class MarginsBeanInfo extends BridgeBeanInfo
{
	/**
	 * Constructor.
	 */
	public MarginsBeanInfo()
	{
		// Passes this BeanInfo class to BridgeBeanInfo.findDelegateClass for the base constructor.
		super(BridgeBeanInfo.findDelegateClass(MarginsBeanInfo.class));
	}
}
