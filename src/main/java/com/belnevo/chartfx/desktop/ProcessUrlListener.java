/*
 * Listener type whose single method receives a ProcessUrlEvent built from point-click data.
 */
package com.belnevo.chartfx.desktop;

import java.util.EventListener;

public interface ProcessUrlListener extends EventListener
{
	public void processUrlEventHandler(ProcessUrlEvent e);
}
