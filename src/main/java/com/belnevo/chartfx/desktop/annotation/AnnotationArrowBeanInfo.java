/*
 * Supplies bean introspection data for AnnotationArrow. It adds no members, so what it reports
 * rests on BridgeBeanInfo and the delegate class.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.chartfx.desktop.BridgeBeanInfo;

/** &#x0414;&#x043e;&#x043f;&#x043e;&#x043b;&#x043d;&#x0438;&#x0442;&#x0435;&#x043b;&#x044c;&#x043d;&#x0430;&#x044f; &#x0438;&#x043d;&#x0444;&#x043e;&#x0440;&#x043c;&#x0430;&#x0446;&#x0438;&#x044f; &#x043e;&#x0431; &#x0438;&#x043d;&#x0442;&#x0440;&#x043e;&#x0441;&#x043f;&#x0435;&#x043a;&#x0446;&#x0438;&#x0438; &#x043a;&#x043b;&#x0430;&#x0441;&#x0441;&#x0430; {@link com.belnevo.chartfx.desktop.annotation.AnnotationArrow}.
 */
public class AnnotationArrowBeanInfo extends BridgeBeanInfo
{
    public AnnotationArrowBeanInfo()
    {
        // The delegate class is resolved from this BeanInfo class.
        super(BridgeBeanInfo.findDelegateClass(AnnotationArrowBeanInfo.class));
    }
}
