// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import java.awt.image.BufferedImage;

/** A brush that repeats an 8 by 8 pattern (a hatch style) in a fore and a back colour. */
public class HatchBrush extends Brush
{
   // One 8 by 8 pattern per hatch style, a row a byte, the high bit at the left.
   private static final String PATTERNS = "FF00000000000000 8080808080808080 8040201008040201 0102040810204080 "
      + "FF80808080808080 8142241818244281 8000000008000000 8000080080000800 8800220088002200 8822882288228822 "
      + "AA44AA11AA44AA11 AA55AA51AA55AA15 AA55AA55AA55AA55 EE55BB55EE55BB55 EEBBEEBBEEBBEEBB EEFFBBFFEEFFBBFF "
      + "F7FF7FFFF7FF7FFF F7FFFFFF7FFFFFFF 8844221188442211 1122448811224488 CC663399CC663399 3366CC993366CC99 "
      + "C1E070381C0E0783 83070E1C3870E0C1 8888888888888888 FF000000FF000000 AAAAAAAAAAAAAAAA FF00FF00FF00FF00 "
      + "CCCCCCCCCCCCCCCC FFFF0000FFFF0000 0000884422110000 0000112244880000 F00000000F000000 8080808008080808 "
      + "8008400210012004 B130031BD8C00C8D 8142241881422418 0018A4030018A403 0102040818244281 FF808080FF080808 "
      + "8854224588142251 AA55AA55F0F0F0F0 0010081000018001 AA00800080008000 8000220008002200 038448300C020101 "
      + "FF66FF99FF66FF99 EE91F1F1EE191F1F FF888888FF888888 9966669999666699 F0F0F0F00F0F0F0F 8244281028448201 "
      + "10387CFE7C381000";

   private final int hatchStyle;
   private final Color foreColor;
   private final Color backColor;

   public HatchBrush(int hatchStyle, Color foreColor, Color backColor)
   {
      this.hatchStyle = hatchStyle;
      this.foreColor = foreColor.copy();
      this.backColor = backColor.copy();
   }

   public int getHatchStyle()
   {
      return hatchStyle;
   }

   @Override
   public java.awt.Paint getPaint()
   {
      String[] patterns = PATTERNS.split(" ");
      long bits = Long.parseUnsignedLong(patterns[Math.max(0, Math.min(hatchStyle, patterns.length - 1))], 16);
      BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
      for (int y = 0; y < 8; y++)
      {
         for (int x = 0; x < 8; x++)
         {
            boolean on = ((bits >>> (63 - (y * 8 + x))) & 1) != 0;
            tile.setRGB(x, y, (on ? foreColor : backColor).toArgb());
         }
      }
      return new java.awt.TexturePaint(tile, new java.awt.Rectangle(0, 0, 8, 8));
   }
}
