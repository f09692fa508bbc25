/*
 * Supplies a fixed table of 75 key/value pairs, mostly Korean text with some English, through the
 * getContents override of its StringResourceBundle base. A static initializer builds the table
 * once, when the class is initialized, and stores it in a static field, so every instance returns
 * that same array. Keys are Java string literals. Each value is wrapped by String.fromString into
 * the library String type imported here, which shadows java.lang.String throughout the file.
 * Several values carry {n} slots or %-codes that callers fill in, so their placeholders must
 * survive any change to the wording.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.internal.StringResourceBundle;

public class CfxStrings_ko extends StringResourceBundle
{
  /**
   * Shared by all instances. It is null until the static initializer finishes, after which it
   * holds the complete table built by initContents.
   */
  private static Object[][] contents;

  /**
   * Returns the shared array itself rather than a new one, so each instance and any caller holding
   * the result see one and the same table of key/value rows.
   */
  protected Object[][] getContents()
  {
    return contents;
  }

  /**
   * Runs once, on class initialization, so contents is filled before any instance can call
   * getContents.
   */
  static 
  {
    initContents(CfxStrings_ko.class.getClassLoader());
  }

  private static void initContents(ClassLoader loader)
  {
    // With betaBuild fixed at 0, the test below is true on every load, so LicExpired always ends
    // up holding the trial message and the first assignment is replaced.
    int betaBuild = 0;
    String expiredMessage = String.fromString("Chart FX for Java BETA has Expired");
    if (betaBuild == 0)
      expiredMessage = String.fromString("Chart FX for Java Trial has Expired");
    // The row count must match the entries: indices 0 through 74 are each assigned exactly once
    // below. Adding a key means raising 75, or the new index throws
    // ArrayIndexOutOfBoundsException. A size larger than the entries would leave rows whose key
    // and value are both null.
    Object[][] table = new Object[75][2];
    // Each row is a [key, value] pair: column 0 is the lookup key and column 1 the text returned
    // for it.
    table[0][0] = "NoData";
    table[0][1] = String.fromString("사용 가능한 데이터가 없습니다");
    table[1][0] = "LicExpired";
    table[1][1] = expiredMessage;
    table[2][0] = "LicInvalid";
    table[2][1] = String.fromString("유효하지 않은 ChartFX 라이센스");
    table[3][0] = "LicMissing";
    table[3][1] = String.fromString("License Tag가 없습니다");
    table[4][0] = "LicDownloading";
    table[4][1] = String.fromString("License 다운로드 중...");
    table[5][0] = "LicFailed";
    table[5][1] = String.fromString("License 다운로드 실패");
    table[6][0] = "LicError";
    // {0} is a positional slot filled by the caller. Keep it in any rewording, as with the other
    // {n} entries such as DevStudioMsg, DevStudioLink and CFX61B0.
    table[6][1] = String.fromString("유효하지 않은 라이센스 ({0}). Examplecorp Support 또는 예시상사 기술팀에 문의하세요");
    table[7][0] = "DataDownloading";
    table[7][1] = String.fromString("Chart 다운로드 중...");
    table[8][0] = "DataFailed";
    table[8][1] = String.fromString("Chart 다운로드 실패");
    table[9][0] = "DevStudioMsg";
    table[9][1] = String.fromString("Please contact {0} for additional licensing information.");
    table[10][0] = "DevStudioUse";
    table[10][1] = String.fromString("Not for production use.");
    table[11][0] = "DevStudioLink";
    table[11][1] = String.fromString("Please point your browser to {0} for more information.");
    table[12][0] = "Mask.Percentage";
    // The Mask entries are templates built from %-codes and \n line breaks rather than prose. A
    // code should change only together with whatever reads these keys, since the text itself gives
    // no meaning to them.
    table[12][1] = String.fromString("%s\n%l\n%v out of %t\n(%p%%)");
    table[13][0] = "Mask.OHLC";
    table[13][1] = String.fromString("%l\nOpen: %v2\nHigh: %v4  - Low: %v1\nClose: %v3");
    table[14][0] = "Mask.HLC";
    table[14][1] = String.fromString("%l\nHigh: %v3 - Low: %v1\nClose %v2");
    table[15][0] = "Mask.HLC_O";
    table[15][1] = String.fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3");
    table[16][0] = "Mask.Ini";
    table[16][1] = String.fromString("%s\n%l\nFrom %i to\n%v");
    table[17][0] = "Mask.XY";
    table[17][1] = String.fromString("%s\n%l\nX: %x, Y: %v");
    table[18][0] = "Mask.Between";
    table[18][1] = String.fromString("%s\n%l - %l\n%v - %v");
    table[19][0] = "Mask.Default";
    table[19][1] = String.fromString("%s\n%l\n%v");
    table[20][0] = "LegMask.Series";
    // The number goes into the {0} slot. For example, with 3 this value becomes 시리즈 #3, and
    // LegMask.Values works the same way.
    table[20][1] = String.fromString("시리즈 #{0}");
    table[21][0] = "LegMask.Values";
    table[21][1] = String.fromString("값 #{0}");
    table[22][0] = "CFX61B0";
    table[22][1] = String.fromString("임시파일을 {0} 에 생성할 수 없습니다.");
    table[23][0] = "XAxis";
    table[23][1] = String.fromString("X 축");
    table[24][0] = "YAxis";
    table[24][1] = String.fromString("Y 축");
    table[25][0] = "General";
    table[25][1] = String.fromString("일반");
    table[26][0] = "Series";
    table[26][1] = String.fromString("시리즈");
    table[27][0] = "Chart";
    table[27][1] = String.fromString("Chart 영역");
    table[28][0] = "Draw";
    table[28][1] = String.fromString("Drawing 영역");
    table[29][0] = "AllSeries";
    table[29][1] = String.fromString("모든 시리즈");
    table[30][0] = "Auto";
    table[30][1] = String.fromString("자동");
    table[31][0] = "None";
    table[31][1] = String.fromString("없음");
    table[32][0] = "Raised";
    table[32][1] = String.fromString("돌출(Raised)");
    table[33][0] = "Light";
    table[33][1] = String.fromString("밝게");
    table[34][0] = "Dark";
    table[34][1] = String.fromString("어둡게");
    table[35][0] = "Opposite";
    table[35][1] = String.fromString("역상");
    table[36][0] = "Shadow";
    table[36][1] = String.fromString("그림자");
    table[37][0] = "Number";
    table[37][1] = String.fromString("숫자");
    table[38][0] = "Currency";
    table[38][1] = String.fromString("통화");
    table[39][0] = "Scientific";
    table[39][1] = String.fromString("과학(공학)");
    table[40][0] = "Percentage";
    table[40][1] = String.fromString("퍼센트");
    table[41][0] = "Date";
    table[41][1] = String.fromString("간략히 표시");
    table[42][0] = "LongDate";
    table[42][1] = String.fromString("자세히 표시");
    table[43][0] = "Time";
    table[43][1] = String.fromString("시간");
    table[44][0] = "DateTime";
    table[44][1] = String.fromString("날짜-시간");
    table[45][0] = "Label0";
    table[45][1] = String.fromString("수평");
    table[46][0] = "Label1";
    table[46][1] = String.fromString("수직");
    table[47][0] = "Label2";
    table[47][1] = String.fromString("45 도");
    table[48][0] = "Inside";
    table[48][1] = String.fromString("내부");
    table[49][0] = "Outside";
    table[49][1] = String.fromString("외부");
    table[50][0] = "Cross";
    table[50][1] = String.fromString("교차");
    table[51][0] = "ExportFilter";
    // Pipe-separated description|pattern pairs. This value has ten segments forming five pairs,
    // and the import filter below has six segments forming three. The segment count must stay even
    // so that each description stays next to its pattern.
    table[51][1] = String.fromString("ChartFX File (*.cfx)|*.cfx|Text File (data only)|*.txt|XML File (properties only)|*.xml|Bitmap Image (*.bmp)|*.bmp|Metafile Picture (*.emf)|*.emf");
    table[52][0] = "ImportFilter";
    table[52][1] = String.fromString("ChartFX Files (*.cfx)|*.cfx|Text Files (data only)|*.txt|XML Files(properties only)|*.xml");
    table[53][0] = "NoPermission";
    table[53][1] = String.fromString("어플리케이션은 해당 작업을 실행하는데에 충분한 권한을 갖고 있지 않습니다.");
    table[54][0] = "Title";
    table[54][1] = String.fromString("타이틀");
    table[55][0] = "InvalidFileFormat";
    table[55][1] = String.fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.");
    table[56][0] = "MinPiePercentage";
    table[56][1] = String.fromString("기타");
    table[57][0] = "ErrSerializeClass";
    table[57][1] = String.fromString("직렬화된 클래스를 생성할 수 없음: {0}");
    table[58][0] = "Serial";
    table[58][1] = String.fromString("직렬 # {0}");
    table[59][0] = "ErrGallerySeriesCount";
    table[59][1] = String.fromString("갤러리와 시리즈 숫자가 일치하지 않음");
    table[60][0] = "ErrInvalidSeries";
    table[60][1] = String.fromString("시리즈는 해당 메소드가 호출되기 이전에 시리즈 컬렉션에 추가되야 합니다");
    table[61][0] = "ErrRead";
    table[61][1] = String.fromString("파일을 읽는 중에 발생된 에러.");
    table[62][0] = "ErrWrite";
    table[62][1] = String.fromString("파일을 쓰는 중에 발생된 에러.");
    table[63][0] = "ErrNoDataSource";
    table[63][1] = String.fromString("데이타소스는 해당 메소드를 호출하기 전에 할당되어야만 합니다");
    table[64][0] = "ChangeGlobalProp";
    // The escaped quotes and the \n and \n\n breaks are part of the dialog text. {0} is the
    // caller's slot inside the sentence.
    table[64][1] = String.fromString("\"모든 시리즈\"에 {0} 속성을 변경하는 것은 각 \n시리즈 세팅을 초기화 할 것이며 어떤 경우 차트 속성이 값을 잃어 버릴 수도 있습니다.\n\n진행을 계속 하시겠습니까?");
    table[65][0] = "Warning";
    table[65][1] = String.fromString("경고 ...");
    table[66][0] = "ErrAttrCode";
    table[66][1] = String.fromString("알 수 없는 시리즈/포인트 속성코드");
    table[67][0] = "ErrSteps";
    table[67][1] = String.fromString("Step값은 양수여야 합니다");
    table[68][0] = "GalleryInconsistency";
    // {0} and {1} are separate positional slots, so the caller must supply both values.
    table[68][1] = String.fromString("현재의 차트 갤러리({0})는 데이타({1})에 있는 시리즈 수와 일치하지 않습니다");
    table[69][0] = "FrameworkNeeded";
    table[69][1] = String.fromString("[Chart FX: .NET 액티브 클라이언트는 클라이언트 컴퓨터에 Internet Explorer 와 .NET Framework 2.0 이상을 필요로 합니다.]");
    table[70][0] = "IENeeded";
    table[70][1] = String.fromString("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]");
    table[71][0] = "StandBy";
    table[71][1] = String.fromString("Chart FX 콘트롤을 다운로드 받는 중, 잠시 기다려 주세요...");
    table[72][0] = "Border";
    table[72][1] = String.fromString("테두리");
    table[73][0] = "Line";
    table[73][1] = String.fromString("라인");
    table[74][0] = "InvalidFileVersion";
    table[74][1] = String.fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).");
    // Assigned only after all 75 rows are filled, so getContents never returns a partly built
    // table.
    contents = table;
  }
}
