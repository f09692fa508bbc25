package com.belnevo.chartfx.desktop;

/**
 * Provides properties and methods of <STRONG>Line</STRONG> class to Java Bean-aware design-time tools.
 */
public class LineBeanInfo extends BridgeBeanInfo
{
	/**
	 * Constructor.
	 */
	public LineBeanInfo()
	{
		// Passes this BeanInfo class to BridgeBeanInfo.findDelegateClass for the base constructor.
		super(BridgeBeanInfo.findDelegateClass(LineBeanInfo.class));
	}
}
