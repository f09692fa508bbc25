package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for ConditionalAttributes.
 * @see ConditionalAttributes
 */
public class ConditionalAttributesBeanInfo extends BridgeBeanInfo
{

	/**
	 * Creates an instance of the BeanInfo class for ConditionalAttributes.
	 */
	public ConditionalAttributesBeanInfo()
	{
		// The superclass receives whatever BridgeBeanInfo.findDelegateClass derives from this BeanInfo class.
		super(BridgeBeanInfo.findDelegateClass(ConditionalAttributesBeanInfo.class));
	}

}
