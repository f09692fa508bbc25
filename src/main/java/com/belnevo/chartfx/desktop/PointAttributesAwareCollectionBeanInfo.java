package com.belnevo.chartfx.desktop;

public class PointAttributesAwareCollectionBeanInfo extends BridgeBeanInfo {
	/**
	 * Passes its own class to BridgeBeanInfo.findDelegateClass and hands the result to super.
	 */
	public PointAttributesAwareCollectionBeanInfo() {
		super(BridgeBeanInfo.findDelegateClass(PointAttributesAwareCollectionBeanInfo.class));
	}
}
