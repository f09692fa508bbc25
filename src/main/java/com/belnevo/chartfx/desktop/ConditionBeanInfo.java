package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for Condition.
 * @see Condition
 */
public class ConditionBeanInfo extends BridgeBeanInfo
{

	/**
	 * Creates an instance of the BeanInfo class for Condition.
	 */
	public ConditionBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(ConditionBeanInfo.class));
	}

}
