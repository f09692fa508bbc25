package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.internal.LocalizedResources;

/**
 * Spanish string table: each row is a {key, text} pair, with the text wrapped in the sfxnet String
 * type.
 */
public class CfxStrings_es extends LocalizedResources
{
  /**
   * Static, so the table is built once per class loader and every instance shares it.
   */
  private static Object[][] contents;

  /**
   * Returns the shared array itself, so a change made through it is seen by every instance.
   */
  protected Object[][] getContents() { return contents; }

  static { initContents(CfxStrings_es.class.getClassLoader()); }

  /**
   * Runs once, from the static initializer, before getContents can return anything but null.
   */
  private static void initContents(ClassLoader paramClassLoader)
  {
    int beta = 0;
    String str = String.fromJava("Chart FX for Java BETA has Expired");
    if (beta == 0) {
      str = String.fromJava("Chart FX for Java Trial has Expired");
    }
    // Only the right-hand texts are meant to be translated; the keys are what lookups use. Keep
    // {0} and {1} in place, since callers supply those positional arguments. The %-codes in the
    // Mask entries are also left untranslated, with their numeric suffixes and %% intact, and \n
    // breaks the text into lines. ExportFilter and ImportFilter alternate description|pattern
    // pairs, so only the descriptions may change.
    contents = new Object[][] { { "NoData", String.fromJava("No hay datos disponibles") }, { "LicExpired", str }, { "LicInvalid", String.fromJava("La licencia de ChartFX es inválida") }, { "LicMissing", String.fromJava("No se consigue el tag de la licencia.") }, { "LicDownloading", String.fromJava("Bajando la licencia ...") }, { "LicFailed", String.fromJava("Error descargando la licencia") }, { "LicError", String.fromJava("Licencia Inválida. ({0}). Por favor contacte Soporte de Acme Ltd") }, { "DataDownloading", String.fromJava("Descargando el gráfico...") }, { "DataFailed", String.fromJava("Error descargando el gráfico") }, { "DevStudioMsg", String.fromJava("Please contact {0} for additional licensing information.") }, { "DevStudioUse", String.fromJava("Not for production use.") }, { "DevStudioLink", String.fromJava("Please point your browser to {0} for more information.") }, { "Mask.Percentage", String.fromJava("%s\n%l\n%v de %t\n(%p%%)") }, { "Mask.OHLC", String.fromJava("%l\nOpen: %v2\nHigh: %v4  - Low: %v1\nClose: %v3") }, { "Mask.HLC", String.fromJava("%l\nHigh: %v3 - Low: %v1\nClose %v2") }, { "Mask.HLC_O", String.fromJava("%l\nHigh: %v4 - Low: %v1\nClose %v3") }, { "Mask.Ini", String.fromJava("%s\n%l\nDe %i a\n%v") }, { "Mask.XY", String.fromJava("%s\n%l\nX: %x, Y: %v") }, { "Mask.Between", String.fromJava("%s\n%l - %l\n%v - %v") }, { "Mask.Default", String.fromJava("%s\n%l\n%v") }, { "LegMask.Series", String.fromJava("Serie #{0}") }, { "LegMask.Values", String.fromJava("Valor #{0}") }, { "CFX61B0", String.fromJava("Un archivo temporal en {0} no se pudo crear") }, { "XAxis", String.fromJava("Eje X") }, { "YAxis", String.fromJava("Eje Y") }, { "General", String.fromJava("General") }, { "Series", String.fromJava("Series") }, { "Chart", String.fromJava("Area del gráfico") }, { "Draw", String.fromJava("Area de dibujo") }, { "AllSeries", String.fromJava("Todas las Series") }, { "Auto", String.fromJava("Auto") }, { "None", String.fromJava("Ninguno") }, { "Raised", String.fromJava("Levantado") }, { "Light", String.fromJava("Claro") }, { "Dark", String.fromJava("Oscuro") }, { "Opposite", String.fromJava("Opuesto") }, { "Shadow", String.fromJava("Sombra") }, { "Number", String.fromJava("Número") }, { "Currency", String.fromJava("Moneda") }, { "Scientific", String.fromJava("Científico") }, { "Percentage", String.fromJava("Porcentaje") }, { "Date", String.fromJava("Fecha Corta") }, { "LongDate", String.fromJava("Fecha Larga") }, { "Time", String.fromJava("Hora") }, { "DateTime", String.fromJava("Fecha-Hora") }, { "Label0", String.fromJava("Horizontal") }, { "Label1", String.fromJava("Vertical") }, { "Label2", String.fromJava("45 grados") }, { "Inside", String.fromJava("Adentro") }, { "Outside", String.fromJava("Afuera") }, { "Cross", String.fromJava("A través") }, { "ExportFilter", String.fromJava("Archivo de ChartFX (*.cfx)|*.cfx|Archivo de Text (sólo datos)|*.txt|Archivo XML (sólo propiedades)|*.xml|Archivo de Imagen (*.bmp)|*.bmp|Archivo Metafile (*.emf)|*.emf") }, { "ImportFilter", String.fromJava("Archivo de ChartFX (*.cfx)|*.cfx|Archivo de Text (sólo datos)|*.txt|Archivo XML (sólo propiedades)|*.xml") }, { "NoPermission", String.fromJava("La aplicación no tiene suficientes permisos para ejecutar esta operación") }, { "Title", String.fromJava("Título") }, { "InvalidFileFormat", String.fromJava("Invalid File Format. The file you are trying to import is not a valid Chart FX file.") }, { "MinPiePercentage", String.fromJava("Otros") }, { "ErrSerializeClass", String.fromJava("No se puede crear clase serializada: {0}") }, { "Serial", String.fromJava("Número de Serial: {0}") }, { "ErrGallerySeriesCount", String.fromJava("Tipo de gráfico no es compatible con el número de series") }, { "ErrInvalidSeries", String.fromJava("La series debe ser agregada a la colección de series antes de invocar este método") }, { "ErrRead", String.fromJava("Ha ocurrido un error leyendo el archivo") }, { "ErrWrite", String.fromJava("Ha ocurrido un error escribiendo el archivo") }, { "ErrNoDataSource", String.fromJava("Un DataSource debe ser asignado antes de invocar este método") }, { "ChangeGlobalProp", String.fromJava("Cambiar la propiedad {0} para \"All Series\" ocasionará la pérdida\nde los cambios individuales para cada serie, así como de algunos atributos del gráfico.\n\n¿Desea proceder?") }, { "Warning", String.fromJava("Aviso...") }, { "ErrAttrCode", String.fromJava("AttributeCode de serie/punto es desconocido") }, { "ErrSteps", String.fromJava("Espaciado debe ser un número positivo") }, { "GalleryInconsistency", String.fromJava("El tipo de gráficos actualmente seleccionado ({0}) es inconsistente con el número de series en sus datos ({1})") }, { "FrameworkNeeded", String.fromJava("[Chart FX: El cliente activo de .NET requiere Internet Explorer y el .NET Framework 2.0 ó superior instalado en el computador cliente.]") }, { "IENeeded", String.fromJava("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]") }, { "StandBy", String.fromJava("Descargando el control de Chart FX, por favor espere...") }, { "Border", String.fromJava("Borde") }, { "Line", String.fromJava("Línea") }, { "InvalidFileVersion", String.fromJava("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).") } };
  }
}
