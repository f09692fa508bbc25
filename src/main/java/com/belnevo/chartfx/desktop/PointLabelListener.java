/*
 * Listener type whose single method receives a PointLabelEvent.
 */
package com.belnevo.chartfx.desktop;

import java.util.EventListener;

public interface PointLabelListener extends EventListener
{
	public void pointLabelEventHandler(PointLabelEvent e);
}
