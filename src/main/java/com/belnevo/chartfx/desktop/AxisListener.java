package com.belnevo.chartfx.desktop;

import java.util.EventListener;

/**
 * Provides methods to handle AxisEvent.
 */
public interface AxisListener extends EventListener
{
   /**
    * The event handler.
    * @param e An {@link AxisEvent} that represents information of the Axis event.
    * @see AxisEvent
    */
    public void axisEventHandler(AxisEvent e) ;
}
