package com.belnevo.chartfx.desktop.internal;

/**
 * The stepping rule of an axis scale (linear, logarithmic, dates). It rounds an automatic range,
 * picks the step and minor step, and walks the scale from its first step to its last; data
 * compaction walks the X axis the same way to form its groups.
 */
public interface CompactionSolver
{
  /**
   * Rounds args.min and args.max outward to values a reader expects.
   */
  void adjustRange(RangeArgs args);

  /**
   * Rounds args.step for args.range and sets args.minorStep.
   */
  void adjustStep(StepArgs args);

  /**
   * Starts a walk at args.min; returns the distance to the first step.
   */
  double startSteps(StartArgs args);

  /**
   * Moves from args.value to the next step; returns the distance to it.
   */
  double nextStep(NextArgs args);

  public static class RangeArgs
  {
    public double min;
    public double max;

    public RangeArgs(double min, double max)
    {
      this.min = min;
      this.max = max;
    }
  }

  public static class StepArgs
  {
    public double range;
    public double step;
    public double minorStep;

    public StepArgs(double range, double step, double minorStep)
    {
      this.range = range;
      this.step = step;
      this.minorStep = minorStep;
    }
  }

  public static class StartArgs
  {
    public double min;
    public double reference;
    public double step;
    /**
     * Set by a date scale whose steps are uniform enough to use the custom label format.
     */
    public boolean useCustomFormat;

    public StartArgs(double min, double reference, double step, boolean useCustomFormat)
    {
      this.min = min;
      this.reference = reference;
      this.step = step;
      this.useCustomFormat = useCustomFormat;
    }
  }

  public static class NextArgs
  {
    public double value;
    public double max;
    public boolean showLabel;
    public boolean usingData;
    public double origin;

    public NextArgs(double value, double max, boolean showLabel, boolean usingData, double origin)
    {
      this.value = value;
      this.max = max;
      this.showLabel = showLabel;
      this.usingData = usingData;
      this.origin = origin;
    }
  }
}
