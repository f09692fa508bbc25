// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.ArrayList;

/**
 * A timer on the Swing event thread (javax.swing.Timer): while started it calls its tick handlers
 * every interval (milliseconds).
 */
public class IntervalTimer
{
	private final ArrayList<DelegateBase> tick = new ArrayList<DelegateBase>();
	private final javax.swing.Timer timer = new javax.swing.Timer(100, e -> {
		for (DelegateBase h : new ArrayList<DelegateBase>(tick))
			h.dynamicInvoke(new Object[] { null, com.belnevo.sfxnet.System.EventArgs.Empty });
	});

	public int getInterval()
	{
		return timer.getDelay();
	}

	public void setInterval(int value)
	{
		timer.setDelay(value);
		timer.setInitialDelay(value);
	}

	public void addTick(DelegateBase value)
	{
		tick.add(value);
	}

	public void start()
	{
		timer.start();
	}

	public void stop()
	{
		timer.stop();
	}

	public void dispose()
	{
		timer.stop();
		tick.clear();
	}
}
