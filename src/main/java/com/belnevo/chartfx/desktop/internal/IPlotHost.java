package com.belnevo.chartfx.desktop.internal;

/**
 * What holds the plot area: it computes the margins around it.
 */
public interface IPlotHost
{
	void computeMargins(MarginArgs args);

	/**
	 * In-out argument of computeMargins: the near and far margins.
	 */
	public static class MarginArgs
	{
		public com.belnevo.sfxnet.internal.Image2 near = null;
		public com.belnevo.sfxnet.internal.Image2 far = null;

		public MarginArgs(com.belnevo.sfxnet.internal.Image2 near, com.belnevo.sfxnet.internal.Image2 far)
		{
			this.near = near;
			this.far = far;
		}
	}
}
