package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.internal.StringResourceBundle;

/**
 * German strings for the desktop chart, served through the StringResourceBundle lookup; every row
 * pairs a lookup key with the text shown for it.
 */
public class CfxStrings_de extends StringResourceBundle {
   /**
    * Filled once by the static initializer and never reassigned afterwards, so every instance
    * shares this one table.
    */
   private static Object[][] contents;

   static {
      // Runs at class initialization, so the table exists before any instance can call
      // getContents.
      loadContents(CfxStrings_de.class.getClassLoader());
   }

   /**
    * Returns the shared static array itself rather than a copy, so a change made through it is
    * seen by every user of this bundle.
    */
   protected Object[][] getContents() {
      return contents;
   }

   private static void loadContents(ClassLoader loader) {
      // Fixed at 0, so the check below always replaces the beta wording and LicExpired always
      // holds the trial text.
      int betaBuild = 0;
      String str = String.fromJava("Chart FX for Java BETA has Expired");
      if (betaBuild == 0) {
         str = String.fromJava("Chart FX for Java Trial has Expired");
      }

      // Column one is the key and column two the display text as an sfxnet String. Keep keys
      // unchanged when translating. Texts with {0} or {1} take positional arguments from the
      // caller, and the Mask entries keep their % codes as they are. The filter entries alternate
      // a label and a file pattern separated by '|', so an added type needs both parts.
      Object[][] arr = {
              { "NoData", String.fromJava("Keine Daten verfügbar") },
              { "LicExpired", str },
              { "LicInvalid", String.fromJava("Ungültige ChartFX Lizenz") },
              { "LicMissing", String.fromJava("Keine Lizenz vorhanden") },
              { "LicDownloading", String.fromJava("Lizenz wird heruntergeladen...") },
              { "LicFailed", String.fromJava("Herunterladen der Lizenz fehlgeschlagen") },
              { "LicError", String.fromJava("Ungültige Lizenz ({0}). Bitte kontaktieren Sie den Examplesoft Support") },
              { "DataDownloading", String.fromJava("Diagramm wird heruntergeladen...") },
              { "DataFailed", String.fromJava("Laden des Diagramms fehlgeschlagen") },
              { "DevStudioMsg", String.fromJava("Please contact {0} for additional licensing information.") },
              { "DevStudioUse", String.fromJava("Not for production use.") },
              { "DevStudioLink", String.fromJava("Please point your browser to {0} for more information.") },
              { "Mask.Percentage", String.fromJava("%s\n%l\n%v von %t\n(%p%%)") },
              { "Mask.OHLC", String.fromJava("%l\nGeöffnet: %v2\nHöchst: %v4  - Tiefst: %v1\nGeschlossen: %v3") },
              { "Mask.HLC", String.fromJava("%l\nHöchst: %v3 - Tiefst: %v1\nGeschlossen %v2") },
              { "Mask.HLC_O", String.fromJava("%l\nHigh: %v4 - Low: %v1\nClose %v3") },
              { "Mask.Ini", String.fromJava("%s\n%l\nVon %i bis\n%v") },
              { "Mask.XY", String.fromJava("%s\n%l\nX: %x, Y: %v") },
              { "Mask.Between", String.fromJava("%s\n%l - %l\n%v - %v") },
              { "Mask.Default", String.fromJava("%s\n%l\n%v") },
              { "LegMask.Series", String.fromJava("Reihen #{0}") },
              { "LegMask.Values", String.fromJava("Wert #{0}") },
              { "CFX61B0", String.fromJava("Erstellen einer temporären Datei auf {0} ist fehlgeschlagen") },
              { "XAxis", String.fromJava("X-Achse") },
              { "YAxis", String.fromJava("Y-Achse") },
              { "General", String.fromJava("Allgemein") },
              { "Series", String.fromJava("Reihen") },
              { "Chart", String.fromJava("Diagrammbereich") },
              { "Draw", String.fromJava("Zeichenbereich") },
              { "AllSeries", String.fromJava("Alle Reihen") },
              { "Auto", String.fromJava("Automatisch") },
              { "None", String.fromJava("Keines") },
              { "Raised", String.fromJava("Erhöht") },
              { "Light", String.fromJava("Hell") },
              { "Dark", String.fromJava("Dunkel") },
              { "Opposite", String.fromJava("Gegenteil") },
              { "Shadow", String.fromJava("Schatten") },
              { "Number", String.fromJava("Zahl") },
              { "Currency", String.fromJava("Währung") },
              { "Scientific", String.fromJava("Wissenschaftlich") },
              { "Percentage", String.fromJava("Prozentsatz") },
              { "Date", String.fromJava("Kurzes Datumsformat") },
              { "LongDate", String.fromJava("Langes Datumsformat") },
              { "Time", String.fromJava("Zeit") },
              { "DateTime", String.fromJava("Datum-Zeit") },
              { "Label0", String.fromJava("Horizontal") },
              { "Label1", String.fromJava("Vertikal") },
              { "Label2", String.fromJava("45 Grad") },
              { "Inside", String.fromJava("Innerhalb") },
              { "Outside", String.fromJava("Außerhalb") },
              { "Cross", String.fromJava("Gegenüber") },
              { "ExportFilter", String.fromJava("ChartFX Datei (*.cfx)|*.cfx|Textdatei (nur Daten)|*.txt|XML Datei (nur Eigenschaften)|*.xml|Bitmap Grafik (*.bmp)|*.bmp|Metadatei Grafik (*.emf)|*.emf") },
              { "ImportFilter", String.fromJava("ChartFX Dateien (*.cfx)|*.cfx|Textdateien (nur Daten)|*.txt|XML Dateien(nur Eigenschaften)|*.xml") },
              { "NoPermission", String.fromJava("Die Anwendung hat nicht genügend Rechte um diese Operation auszuführen.") },
              { "Title", String.fromJava("Titel") },
              { "InvalidFileFormat", String.fromJava("Invalid File Format. The file you are trying to import is not a valid Chart FX file.") },
              { "MinPiePercentage", String.fromJava("Andere") },
              { "ErrSerializeClass", String.fromJava("Kann serialisierte Klasse nicht erzeugen: {0}") },
              { "Serial", String.fromJava("Serien # {0}") },
              { "ErrGallerySeriesCount", String.fromJava("Diagrammtyp ist mit der Anzahl der Datenreihen nicht kompatibel") },
              { "ErrInvalidSeries", String.fromJava("Die Datenreihe muss erst zur Datenreihen-Kollektion hinzugefügt werden, bevor diese Methode aufgerufen werden kann") },
              { "ErrRead", String.fromJava("Beim Lesen der Datei trat ein Fehler auf.") },
              { "ErrWrite", String.fromJava("Beim Schreiben der Datei trat ein Fehler auf.") },
              { "ErrNoDataSource", String.fromJava("Vor dem Aufruf dieser Methode muss eine Datenquelle zugewiesen werden") },
              { "ChangeGlobalProp", String.fromJava("Wenn Sie die Eigenschaft {0} für \"Alle Datenreihen\" ändern, überschreibt dies individuelle Einstellungen von \nDatenreihen und manche Chart-Eigenschaften können verloren gehen.\n\nWollen Sie trotzdem fortfahren?") },
              { "Warning", String.fromJava("Warnung ...") },
              { "ErrAttrCode", String.fromJava("Unbekannter Reihen/Punkt-Attribute-Code") },
              { "ErrSteps", String.fromJava("Schritte sollten eine positive Zahl sein") },
              { "GalleryInconsistency", String.fromJava("Der aktuelle Diagrammtyp ({0}) ist mit der Anzahl Ihrer Datenreihen nicht kompatibel ({1})") },
              { "FrameworkNeeded", String.fromJava("[Chart FX: .NET Active Client erfordert die Installation von Internet Explorer und .NET Framework 2.0 oder neuer auf dem Computer des Benutzers.]") },
              { "IENeeded", String.fromJava("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]") },
              { "StandBy", String.fromJava("Lade Chart FX Control - bitte warten ...") },
              { "Border", String.fromJava("Rahmen") },
              { "Line", String.fromJava("Linie") },
              { "InvalidFileVersion", String.fromJava("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).") }
      };
      // Published only after the whole array is built, so the field never holds a partly filled
      // table.
      contents = arr;
   }
}
