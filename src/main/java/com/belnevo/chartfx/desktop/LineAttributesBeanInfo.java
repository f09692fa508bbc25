package com.belnevo.chartfx.desktop;

/**
 * Provides properties and methods of <STRONG>LineAttributes</STRONG> class to Java Bean-aware design-time tools.
 */
public class LineAttributesBeanInfo extends BridgeBeanInfo
{
	/**
	 * Constructor.
	 */
	public LineAttributesBeanInfo()
	{
		// Passes this BeanInfo class to BridgeBeanInfo.findDelegateClass for the base constructor.
		super(BridgeBeanInfo.findDelegateClass(LineAttributesBeanInfo.class));
	}
}
