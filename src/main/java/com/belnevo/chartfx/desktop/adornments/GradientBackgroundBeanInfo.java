/*
 * Bean-info class whose constructor hands BridgeBeanInfo the class that findDelegateClass returns
 * for it.
 */
package com.belnevo.chartfx.desktop.adornments;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class GradientBackgroundBeanInfo extends BridgeBeanInfo {
    public GradientBackgroundBeanInfo() {
        super(BridgeBeanInfo.findDelegateClass(GradientBackgroundBeanInfo.class));
    }

}
