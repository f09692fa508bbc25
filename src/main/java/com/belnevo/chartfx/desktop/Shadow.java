/*
 * Maps three shadow styles to integer codes 0, 1 and 2 and converts both ways, for a single value
 * and for an EnumSet treated as bit flags. getEnumSetValue checks constants in ordinal order,
 * takes each one whose bits are all set in the remaining value and subtracts them, while the
 * EnumSet form of getUnderlyingValue ORs the codes back together.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum Shadow {
   NONE(0),
   FIXED(1),
   REALISTIC(2);

   private final int value;

   private Shadow(int value) {
      this.value = value;
   }

   public static int getUnderlyingValue(Shadow enumValue) {
      return enumValue.value;
   }

   public static Shadow getEnumValue(int value) {
      for (Shadow current : values()) {
         if (getUnderlyingValue(current) == value) {
            return current;
         }
      }

      // Any code without a constant throws, for example 5.
      throw new IllegalArgumentException();
   }

   public static EnumSet<Shadow> getEnumSetValue(int value) {
      Shadow[] enumValues = values();
      Arrays.sort(enumValues);
      EnumSet<Shadow> enumSet = EnumSet.noneOf(Shadow.class);

      for (Shadow current : enumValues) {
         int v = getUnderlyingValue(current);
         // NONE has code 0 and passes this test for any input; example: value 3 gives NONE, then
         // FIXED (leaving 2), then REALISTIC.
         if ((v & value) == v) {
            value -= v;
            enumSet.add(current);
         }
      }

      return enumSet;
   }

   public static int getUnderlyingValue(EnumSet<Shadow> enumSet) {
      int current = 0;

      for (Shadow em : enumSet) {
         current |= getUnderlyingValue(em);
      }

      return current;
   }
}
