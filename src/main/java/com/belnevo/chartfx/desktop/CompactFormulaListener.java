package com.belnevo.chartfx.desktop;

import java.util.EventListener;

	/**
	 * Called once per displayed compacted point. Point indexes the compacted points, while data
	 * holds the series' uncompacted values.
	 */
	public interface CompactFormulaListener extends EventListener
	{
		/// <summary>
		/// The method that will handle the event raised before a compacted point value is displayed.
		/// </summary>
		///
		///
		/// <param name="data">
		/// IDataArray interface of raw data of the series.
		/// </param>
		/// <param name="series">
		/// The index of the series.
		/// </param>
		/// <param name="point">
		/// The index of a compacted point where the value is displayed.
		/// </param>
		/// <param name="type">
		/// Type of compaction.
		/// </param>
		/// <returns>
		/// Compacted value for the given series.
		/// </returns>
		public double compactFormulaHandler(IDataArray data, int series, int point, int type);
	}
