/*
 * Holds the Italian text table, a shared array of key/value rows that is filled once when the
 * class is initialized and handed to the ResourceTable base class through getContents. Keys are
 * plain Java strings, and each value is wrapped with String.fromString. Some values are still in
 * English. Values keep {0} and {1} placeholders, percent codes such as %s or %v2, and \n line
 * breaks, which translations must preserve.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.internal.ResourceTable;

/**
 * This subclass only supplies data; any lookup behaviour comes from ResourceTable.
 */
public class CfxStrings_it extends ResourceTable {
    /**
     * Shared by all instances and set only by buildContents in the static initializer.
     */
    private static Object[][] contents;

    /**
     * Does no work, so every instance reads the same static table.
     */
    public CfxStrings_it() {
    }

    /**
     * Hands back the static array itself on every call, not a copy, so a caller that changes it
     * changes what every instance returns.
     */
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * Each inner array has the key at index 0 and the wrapped text at index 1, and the whole table
     * is assigned to contents in one step.
     */
    private static void buildContents(ClassLoader loader) {
        // Build flag: 0 selects the trial expiry message over the beta one.
        int betaBuild = 0;
        // The beta text is the default and stays in place only when the flag check below fails.
        String expiredMessage = String.fromString("Chart FX for Java BETA has Expired");

        // With betaBuild at 0 the condition holds, so the "LicExpired" entry gets the trial text.
        // A nonzero value would leave the beta text in place.
        if (betaBuild == 0) {
            expiredMessage = String.fromString("Chart FX for Java Trial has Expired");
        }

        contents = new Object[][]{{"NoData", String.fromString("Nessun dato disponibile")}, {"LicExpired", expiredMessage}, {"LicInvalid", String.fromString("Licenza non valida")}, {"LicMissing", String.fromString("Tag di Licenza Mancante")}, {"LicDownloading", String.fromString("Download della Licenza ...")}, {"LicFailed", String.fromString("Il Download della Licenza non \u00e8 andato a buon fine.")}, {"LicError", String.fromString("Licenza non Valida ({0}). Contattare l'Assistenza Acme")}, {"DataDownloading", String.fromString("Download del Grafico ...")}, {"DataFailed", String.fromString("Il Download del Grafico \u00e8 fallito.")}, {"DevStudioMsg", String.fromString("Please contact {0} for additional licensing information.")}, {"DevStudioUse", String.fromString("Not for production use.")}, {"DevStudioLink", String.fromString("Please point your browser to {0} for more information.")}, {"Mask.Percentage", String.fromString("%s\n%l\n%v di %t\n(%p%%)")}, {"Mask.OHLC", String.fromString("%l\nApertura: %v2\nMassimo: %v4  - Minimo: %v1\nChiusura: %v3")}, {"Mask.HLC", String.fromString("%l\nMassimo: %v3 - Minimo: %v1\nChiusura %v2")}, {"Mask.HLC_O", String.fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3")}, {"Mask.Ini", String.fromString("%s\n%l\nDa %i a\n%v")}, {"Mask.XY", String.fromString("%s\n%l\nX: %x, Y: %v")}, {"Mask.Between", String.fromString("%s\n%l - %l\n%v - %v")}, {"Mask.Default", String.fromString("%s\n%l\n%v")}, {"LegMask.Series", String.fromString("Serie n.{0}")}, {"LegMask.Values", String.fromString("Valore n.{0}")}, {"CFX61B0", String.fromString("Impossibile creare un file temporaneo su {0}")}, {"XAxis", String.fromString("X Axis")}, {"YAxis", String.fromString("Asse Y")}, {"General", String.fromString("Generale")}, {"Series", String.fromString("Serie")}, {"Chart", String.fromString("Area Grafico")}, {"Draw", String.fromString("Drawing Area")}, {"AllSeries", String.fromString("Tutte le serie")}, {"Auto", String.fromString("Auto")}, {"None", String.fromString("Nessuno")}, {"Raised", String.fromString("Elevato")}, {"Light", String.fromString("Chiaro")}, {"Dark", String.fromString("Scuro")}, {"Opposite", String.fromString("Opposto")}, {"Shadow", String.fromString("Ombra")}, {"Number", String.fromString("Numero")}, {"Currency", String.fromString("Valuta")}, {"Scientific", String.fromString("Scientifico")}, {"Percentage", String.fromString("Percentuale")}, {"Date", String.fromString("Data Abbreviata")}, {"LongDate", String.fromString("Date Estesa")}, {"Time", String.fromString("Ora")}, {"DateTime", String.fromString("Data-Ora")}, {"Label0", String.fromString("Orizzontale")}, {"Label1", String.fromString("Verticale")}, {"Label2", String.fromString("45 Gradi")}, {"Inside", String.fromString("Interni")}, {"Outside", String.fromString("Esterni")}, {"Cross", String.fromString("Intersecanti")}, {"ExportFilter", String.fromString("File ChartFX (*.cfx)|*.cfx|File di testo (solo dati)|*.txt|File XML (solo propriet\u00e0)|*.xml|Immagine Bitmap (*.bmp)|*.bmp|Immagine Metafile (*.emf)|*.emf")}, {"ImportFilter", String.fromString("File ChartFX (*.cfx)|*.cfx|File di testo (solo dati)|*.txt|File XML (solo propriet\u00e0)|*.xml")}, {"NoPermission", String.fromString("L'applicazione non ha abbastanza permessi eseguire questo funzionamento.")}, {"Title", String.fromString("Titolo")}, {"InvalidFileFormat", String.fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.")}, {"MinPiePercentage", String.fromString("Altro")}, {"ErrSerializeClass", String.fromString("Non e' posibile creare la classe serializzata: {0}")}, {"Serial", String.fromString("Seriale # {0}")}, {"ErrGallerySeriesCount", String.fromString("La Galleria e' incompatibile con il numero delle serie")}, {"ErrInvalidSeries", String.fromString("Le serie devono essere aggiunte alla collezione di Serie prima che questo metodo possa essere invocato")}, {"ErrRead", String.fromString("Si e' verificato un errore leggendo il file.")}, {"ErrWrite", String.fromString("Si e' verificato un errore scrivendo il file.")}, {"ErrNoDataSource", String.fromString("Prima di invocare questo metotodo deve essere assegnata una sorgente di dati")}, {"ChangeGlobalProp", String.fromString("Il cambio della proprieta' {0} per  \"All Series\" resettera' i settaggi delle  \nseries individuali e alcuni attributi delle chart potrebbero andare perduti.\n\nVuoi procedere?")}, {"Warning", String.fromString("Attenzione...")}, {"ErrAttrCode", String.fromString("Series/Point AttributeCode sconosciuto")}, {"ErrSteps", String.fromString("Steps dovrebbe essere un numero positivo")}, {"GalleryInconsistency", String.fromString("La galleria delle chart corrente ({0}) e' inconsistente con il numero delle serie nei tuoi dati ({1})")}, {"FrameworkNeeded", String.fromString("[Chart FX: .NET Active client richiede che Internet Explorer e .NET Framework 2.0 o maggiore siano installlati sul computer client.]")}, {"IENeeded", String.fromString("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]")}, {"StandBy", String.fromString("Scaricamento del controllo Chart FX in corso, per favore attendere ...")}, {"Border", String.fromString("Bordo")}, {"Line", String.fromString("Linea")}, {"InvalidFileVersion", String.fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).")}};
    }

    static {
        // Runs once when the class is initialized, before any instance exists, so contents is
        // already set whenever getContents is called.
        buildContents(CfxStrings_it.class.getClassLoader());
    }
}
