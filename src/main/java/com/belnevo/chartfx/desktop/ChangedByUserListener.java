/*
 * Listener whose single handler receives ChangedByUserEvent instances.
 */
package com.belnevo.chartfx.desktop;

import java.util.EventListener;

public interface ChangedByUserListener extends EventListener
{
	public abstract void changedByUserEventHandler(ChangedByUserEvent p0);

}
