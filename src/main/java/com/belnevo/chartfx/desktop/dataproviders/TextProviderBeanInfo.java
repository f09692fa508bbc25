/*
 * A bean-info class that passes BridgeBeanInfo the delegate class found from this class.
 */
package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

public class TextProviderBeanInfo extends BridgeBeanInfo {

    public TextProviderBeanInfo() {
        super(findDelegateClass(TextProviderBeanInfo.class));
    }
}
