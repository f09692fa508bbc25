// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Style bits of a font. The values are held, as the runtime keeps enums, by Underlying. */
public final class FontStyle
{
   private FontStyle()
   {
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum
   {
      public static final int Regular = 0;
      public static final int Bold = 1;
      public static final int Italic = 2;
      public static final int Underline = 4;
      public static final int Strikeout = 8;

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
