// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Drawing.Drawing2D;

/** Shape of the ends of a line. The values are held, as the runtime keeps enums, by Underlying. */
public final class LineCap
{
   private LineCap()
   {
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum
   {
      public static final int Flat = 0;
      public static final int Square = 1;
      public static final int Round = 2;
      public static final int Triangle = 3;
      public static final int NoAnchor = 16;
      public static final int SquareAnchor = 17;
      public static final int RoundAnchor = 18;
      public static final int DiamondAnchor = 19;
      public static final int ArrowAnchor = 20;
      public static final int AnchorMask = 240;
      public static final int Custom = 255;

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
