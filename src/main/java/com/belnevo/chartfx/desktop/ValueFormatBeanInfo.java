package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for Bridge Class <see cref="ValueFormat"/>
 */
public class ValueFormatBeanInfo extends BridgeBeanInfo
{
	/**
	 * Bean info for ValueFormat; the base is built from this class's own Class object.
	 */
	public ValueFormatBeanInfo()
	{
		super(BridgeBeanInfo.findDelegateClass(ValueFormatBeanInfo.class));
	}
}
