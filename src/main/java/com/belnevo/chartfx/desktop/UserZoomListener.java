package com.belnevo.chartfx.desktop;

import java.util.EventListener;

/**
 * Listener for <see cref="UserZoomEvent"/>.
 */
public interface UserZoomListener extends EventListener 
{
  /**
   * @param evt <see cref="UserZoomEvent"/> object
   */
	void userZoomEventHandler(UserZoomEvent evt);
}
