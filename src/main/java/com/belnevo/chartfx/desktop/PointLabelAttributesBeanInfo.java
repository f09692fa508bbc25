package com.belnevo.chartfx.desktop;

public class PointLabelAttributesBeanInfo extends BridgeBeanInfo {
	/**
	 * Passes its own class to BridgeBeanInfo.b and hands the result to super.
	 */
	public PointLabelAttributesBeanInfo() {
		super(BridgeBeanInfo.b(PointLabelAttributesBeanInfo.class));
	}
}
