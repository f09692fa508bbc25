package com.belnevo.chartfx.desktop;

/**
 * Conditional Attributes Listener interface.
 */
public interface ConditionalAttributesListener extends java.util.EventListener
{
    /**
     * @param e ConditionalAttributesEvent
     */
    void conditionalAttributesEventHandler(ConditionalAttributesEvent e);
}
