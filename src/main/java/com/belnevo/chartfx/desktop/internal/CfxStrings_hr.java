package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.ListResources;

import static com.belnevo.sfxnet.System.String.fromJavaString;

/**
 * Croatian key/value pairs for the chart's messages, labels and tooltip masks. A few values are
 * still in English.
 */
public class CfxStrings_hr extends ListResources
{
  /**
   * Each row is a two-element pair of key and value. The field is set only by loadStrings.
   */
  private static Object[][] contents;

  protected Object[][] getContents()
  {
    // This hands back the shared static array itself, not a copy, so a change made through it is
    // seen by every instance.
    return contents;
  }

  /**
   * This runs once, when the class is initialized, so contents is always filled before any
   * instance can call getContents.
   */
  static
  {
    loadStrings(CfxStrings_hr.class.getClassLoader());
  }

  private static void loadStrings(ClassLoader loader) {
    // This starts as the BETA message so that str always has a value before the constant check
    // below.
    com.belnevo.sfxnet.System.String str = fromJavaString("Chart FX for Java BETA has Expired");
    // Build flag is fixed, so the trial expiry message is always used
    if (0 == 0)
    {
      str = fromJavaString("Chart FX for Java Trial has Expired");
    }

    contents = 
      new Object[][] { { "NoData", fromJavaString("Nema raspolo\u017eivih podataka") }, 
      { "LicExpired", str }, 
      { "LicInvalid", fromJavaString("Kriva ChartFX licenca {0}") }, 
      { "LicMissing", fromJavaString("Nedostaje oznaka licence") }, 
      { "LicDownloading", fromJavaString("Preuzimanje licence ...") }, 
      { "LicFailed", fromJavaString("Preuzimanje licence nije uspjelo\n{0}") }, 
      { "LicError", fromJavaString("Neispravna licenca ({0}). Molimo kontaktirati BelneVo podr\u0161ku") }, 
      { "DataDownloading", fromJavaString("Preuzimanje grafikona ...") }, 
      { "DataFailed", fromJavaString("Preuzimanje grafikona nije uspjelo\n{0}") }, 
      { "DevStudioMsg", fromJavaString("Molimo kontaktirati {0} za dodatne licen\u010dne informacije.") }, 
      { "DevStudioUse", fromJavaString("Nije za produkcijsku upotrebu.") }, 
      { "DevStudioLink", fromJavaString("Molimo usmjerite va\u0161 Internet preglednik na {0} za vi\u0161e informacija.") }, 
      { "Mask.Percentage", fromJavaString("%s\n%l\n%v od %t\n(%p%%)") }, 
      { "Mask.OHLC", fromJavaString("%l\nOtvoreni: %v2\nVisoki: %v4  - Niski: %v1\nZatvoreni: %v3") }, 
      { "Mask.HLC", fromJavaString("%l\nVisoki: %v3 - Niski: %v1\nZatvoreni %v2") }, 
      { "Mask.HLC_O", fromJavaString("%l\nHigh: %v4 - Low: %v1\nClose %v3") }, 
      { "Mask.Ini", fromJavaString("%s\n%l\nOd %i do\n%v") }, 
      { "Mask.XY", fromJavaString("%s\n%l\nX: %x, Y: %v") }, 
      { "Mask.Between", fromJavaString("%s\n%l - %l\n%v - %v") }, 
      { "Mask.Default", fromJavaString("%s\n%l\n%v") }, 
      { "LegMask.Series", fromJavaString("Serija {0}") }, 
      { "LegMask.Values", fromJavaString("Vrijednost {0}") }, 
      { "CFX61B0", fromJavaString("Gre\u0161ka pri kreiranju privremene datoteke.") }, 
      { "XAxis", fromJavaString("X Os") }, 
      { "YAxis", fromJavaString("Y Os") }, 
      { "General", fromJavaString("Op\u0107enito") }, 
      { "Series", fromJavaString("Serije") }, 
      { "Chart", fromJavaString("Podru\u010dje grafikona") }, 
      { "Draw", fromJavaString("Podru\u010dje iscrtavanja") }, 
      { "AllSeries", fromJavaString("Sve serije") }, 
      { "Auto", fromJavaString("Automatski") }, 
      { "None", fromJavaString("Ni\u0161ta") }, 
      { "Raised", fromJavaString("Izdignuto") }, 
      { "Light", fromJavaString("Svjetlo") }, 
      { "Dark", fromJavaString("Tamno") }, 
      { "Opposite", fromJavaString("Inverzno") }, 
      { "Shadow", fromJavaString("Sjena") }, 
      { "Number", fromJavaString("Broj") }, 
      { "Currency", fromJavaString("Valuta") }, 
      { "Scientific", fromJavaString("Znanstveni") }, 
      { "Percentage", fromJavaString("Postotak") }, 
      { "Date", fromJavaString("Skra\u0107eni datum") }, 
      { "LongDate", fromJavaString("Dugi datum") }, 
      { "Time", fromJavaString("Vrijeme") }, 
      { "DateTime", fromJavaString("Datum-vrijeme") }, 
      { "Label0", fromJavaString("Horizontalno") }, 
      { "Label1", fromJavaString("Okomito") }, 
      { "Label2", fromJavaString("45 stupnjeva") }, 
      { "Inside", fromJavaString("Unutar") }, 
      { "Outside", fromJavaString("Izvan") }, 
      { "Cross", fromJavaString("Poprijeko") }, 
      { "ExportFilter", fromJavaString("ChartFX datoteka (*.cfx)|*.cfx|Tekstualna datoteka (samo podaci)|*.txt|XML datoteka (samo svojstva)|*.xml|Bitmap slika (*.bmp)|*.bmp|Metafile slika (*.emf)|*.emf") }, 
      { "ImportFilter", fromJavaString("ChartFX datoteke (*.cfx)|*.cfx|Tekstualne datoteke (samo podaci)|*.txt|XML datoteke (samo svojstva)|*.xml") }, 
      { "NoPermission", fromJavaString("Aplikacija nema dostatne ovlasti za izvr\u0161avanje ove operacije.") }, 
      { "Title", fromJavaString("Naslov") }, 
      { "InvalidFileFormat", fromJavaString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.") }, 
      { "MinPiePercentage", fromJavaString("Drugi") }, 
      { "ErrSerializeClass", fromJavaString("Ne mogu kreirati serijaliziranu klasu: {0}") }, 
      { "Serial", fromJavaString("Serijski broj # {0}") }, 
      { "ErrGallerySeriesCount", fromJavaString("Galerija nije kompatibilna sa brojem serija podataka") }, 
      { "ErrInvalidSeries", fromJavaString("Potrebno je dodati seriju podataka u kolekciju serija prije pozivanja ove metode") }, 
      { "ErrRead", fromJavaString("Dogodila se gre\u0161ka pri u\u010ditavanju datoteke.") }, 
      { "ErrWrite", fromJavaString("Dogodila se gre\u0161ka pri snimanju datoteke.") }, 
      { "ErrNoDataSource", fromJavaString("Izvor podataka mora biti postavljen prije pozivanja ove metode") }, 
      { "ChangeGlobalProp", fromJavaString("Promjena {0} svojstva za \"Sve serije\" \u0107e poni\u0161titi pojedina\u010dne\npostavke serija a neka svojstva grafikona mogu biti izgubljena.\n\n\u017delite li nastaviti?") }, 
      { "Warning", fromJavaString("Upozorenje ...") }, 
      { "ErrAttrCode", fromJavaString("Nepoznati kod obilje\u017eja serije/to\u010dke") }, 
      { "ErrSteps", fromJavaString("Broj koraka treba biti pozitivan broj") }, 
      { "GalleryInconsistency", fromJavaString("Trenutne postavke galerije nisu u skladu sa brojem serija podataka. Neki tipovi galerija zahtijevaju to\u010dno odre\u0111eni broj serija.") }, 
      { "FrameworkNeeded", fromJavaString("[Chart FX: .NET klijent zahtijeva Internet Explorer i .NET Framework 2.0 ili noviji na ra\u010dunalu klijenta.]") }, 
      { "IENeeded", fromJavaString("[Chart FX: ActiveX klijent zahtijeva Internet Explorer i Windowse na ra\u010dunalu klijenta.]") }, 
      { "StandBy", fromJavaString("Preuzimanje Chart FX kontrole, molim pri\u010dekajte...") }, 
      { "Border", fromJavaString("Okvir") }, 
      { "Line", fromJavaString("Linija") }, 
      { "InvalidFileVersion", fromJavaString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).") } };
  }
}
