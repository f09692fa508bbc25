package com.belnevo.chartfx.desktop;

public class PointAttributesCollectionBeanInfo extends BridgeBeanInfo {
	/**
	 * Passes its own class to BridgeBeanInfo.findDelegateClass and hands the result to super.
	 */
	public PointAttributesCollectionBeanInfo() {
		super(BridgeBeanInfo.findDelegateClass(PointAttributesCollectionBeanInfo.class));
	}
}
