/*
 * Loads a chart color palette from resource data and answers color lookups for series and chart
 * elements. A name, which may carry a '.'-separated entry key or use a '|'-separated resource
 * form, goes through readPaletteData to a raw short array. tryLoad then parses 49 RGB triples into
 * colors, finds the wanted entry, and copies that entry's 16 series indexes and 28 element codes.
 * getSeriesColor and getElementColor map through those index arrays into colors. serialize
 * exchanges either the three arrays themselves or only the name, and when reading by name it
 * rebuilds the palette through load.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.TypeHelper;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.AssemblyLoadException;
import com.belnevo.sfxnet.internal.ResourceLookup;
import com.belnevo.sfxnet.internal.ResourceNotFoundException;
import com.belnevo.sfxnet.internal.ResourceTable;
import com.belnevo.sfxnet.internal.SystemColors;
import com.belnevo.sfxnet.internal.TextBuffer;

public final class Palette extends com.belnevo.sfxnet.System.Object implements IDataBindable {
   private static final short SERIES_COUNT = 16;
   /**
    * Number of RGB triples at the start of every palette data array and the length of colors;
    * element codes below it index colors directly.
    */
   private static final short COLOR_COUNT = 49;
   /**
    * Filled by tryLoad, serialize or assign, and null until one of them succeeds.
    */
   private Color[] colors;
   /**
    * Sixteen indexes into colors, one per series slot; getSeriesColor wraps any series number onto
    * them.
    */
   private short[] seriesIndexes;
   /**
    * Twenty-eight element codes: a code below 49 indexes colors, and larger codes are resolved by
    * the switch in getElementColor.
    */
   private short[] elementIndexes;
   private String m_name = null;
   /**
    * Decides how serialize exchanges the palette: true sends the three arrays, false sends only
    * the name. readPaletteData sets it when data came from the plain resource-table form.
    */
   private boolean userDefined;
   public static final String DefaultName = "Default";

   /**
    * Leaves every array null, so the lookup methods need a later serialize read or assign before
    * use.
    */
   public Palette() {
      this.colors = null;
      this.seriesIndexes = null;
      this.elementIndexes = null;
      this.userDefined = false;
   }

   /**
    * Loads at once; a null or unloadable name falls back to the default palette through load.
    */
   public Palette(String name) {
      this.colors = null;
      this.seriesIndexes = null;
      this.elementIndexes = null;
      this.userDefined = false;
      this.load(name);
   }

   public String getName() {
      return this.m_name;
   }

   public Color[] getColors() {
      return this.colors;
   }

   public void serialize(boolean writing, IPropertyNotifier notifier) {
      // The "User" flag is exchanged first because its value picks which of the two branches below
      // is serialized.
      IPropertyNotifier.BooleanPropertyArgs userArgs = new IPropertyNotifier.BooleanPropertyArgs("User", this.userDefined, false);
      notifier.notifyBooleanProperty(userArgs);
      this.userDefined = userArgs.enabled;
      if (this.userDefined) {
         // Each array is wrapped for the notifier and unwrapped from what it returns, so on
         // reading the arrays come straight from stored data with no name lookup.
         this.colors = (Color[])Array.unwrap((Array)notifier.resolveValue("Colors", Array.wrap(this.colors), null, 32));
         this.seriesIndexes = (short[])Array.unwrap((Array)notifier.resolveValue("Series", Array.wrap(this.seriesIndexes), null, 32));
         this.elementIndexes = (short[])Array.unwrap((Array)notifier.resolveValue("Elem", Array.wrap(this.elementIndexes), null, 32));
      } else {
         IPropertyNotifier.StringPropertyArgs nameArgs = new IPropertyNotifier.StringPropertyArgs("Name", this.m_name);
         notifier.notifyStringProperty(nameArgs);
         this.m_name = nameArgs.text;
         // When writing, the name is only emitted; reading normalizes it and rebuilds colors and
         // indexes from the named resource.
         if (!writing) {
            this.m_name = normalizeName(this.m_name);
            this.load(this.m_name);
         }
      }

   }

   public Color getElementColor(int index) {
      // The index is narrowed to short before the lookup; the stored code then picks either a
      // palette entry or a system color.
      short code = this.elementIndexes[(short)index];
      if (code < COLOR_COUNT) {
         return this.colors[code];
      } else {
         // Codes from 242 up stand for system colors rather than palette entries
         switch(code) {
         case 242:
            // Code 242 gives the color of code 244 passed through applyAlpha with 32.
            return GraphicsUtil.applyAlpha(32, SystemColors.colorForCode(244).copy());
         case 243:
            return SystemColors.colorForCode(243);
         case 244:
            return SystemColors.colorForCode(244);
         case 245:
            return SystemColors.colorForCode(245);
         case 246:
            return SystemColors.colorForCode(246);
         case 247:
            return SystemColors.colorForCode(247);
         case 248:
            // In native mode codes 248 and 249 both resolve to the color of code 253 instead of
            // their own.
            if (GraphicsUtil.isNativeEnabled()) {
               return SystemColors.colorForCode(253);
            }

            return SystemColors.colorForCode(248);
         case 249:
            if (GraphicsUtil.isNativeEnabled()) {
               return SystemColors.colorForCode(253);
            }

            return SystemColors.colorForCode(249);
         case 250:
            return SystemColors.colorForCode(250);
         case 251:
            return SystemColors.colorForCode(251);
         case 252:
            return SystemColors.colorForCode(252);
         case 253:
            return SystemColors.colorForCode(253);
         case 254:
            return SystemColors.colorForCode(254);
         case 255:
            return Color.getTransparent();
         // Codes from 49 to 241, and any above 255, come out black.
         default:
            return Color.getBlack();
         }
      }
   }

   public Color getSeriesColor(int index) {
      // Negative series numbers give the empty color rather than an exception.
      if (index < 0) {
         return Color.Empty;
      } else {
         // Series numbers wrap every 16, so series 18 uses seriesIndexes[2].
         short colorIndex = this.seriesIndexes[index % 16];
         return this.colors[colorIndex];
      }
   }

   /**
    * Resolves parts.source to the raw palette array and sets parts.key to the entry to pick inside
    * it, or to null to take the first entry; returns null when nothing is found.
    */
   private short[] readPaletteData(NameParts parts) {
      // Text after the first '.' is the entry key, so for "A.B" the resource "A" is looked up with
      // key "B"; the '|' paths below overwrite this key.
      int dotIndex = com.belnevo.sfxnet.System.String.indexOf(parts.source, '.');
      String resourceName;
      if (dotIndex == -1) {
         parts.key = null;
         resourceName = parts.source;
      } else {
         resourceName = com.belnevo.sfxnet.System.String.substring(parts.source, 0, dotIndex);
         parts.key = com.belnevo.sfxnet.System.String.substring(parts.source, dotIndex + 1);
      }

      // The chart's built-in resources are tried first; only when they give nothing is the source
      // read as a '|'-separated resource reference.
      short[] data = (short[])Array.unwrap((Array)Chart.getResourceObject(com.belnevo.sfxnet.System.String.concat(resourceName, ""), true));
      if (data != null) {
         return data;
      } else {
         try {
            String[] fields = com.belnevo.sfxnet.System.String.split(parts.source, new char[] { '|' });
            if (fields.length >= 2) {
               ResourceTable table = null;
               // Four fields give an assembly, a resource base name inside it, the resource entry
               // and the palette key, looked up with the invariant culture.
               if (fields.length == 4) {
                  Assembly assembly = Assembly.load(fields[0]);
                  table = (new ResourceLookup(fields[1], assembly, null)).getResourceTable(CultureInfo.getInvariantCulture(), true, true);
                  data = (short[])Array.unwrap((Array)GraphicsUtil.loadResource(table, fields[2], true));
                  parts.key = fields[3];
               }

               // With two or three fields, or when the assembly lookup gave no data, fields[0]
               // names a resource table, fields[1] the entry and an optional fields[2] the key.
               // Data found this way marks the palette user-defined, so it serializes as arrays.
               if (data == null) {
                  if (fields.length >= 3) {
                     parts.key = fields[2];
                  } else {
                     parts.key = null;
                  }

                  table = new ResourceTable(fields[0]);
                  data = (short[])Array.unwrap((Array)GraphicsUtil.loadResource(table, fields[1], true));
                  this.userDefined = true;
               }

               if (table != null) {
                  table.close();
               }
            }
         } catch (ResourceNotFoundException e) {
            // an unavailable resource leaves the palette without data
         } catch (AssemblyLoadException e) {
            // an unavailable assembly leaves the palette without data
         }

         // Null when fewer than two fields were given, when neither lookup found data, or when
         // either caught exception was thrown.
         return data;
      }
   }

   /**
    * Null means the default palette, and an unloadable name falls back to it; tryLoad sets m_name
    * first, so after a fallback the name reads "Default".
    */
   private void load(String name) {
      if (name == null) {
         name = "Default";
      }

      if (!this.tryLoad(name)) {
         this.tryLoad("Default");
      }

   }

   /**
    * Returns false when no data is found or the key matches no entry. colors is replaced before
    * the entry search, so only the no-data case leaves the arrays untouched.
    */
   private boolean tryLoad(String name) {
      this.m_name = name;
      NameParts parts = new NameParts(name, null);
      short[] data = this.readPaletteData(parts);
      // Read after readPaletteData, which derives the key from the name.
      String entryName = parts.key;
      if (data == null) {
         return false;
      } else {
         int position = 0;
         this.colors = Color.createArray(COLOR_COUNT);

         for(int colorIndex = 0; colorIndex < COLOR_COUNT; ++colorIndex) {
            // Triple i fills data[3i..3i+2] as red, green and blue; after the loop position is
            // 147, where the entries begin.
            this.colors[colorIndex].assign(Color.fromRgb(data[position], data[position + 1], data[position + 2]));
            position += 3;
         }

         int length = data.length;
         TextBuffer buffer = new TextBuffer(20);

         // Each entry: a separator, its name ended by '.', then 16 series and 28 element indexes
         while(true) {
            buffer.setLength(0);
            // Skips the one-short separator before each entry name, so the first name starts at
            // data[148].
            ++position;
            if (position > length) {
               return false;
            }

            // A '.' (code 46) ends the name only when it is not followed by a letter or digit, so
            // an inner '.' stays in the name. For example, a three-short name at 148–150 ends at
            // the '.' in 151.
            while(position < length && (data[position] != 46 || position + 1 < length && Char.isLetterOrDigit((char)data[position + 1]))) {
               buffer.append((char)data[position]);
               ++position;
            }

            // Steps over the closing '.', so in that example the indexes start at 152.
            ++position;
            // A null key accepts the first entry; otherwise names compare case-insensitively under
            // the invariant culture.
            if (entryName == null || com.belnevo.sfxnet.System.String.compare(buffer.toString(), entryName, true, CultureInfo.getInvariantCulture()) == 0) {
               break;
            }

            // Skips the 16 series and 28 element indexes of a non-matching entry, landing on the
            // next separator (196 in the example).
            position += 44;
         }

         this.seriesIndexes = new short[16];

         int index;
         // position advances together with index, leaving it on the first element code after the
         // 16 series indexes.
         for(index = 0; index < 16; ++position) {
            this.seriesIndexes[index] = data[position];
            ++index;
         }

         this.elementIndexes = new short[28];

         for(index = 0; index < this.elementIndexes.length; ++position) {
            this.elementIndexes[index] = data[position];
            ++index;
         }

         return true;
      }
   }

   /**
    * Reads the palette's entry names in stored order and writes "paletteName.entryName" for the
    * i-th entry into names[targetIndexes[i]], where -1 skips the entry. It reads as many entries
    * as targetIndexes has and writes nothing when no data is found.
    */
   public void fillNames(String paletteName, String[] names, int[] targetIndexes) {
      NameParts parts = new NameParts(paletteName, null);
      short[] data = this.readPaletteData(parts);
      if (data != null) {
         // entries start after the 49 RGB triples
         int position = 147;
         int length = data.length;
         TextBuffer buffer = new TextBuffer(20);

         for(int i = 0; i < targetIndexes.length; ++i) {
            buffer.setLength(0);

            // Begins by skipping the separator; unlike tryLoad, this name stops at the first '.'.
            for(++position; position < length && data[position] != 46; ++position) {
               buffer.append((char)data[position]);
            }

            if (targetIndexes[i] != -1) {
               names[targetIndexes[i]] = com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0}.{1}", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(paletteName), buffer});
            }

            // 45 covers the '.' plus the 44 indexes, so the next pass's ++position skips the
            // following separator just as tryLoad does.
            position += 45;
         }

      }
   }

   /**
    * Only four-field '|' names containing the checked namespace text get their first two fields
    * normalized and rejoined with '|'; other names and null come back unchanged.
    */
   private static String normalizeName(String name) {
      if (name == null) {
         return null;
      } else {
         String[] fields = com.belnevo.sfxnet.System.String.split(name, new char[] { '|' });
         if (fields.length == 4 && com.belnevo.sfxnet.System.String.indexOf(name, "ChartFX.") >= 0) {
            fields[0] = TypeHelper.normalizeNamespace(fields[0]);
            fields[1] = TypeHelper.normalizeNamespace(fields[1]);
            name = com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0}|{1}|{2}|{3}", com.belnevo.sfxnet.System.String.fromStrings(fields));
         }

         return name;
      }
   }

   public static boolean isDefault(String name) {
      return com.belnevo.sfxnet.System.String.areEqual(name, "Default");
   }

   /**
    * The arrays are shared by reference with source, so changing an element through either palette
    * changes both.
    */
   @Override
   public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source) {
      super.assign((Palette)source);
      this.colors = ((Palette)source).colors;
      this.seriesIndexes = ((Palette)source).seriesIndexes;
      this.elementIndexes = ((Palette)source).elementIndexes;
      this.m_name = ((Palette)source).m_name;
      this.userDefined = ((Palette)source).userDefined;
      return this;
   }

   public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
   }

   /**
    * Carries the name into readPaletteData and brings the parsed entry key back out.
    */
   private static class NameParts {
      public String source;
      public String key;

      private NameParts(String source, String key) {
         this.source = null;
         this.key = null;
         this.source = source;
         this.key = key;
      }
   }
}
