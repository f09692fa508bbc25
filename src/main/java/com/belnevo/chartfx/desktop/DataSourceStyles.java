package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

/**
 *   Style for a DataSource instance.
 *
 */
public enum DataSourceStyles
{
  /**
   *   Keeps the scale intervals that are set for the X and Y axes.
   *
   */
  KEEP_SCALE(8),

  /**
   *   Inverts columns and rows changing X to Y and Y to X.
   *
   */
  TRANSPOSE(16),

  /**
   *   Forces populating the blob data provided in a setText call.
   *
   */
  USE_BLOB_TEXT(32),

  /**
   *   Doesn't clear the existing series legends.
   *
   */
  KEEP_SERIES_LEGEND(64),

  /**
   *   Doesn't clear the existing point labels attached to the CategoryChartArea.
   *
   */
  KEEP_LABELS(128),

  /**
   *   Should the first row be used for reading X values for 2D charts, irrespective of the number of rows. Applicable when reading Y-only data sources for Category/Area Chart areas.
   *
   */
  READ_XVALUES(512),

  /**
   *   Reads Y data until points can be accommodated, and *then* from a third line or second column the YFrom values (for floating bar charts). If READ_XVALUES is enabled, YFrom values are only passed after the Xs.
   *
   */
  READ_YFROM_VALUES(1024),

  /**
   *   Attempts to parse the labels as dates.
   *
   */
  DATES_AS_LABELS(2048),

  /**
   *   Setting offsets the reader to start from the beginning of the stream or file. When not set, only new data is added.
   *
   */
  REWIND_BEFORE_READING(4096),

  /**
   *   No style.
   *
   */
  NONE(0),

  /**
   *   Default style, same value as REWIND_BEFORE_READING.
   *
   */
  DEFAULT(4096);

  private final int underlyingValue;

  DataSourceStyles(int value)
  {
    underlyingValue = value;
  }

  /**
   * Throws NullPointerException on a null constant, since the field is read directly.
   */
  public static int getUnderlyingValue(DataSourceStyles value)
  {
    return value.underlyingValue;
  }

  /**
   * Returns the first constant in declaration order with this value, so 4096 gives
   * REWIND_BEFORE_READING and never DEFAULT. A value with no constant of its own, including an OR
   * of several flags, throws IllegalArgumentException.
   */
  public static DataSourceStyles getEnumValue(int value)
  {
    DataSourceStyles[] values = values();
    for (DataSourceStyles instance : values) {
      if (getUnderlyingValue(instance) == value) {
        return instance;
      }
    }

    throw new IllegalArgumentException();
  }

  public static EnumSet<DataSourceStyles> getEnumSetValue(int enumOrMask)
  {
    // values() returns a fresh array, and sorting by ordinal keeps declaration order. That order
    // lets REWIND_BEFORE_READING take the 4096 bit before DEFAULT is tested.
    DataSourceStyles[] array = values();
    Arrays.sort(array);

    EnumSet<DataSourceStyles> result = EnumSet.noneOf(DataSourceStyles.class);
    for (DataSourceStyles instance : array) {
      int value = getUnderlyingValue(instance);
      // Each matched constant's bits are removed from the mask. NONE's 0 always matches, so it is
      // in every result, and bits with no constant are dropped. Example: 4112 gives TRANSPOSE,
      // REWIND_BEFORE_READING and NONE.
      if ((value & enumOrMask) == value) {
        enumOrMask -= value;
        result.add(instance);
      }
    }

    return result;
  }

  /**
   * ORs the values together. An empty set gives 0, and DEFAULT and REWIND_BEFORE_READING both give
   * 4096.
   */
  public static int getUnderlyingValue(EnumSet<DataSourceStyles> enumSet)
  {
    int result = 0;
    for (DataSourceStyles instance : enumSet) {
      result |= getUnderlyingValue(instance);
    }

    return result;
  }
}
