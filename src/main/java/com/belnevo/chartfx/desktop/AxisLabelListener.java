package com.belnevo.chartfx.desktop;

import java.util.EventListener;

/**
 * Provides methods to handle AxisLabelEvent.
 */
public interface AxisLabelListener extends EventListener
{
   /**
    * The event handler.
    * @param e An {@link AxisLabelEvent} that represents information of the Label event.
    * @see AxisLabelEvent
    */
    public void axisLabelEventHandler(AxisLabelEvent e) ;
}
