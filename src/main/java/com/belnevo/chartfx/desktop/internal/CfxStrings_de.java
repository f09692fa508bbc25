/*
 * Supplies the German text for a chart library's messages, labels, tooltip masks and file-dialog
 * filters as a resource bundle of key/value pairs. When the class initializes, the static block
 * fills the shared contents table once through loadContents, and every later getContents call
 * hands back that same table. Most values are wrapped with String.fromString, so the table holds
 * the library's own String type, not java.lang.String. Some texts carry numbered placeholders such
 * as {0} and {1}, to be filled in by whoever formats the looked-up text.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.internal.StringResourceBundle;

/**
 * German bundle whose lookups are served from the static table built below. Which keys exist and
 * how lookups fall back to other bundles is decided by StringResourceBundle.
 */
public class CfxStrings_de extends StringResourceBundle {
   /**
    * Shared by all instances and assigned exactly once, at the end of loadContents. It stays null
    * until the static block has run.
    */
   private static Object[][] contents;

   static {
      // Runs during class initialization, before any instance can exist, so getContents never sees
      // the table unset.
      loadContents(CfxStrings_de.class.getClassLoader());
   }

   /**
    * Returns the shared array itself, not a copy, so any change a caller makes to it is seen by
    * every instance and every later lookup.
    */
   protected Object[][] getContents() {
      return contents;
   }

