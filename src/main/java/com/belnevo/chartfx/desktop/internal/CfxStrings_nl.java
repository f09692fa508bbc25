package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.StringResourceBundle;

/**
 * Dutch text for the chart's messages, labels, masks and dialog strings, each stored under a fixed
 * key. The table is built once, when the class is first loaded, and shared by every instance.
 */
public class CfxStrings_nl extends StringResourceBundle
{
  /**
   * Returns the shared static array itself, not a copy, so any change a caller makes to a row is
   * seen by every instance of this bundle.
   */
  protected Object[][] getContents() { return contents; }
  
  /**
   * Stays null until the static initializer finishes; it is assigned only once, after the whole
   * table has been built.
   */
  private static Object[][] contents;
  
  /**
   * Builds the key/value table and stores it in contents. It is called only from the static
   * initializer, so it runs once per loading of this class.
   */
  private static void loadContents(ClassLoader classLoader) {
    int buildType = 0;
    com.belnevo.sfxnet.System.String expiredMessage = com.belnevo.sfxnet.System.String.cx("Chart FX for Java BETA has Expired");
    // Build type 0 reports the trial expiry message instead of the beta one
    if (buildType == 0) {
      expiredMessage = com.belnevo.sfxnet.System.String.cx("Chart FX for Java Trial has Expired");
    }
    // Each row is exactly {key, text}, with the key first. Keys are plain strings, so a duplicate
    // key or a misspelled key does not fail here; the row is simply stored as written. Texts
    // containing {0} or {1} have placeholders that are filled by position, so a translation may
    // move a placeholder within the sentence but must keep the same numbers. In the ExportFilter
    // and ImportFilter texts, '|' separates a description from its file pattern, and the two
    // alternate. Adding or dropping a single '|' would pair every later description with the wrong
    // pattern.
    Object[][] table = { { "NoData", com.belnevo.sfxnet.System.String.cx("Geen Data Beschikbaar") }, { "LicExpired", expiredMessage }, { "LicInvalid", com.belnevo.sfxnet.System.String.cx("Verkeerde CharFX Licentie") }, { "LicMissing", com.belnevo.sfxnet.System.String.cx("Ontbrekende Licentie") }, { "LicDownloading", com.belnevo.sfxnet.System.String.cx("Bezig met Downloaden van de Licentie ...") }, { "LicFailed", com.belnevo.sfxnet.System.String.cx("Download Mislukt") }, { "LicError", com.belnevo.sfxnet.System.String.cx("Verkeerde Licentie ({0}). Contacteer BelneVo Support") }, { "DataDownloading", com.belnevo.sfxnet.System.String.cx("Bezig met Downloaden van de Grafiek ...") }, { "DataFailed", com.belnevo.sfxnet.System.String.cx("Downloaden van Grafiek is Mislukt") }, { "DevStudioMsg", com.belnevo.sfxnet.System.String.cx("Please contact {0} for additional licensing information.") }, { "DevStudioUse", com.belnevo.sfxnet.System.String.cx("Not for production use.") }, { "DevStudioLink", com.belnevo.sfxnet.System.String.cx("Please point your browser to {0} for more information.") }, { "Mask.Percentage", com.belnevo.sfxnet.System.String.cx("%s\n%l\n%v van de %t\n(%p%%)") }, { "Mask.OHLC", com.belnevo.sfxnet.System.String.cx("%l\nOpen: %v2\nHoog: %v4  - Laag: %v1\nSlot: %v3") }, { "Mask.HLC", com.belnevo.sfxnet.System.String.cx("%l\nHoog: %v3 - Laag: %v1\nSlot %v2") }, { "Mask.HLC_O", com.belnevo.sfxnet.System.String.cx("%l\nHigh: %v4 - Low: %v1\nClose %v3") }, { "Mask.Ini", com.belnevo.sfxnet.System.String.cx("%s\n%l\nVan %i naar\n%v") }, { "Mask.XY", com.belnevo.sfxnet.System.String.cx("%s\n%l\nX: %x, Y: %v") }, { "Mask.Between", com.belnevo.sfxnet.System.String.cx("%s\n%l - %l\n%v - %v") }, { "Mask.Default", com.belnevo.sfxnet.System.String.cx("%s\n%l\n%v") }, { "LegMask.Series", com.belnevo.sfxnet.System.String.cx("Reeksen #{0}") }, { "LegMask.Values", com.belnevo.sfxnet.System.String.cx("Waarde #{0}") }, { "CFX61B0", com.belnevo.sfxnet.System.String.cx("Een tijdelijk bestand op {0} kon niet worden gecre\u00eberd") }, { "XAxis", com.belnevo.sfxnet.System.String.cx("X As") }, { "YAxis", com.belnevo.sfxnet.System.String.cx("Y As") }, { "General", com.belnevo.sfxnet.System.String.cx("Algemeen") }, { "Series", com.belnevo.sfxnet.System.String.cx("Reeksen") }, { "Chart", com.belnevo.sfxnet.System.String.cx("Grafiek Gebied") }, { "Draw", com.belnevo.sfxnet.System.String.cx("Teken Gebied") }, { "AllSeries", com.belnevo.sfxnet.System.String.cx("Alle Reeksen") }, { "Auto", com.belnevo.sfxnet.System.String.cx("Automatisch") }, { "None", com.belnevo.sfxnet.System.String.cx("Geen") }, { "Raised", com.belnevo.sfxnet.System.String.cx("Verhoogd") }, { "Light", com.belnevo.sfxnet.System.String.cx("Licht") }, { "Dark", com.belnevo.sfxnet.System.String.cx("Donker") }, { "Opposite", com.belnevo.sfxnet.System.String.cx("Tegenover") }, { "Shadow", com.belnevo.sfxnet.System.String.cx("Schaduw") }, { "Number", com.belnevo.sfxnet.System.String.cx("Nummer") }, { "Currency", com.belnevo.sfxnet.System.String.cx("Valuta") }, { "Scientific", com.belnevo.sfxnet.System.String.cx("Wetenschappelijk") }, { "Percentage", com.belnevo.sfxnet.System.String.cx("Percentage") }, { "Date", com.belnevo.sfxnet.System.String.cx("Korte Datum") }, { "LongDate", com.belnevo.sfxnet.System.String.cx("Lange Datum") }, { "Time", com.belnevo.sfxnet.System.String.cx("Tijd") }, { "DateTime", com.belnevo.sfxnet.System.String.cx("Datum/Tijd") }, { "Label0", com.belnevo.sfxnet.System.String.cx("Horizontaal") }, { "Label1", com.belnevo.sfxnet.System.String.cx("Verticaal") }, { "Label2", com.belnevo.sfxnet.System.String.cx("45 Graden") }, { "Inside", com.belnevo.sfxnet.System.String.cx("Binnen") }, { "Outside", com.belnevo.sfxnet.System.String.cx("Buiten") }, { "Cross", com.belnevo.sfxnet.System.String.cx("Tegenover") }, { "ExportFilter", com.belnevo.sfxnet.System.String.cx("ChartFX Bestand(*.cfx)|*.cfx|Text Bestand(Enkel Data)|*.txt|XML Bestand(Enkel Eigenschappen)|*.xml|Bitmap Afbeelding(*.bmp)|*.bmp|Metafile Foto(*.emf)|*.emf") }, { "ImportFilter", com.belnevo.sfxnet.System.String.cx("ChartFX Bestand(*.cfx)|*.cfx|Text Bestand(Enkel Data)|*.txt|XML Bestanden(Enkel Eigenschappen)|*.xml") }, { "NoPermission", com.belnevo.sfxnet.System.String.cx("De toepassing heeft onvoldoende Toegangsrechten om deze taak uit te voeren.") }, { "Title", com.belnevo.sfxnet.System.String.cx("Titel") }, { "InvalidFileFormat", com.belnevo.sfxnet.System.String.cx("Invalid File Format. The file you are trying to import is not a valid Chart FX file.") }, { "MinPiePercentage", com.belnevo.sfxnet.System.String.cx("Anders") }, { "ErrSerializeClass", com.belnevo.sfxnet.System.String.cx("Kan geen geserialiseerde klasse maken: {0}") }, { "Serial", com.belnevo.sfxnet.System.String.cx("sleutel # {0}") }, { "ErrGallerySeriesCount", com.belnevo.sfxnet.System.String.cx("Gallerij is incompatibel met het aantal reeksen") }, { "ErrInvalidSeries", com.belnevo.sfxnet.System.String.cx("De reeksen moeten toegevoegd worden aan de reeksen verzameling voordat deze methode kan aangeroepen worden") }, { "ErrRead", com.belnevo.sfxnet.System.String.cx("Er is een fout opgetreden bij het lezen.") }, { "ErrWrite", com.belnevo.sfxnet.System.String.cx("Er is een fout opgetreden bij het schrijven.") }, { "ErrNoDataSource", com.belnevo.sfxnet.System.String.cx("Er moet een Databron toegekend worden voordat deze methode kan aangeroepen worden") }, { "ChangeGlobalProp", com.belnevo.sfxnet.System.String.cx("Het veranderen van de eigenschap {0} voor \"Alle Reeksen\" zal alle instellingen \n herinstellen en sommige grafiek eigenschappen kunnen verloren gaan  .\n\n Wilt u verdergaan?") }, { "Warning", com.belnevo.sfxnet.System.String.cx("Waarschuwing ...") }, { "ErrAttrCode", com.belnevo.sfxnet.System.String.cx("Onbekende reeksen/Punt Attribuut code") }, { "ErrSteps", com.belnevo.sfxnet.System.String.cx("Stappen moet een positief nummer zijn.") }, { "GalleryInconsistency", com.belnevo.sfxnet.System.String.cx("De huidige grafiek gallerij ({0}) is inconsistent met het aantal reeksen in uw data ({1})") }, { "FrameworkNeeded", com.belnevo.sfxnet.System.String.cx("[Chart FX: .NET Actieve Cli\u00ebnt vereist Internet Explorer en .NET Framework 2.0 of hoger op de ge\u00efnstalleerde computer.]") }, { "IENeeded", com.belnevo.sfxnet.System.String.cx("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]") }, { "StandBy", com.belnevo.sfxnet.System.String.cx("Bezig met het downloaden van Chart FX control ...") }, { "Border", com.belnevo.sfxnet.System.String.cx("Boord") }, { "Line", com.belnevo.sfxnet.System.String.cx("Lijn") }, { "InvalidFileVersion", com.belnevo.sfxnet.System.String.cx("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).") } };
    // The field is set only after every row exists, so the table is never exposed half-built.
    contents = table;
  }
  
  static { loadContents(CfxStrings_nl.class.getClassLoader()); }
}
