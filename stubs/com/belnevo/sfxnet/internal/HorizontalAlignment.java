// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Horizontal place of text in a control. The values are held, as the runtime keeps enums, by Underlying. */
public final class HorizontalAlignment
{
   private HorizontalAlignment()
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
      public static final int Left = 0;
      public static final int Right = 1;
      public static final int Center = 2;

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
