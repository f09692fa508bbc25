// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Drawing.Drawing2D;

/** Pattern of a hatched fill. The values are held, as the runtime keeps enums, by Underlying. */
public final class HatchStyle
{
   private HatchStyle()
   {
   }

   public static class Underlying extends com.belnevo.sfxnet.System.Enum
   {
      public static final int Horizontal = 0;
      public static final int Vertical = 1;
      public static final int ForwardDiagonal = 2;
      public static final int BackwardDiagonal = 3;
      public static final int Cross = 4;
      public static final int DiagonalCross = 5;
      public static final int Percent05 = 6;
      public static final int Percent10 = 7;
      public static final int Percent20 = 8;
      public static final int Percent25 = 9;
      public static final int Percent30 = 10;
      public static final int Percent40 = 11;
      public static final int Percent50 = 12;
      public static final int Percent60 = 13;
      public static final int Percent70 = 14;
      public static final int Percent75 = 15;
      public static final int Percent80 = 16;
      public static final int Percent90 = 17;
      public static final int LightDownwardDiagonal = 18;
      public static final int LightUpwardDiagonal = 19;
      public static final int DarkDownwardDiagonal = 20;
      public static final int DarkUpwardDiagonal = 21;
      public static final int WideDownwardDiagonal = 22;
      public static final int WideUpwardDiagonal = 23;
      public static final int LightVertical = 24;
      public static final int LightHorizontal = 25;
      public static final int NarrowVertical = 26;
      public static final int NarrowHorizontal = 27;
      public static final int DarkVertical = 28;
      public static final int DarkHorizontal = 29;
      public static final int DashedDownwardDiagonal = 30;
      public static final int DashedUpwardDiagonal = 31;
      public static final int DashedHorizontal = 32;
      public static final int DashedVertical = 33;
      public static final int SmallConfetti = 34;
      public static final int LargeConfetti = 35;
      public static final int ZigZag = 36;
      public static final int Wave = 37;
      public static final int DiagonalBrick = 38;
      public static final int HorizontalBrick = 39;
      public static final int Weave = 40;
      public static final int Plaid = 41;
      public static final int Divot = 42;
      public static final int DottedGrid = 43;
      public static final int DottedDiamond = 44;
      public static final int Shingle = 45;
      public static final int Trellis = 46;
      public static final int Sphere = 47;
      public static final int SmallGrid = 48;
      public static final int SmallCheckerBoard = 49;
      public static final int LargeCheckerBoard = 50;
      public static final int OutlinedDiamond = 51;
      public static final int SolidDiamond = 52;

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
