/*
 * Reduces a run of values to one number for data compaction: each formula reads
 * provider.getValue(index, i) over the inclusive range from start to end and returns its minimum,
 * maximum, mean, first or last value. The getters hand out FormulaRef objects that name this class
 * and a method as strings, and those strings match the method names below. The two price-style
 * formulas choose a reducer by the index being read.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class CompactFormulas extends com.belnevo.sfxnet.System.Object
{
	private CompactFormulas()
	{
	}

	public static FormulaRef getMinFormula()
	{
		return new FormulaRef("com.belnevo.chartfx.desktop.internal.CompactFormulas", "MinFormula"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static FormulaRef getMaxFormula()
	{
		return new FormulaRef("com.belnevo.chartfx.desktop.internal.CompactFormulas", "MaxFormula"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static FormulaRef getAverageFormula()
	{
		return new FormulaRef("com.belnevo.chartfx.desktop.internal.CompactFormulas", "AverageFormula"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static FormulaRef getFirstFormula()
	{
		return new FormulaRef("com.belnevo.chartfx.desktop.internal.CompactFormulas", "FirstFormula"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static FormulaRef getLastFormula()
	{
		return new FormulaRef("com.belnevo.chartfx.desktop.internal.CompactFormulas", "LastFormula"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static FormulaRef getHighLowCloseFormula()
	{
		return new FormulaRef("com.belnevo.chartfx.desktop.internal.CompactFormulas", "HighLowCloseFormula"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static FormulaRef getOpenHighLowCloseFormula()
	{
		return new FormulaRef("com.belnevo.chartfx.desktop.internal.CompactFormulas", "OpenHighLowCloseFormula"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static double MinFormula(ValueProvider provider, int index, int start, int end)
	{
		// Starts at positive infinity so that any value replaces it; a range with end before start
		// returns infinity.
		double result = Double.POSITIVE_INFINITY;

		for(int i = start;i <= end;i++)
		{
			double value = provider.getValue(index, i);

			if(value < result)
			{
				result = value;
			}
		}

		return result;
	}

	public static double MaxFormula(ValueProvider provider, int index, int start, int end)
	{
		// Mirrors the minimum, starting at negative infinity, which an empty range returns
		// unchanged.
		double result = Double.NEGATIVE_INFINITY;

		for(int i = start;i <= end;i++)
		{
			double value = provider.getValue(index, i);

			if(value > result)
			{
				result = value;
			}
		}

		return result;
	}

	public static double AverageFormula(ValueProvider provider, int index, int start, int end)
	{
		double result = 0;

		for(int i = start;i <= end;i++)
		{
			result += provider.getValue(index, i);
		}

		// The range is inclusive: start 2 and end 4 sum three values and divide by 3.
		return result / (end - start + 1);
	}

	public static double FirstFormula(ValueProvider provider, int index, int start, int end)
	{
		return provider.getValue(index, start);
	}

	public static double LastFormula(ValueProvider provider, int index, int start, int end)
	{
		return provider.getValue(index, end);
	}

	public static double HighLowCloseFormula(ValueProvider provider, int index, int start, int end)
	{
		// Component 0 takes the minimum, component 2 the maximum, and any other the last value.
		if(index == 0)
		{
			return MinFormula(provider, index, start, end);
		}

		if(index == 2)
		{
			return MaxFormula(provider, index, start, end);
		}

		return LastFormula(provider, index, start, end);
	}

	public static double OpenHighLowCloseFormula(ValueProvider provider, int index, int start, int end)
	{
		// Component 0 takes the minimum, component 3 the maximum, component 1 the first value, and
		// any other the last value.
		if(index == 0)
		{
			return MinFormula(provider, index, start, end);
		}

		if(index == 3)
		{
			return MaxFormula(provider, index, start, end);
		}

		if(index == 1)
		{
			return FirstFormula(provider, index, start, end);
		}

		return LastFormula(provider, index, start, end);
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
