package com.belnevo.chartfx.desktop;

import java.util.EventListener;

/**
 * Listener for <see cref="UserZoomingEvent"/>.
 */
public interface UserZoomingListener extends EventListener 
{
  /**
   * @param evt <see cref="UserZoomingEvent"/> object
   */
	void userZoomingEventHandler(UserZoomingEvent evt);
}
