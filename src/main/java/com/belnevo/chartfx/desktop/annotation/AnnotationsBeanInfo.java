package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class AnnotationsBeanInfo extends BridgeBeanInfo {

	public AnnotationsBeanInfo() {
		// Builds the bean metadata from this class through the inherited findDelegateClass helper.
		super(findDelegateClass(AnnotationsBeanInfo.class));
	}
}
