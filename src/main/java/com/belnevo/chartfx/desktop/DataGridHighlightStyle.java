/*
 * Gives each highlight style a fixed int code and converts codes to constants, to EnumSets and
 * back. getEnumValue returns the constant whose code equals the input. getEnumSetValue reads the
 * input as bit flags, subtracting each code it matches, while the set overload ORs codes together.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum DataGridHighlightStyle
{
   NONE(0),
   AUTO(1),
   MARKER(2),
   SERIES(3);

   private final int underlyingValue;

   private DataGridHighlightStyle(int underlyingValue)
   {
      this.underlyingValue = underlyingValue;
   }

   public static int getUnderlyingValue(DataGridHighlightStyle value)
   {
      return value.underlyingValue;
   }

   public static DataGridHighlightStyle getEnumValue(int value)
   {
      EnumSet<DataGridHighlightStyle> values = EnumSet.allOf(DataGridHighlightStyle.class);
      for (DataGridHighlightStyle enumValue: values)
      {
         if (DataGridHighlightStyle.getUnderlyingValue(enumValue) == value)
         {
            return enumValue;
         }
      }

      throw new IllegalArgumentException();
   }

   public static EnumSet<DataGridHighlightStyle> getEnumSetValue(int value)
   {
      DataGridHighlightStyle[] values = values();
      Arrays.sort(values);

      EnumSet<DataGridHighlightStyle> enumSetValue =  EnumSet.noneOf(DataGridHighlightStyle.class);
      for (DataGridHighlightStyle enumValue: values)
      {
         int underlyingValue = DataGridHighlightStyle.getUnderlyingValue(enumValue);
         // For input 3, NONE matches because its code is 0. AUTO takes 1 and leaves 2, MARKER
         // takes 2 and leaves 0, and SERIES then fails, giving {NONE, AUTO, MARKER}.
         if ((underlyingValue & value) == underlyingValue)
         {
            value -= underlyingValue;
            enumSetValue.add(enumValue);
         }
      }

      return enumSetValue;
   }

   public static int getUnderlyingValue(EnumSet<DataGridHighlightStyle> set)
   {
      int value = 0;
      for (DataGridHighlightStyle enumValue : set)
      {
         // The OR result for {SERIES} is 3, the same as for {AUTO, MARKER}, and an empty set gives
         // 0.
         value |= DataGridHighlightStyle.getUnderlyingValue(enumValue);
      }

      return value;
   }
}
