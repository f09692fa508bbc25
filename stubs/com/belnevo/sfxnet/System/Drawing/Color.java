// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Drawing;

/**
 * An ARGB colour with value semantics: callers copy() before keeping one and assign() to overwrite
 * one in place. A new Color() is the empty colour. Known colours keep their index and name.
 */
public class Color extends com.belnevo.sfxnet.System.Object
{
   // Known colour names in the order of their numbers: 1-26 system colours, 27 Transparent, 28 on
   // the web colours; each name is followed by its RGB value.
   private static final String[] KNOWN = ("ActiveBorder B4B4B4 ActiveCaption 99B4D1 ActiveCaptionText 000000 "
      + "AppWorkspace ABABAB Control F0F0F0 ControlDark A0A0A0 ControlDarkDark 696969 ControlLight E3E3E3 "
      + "ControlLightLight FFFFFF ControlText 000000 Desktop 000000 GrayText 6D6D6D Highlight 3399FF "
      + "HighlightText FFFFFF HotTrack 0066CC InactiveBorder F4F7FC InactiveCaption BFCDDB "
      + "InactiveCaptionText 434E54 Info FFFFE1 InfoText 000000 Menu F0F0F0 MenuText 000000 "
      + "ScrollBar C8C8C8 Window FFFFFF WindowFrame 646464 WindowText 000000 Transparent FFFFFF "
      + "AliceBlue F0F8FF AntiqueWhite FAEBD7 Aqua 00FFFF Aquamarine 7FFFD4 Azure F0FFFF Beige F5F5DC "
      + "Bisque FFE4C4 Black 000000 BlanchedAlmond FFEBCD Blue 0000FF BlueViolet 8A2BE2 Brown A52A2A "
      + "BurlyWood DEB887 CadetBlue 5F9EA0 Chartreuse 7FFF00 Chocolate D2691E Coral FF7F50 "
      + "CornflowerBlue 6495ED Cornsilk FFF8DC Crimson DC143C Cyan 00FFFF DarkBlue 00008B DarkCyan 008B8B "
      + "DarkGoldenrod B8860B DarkGray A9A9A9 DarkGreen 006400 DarkKhaki BDB76B DarkMagenta 8B008B "
      + "DarkOliveGreen 556B2F DarkOrange FF8C00 DarkOrchid 9932CC DarkRed 8B0000 DarkSalmon E9967A "
      + "DarkSeaGreen 8FBC8B DarkSlateBlue 483D8B DarkSlateGray 2F4F4F DarkTurquoise 00CED1 "
      + "DarkViolet 9400D3 DeepPink FF1493 DeepSkyBlue 00BFFF DimGray 696969 DodgerBlue 1E90FF "
      + "Firebrick B22222 FloralWhite FFFAF0 ForestGreen 228B22 Fuchsia FF00FF Gainsboro DCDCDC "
      + "GhostWhite F8F8FF Gold FFD700 Goldenrod DAA520 Gray 808080 Green 008000 GreenYellow ADFF2F "
      + "Honeydew F0FFF0 HotPink FF69B4 IndianRed CD5C5C Indigo 4B0082 Ivory FFFFF0 Khaki F0E68C "
      + "Lavender E6E6FA LavenderBlush FFF0F5 LawnGreen 7CFC00 LemonChiffon FFFACD LightBlue ADD8E6 "
      + "LightCoral F08080 LightCyan E0FFFF LightGoldenrodYellow FAFAD2 LightGray D3D3D3 LightGreen 90EE90 "
      + "LightPink FFB6C1 LightSalmon FFA07A LightSeaGreen 20B2AA LightSkyBlue 87CEFA LightSlateGray 778899 "
      + "LightSteelBlue B0C4DE LightYellow FFFFE0 Lime 00FF00 LimeGreen 32CD32 Linen FAF0E6 Magenta FF00FF "
      + "Maroon 800000 MediumAquamarine 66CDAA MediumBlue 0000CD MediumOrchid BA55D3 MediumPurple 9370DB "
      + "MediumSeaGreen 3CB371 MediumSlateBlue 7B68EE MediumSpringGreen 00FA9A MediumTurquoise 48D1CC "
      + "MediumVioletRed C71585 MidnightBlue 191970 MintCream F5FFFA MistyRose FFE4E1 Moccasin FFE4B5 "
      + "NavajoWhite FFDEAD Navy 000080 OldLace FDF5E6 Olive 808000 OliveDrab 6B8E23 Orange FFA500 "
      + "OrangeRed FF4500 Orchid DA70D6 PaleGoldenrod EEE8AA PaleGreen 98FB98 PaleTurquoise AFEEEE "
      + "PaleVioletRed DB7093 PapayaWhip FFEFD5 PeachPuff FFDAB9 Peru CD853F Pink FFC0CB Plum DDA0DD "
      + "PowderBlue B0E0E6 Purple 800080 Red FF0000 RosyBrown BC8F8F RoyalBlue 4169E1 SaddleBrown 8B4513 "
      + "Salmon FA8072 SandyBrown F4A460 SeaGreen 2E8B57 SeaShell FFF5EE Sienna A0522D Silver C0C0C0 "
      + "SkyBlue 87CEEB SlateBlue 6A5ACD SlateGray 708090 Snow FFFAFA SpringGreen 00FF7F SteelBlue 4682B4 "
      + "Tan D2B48C Teal 008080 Thistle D8BFD8 Tomato FF6347 Turquoise 40E0D0 Violet EE82EE Wheat F5DEB3 "
      + "White FFFFFF WhiteSmoke F5F5F5 Yellow FFFF00 YellowGreen 9ACD32").split(" ");

   public static final Color Empty = new Color();

   private int argb;
   private boolean hasValue;
   private int knownColor;

