/*
 * Links each constant to a fixed int code and converts between codes, single constants and
 * EnumSets. getEnumValue needs an exact code match. getEnumSetValue and the set overload of
 * getUnderlyingValue instead treat codes as bit flags, walking the constants in ordinal order.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum DataElement
{
   YVALUE(0),
   XVALUE(1),
   INI_VALUE(2);

   private final int underlyingValue;

   private DataElement(int underlyingValue)
   {
      this.underlyingValue = underlyingValue;
   }

   public static int getUnderlyingValue(DataElement value)
   {
      return value.underlyingValue;
   }

   public static DataElement getEnumValue(int value)
   {
      EnumSet<DataElement> values = EnumSet.allOf(DataElement.class);
      for (DataElement enumValue: values)
      {
         if (DataElement.getUnderlyingValue(enumValue) == value)
         {
            return enumValue;
         }
      }

      // A code with no matching constant, such as 5, ends here with no message.
      throw new IllegalArgumentException();
   }

   public static EnumSet<DataElement> getEnumSetValue(int value)
   {
      DataElement[] values = values();
      Arrays.sort(values);

      EnumSet<DataElement> enumSetValue =  EnumSet.noneOf(DataElement.class);
      for (DataElement enumValue: values)
      {
         int underlyingValue = DataElement.getUnderlyingValue(enumValue);
         // A zero code passes this test for any input, so YVALUE is in every result. For input 3,
         // XVALUE takes 1 and leaves 2, which then matches INI_VALUE.
         if ((underlyingValue & value) == underlyingValue)
         {
            value -= underlyingValue;
            enumSetValue.add(enumValue);
         }
      }

      return enumSetValue;
   }

   public static int getUnderlyingValue(EnumSet<DataElement> set)
   {
      int value = 0;
      for (DataElement enumValue : set)
      {
         value |= DataElement.getUnderlyingValue(enumValue);
      }

      return value;
   }
}
