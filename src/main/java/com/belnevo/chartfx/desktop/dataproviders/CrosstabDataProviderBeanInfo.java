/*
 * A bean-info class that passes BridgeBeanInfo the delegate class found from this class itself.
 */
package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class CrosstabDataProviderBeanInfo extends BridgeBeanInfo {

    public CrosstabDataProviderBeanInfo() {
        super(findDelegateClass(CrosstabDataProviderBeanInfo.class));
    }
}
