package com.belnevo.chartfx.desktop;

import java.util.EventListener;

/**
 * Represents the method that handles the GetTip event.
 */
public interface GetTipListener extends EventListener {
    /**
     * When implemented in a derived class, handles the GetTip event.
     */
    void getTipEventHandler(GetTipEvent e);
}
