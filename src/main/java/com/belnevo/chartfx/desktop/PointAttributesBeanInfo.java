package com.belnevo.chartfx.desktop;

public class PointAttributesBeanInfo extends BridgeBeanInfo {
	/**
	 * Passes its own class to BridgeBeanInfo.findDelegateClass and hands the result to super.
	 */
	public PointAttributesBeanInfo() {
		super(BridgeBeanInfo.findDelegateClass(PointAttributesBeanInfo.class));
	}
}
