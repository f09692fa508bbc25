/*
 * Bean info that hands the class found by findDelegateClass to BridgeBeanInfo.
 */
package com.belnevo.chartfx.desktop;

public class CellAttributesCollectionBeanInfo extends BridgeBeanInfo
{
	public CellAttributesCollectionBeanInfo()
	{
		super(findDelegateClass(CellAttributesCollectionBeanInfo.class));
	}
}
