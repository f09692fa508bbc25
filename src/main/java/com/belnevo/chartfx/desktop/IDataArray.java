package com.belnevo.chartfx.desktop;

/**
 * Provides an interface for a data array object.
 */
public interface IDataArray {


  /**
   * Returns a value that indicates whether the array contains any values.
   */
  boolean isNotEmpty();
  /**
   * Returns a value that indicates whether the array is shared between several series.
   */
  boolean isShared();
  /**
   * Specifies whether the array should be shared between several series.
   *
   * @param value - true for sharing, otherwise; false.
   */
  void setShared(boolean value);

  /**
   * Specifies custom calculations that will be performed on this array during each refresh.
   */
  CompactFormulaListener getCompactFormula();
  /**
   * Specifies custom calculations that will be performed on this array during each refresh.
   */
  void setCompactFormula(CompactFormulaListener value);

  /**
   * Returns a data value for the given series and data point.
   *
   * @param series - Index of the data series.
   * @param point - Index of the data point.
   * @return A data value.
   */
  double get(int series, int point);
  /**
   * Specifies a data value for the given series and data point.
   *
   * @param series - Index of the data series.
   * @param point - Index of the data point.
   * @param value - A data value.
   */
  void set(int series, int point, double value);

  /**
   * Returns a data value for the given linear data point.
   *
   * @param point - Index of a data point in the linear offset.
   */
  double get(int point);
  /**
   * Specifies a data value for the given linear data point.
   *
   * @param point - Index of the data point in a linear offset.
   * @param value - A data value.
   */
  void set(int point, double value);

  /**
   * Clears the data array.
   */
  void clear();


/**
 * Only DataArray is recognized. getNETObject throws IllegalArgumentException for any other
 * IDataArray implementation, and getAPIObject accepts only the internal DataArray type.
 */
public static class Resolver {

/**
 * Null maps to null in both directions, so a missing array passes through without an error.
 */
public static Object getNETObject(java.lang.Object api) {
  if (api == null) {
    return null;
  } else if (api instanceof DataArray) {
    return DataArray.Resolver.getNETObject(api);
  }
  throw new IllegalArgumentException();
}

public static Object getAPIObject(java.lang.Object net) {
  if (net == null) {
    return null;
  } else if (net instanceof com.belnevo.chartfx.desktop.internal.DataArray) {
    return DataArray.Resolver.getAPIObject(net);
  }
  throw new IllegalArgumentException();
}

}

}
