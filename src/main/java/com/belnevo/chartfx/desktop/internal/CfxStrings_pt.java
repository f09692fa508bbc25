/*
 * Supplies the Portuguese display text for a charting component as a table of key/value pairs. The
 * static initializer builds the table once, when the class is initialized, and stores it in a
 * static field. getContents hands that same array to the StringResources base class, which it
 * overrides. Only the license-expired entry is chosen at run time; every other value is a fixed
 * literal wrapped with String.fromString.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.internal.StringResources;

public class CfxStrings_pt extends StringResources {
   /**
    * Shared by all instances. The static block fills it in before any instance can exist, so
    * getContents, being an instance method, sees it already set unless initialization failed.
    */
   private static Object[][] contents;

   /**
    * Returns the stored array itself, not a fresh copy. A caller that changes a row would
    * therefore change it for every instance.
    */
   protected Object[][] getContents() {
      return contents;
   }

   static {
      // Runs once, when the class is initialized. initContents receives the loader but does not
      // use it.
      initContents(CfxStrings_pt.class.getClassLoader());
   }

   /**
    * Picks the expired message first, then builds the table, then assigns it to contents in a
    * single last step.
    */
   private static void initContents(ClassLoader loader) {
      // Fixed at 0 here, so the message choice below never depends on outside input.
      int licenseKind = 0;
      String expiredMessage = String.fromString("Chart FX for Java BETA has Expired");
      // licenseKind is always 0, so the trial message is used
      if(licenseKind == 0) {
         expiredMessage = String.fromString("Chart FX for Java Trial has Expired");
      }

      // Each row is {key, value}. Values containing {0} or {1} are templates whose indexes are
      // filled in elsewhere, so a translation must keep every brace index. The Mask.* values keep
      // percent codes such as %s, %l, %v and %t unchanged and use \n as line breaks. In Mask.OHLC
      // the labels pair %v1 with Low, %v2 with Open, %v3 with Close and %v4 with High.
      // ExportFilter and ImportFilter alternate a description and a pattern, separated by |. For
      // example, "Gráficos (*.cfx)|*.cfx" is one description followed by one pattern. Several
      // values, such as DevStudioMsg, InvalidFileFormat and InvalidFileVersion, are still in
      // English.
      Object[][] table = new Object[][]{{"NoData", String.fromString("Sem informação disponível")}, {"LicExpired", expiredMessage}, {"LicInvalid", String.fromString("Licença dos gráficos inválida")}, {"LicMissing", String.fromString("Falta licença")}, {"LicDownloading", String.fromString("Descarregando licença ...")}, {"LicFailed", String.fromString("Falha no descarregamento da licença")}, {"LicError", String.fromString("Licença inválida ({0}).")}, {"DataDownloading", String.fromString("Descarregando gráfico ...")}, {"DataFailed", String.fromString("Falha no descarregamento do gráfico")}, {"DevStudioMsg", String.fromString("Please contact {0} for additional licensing information.")}, {"DevStudioUse", String.fromString("Not for production use.")}, {"DevStudioLink", String.fromString("Please point your browser to {0} for more information.")}, {"Mask.Percentage", String.fromString("%s\n%l\n%v de %t\n(%p%%)")}, {"Mask.OHLC", String.fromString("%l\nOpen: %v2\nHigh: %v4  - Low: %v1\nClose: %v3")}, {"Mask.HLC", String.fromString("%l\nHigh: %v3 - Low: %v1\nClose %v2")}, {"Mask.HLC_O", String.fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3")}, {"Mask.Ini", String.fromString("%s\n%l\nDe %i até\n%v")}, {"Mask.XY", String.fromString("%s\n%l\nX: %x, Y: %v")}, {"Mask.Between", String.fromString("%s\n%l - %l\n%v - %v")}, {"Mask.Default", String.fromString("%s\n%l\n%v")}, {"LegMask.Series", String.fromString("Série #{0}")}, {"LegMask.Values", String.fromString("Valor #{0}")}, {"CFX61B0", String.fromString("Falha na criação de um ficheiro temporário {0}")}, {"XAxis", String.fromString("Eixo do X")}, {"YAxis", String.fromString("Eixo do Y")}, {"General", String.fromString("Geral")}, {"Series", String.fromString("Série")}, {"Chart", String.fromString("Área do Gráfico")}, {"Draw", String.fromString("Área de desenho")}, {"AllSeries", String.fromString("Todas as séries")}, {"Auto", String.fromString("Auto")}, {"None", String.fromString("Nenhum")}, {"Raised", String.fromString("Levantado")}, {"Light", String.fromString("Claro")}, {"Dark", String.fromString("Escuro")}, {"Opposite", String.fromString("Oposto")}, {"Shadow", String.fromString("Sombra")}, {"Number", String.fromString("Número")}, {"Currency", String.fromString("Moeda")}, {"Scientific", String.fromString("Científico")}, {"Percentage", String.fromString("Percentagem")}, {"Date", String.fromString("Data curta")}, {"LongDate", String.fromString("Data longa")}, {"Time", String.fromString("Hora")}, {"DateTime", String.fromString("Data-Hora")}, {"Label0", String.fromString("Horizontal")}, {"Label1", String.fromString("Vertical")}, {"Label2", String.fromString("45 Graus")}, {"Inside", String.fromString("Dentro")}, {"Outside", String.fromString("Fora")}, {"Cross", String.fromString("Ao longo")}, {"ExportFilter", String.fromString("Gráfico (*.cfx)|*.cfx|Ficheiro de texto (só dados)|*.txt|Ficheiro XML (só propriedades)|*.xml|Imagem de Bitmap (*.bmp)|*.bmp|Imagem Metafile (*.emf)|*.emf")}, {"ImportFilter", String.fromString("Gráficos (*.cfx)|*.cfx|Ficheiros de texto (só dados)|*.txt|Ficheiros XML (só propriedades)|*.xml")}, {"NoPermission", String.fromString("A aplicação não tem bastante permissões executar esta operação.")}, {"Title", String.fromString("Título")}, {"InvalidFileFormat", String.fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.")}, {"MinPiePercentage", String.fromString("Outra")}, {"ErrSerializeClass", String.fromString("Não é possível criar a classe: {0}")}, {"Serial", String.fromString("Série # {0}")}, {"ErrGallerySeriesCount", String.fromString("A galeria é incompatível com o número de séries")}, {"ErrInvalidSeries", String.fromString("A série tem que ser acrescentada às Séries antes de poder chamar este método")}, {"ErrRead", String.fromString("Ocorreu um erro a lêr o ficheiro.")}, {"ErrWrite", String.fromString("Ocorreu um erro a gravar o ficheiro.")}, {"ErrNoDataSource", String.fromString("Tem que atribuir a origem dos dados antes de chamar este método")}, {"ChangeGlobalProp", String.fromString("Se alterar a propriedade {0} para \"Todas as Séries\" vai cancelar as alterações individuais nas definições das \nséries e podem ser perdidos alguns atributos do gráfico ..\n\nQuer continuar?")}, {"Warning", String.fromString("Aviso ...")}, {"ErrAttrCode", String.fromString("Série desconhecida /Point AttributeCode")}, {"ErrSteps", String.fromString("Os passos devem ser um número positivo")}, {"GalleryInconsistency", String.fromString("O gráfico actual da galeria ({0}) é inconsistente com o número de série dos seus dados ({1})")}, {"FrameworkNeeded", String.fromString("[O cliente Chart FX: .NET requer que o Internet Explorer e o.NET Framework 2.0 ou superior estejam instalados no computador cliente.]")}, {"IENeeded", String.fromString("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]")}, {"StandBy", String.fromString("Descarregando o controlo Chart FX. Por favor aguarde ...")}, {"Border", String.fromString("Fronteira")}, {"Line", String.fromString("Linha")}, {"InvalidFileVersion", String.fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).")}};
      // Assigned only after the whole table is built, so contents is never seen half filled.
      contents = table;
   }
}
