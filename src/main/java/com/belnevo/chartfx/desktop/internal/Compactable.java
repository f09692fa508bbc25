/*
 * Extends SeriesData with compaction by a factor and bulk edits such as reordering, shifting
 * points and committing changes. Only the contract is declared here. AsObject supplies a static
 * GetAssembly that returns a new ChartFX_WinForms object.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

	public interface Compactable extends SeriesData
	{
		boolean isFull();
		double getCompactedBy();
		Compactable copy();
		void Clear();
		void flush();
		void regenerateValues(int i);
		void compact(double compactedBy);
		void applyAxisValue(int series, int point, boolean horizontal, double value);
		void setValues(ChartView view, int series, int point);
		boolean commitChanges();
		void setOrder(int[] order);
		void shiftPoints(int count);

		public static class AsObject
		{
			public static Assembly GetAssembly()
			{
				return new ChartFX_WinForms();
			}
		}

	}
