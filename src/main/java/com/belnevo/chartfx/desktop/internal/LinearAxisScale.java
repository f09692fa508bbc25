package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MathUtil;

public class LinearAxisScale extends AxisStepper implements CompactionSolver
{

public LinearAxisScale(Axis axis, NumericStore store, int kind)
{
	super(axis, store, kind);
}
public void adjustRange(CompactionSolver.RangeArgs rtn)
{
	// Style bit 8192 pins the range to include zero. On a log scale it sets the minimum to 0 (log 0,
	// the value 1, as the axis reads it) where the data start at or above 1, as a linear minimum
	// above zero is lowered to it; data below 1 keep their own first decade.
	boolean left = ((this.axis.getStyle() & 8192) != 0);
	double logb = this.axis.getLogBase();
	if (logb != 0)
	{
		// log scale
		if (left && this.axis.toLogValue(rtn.min) >= 0)
		{
			rtn.min = 0;
		}
		else
		{
			rtn.min = MathUtil.pow(logb, GeometryMath.floorWithTolerance(this.axis.toLogValue(rtn.min)));
		}
		// On a log scale, the bounds snap inward to whole powers of logb.
		rtn.max = MathUtil.pow(logb, GeometryMath.ceilWithTolerance(this.axis.toLogValue(rtn.max)));
		return;
	}
	if (left)
	{
		if (rtn.min > 0)
		{
			rtn.min = 0;
		}
		if (rtn.max < 0)
		{
			rtn.max = 0;
		}
	}
	double orig_lng = MathUtil.abs(rtn.max - rtn.min);
	// A zero-length range is returned unchanged, which avoids log10(0).
	if (orig_lng == 0)
	{
		return;
	}
	int exp = (int)GeometryMath.floorWithTolerance(MathUtil.log10(orig_lng));
	double stl = rtn.min, stu = rtn.max;
	// Tries decreasing powers of ten and stops at the first whose rounded span is at most 1.1
	// times the original length. While bit 8192 is set, the minimum is never rounded.
	do
	{
		double epsilon = MathUtil.pow(10, exp);
		stu = epsilon * GeometryMath.ceilWithTolerance(rtn.max / epsilon);
		if (!left)
		{
			stl = epsilon * GeometryMath.floorWithTolerance(rtn.min / epsilon);
		}
		--exp;
	} while (MathUtil.abs(stu - stl) > 1.1 * orig_lng);
	rtn.min = stl;
	rtn.max = stu;

}
public void adjustStep(CompactionSolver.StepArgs inf)
{
	int num_digits = this.computeDecimals(this.axis.getLabelsFormat().getFormatType(), this.axis.getLabelsFormat().getDecimals());
	// Power of ten near the range, for example range 500 gives ceil(2.699 - 0.5) = 3, so 1000;
	// range 200 gives 100.
	double vl = MathUtil.pow(10, (int)GeometryMath.floorWithTolerance(MathUtil.log10(inf.range) - 0.5));
	double breaklim = MathUtil.pow(10, num_digits);
	double cand = vl * GeometryMath.ceilWithTolerance(inf.step / vl);
	// If the candidate falls short of the requested step by more than 10% of the range, retry one
	// power lower, but only while still above 10^-num_digits.
	if (inf.step - cand > 0.1 * inf.range)
	{
		vl /= 10;
		if (vl > MathUtil.pow(10, -num_digits))
		{
			cand = vl * GeometryMath.ceilWithTolerance(inf.step / vl);
		}
		else
		{
			// The candidate kept is one of the power before: the minor step is measured in it.
			vl *= 10;
		}
	}
	if ((this.axis.getStyle() & 2097152) != 0)
	{
		// minor
		if (cand >= 2 * inf.step)
		{
			inf.minorStep = cand / 10;
		}
		else
		{
			// A ratio of 1 is treated as 10 of the next lower power. The mapping is 6, 8, 10 to 2,
			// 7 to 7, 9 to 3, and 5 or less to 1, all scaled by vl.
			int rti = (int)GeometryMath.floorWithTolerance(cand / vl);
			if (rti == 1)
			{
				rti = 10;
				vl /= 10;
			}
			if (rti <= 5)
			{
				inf.minorStep = 1;
			}
			else
			{
				// rti >= 6
				switch (rti)
				{
					case 6:
					case 8:
					case 10:
						inf.minorStep = 2;
						break;
					// odd numbers
					case 7:
						inf.minorStep = 7;
						break;
					case 9:
						inf.minorStep = 3;
						break;
					default:
						break;
				}
			}
			inf.minorStep *= vl;
		}
	}
	else
	{
		inf.minorStep = 0;
	}
	// Halving is limited to candidates above 2/breaklim, so the half still covers at least one
	// unit of the last decimal.
	if ((this.axis.getStyle() & 67108864) != 0 && cand >= 2 * inf.step && cand > 2 / breaklim)
	{
		cand /= 2;
	}
	// Truncates to num_digits decimals, for example num_digits 2 turns 0.1234 into
	// floor(12.34)/100 = 0.12.
	inf.step = GeometryMath.ceilWithTolerance(cand * breaklim) / breaklim;
	inf.minorStep = GeometryMath.ceilWithTolerance(inf.minorStep * breaklim) / breaklim;

}
public double startSteps(CompactionSolver.StartArgs inf)
{
	this.resetIndex();
	this.scale = MathUtil.abs(inf.step);
	inf.min = (double)this.mapToData(inf.min, inf.reference);
	if ((this.axis.getStyle() & 4194304) != 0)
	{
		double lv = this.axis.getLogBase();
		if (lv == 0)
		{
			// linear
			double anch = MathUtil.floor(inf.min / this.scale) * this.scale;
			AxisStepper.StepState ss = new AxisStepper.StepState(true, anch - inf.min, anch);
			double xx = this.computeStep(ss);
			anch = ss.origin;
			return xx;
		}
		this.scale *= MathUtil.pow(this.axis.getLogBase(), inf.min - inf.reference);
	}
	return 0.0;
}
public double nextStep(CompactionSolver.NextArgs inf)
{
	AxisStepper.StepState ss = null;
	inf.showLabel = true;
	inf.usingData = this.isUsingData();
	inf.value = this.valueAt(inf.value);
	double lv = this.axis.getLogBase();
	if (lv != 0)
	{
		// With lv 10 and scale 1 the threshold is 10.1, so value 10 gives 11 > 10.1 and the scale
		// moves up to 10.
		if (inf.value + this.scale > (this.scale * lv) + this.scale / lv)
		{
			this.scale *= lv;
			inf.showLabel = true;
		}
		else
		{
			inf.showLabel = (inf.value == this.scale) || ((this.axis.getStyle() & 1048576) != 0);
		}
	}
	else
	{
		inf.showLabel = true;
	}
	ss = new AxisStepper.StepState(false, this.scale, inf.origin);
	double rv = this.computeStep(ss);
	inf.origin = ss.origin;
	return rv;
}
@Override
protected double adjust(double value)
{
	return value + this.scale;
}
public String formatValue(double value, ValueFormat frm)
{
	return frm.format(value);
}
// Decimals needed by the labels format type.
private int computeDecimals(int type, int dec)
{
	// Type 4 adds two decimals. Type 3 drops decimals by magnitude, for example an axis max of
	// 5000 gives floor(log10) 3, so dec 4 becomes 2.
	if (type == 4)
	{
		dec += 2;
	}
	else if (type == 3)
	{
		double orders = MathUtil.max(MathUtil.abs(this.axis.getMin()), MathUtil.abs(this.axis.getMax()));
		double firstDigitPos = MathUtil.floor(MathUtil.log10(orders));
		dec -= (int)(firstDigitPos - 1.0);
	}
	return dec;
}

public static Assembly GetAssembly() {
    return new ChartFX_WinForms();
}

	}
