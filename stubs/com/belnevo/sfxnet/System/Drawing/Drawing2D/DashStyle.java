// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Drawing.Drawing2D;

/** Style of dashes of a line. The values are held, as the runtime keeps enums, by Underlying. */
public final class DashStyle
{
   private DashStyle()
   {
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum
   {
      public static final int Solid = 0;
      public static final int Dash = 1;
      public static final int Dot = 2;
      public static final int DashDot = 3;
      public static final int DashDotDot = 4;
      public static final int Custom = 5;

      public int mValue;

      public Underlying(int value)
      {
         mValue = value;
      }

      public static Underlying fromInt(int value)
      {
         return new Underlying(value);
      }

      /** The value of a holder or of a boxed number. */
      public static int toInt(java.lang.Object value)
      {
         if (value instanceof com.belnevo.sfxnet.System.Enum)
         {
            return ((com.belnevo.sfxnet.System.Enum)value).intValue();
         }
         return ((Number)com.belnevo.sfxnet.System.Object.getAPIObject(value)).intValue();
      }
   }
}
