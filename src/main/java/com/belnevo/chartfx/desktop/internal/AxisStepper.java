/*
 * Produces successive steps along an axis in one of two modes. With no data it uses a fixed step;
 * when a ValueProvider reports valid data, it walks that provider's items so that steps land on
 * actual data values and skip missing ones. The constructor calls resetIndex to choose the mode.
 * mapToData then places the cursor (index and position) on the first non-missing item, computeStep
 * advances it and records lastValue, and valueAt reads that lastValue back. Subclasses supply
 * adjust, which computeStep calls repeatedly to push the stepped position up to a data value lying
 * beyond it.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MathUtil;

  public abstract class AxisStepper extends com.belnevo.sfxnet.System.Object
  {
    protected static class StepState {
      public boolean increasing = false;
      public double step = 0;
      public double origin = 0;

      protected StepState(boolean increasing, double step, double origin) {
        this.increasing = increasing;
        this.step = step;
        this.origin = origin;
      }
    }

    protected double scale = 0;

    protected Axis axis = null;
    private ValueProvider data = null;

    private double lastValue = 0;
    private int index = 0;
    private double position = 0;
    private boolean active = false;
    private int count = 0;

    public AxisStepper(Axis axis, ValueProvider data, int count) {
      this.data = data;
      this.axis = axis;

      this.count = count;
      resetIndex();
    }

    public boolean isUsingData() {
      return active;
    }

    /**
     * In data mode this returns a count of items advanced rather than a distance. It moves
     * position by step, then scans from index over missing items and values not beyond the new
     * position, stopping before the first later value that lies beyond. When inactive, or once
     * index has reached count, it returns the fixed step instead.
     */
    protected double computeStep(StepState stepState) {

      if (!active)
      {
        return stepState.step;
      }

      int length = count;
      if (index < length)
      {
        double newValue = position;
        int stepOverCount = 0;
        boolean reachedEnd = false;

        stepState.origin = position;

        position += stepState.step;

        // Tolerance for comparing positions: one millionth of the step, e.g. a step of 10 gives
        // 0.00001; the first step goes back to the anchor (a negative step) and takes its size.
        double delta = MathUtil.abs(stepState.step) / 1e6;

        while (true)
        {
          double itemValue = data.getItemDouble(index + stepOverCount);
          if (!DataValues.isMissing(itemValue))
          {
            newValue = itemValue;
            if (newValue > (position + delta))
            {
              // Stop before the first value lying beyond the new position
              if (stepOverCount != 0)
              {
                break;
              }
              // The first value is further away: advance the position until it is reached
              while (newValue > (position + delta))
                position = adjust(position);
            }
          }
          stepOverCount++;
          if ((index + stepOverCount) >= length)
          {
            reachedEnd = true;
            break;
          }
        }

        // When the scan runs off the end, position snaps to the last non-missing value found, or
        // back to the pre-step position if every item was missing. The returned count grows by one
        // only when that value lies more than delta from the stepped position; index moves one
        // extra item either way.
        if (reachedEnd)
        {
          if (MathUtil.abs(newValue - position) > delta)
          {
            stepOverCount++;
          }
          else
          {
            index++;
          }
          position = newValue;
        }

        index += stepOverCount;
        lastValue = position;

        return stepState.increasing ? (stepOverCount - 1) : stepOverCount;
      }
      else
      {
        stepState.origin = position;
        lastValue = stepState.origin;

        return stepState.step;
      }
    }

    protected void resetIndex() {
      index = 0;
      active = (data != null) && data.isValid();
    }

    /**
     * Truncates position - origin to an item index (3.7 - 1 gives 2), then moves forward past
     * missing items. If every item from there up to count is missing, data mode switches off,
     * scale becomes 1 and the axis minimum is returned, so later calls fall back to the fixed
     * step.
     */
    protected double mapToData(double position, double origin) {
      if (active)
      {
        index = (int)(position - origin);
        this.position = data.getItemDouble(index);

        int len = count;

        while (DataValues.isMissing(this.position))
        {
          if (++index >= len)
          {
            active = false;
            scale = 1;
            return axis.getMin();
          }

          this.position = data.getItemDouble(index);
        }

        return this.position;
      }
      else
      {
        return position;
      }
    }

    protected double valueAt(double position) {
      return active ? lastValue : position;
    }

    protected abstract double adjust(double position);

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
      // Shallow copy: axis and data are shared with the source stepper, while the cursor fields,
      // the mode flag and scale are copied as values.
      super.copyFrom((AxisStepper)obj);
      this.scale = ((AxisStepper)obj).scale;
      this.axis = ((AxisStepper)obj).axis;
      this.data = ((AxisStepper)obj).data;
      this.lastValue = ((AxisStepper)obj).lastValue;
      this.index = ((AxisStepper)obj).index;
      this.position = ((AxisStepper)obj).position;
      this.active = ((AxisStepper)obj).active;
      this.count = ((AxisStepper)obj).count;

      return this;
    }

    public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
    }
  }