   public Color()
   {
   }

   public static Color fromArgb(int alpha, int red, int green, int blue)
   {
      // Components outside 0 to 255 are masked to their low eight bits here, unlike .NET, which
      // throws an ArgumentException for them.
      return fromArgb((alpha & 255) << 24 | ((red & 255) << 16) | ((green & 255) << 8) | (blue & 255));
   }

   public static Color fromArgb(int argb)
   {
      Color c = new Color();
      c.argb = argb;
      c.hasValue = true;
      return c;
   }

   /** The colour of the RGB bits of rgb with the alpha given. */
   public static Color fromArgb(int alpha, int rgb)
   {
      return fromArgb((alpha & 255) << 24 | (rgb & 0xFFFFFF));
   }

   /** The colour base with its alpha replaced. */
   public static Color fromArgb(int alpha, Color base)
   {
      return fromArgb((alpha & 255) << 24 | (base.argb & 0xFFFFFF));
   }

   public static Color fromRgb(int red, int green, int blue)
   {
      return fromArgb(255, red, green, blue);
   }

   /** The known colour with this number (see KNOWN), or the empty colour. */
   public static Color fromKnownColor(int known)
   {
      // Only numbers 1 to 167 (ActiveBorder to YellowGreen) are known here, so higher .NET
      // KnownColor values such as ButtonFace give the empty colour in this stub.
      if (known < 1 || known > KNOWN.length / 2)
      {
         return new Color();
      }
      // System colours (1 to 26) get the fixed RGB values of KNOWN here, whereas .NET reads them
      // from the current desktop settings.
      Color c = fromArgb(known == 27 ? 0x00FFFFFF : 0xFF000000 | Integer.parseInt(KNOWN[known * 2 - 1], 16));
      c.knownColor = known;
      return c;
   }

   /** A known colour by name, ignoring case; any other name gives the empty colour. */
   public static Color fromName(String name)
   {
      for (int i = 0; i < KNOWN.length; i += 2)
      {
         if (KNOWN[i].equalsIgnoreCase(name))
         {
            return fromKnownColor(i / 2 + 1);
         }
      }
      // An unknown name gives the empty colour in this stub, unlike .NET, where it gives a named
      // colour with ARGB 0 whose IsNamedColor is true.
      return new Color();
   }

   public static Color getTransparent()
   {
      return fromKnownColor(27);
   }

   public static Color getBlack()
   {
      return fromName("Black");
   }

   public static Color getWhite()
   {
      return fromName("White");
   }

   public static Color getLightGray()
   {
      return fromName("LightGray");
   }

   public static Color getMagenta()
   {
      return fromName("Magenta");
   }

   /** The colour of dialog and control faces. */
   public static Color getControlColor()
   {
      return fromName("Control");
   }

   /** The colour that marks selected items. */
   public static Color getSelectionColor()
   {
      return fromName("Highlight");
   }

   public static Color[] createArray(int length)
   {
      Color[] colors = new Color[length];
      for (int i = 0; i < length; i++)
      {
         colors[i] = new Color();
      }
      return colors;
   }

   public static boolean areEqual(Color a, Color b)
   {
      return a.equals(b);
   }

   public static boolean notEquals(Color a, Color b)
   {
      return !a.equals(b);
   }

   public static java.awt.Color toAwtColor(Color c)
   {
      return c == null || c.isEmpty() ? null : new java.awt.Color(c.argb, true);
   }

   public static Color fromAwtColor(java.awt.Color c)
   {
      return c == null ? new Color() : fromArgb(c.getRGB());
   }

   public Color copy()
   {
      Color c = new Color();
      c.assign(this);
      return c;
   }

   @Override
   public Color assign(com.belnevo.sfxnet.System.Object other)
   {
      Color source = (Color)other;
      this.argb = source.argb;
      this.hasValue = source.hasValue;
      this.knownColor = source.knownColor;
      return this;
   }

   public boolean isEmpty()
   {
      return !hasValue;
   }

   public boolean isKnownColor()
   {
      return knownColor != 0;
   }

   public boolean isNamedColor()
   {
      return knownColor != 0;
   }

   public int toKnownColor()
   {
      return knownColor;
   }

   /** The known name, else the ARGB value in hexadecimal. */
   public String getName()
   {
      return knownColor != 0 ? KNOWN[knownColor * 2 - 2] : hasValue ? Integer.toHexString(argb) : "0";
   }

   public short getA()
   {
      return (short)((argb >>> 24) & 255);
   }

   public short getR()
   {
      return (short)((argb >> 16) & 255);
   }

   public short getG()
   {
      return (short)((argb >> 8) & 255);
   }

   public short getB()
   {
      return (short)(argb & 255);
   }

   public int toArgb()
   {
      return argb;
   }

   /** Lightness of HSL, 0 to 1. */
   public float getBrightness()
   {
      int max = Math.max(getR(), Math.max(getG(), getB()));
      int min = Math.min(getR(), Math.min(getG(), getB()));
      return (max + min) / 510.0F;
   }

   @Override
   protected boolean isEqual(com.belnevo.sfxnet.System.Object o)
   {
      if (!(o instanceof Color))
      {
         return false;
      }
      Color c = (Color)o;
      return c.argb == argb && c.hasValue == hasValue && c.knownColor == knownColor;
   }

   @Override
   public int getHashCode()
   {
      return argb ^ (knownColor << 8) ^ (hasValue ? 1 : 0);
   }

   @Override
   public java.lang.String toString()
   {
      // A colour without a known name prints its hexadecimal ARGB value here, whereas .NET writes
      // "Color [A=.., R=.., G=.., B=..]".
      return "Color [" + (hasValue ? getName() : "Empty") + "]";
   }
}
