// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Drawing.Drawing2D;

/** Direction of a linear gradient. The values are held, as the runtime keeps enums, by Underlying. */
public final class LinearGradientMode
{
   private LinearGradientMode()
   {
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum
   {
      public static final int Horizontal = 0;
      public static final int Vertical = 1;
      public static final int ForwardDiagonal = 2;
      public static final int BackwardDiagonal = 3;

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
