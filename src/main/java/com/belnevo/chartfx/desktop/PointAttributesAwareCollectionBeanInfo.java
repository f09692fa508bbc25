package com.belnevo.chartfx.desktop;

public class PointAttributesAwareCollectionBeanInfo extends BridgeBeanInfo {
	/**
	 * Passes its own class to BridgeBeanInfo.b and hands the result to super.
	 */
	public PointAttributesAwareCollectionBeanInfo() {
		super(BridgeBeanInfo.b(PointAttributesAwareCollectionBeanInfo.class));
	}
}