   /**
    * Builds the whole key/value table in a local array and publishes it only at the end. Each row
    * holds exactly two entries: a key, then its text.
    */
   private static void loadContents(ClassLoader loader) {
      // Picks the text stored under LicExpired: 0 selects the trial message, and any other value
      // keeps the beta message from the next line. With betaBuild set to 0 here, the trial text
      // ends up in the table.
      int betaBuild = 0;
      String str = String.fromString("Chart FX for Java BETA has Expired");
      if (betaBuild == 0) {
         str = String.fromString("Chart FX for Java Trial has Expired");
      }

      // Keys must be unique and must match the keys the rest of the library looks up. The Mask
      // entries use percent tokens and line breaks, and each has its own arrangement of tokens,
      // for example Mask.OHLC uses %v1 through %v4 in a mixed order, so a translation has to keep
      // every token intact. ExportFilter and ImportFilter alternate between a label and a wildcard
      // pattern, separated by "|", so adding a format means adding both parts. Several values are
      // still in English, such as InvalidFileFormat and DevStudioMsg.
      Object[][] arr = {
              { "NoData", String.fromString("Keine Daten verfügbar") },
              { "LicExpired", str },
              { "LicInvalid", String.fromString("Ungültige ChartFX Lizenz") },
              { "LicMissing", String.fromString("Keine Lizenz vorhanden") },
              { "LicDownloading", String.fromString("Lizenz wird heruntergeladen...") },
              { "LicFailed", String.fromString("Herunterladen der Lizenz fehlgeschlagen") },
              { "LicError", String.fromString("Ungültige Lizenz ({0}). Bitte kontaktieren Sie den Examplesoft Support") },
              { "DataDownloading", String.fromString("Diagramm wird heruntergeladen...") },
              { "DataFailed", String.fromString("Laden des Diagramms fehlgeschlagen") },
              { "DevStudioMsg", String.fromString("Please contact {0} for additional licensing information.") },
              { "DevStudioUse", String.fromString("Not for production use.") },
              { "DevStudioLink", String.fromString("Please point your browser to {0} for more information.") },
              { "Mask.Percentage", String.fromString("%s\n%l\n%v von %t\n(%p%%)") },
              { "Mask.OHLC", String.fromString("%l\nGeöffnet: %v2\nHöchst: %v4  - Tiefst: %v1\nGeschlossen: %v3") },
              { "Mask.HLC", String.fromString("%l\nHöchst: %v3 - Tiefst: %v1\nGeschlossen %v2") },
              { "Mask.HLC_O", String.fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3") },
              { "Mask.Ini", String.fromString("%s\n%l\nVon %i bis\n%v") },
              { "Mask.XY", String.fromString("%s\n%l\nX: %x, Y: %v") },
              { "Mask.Between", String.fromString("%s\n%l - %l\n%v - %v") },
              { "Mask.Default", String.fromString("%s\n%l\n%v") },
              { "LegMask.Series", String.fromString("Reihen #{0}") },
              { "LegMask.Values", String.fromString("Wert #{0}") },
              { "CFX61B0", String.fromString("Erstellen einer temporären Datei auf {0} ist fehlgeschlagen") },
              { "XAxis", String.fromString("X-Achse") },
              { "YAxis", String.fromString("Y-Achse") },
              { "General", String.fromString("Allgemein") },
              { "Series", String.fromString("Reihen") },
              { "Chart", String.fromString("Diagrammbereich") },
              { "Draw", String.fromString("Zeichenbereich") },
              { "AllSeries", String.fromString("Alle Reihen") },
              { "Auto", String.fromString("Automatisch") },
              { "None", String.fromString("Keines") },
              { "Raised", String.fromString("Erhöht") },
              { "Light", String.fromString("Hell") },
              { "Dark", String.fromString("Dunkel") },
              { "Opposite", String.fromString("Gegenteil") },
              { "Shadow", String.fromString("Schatten") },
              { "Number", String.fromString("Zahl") },
              { "Currency", String.fromString("Währung") },
              { "Scientific", String.fromString("Wissenschaftlich") },
              { "Percentage", String.fromString("Prozentsatz") },
              { "Date", String.fromString("Kurzes Datumsformat") },
              { "LongDate", String.fromString("Langes Datumsformat") },
              { "Time", String.fromString("Zeit") },
              { "DateTime", String.fromString("Datum-Zeit") },
              { "Label0", String.fromString("Horizontal") },
              { "Label1", String.fromString("Vertikal") },
              { "Label2", String.fromString("45 Grad") },
              { "Inside", String.fromString("Innerhalb") },
              { "Outside", String.fromString("Außerhalb") },
              { "Cross", String.fromString("Gegenüber") },
              { "ExportFilter", String.fromString("ChartFX Datei (*.cfx)|*.cfx|Textdatei (nur Daten)|*.txt|XML Datei (nur Eigenschaften)|*.xml|Bitmap Grafik (*.bmp)|*.bmp|Metadatei Grafik (*.emf)|*.emf") },
              { "ImportFilter", String.fromString("ChartFX Dateien (*.cfx)|*.cfx|Textdateien (nur Daten)|*.txt|XML Dateien(nur Eigenschaften)|*.xml") },
              { "NoPermission", String.fromString("Die Anwendung hat nicht genügend Rechte um diese Operation auszuführen.") },
              { "Title", String.fromString("Titel") },
              { "InvalidFileFormat", String.fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.") },
              { "MinPiePercentage", String.fromString("Andere") },
              { "ErrSerializeClass", String.fromString("Kann serialisierte Klasse nicht erzeugen: {0}") },
              { "Serial", String.fromString("Serien # {0}") },
              { "ErrGallerySeriesCount", String.fromString("Diagrammtyp ist mit der Anzahl der Datenreihen nicht kompatibel") },
              { "ErrInvalidSeries", String.fromString("Die Datenreihe muss erst zur Datenreihen-Kollektion hinzugefügt werden, bevor diese Methode aufgerufen werden kann") },
              { "ErrRead", String.fromString("Beim Lesen der Datei trat ein Fehler auf.") },
              { "ErrWrite", String.fromString("Beim Schreiben der Datei trat ein Fehler auf.") },
              { "ErrNoDataSource", String.fromString("Vor dem Aufruf dieser Methode muss eine Datenquelle zugewiesen werden") },
              { "ChangeGlobalProp", String.fromString("Wenn Sie die Eigenschaft {0} für \"Alle Datenreihen\" ändern, überschreibt dies individuelle Einstellungen von \nDatenreihen und manche Chart-Eigenschaften können verloren gehen.\n\nWollen Sie trotzdem fortfahren?") },
              { "Warning", String.fromString("Warnung ...") },
              { "ErrAttrCode", String.fromString("Unbekannter Reihen/Punkt-Attribute-Code") },
              { "ErrSteps", String.fromString("Schritte sollten eine positive Zahl sein") },
              { "GalleryInconsistency", String.fromString("Der aktuelle Diagrammtyp ({0}) ist mit der Anzahl Ihrer Datenreihen nicht kompatibel ({1})") },
              { "FrameworkNeeded", String.fromString("[Chart FX: .NET Active Client erfordert die Installation von Internet Explorer und .NET Framework 2.0 oder neuer auf dem Computer des Benutzers.]") },
              { "IENeeded", String.fromString("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]") },
              { "StandBy", String.fromString("Lade Chart FX Control - bitte warten ...") },
              { "Border", String.fromString("Rahmen") },
              { "Line", String.fromString("Linie") },
              { "InvalidFileVersion", String.fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).") }
      };
      // Assigns the table only after every row has been built. If construction failed partway
      // through, contents would stay null and no half-filled table would be exposed.
      contents = arr;
   }
}
