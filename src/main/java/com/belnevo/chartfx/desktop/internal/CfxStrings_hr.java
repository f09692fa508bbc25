/*
 * Supplies Croatian display text for a charting component as a table of key and value pairs,
 * returned from the getContents override of ListResources. A static initializer builds the table
 * once, when the class is initialized, and stores it in one static field that every instance
 * shares. Each value is wrapped by fromString before it is stored. Some values are plain labels.
 * Others are templates with a {0} slot for one argument, or tooltip masks made of percent codes.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.ListResources;

import static com.belnevo.sfxnet.System.String.fromString;

public class CfxStrings_hr extends ListResources
{
  /**
   * Shared by all instances and assigned only by loadStrings. It is filled during class
   * initialization, so it already holds the table before any instance can call getContents.
   */
  private static Object[][] contents;

  /**
   * Returns the shared static array itself on every call and on every instance, so a change made
   * through one caller's result is seen by all of them.
   */
  protected Object[][] getContents()
  {
    return contents;
  }

  /**
   * Runs once per class loading, before the first instance is created or any static member is
   * used, which is why getContents needs no null check or lazy loading.
   */
  static
  {
    loadStrings(CfxStrings_hr.class.getClassLoader());
  }

  /**
   * Builds the complete two-column table in one assignment. Readers never see a half-filled array:
   * the field is either unset or holds the whole table.
   */
  private static void loadStrings(ClassLoader loader) {
    // The value for the LicExpired key is chosen here, before the table is built, so the entry can
    // use whichever message the branch below leaves in str.
    com.belnevo.sfxnet.System.String str = fromString("Chart FX for Java BETA has Expired");
    // Build flag is fixed, so the trial expiry message is always used
    if (0 == 0)
    {
      str = fromString("Chart FX for Java Trial has Expired");
    }

    // Each row is a two-element array, with the lookup key first and the converted text second.
    // Keys such as LicInvalid, LicFailed and DevStudioMsg contain a {0} slot for a single
    // argument, and LicFailed and DataFailed place it on a new line after the message. The Mask
    // rows combine codes such as %s, %l, %v and %v1 to %v4 with line breaks. ExportFilter and
    // ImportFilter alternate description and file pattern, separated by '|'. That gives five pairs
    // for export (cfx, txt, xml, bmp, emf) and three for import (cfx, txt, xml).
    contents = 
      new Object[][] { { "NoData", fromString("Nema raspolo\u017eivih podataka") }, 
      { "LicExpired", str }, 
      { "LicInvalid", fromString("Kriva ChartFX licenca {0}") }, 
      { "LicMissing", fromString("Nedostaje oznaka licence") }, 
      { "LicDownloading", fromString("Preuzimanje licence ...") }, 
      { "LicFailed", fromString("Preuzimanje licence nije uspjelo\n{0}") }, 
      { "LicError", fromString("Neispravna licenca ({0}). Molimo kontaktirati BelneVo podr\u0161ku") }, 
      { "DataDownloading", fromString("Preuzimanje grafikona ...") }, 
      { "DataFailed", fromString("Preuzimanje grafikona nije uspjelo\n{0}") }, 
      { "DevStudioMsg", fromString("Molimo kontaktirati {0} za dodatne licen\u010dne informacije.") }, 
      { "DevStudioUse", fromString("Nije za produkcijsku upotrebu.") }, 
      { "DevStudioLink", fromString("Molimo usmjerite va\u0161 Internet preglednik na {0} za vi\u0161e informacija.") }, 
      { "Mask.Percentage", fromString("%s\n%l\n%v od %t\n(%p%%)") }, 
      { "Mask.OHLC", fromString("%l\nOtvoreni: %v2\nVisoki: %v4  - Niski: %v1\nZatvoreni: %v3") }, 
      { "Mask.HLC", fromString("%l\nVisoki: %v3 - Niski: %v1\nZatvoreni %v2") }, 
      { "Mask.HLC_O", fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3") }, 
      { "Mask.Ini", fromString("%s\n%l\nOd %i do\n%v") }, 
      { "Mask.XY", fromString("%s\n%l\nX: %x, Y: %v") }, 
      { "Mask.Between", fromString("%s\n%l - %l\n%v - %v") }, 
      { "Mask.Default", fromString("%s\n%l\n%v") }, 
      { "LegMask.Series", fromString("Serija {0}") }, 
      { "LegMask.Values", fromString("Vrijednost {0}") }, 
      { "CFX61B0", fromString("Gre\u0161ka pri kreiranju privremene datoteke.") }, 
      { "XAxis", fromString("X Os") }, 
      { "YAxis", fromString("Y Os") }, 
      { "General", fromString("Op\u0107enito") }, 
      { "Series", fromString("Serije") }, 
      { "Chart", fromString("Podru\u010dje grafikona") }, 
      { "Draw", fromString("Podru\u010dje iscrtavanja") }, 
      { "AllSeries", fromString("Sve serije") }, 
      { "Auto", fromString("Automatski") }, 
      { "None", fromString("Ni\u0161ta") }, 
      { "Raised", fromString("Izdignuto") }, 
      { "Light", fromString("Svjetlo") }, 
      { "Dark", fromString("Tamno") }, 
      { "Opposite", fromString("Inverzno") }, 
      { "Shadow", fromString("Sjena") }, 
      { "Number", fromString("Broj") }, 
      { "Currency", fromString("Valuta") }, 
      { "Scientific", fromString("Znanstveni") }, 
      { "Percentage", fromString("Postotak") }, 
      { "Date", fromString("Skra\u0107eni datum") }, 
      { "LongDate", fromString("Dugi datum") }, 
      { "Time", fromString("Vrijeme") }, 
      { "DateTime", fromString("Datum-vrijeme") }, 
      { "Label0", fromString("Horizontalno") }, 
      { "Label1", fromString("Okomito") }, 
      { "Label2", fromString("45 stupnjeva") }, 
      { "Inside", fromString("Unutar") }, 
      { "Outside", fromString("Izvan") }, 
      { "Cross", fromString("Poprijeko") }, 
      { "ExportFilter", fromString("ChartFX datoteka (*.cfx)|*.cfx|Tekstualna datoteka (samo podaci)|*.txt|XML datoteka (samo svojstva)|*.xml|Bitmap slika (*.bmp)|*.bmp|Metafile slika (*.emf)|*.emf") }, 
      { "ImportFilter", fromString("ChartFX datoteke (*.cfx)|*.cfx|Tekstualne datoteke (samo podaci)|*.txt|XML datoteke (samo svojstva)|*.xml") }, 
      { "NoPermission", fromString("Aplikacija nema dostatne ovlasti za izvr\u0161avanje ove operacije.") }, 
      { "Title", fromString("Naslov") }, 
      { "InvalidFileFormat", fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.") }, 
      { "MinPiePercentage", fromString("Drugi") }, 
      { "ErrSerializeClass", fromString("Ne mogu kreirati serijaliziranu klasu: {0}") }, 
      { "Serial", fromString("Serijski broj # {0}") }, 
      { "ErrGallerySeriesCount", fromString("Galerija nije kompatibilna sa brojem serija podataka") }, 
      { "ErrInvalidSeries", fromString("Potrebno je dodati seriju podataka u kolekciju serija prije pozivanja ove metode") }, 
      { "ErrRead", fromString("Dogodila se gre\u0161ka pri u\u010ditavanju datoteke.") }, 
      { "ErrWrite", fromString("Dogodila se gre\u0161ka pri snimanju datoteke.") }, 
      { "ErrNoDataSource", fromString("Izvor podataka mora biti postavljen prije pozivanja ove metode") }, 
      { "ChangeGlobalProp", fromString("Promjena {0} svojstva za \"Sve serije\" \u0107e poni\u0161titi pojedina\u010dne\npostavke serija a neka svojstva grafikona mogu biti izgubljena.\n\n\u017delite li nastaviti?") }, 
      { "Warning", fromString("Upozorenje ...") }, 
      { "ErrAttrCode", fromString("Nepoznati kod obilje\u017eja serije/to\u010dke") }, 
      { "ErrSteps", fromString("Broj koraka treba biti pozitivan broj") }, 
      { "GalleryInconsistency", fromString("Trenutne postavke galerije nisu u skladu sa brojem serija podataka. Neki tipovi galerija zahtijevaju to\u010dno odre\u0111eni broj serija.") }, 
      { "FrameworkNeeded", fromString("[Chart FX: .NET klijent zahtijeva Internet Explorer i .NET Framework 2.0 ili noviji na ra\u010dunalu klijenta.]") }, 
      { "IENeeded", fromString("[Chart FX: ActiveX klijent zahtijeva Internet Explorer i Windowse na ra\u010dunalu klijenta.]") }, 
      { "StandBy", fromString("Preuzimanje Chart FX kontrole, molim pri\u010dekajte...") }, 
      { "Border", fromString("Okvir") }, 
      { "Line", fromString("Linija") }, 
      { "InvalidFileVersion", fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).") } };
  }
}
