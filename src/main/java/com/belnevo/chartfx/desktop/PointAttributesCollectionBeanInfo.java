package com.belnevo.chartfx.desktop;

public class PointAttributesCollectionBeanInfo extends BridgeBeanInfo {
	/**
	 * Passes its own class to BridgeBeanInfo.b and hands the result to super.
	 */
	public PointAttributesCollectionBeanInfo() {
		super(BridgeBeanInfo.b(PointAttributesCollectionBeanInfo.class));
	}
}
