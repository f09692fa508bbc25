/*
 * Maps three stacking modes to integer codes 0, 1 and 2 and converts both ways, for a single value
 * and for an EnumSet treated as bit flags. getEnumSetValue checks constants in ordinal order,
 * takes each one whose bits are all set in the remaining value and subtracts them, while the
 * EnumSet form of getUnderlyingValue ORs the codes back together.
 */
package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;

public enum Stacked {
   NO(0),
   NORMAL(1),
   STACKED_100(2);

   private final int value;

   private Stacked(int value) {
      this.value = value;
   }

   public static int getUnderlyingValue(Stacked enumValue) {
      return enumValue.value;
   }

   public static Stacked getEnumValue(int value) {
      for (Stacked current : values()) {
         if (getUnderlyingValue(current) == value) {
            return current;
         }
      }

      // Any code without a constant throws, for example 4.
      throw new IllegalArgumentException();
   }

   public static EnumSet<Stacked> getEnumSetValue(int value) {
      Stacked[] enumValues = values();
      Arrays.sort(enumValues);
      EnumSet<Stacked> enumSet = EnumSet.noneOf(Stacked.class);

      for (Stacked current : enumValues) {
         int v = getUnderlyingValue(current);
         // NO has code 0 and passes this test for any input; example: value 1 gives NO and NORMAL,
         // and value 2 gives NO and STACKED_100.
         if ((v & value) == v) {
            value -= v;
            enumSet.add(current);
         }
      }

      return enumSet;
   }

   public static int getUnderlyingValue(EnumSet<Stacked> enumSet) {
      int current = 0;

      for (Stacked em : enumSet) {
         current |= getUnderlyingValue(em);
      }

      return current;
   }
}
