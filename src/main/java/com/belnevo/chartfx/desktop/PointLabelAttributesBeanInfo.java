package com.belnevo.chartfx.desktop;

public class PointLabelAttributesBeanInfo extends BridgeBeanInfo {
	/**
	 * Passes its own class to BridgeBeanInfo.findDelegateClass and hands the result to super.
	 */
	public PointLabelAttributesBeanInfo() {
		super(BridgeBeanInfo.findDelegateClass(PointLabelAttributesBeanInfo.class));
	}
}
