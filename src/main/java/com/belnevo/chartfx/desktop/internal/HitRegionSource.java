package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 * An element that tells the control and the area where its items can be hit.
 */
public interface HitRegionSource
{
	public void getHitRegion(RegionArgs args);

	public static class RegionArgs
	{
		public BindingSourceHost renderer;
		public ObjectState bounds = new ObjectState();
	}
}
