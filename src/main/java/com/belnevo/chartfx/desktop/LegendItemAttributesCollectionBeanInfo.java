package com.belnevo.chartfx.desktop;

/**
 * Provides properties and methods of <STRONG>LegendItemAttributesCollection</STRONG> class to Java Bean-aware design-time tools.
 */
public class LegendItemAttributesCollectionBeanInfo extends BridgeBeanInfo
{
	/**
	 * Constructor.
	 */
	public LegendItemAttributesCollectionBeanInfo()
	{
		// Passes this BeanInfo class to BridgeBeanInfo.findDelegateClass and hands the result to the base
		// constructor.
		super(BridgeBeanInfo.findDelegateClass(LegendItemAttributesCollectionBeanInfo.class));
	}
}
