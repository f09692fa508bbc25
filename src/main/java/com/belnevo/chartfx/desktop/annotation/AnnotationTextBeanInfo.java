package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class AnnotationTextBeanInfo extends BridgeBeanInfo {

	public AnnotationTextBeanInfo() {
		// Builds the bean metadata from this class through the inherited findDelegateClass helper.
		super(findDelegateClass(AnnotationTextBeanInfo.class));
	}
}
