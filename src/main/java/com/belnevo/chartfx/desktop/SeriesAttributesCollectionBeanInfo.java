/*
 * Supplies bean info for SeriesAttributesCollection by passing its delegate class to
 * BridgeBeanInfo.
 */
package com.belnevo.chartfx.desktop;

public class SeriesAttributesCollectionBeanInfo extends BridgeBeanInfo {
    public SeriesAttributesCollectionBeanInfo() {
        super(findDelegateClass(SeriesAttributesCollectionBeanInfo.class));
    }
}
