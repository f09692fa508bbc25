// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Place of content in a box, one bit a place. The values are held, as the runtime keeps enums, by Underlying. */
public final class ContentAlignment
{
   private ContentAlignment()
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
      public static final int TopLeft = 1;
      public static final int TopCenter = 2;
      public static final int TopRight = 4;
      public static final int MiddleLeft = 16;
      public static final int MiddleCenter = 32;
      public static final int MiddleRight = 64;
      public static final int BottomLeft = 256;
      public static final int BottomCenter = 512;
      public static final int BottomRight = 1024;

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
