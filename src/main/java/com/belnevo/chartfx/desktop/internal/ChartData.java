package com.belnevo.chartfx.desktop.internal;

/**
 * The formula that compacts a group of points of one series into one value: calls the named
 * method of its target with the value store, the series and the first and last point of the
 * group, and returns the value it answers.
 */
public class ChartData extends com.belnevo.sfxnet.internal.DelegateBase
{
  protected ChartData(ChartData source)
  {
    super(source);
  }

  public ChartData(Object target, String methodName)
  {
    super(target, methodName,
      new java.lang.Class[]
      {
        NumericStore.class,
        int.class,
        int.class,
        int.class
      });
  }

  public double invoke(ValueProvider store, int series, int firstPoint, int lastPoint)
  {
    Object result = dynamicInvoke(store, Integer.valueOf(series), Integer.valueOf(firstPoint), Integer.valueOf(lastPoint));
    return result instanceof Number ? ((Number)result).doubleValue() : Double.NaN;
  }

  public com.belnevo.sfxnet.System.Object copy()
  {
    return new ChartData(this);
  }
}
