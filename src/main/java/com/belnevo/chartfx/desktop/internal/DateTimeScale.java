/*
 * Chooses tick steps and label patterns for a date axis whose values are OLE Automation dates
 * measured in days. adjustStep snaps a raw step to whole years or to a pair from the steps table.
 * startSteps then classifies the scale, picks patterns and aligns the first tick to a calendar
 * boundary, and nextStep advances ticks through adjust. adjust and formatValue read the flags,
 * format, suffix and lastYear that startSteps writes, so startSteps must run first on each pass.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MathUtil;

public class DateTimeScale extends AxisStepper implements CompactionSolver
{
	private boolean hasCustomFormat = false;
	private boolean isMonthly = false;
	private boolean isYearly = false;
	private boolean isHalfMonthly = false;
	private boolean isWeekly = false;
	private boolean isQuarterly = false;
	private int lastYear = 0;
	private String format = null;
	private String suffix = null;
	// Triplets of threshold, major step and minor step, in days
	private static double[] steps = null;

	public DateTimeScale(Axis axis, ValueProvider provider, int mode)
	{
		super(axis, provider, mode);
	}

	public void adjustRange(com.belnevo.chartfx.desktop.internal.CompactionSolver.RangeArgs args)
	{
	}

	public void adjustStep(com.belnevo.chartfx.desktop.internal.CompactionSolver.StepArgs args)
	{
		// Steps over a year are cut to whole years, and the minor step to whole decades of those
		// years. A step of 800 gives 730 with minor 0, and 4000 gives 3650 with minor 365.
		if (args.step > 365)
		{
			double years = MathUtil.floor((args.step / 365));
			args.step = (years * 365);
			args.minorStep = MathUtil.floor(years / 10) * 365;
		}
		else
		{
			double majorStep = 0;
			double minorStep = 0;
			int samplingType = this.axis.getLabelsFormat().getFormatType();
			// The table is scanned for steps of at least 1, or for any step when the format type
			// is 7 or 8. Otherwise a sub-day step is raised to 1.
			if (samplingType == 7 || samplingType == 8 || !(args.step < 1))
			{
				int length = steps.length;
				// Takes the first triplet whose threshold the step exceeds, so thresholds run
				// largest first. A step of 200 passes 180 and becomes 365 with minor 30, while 100
				// misses 180, passes 90 and becomes 180 with minor 30.
				for (int i = 0; i < length; i += 3)
				{
					if (args.step > steps[i])
					{
						majorStep = steps[i + 1];
						minorStep = steps[i + 2];
						break;
					}
				}
			}
			else
			{
				args.step = 1;
			}
			// majorStep stays 0 if the step was raised to 1 or is below every threshold. The step
			// is then kept, and the minor step is set equal to it.
			if (majorStep == 0)
			{
				args.minorStep = args.step;
			}
			else
			{
				args.step = majorStep;
				if ((this.axis.getStyle() & 0x200000) != 0)
					args.minorStep = minorStep;
				else
					args.minorStep = 0;
			}
		}

	}


	public double startSteps(com.belnevo.chartfx.desktop.internal.CompactionSolver.StartArgs args)
	{
		boolean allowUniform = false;
		this.resetIndex();
		this.scale = MathUtil.abs(args.step);
		args.min = this.mapToData(args.min, args.reference);
		// Clears all six flags in one chain: lastYear becomes -1, and the comparison -1 > 0 yields
		// false for every flag.
		isQuarterly = hasCustomFormat = isWeekly = isHalfMonthly = isYearly = isMonthly = (this.lastYear = -1) > 0;
		if (this.scale >= 365.0)
		{
			allowUniform = (this.isYearly = true) && this.scale < 2 * 365;
		}
		else
		{
			// The cast applies before the division, so the integer part of scale is divided by 30.
			// An exact multiple of 30 counts as monthly and 90 as quarterly, and only 30 and 90
			// allow uniform labels in this branch.
			int monthlyScale = (int) this.scale / 30;
			if ((monthlyScale * 30) == scale)
			{
				isMonthly = true;
				if (monthlyScale == 3)
				{
					allowUniform = (this.isQuarterly = true);
				}
				else
				{
					allowUniform = monthlyScale == 1;
				}
			}
			else if (scale == 15)
			{
				isHalfMonthly = true;
			}
			else if (scale == 7)
			{
				isWeekly = true;
			}
		}
		this.format = null;
		this.suffix = null;
		// Without style bit 0x400000 the method returns 0 before aligning a start. format stays
		// null, so formatValue defers to the ValueFormat, and hasCustomFormat stays false, so
		// adjust does not snap to month ends.
		if ((this.axis.getStyle() & 0x400000) == 0)
		{
			return 0;
		}
		if ((this.axis.getStyle() & 0x800000) != 0 && allowUniform)
		{
			args.useCustomFormat = true;
		}
		hasCustomFormat = true;
		if (args.useCustomFormat)
		{
			this.format = this.axis.getLabelsFormat().getCustomFormat();
			this.suffix = null;
			if (!com.belnevo.sfxnet.System.String.isNullOrEmpty(this.format))
			{
				// The custom format is a semicolon list: item 0 for other scales, 1 for months, 2
				// for the year suffix, 3 for quarters and 4 for years. With A;B;C;D;E a quarterly
				// scale gets D with suffix C. Missing items leave null and fall to the defaults
				// below.
				String[] stringArray1 = com.belnevo.sfxnet.System.String.split(format, new char[] { ';' });
				if (isMonthly)
				{
					if (isQuarterly)
					{
						format = stringArray1.length >= 4 ? stringArray1[3] : null;
					}
					else
					{
						format = stringArray1.length >= 2 ? stringArray1[1] : null;
					}
					suffix = stringArray1.length >= 3 ? stringArray1[2] : null;
				}
				else if (isYearly)
				{
					format = stringArray1.length >= 5 ? stringArray1[4] : null;
				}
				else
				{
					format = stringArray1[0];
				}
			}
			if (suffix == null)
			{
				suffix = " `yy";
			}
			if (format == null || ((com.belnevo.sfxnet.System.String.getLength(format) == 0)))
			{
				if (isMonthly)
				{
					if (isQuarterly)
						format = "Q{q}";
					else
						format = (this.axis.getLabelsFormat().getFormatType() == 6) ? "MMMM" : "MMM";
				}
				else if (isYearly)
					format = "yyyy";
				else
					format = null;
			}
		}
		DateTime time = GraphicsUtil.fromOADate(args.min).copy();
		if (isMonthly)
		{
			if (isQuarterly)
			{
				// Rounds the month up to the last month of its quarter: month 2 gives (2+2)/3*3 =
				// 3, and month 12 gives 12. The day then moves to that month's end.
				int month = (time.getMonth() + 2) / 3 * 3;
				time.setDate(time.getYear(), month, DateTime.daysInMonth(time.getYear(), month));
			}
			else
			{
				int day2 = DateTime.daysInMonth(time.getYear(), time.getMonth());
				if (time.getDay() != day2)
				{
					time.setDate(time.getYear(), time.getMonth(), day2);
				}
			}
		}
		else if (isHalfMonthly)
		{
			if (time.getDay() > 15)
			{
				time.setDate(time.getYear(), time.getMonth(), DateTime.daysInMonth(time.getYear(), time.getMonth()));
			}
			else
			{
				time.setDate(time.getYear(), time.getMonth(), 15);
			}
		}
		else if (isWeekly)
		{
			time.assign(time.addDays(7 - time.getDayOfWeek()));
		}
		else if (isYearly)
		{
			time.setDate(time.getYear(), 12, DateTime.daysInMonth(time.getYear(), 12));
		}
		else
		{
			time.assign(GraphicsUtil.fromOADate(MathUtil.floor(args.min / this.scale) * this.scale));
		}
		double oADate2 = GraphicsUtil.toOADate(time.copy());
		StepState stepState = new StepState(true, (oADate2 - args.min), oADate2);
		double d = this.computeStep(stepState);
		double origin = stepState.origin;
		return d;
	}

	public double nextStep(com.belnevo.chartfx.desktop.internal.CompactionSolver.NextArgs args)
	{
		args.showLabel = true;
		args.usingData = this.isUsingData();
		if (args.value >= args.max)
		{
			if (this.isUsingData())
			{
				args.origin = this.valueAt(args.value);
			}
			return 1.0;
		}
		args.value = this.valueAt(args.value);
		double adjusted2 = this.adjust(args.value);
		// computeStep receives the distance from the current value to the next tick that adjust
		// returns. The origin that computeStep updates is carried back through args.
		StepState stepState = new StepState(false, (adjusted2 - args.value), args.origin);
		double d = this.computeStep(stepState);
		args.origin = stepState.origin;
		return d;
	}

	@Override
	protected double adjust(double origin)
	{
		DateTime date = GraphicsUtil.fromOADate(origin).copy();
		if (isMonthly)
		{
			// When custom labels are on, a date that lands before its month's last day is pushed
			// to that day, which keeps monthly ticks on month ends.
			date.assign(date.addMonths((int) (scale / 30)));
			if (hasCustomFormat)
			{
				int lastDay = DateTime.daysInMonth(date.getYear(), date.getMonth());
				if (date.getDay() < lastDay)
				{
					date.assign(date.addDays(lastDay - date.getDay()));
				}
			}
		}
		else if (isYearly)
		{
			date.assign(date.addYears((int) (scale / 365)));
		}
		else if (isHalfMonthly)
		{
			int lastDay = DateTime.daysInMonth(date.getYear(), date.getMonth());
			// Alternates between the 15th and the month end. The 15th moves to its month end, and
			// a month end moves to the 15th of the next month; day 15 is set before addMonths so
			// that day always exists.
			if (date.getDay() >= 15)
			{
				if (date.getDay() == lastDay)
				{
					date.setDate(date.getYear(), date.getMonth(), 15);
					date.assign(date.addMonths(1));
				}
				else
				{
					date.setDate(date.getYear(), date.getMonth(), lastDay);
				}
			}
			else
			{
				date.setDate(date.getYear(), date.getMonth(), 15);
			}
		}
		else
		{
			return origin + this.scale;
		}
		double oADate = GraphicsUtil.toOADate(date.copy());
		return oADate;
	}

	public String formatValue(double value, ValueFormat format)
	{
		if (this.format == null)
		{
			return format.format(value);
		}
		DateTime time = GraphicsUtil.fromOADate(value).copy();
		int year = time.getYear();
		CultureInfo culture = format.getCulture();
		String pattern;
		if (isQuarterly)
		{
			// The quarter is (month - 1) / 3 + 1, so May gives 4 / 3 + 1 = 2, formatted with the
			// culture into {q}.
			int quarter = (time.getMonth() - 1) / 3 + 1;
			pattern = com.belnevo.sfxnet.System.String.replace(this.format, "{q}", Int32.box(quarter).toString(culture));
		}
		else
		{
			pattern = this.format;
		}
		// Monthly labels append the suffix on the first label of each new year. Because lastYear
		// is updated here, labels must be formatted in axis order after startSteps.
		if (isMonthly && this.lastYear != year)
		{
			this.lastYear = year;
			return time.toString(com.belnevo.sfxnet.System.String.concat(pattern, this.suffix), culture);
		}
		return time.toString(pattern, culture);
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object)
	{
		super.assign((DateTimeScale) object);
		this.hasCustomFormat = ((DateTimeScale) object).hasCustomFormat;
		this.isMonthly = ((DateTimeScale) object).isMonthly;
		this.isYearly = ((DateTimeScale) object).isYearly;
		this.isHalfMonthly = ((DateTimeScale) object).isHalfMonthly;
		this.isWeekly = ((DateTimeScale) object).isWeekly;
		this.isQuarterly = ((DateTimeScale) object).isQuarterly;
		this.lastYear = ((DateTimeScale) object).lastYear;
		this.format = ((DateTimeScale) object).format;
		this.suffix = ((DateTimeScale) object).suffix;
		return this;
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}

	static
	{
		steps = new double[]{
						180.0, 365.0, 30.0, 90.0, 180.0, 30.0, 60.0, 90.0, 30.0,
						30.0, 60.0, 15.0, 14.0, 30.0, 7.0, 7.0, 15.0, 7.0,
						1.0, 7.0, 1.0, 0.5, 1.0, 1.0, 0.25, 0.5,
						0.041666666666666664, 0.125, 0.25, 0.041666666666666664, 0.08333333333333333, 0.125, 0.041666666666666664, 0.041666666666666664,
						0.08333333333333333, 0.041666666666666664, 0.020833333333333332, 0.041666666666666664, 0.010416666666666666, 0.010416666666666666, 0.020833333333333332,
						0.003472222222222222, 0.006944444444444444, 0.010416666666666666, 0.003472222222222222, 0.003472222222222222, 0.006944444444444444, 0.003472222222222222,
						0.0006944444444444445, 0.003472222222222222, 0.0006944444444444445, 0.00034722222222222224, 0.0006944444444444445, 0.00017361111111111112, 0.00017361111111111112,
						0.00034722222222222224, 5.787037037037037e-05, 0.00011574074074074075, 0.00017361111111111112, 5.787037037037037e-05, 5.787037037037037e-05, 0.00011574074074074075,
						5.787037037037037e-05, 1.1574074074074073e-05, 5.787037037037037e-05, 1.1574074074074073e-05, 5.787037037037037e-06, 1.1574074074074073e-05, 1.1574074074074073e-05
		};
	}
}
