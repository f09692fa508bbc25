/*
 * Supplies Spanish display texts for a charting library's desktop side, keyed by short identifiers
 * such as message names, tooltip masks and option labels. A static initializer builds one table of
 * key and text pairs when the class loads, and getContents returns that table to the
 * LocalizedResources base class. Each text is wrapped in the sfxnet String type instead of a plain
 * Java string. The table is filled once and then only read.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.internal.LocalizedResources;

/**
 * Each language is a separate subclass of LocalizedResources, and this one overrides only
 * getContents to supply its table.
 */
public class CfxStrings_es extends LocalizedResources
{
  /**
   * Static, so all instances share one table; it is null until the static initializer below has
   * run, which the JVM guarantees happens before any instance exists.
   */
  private static Object[][] contents;

  /**
   * Returns the shared array itself rather than a copy, so a caller that writes into it changes
   * the texts for every instance.
   */
  protected Object[][] getContents() { return contents; }

  static { initContents(CfxStrings_es.class.getClassLoader()); }

  /**
   * Builds the whole table in one assignment, so contents goes from null straight to fully
   * populated.
   */
  private static void initContents(ClassLoader paramClassLoader)
  {
    // The beta flag chooses which expired-license text is stored under LicExpired below.
    int beta = 0;
    String str = String.fromString("Chart FX for Java BETA has Expired");
    // Only a zero flag replaces the first message, so a nonzero value would keep the first text.
    if (beta == 0) {
      str = String.fromString("Chart FX for Java Trial has Expired");
    }
    // Every row is a two-element pair, the key first and the wrapped text second. Keys are matched
    // exactly, so renaming one here breaks every lookup that uses the old name. Some texts still
    // hold English wording, and lookups by those keys return it unchanged. Placeholders such as
    // {0} and {1}, the percent codes in the Mask entries, the doubled %% and the embedded \n line
    // breaks must be kept exactly as written, because the code that formats them reads those
    // markers. The two filter strings alternate a description and a wildcard pattern, separated by
    // |, so each pair must stay intact and in order: dropping one bar shifts every later
    // description onto a pattern. LicExpired takes the message chosen by the beta flag rather than
    // a literal.
    contents = new Object[][] { { "NoData", String.fromString("No hay datos disponibles") }, { "LicExpired", str }, { "LicInvalid", String.fromString("La licencia de ChartFX es inválida") }, { "LicMissing", String.fromString("No se consigue el tag de la licencia.") }, { "LicDownloading", String.fromString("Bajando la licencia ...") }, { "LicFailed", String.fromString("Error descargando la licencia") }, { "LicError", String.fromString("Licencia Inválida. ({0}). Por favor contacte Soporte de Acme Ltd") }, { "DataDownloading", String.fromString("Descargando el gráfico...") }, { "DataFailed", String.fromString("Error descargando el gráfico") }, { "DevStudioMsg", String.fromString("Please contact {0} for additional licensing information.") }, { "DevStudioUse", String.fromString("Not for production use.") }, { "DevStudioLink", String.fromString("Please point your browser to {0} for more information.") }, { "Mask.Percentage", String.fromString("%s\n%l\n%v de %t\n(%p%%)") }, { "Mask.OHLC", String.fromString("%l\nOpen: %v2\nHigh: %v4  - Low: %v1\nClose: %v3") }, { "Mask.HLC", String.fromString("%l\nHigh: %v3 - Low: %v1\nClose %v2") }, { "Mask.HLC_O", String.fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3") }, { "Mask.Ini", String.fromString("%s\n%l\nDe %i a\n%v") }, { "Mask.XY", String.fromString("%s\n%l\nX: %x, Y: %v") }, { "Mask.Between", String.fromString("%s\n%l - %l\n%v - %v") }, { "Mask.Default", String.fromString("%s\n%l\n%v") }, { "LegMask.Series", String.fromString("Serie #{0}") }, { "LegMask.Values", String.fromString("Valor #{0}") }, { "CFX61B0", String.fromString("Un archivo temporal en {0} no se pudo crear") }, { "XAxis", String.fromString("Eje X") }, { "YAxis", String.fromString("Eje Y") }, { "General", String.fromString("General") }, { "Series", String.fromString("Series") }, { "Chart", String.fromString("Area del gráfico") }, { "Draw", String.fromString("Area de dibujo") }, { "AllSeries", String.fromString("Todas las Series") }, { "Auto", String.fromString("Auto") }, { "None", String.fromString("Ninguno") }, { "Raised", String.fromString("Levantado") }, { "Light", String.fromString("Claro") }, { "Dark", String.fromString("Oscuro") }, { "Opposite", String.fromString("Opuesto") }, { "Shadow", String.fromString("Sombra") }, { "Number", String.fromString("Número") }, { "Currency", String.fromString("Moneda") }, { "Scientific", String.fromString("Científico") }, { "Percentage", String.fromString("Porcentaje") }, { "Date", String.fromString("Fecha Corta") }, { "LongDate", String.fromString("Fecha Larga") }, { "Time", String.fromString("Hora") }, { "DateTime", String.fromString("Fecha-Hora") }, { "Label0", String.fromString("Horizontal") }, { "Label1", String.fromString("Vertical") }, { "Label2", String.fromString("45 grados") }, { "Inside", String.fromString("Adentro") }, { "Outside", String.fromString("Afuera") }, { "Cross", String.fromString("A través") }, { "ExportFilter", String.fromString("Archivo de ChartFX (*.cfx)|*.cfx|Archivo de Text (sólo datos)|*.txt|Archivo XML (sólo propiedades)|*.xml|Archivo de Imagen (*.bmp)|*.bmp|Archivo Metafile (*.emf)|*.emf") }, { "ImportFilter", String.fromString("Archivo de ChartFX (*.cfx)|*.cfx|Archivo de Text (sólo datos)|*.txt|Archivo XML (sólo propiedades)|*.xml") }, { "NoPermission", String.fromString("La aplicación no tiene suficientes permisos para ejecutar esta operación") }, { "Title", String.fromString("Título") }, { "InvalidFileFormat", String.fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.") }, { "MinPiePercentage", String.fromString("Otros") }, { "ErrSerializeClass", String.fromString("No se puede crear clase serializada: {0}") }, { "Serial", String.fromString("Número de Serial: {0}") }, { "ErrGallerySeriesCount", String.fromString("Tipo de gráfico no es compatible con el número de series") }, { "ErrInvalidSeries", String.fromString("La series debe ser agregada a la colección de series antes de invocar este método") }, { "ErrRead", String.fromString("Ha ocurrido un error leyendo el archivo") }, { "ErrWrite", String.fromString("Ha ocurrido un error escribiendo el archivo") }, { "ErrNoDataSource", String.fromString("Un DataSource debe ser asignado antes de invocar este método") }, { "ChangeGlobalProp", String.fromString("Cambiar la propiedad {0} para \"All Series\" ocasionará la pérdida\nde los cambios individuales para cada serie, así como de algunos atributos del gráfico.\n\n¿Desea proceder?") }, { "Warning", String.fromString("Aviso...") }, { "ErrAttrCode", String.fromString("AttributeCode de serie/punto es desconocido") }, { "ErrSteps", String.fromString("Espaciado debe ser un número positivo") }, { "GalleryInconsistency", String.fromString("El tipo de gráficos actualmente seleccionado ({0}) es inconsistente con el número de series en sus datos ({1})") }, { "FrameworkNeeded", String.fromString("[Chart FX: El cliente activo de .NET requiere Internet Explorer y el .NET Framework 2.0 ó superior instalado en el computador cliente.]") }, { "IENeeded", String.fromString("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]") }, { "StandBy", String.fromString("Descargando el control de Chart FX, por favor espere...") }, { "Border", String.fromString("Borde") }, { "Line", String.fromString("Línea") }, { "InvalidFileVersion", String.fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).") } };
  }
}
