// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** How a picture box fits its image. The values are held, as the runtime keeps enums, by Underlying. */
public final class SizeMode
{
   private SizeMode()
   {
   }

   /** The value that a resource gives: a holder, a number, or a member name (or names joined by commas). */
   public static int parse(java.lang.Object value)
   {
      if (value instanceof java.lang.String || value instanceof com.belnevo.sfxnet.System.String)
      {
         return Underlying.toInt(com.belnevo.sfxnet.System.Enum.parse(com.belnevo.sfxnet.System.Type.typeOf(Underlying.class), value.toString(), true));
      }
      return Underlying.toInt(value);
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum
   {
      public static final int Normal = 0;
      public static final int StretchImage = 1;
      public static final int AutoSize = 2;
      public static final int CenterImage = 3;
      public static final int Zoom = 4;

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
