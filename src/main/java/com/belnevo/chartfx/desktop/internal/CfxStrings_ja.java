package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.internal.StringResources;

/**
 * The String named in this file is the imported sfxnet type, which shadows java.lang.String; only
 * the quoted keys in the table are plain Java strings.
 */
public class CfxStrings_ja extends StringResources
{
	/**
	 * Static and shared by all instances; assigned once, at the end of initContents, and read only
	 * through getContents.
	 */
	private static Object[][] contents;

	/**
	 * Runs when the class is initialized, so the table exists before any method can be called on
	 * an instance of this class.
	 */
	static
	{
		// If building any value throws, class initialization fails with
		// ExceptionInInitializerError, contents stays null, and the class cannot be used from that
		// loader.
		initContents(CfxStrings_ja.class.getClassLoader());
	}

	/**
	 * Returns the shared array itself, so a caller that writes into it changes the table for every
	 * instance.
	 */
	protected Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each value is a separate local so the table below reads as a plain list of key and variable
	 * pairs. Adding an entry means declaring a local here and adding one row below under a key not
	 * used elsewhere in the table.
	 */
	private static void initContents(java.lang.ClassLoader classLoader)
	{
		// Always 0 here, so the trial message replaces the beta one
		int buildType = 0;
		String strExpired = com.belnevo.sfxnet.System.String.fromString("Chart FX for Java BETA has Expired");

		// With any nonzero buildType, the beta text assigned above would stay in strExpired and be
		// stored under LicExpired.
		if (buildType == 0)
			strExpired = com.belnevo.sfxnet.System.String.fromString("Chart FX for Java Trial has Expired");

        // Each fromString call wraps a Java literal in the sfxnet String type, which is the value
        // type of every row in the table.
        String strNoData = com.belnevo.sfxnet.System.String.fromString("\u30c7\u30fc\u30bf\u304c\u3042\u308a\u307e\u305b\u3093\u3002");
        String strInvalid = com.belnevo.sfxnet.System.String.fromString("ChartFX\u306e\u30e9\u30a4\u30bb\u30f3\u30b9\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093\u3002");
        String strMissing = com.belnevo.sfxnet.System.String.fromString("\u30e9\u30a4\u30bb\u30f3\u30b9\u30bf\u30b0\u306e\u8a18\u8ff0\u306b\u554f\u984c\u304c\u3042\u308a\u307e\u3059\u3002");
        String strDownloading = com.belnevo.sfxnet.System.String.fromString("\u30e9\u30a4\u30bb\u30f3\u30b9\u3092\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3057\u3066\u3044\u307e\u3059 ...");
        String strFailed = com.belnevo.sfxnet.System.String.fromString("\u30e9\u30a4\u30bb\u30f3\u30b9\u306e\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002");
        // The {0} slot is left for whoever formats this value, so keep exactly one such slot when
        // editing the text around it.
        String strError = com.belnevo.sfxnet.System.String.fromString("\u30e9\u30a4\u30bb\u30f3\u30b9\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093 ({0}). ExampleVendor\u306e\u30b5\u30dd\u30fc\u30c8\u306b\u554f\u3044\u5408\u308f\u305b\u3066\u304f\u3060\u3055\u3044\u3002");
        String strDataDownloading = com.belnevo.sfxnet.System.String.fromString("\u30b0\u30e9\u30d5\u3092\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3057\u3066\u3044\u307e\u3059 ...");
        String strDataFailed = com.belnevo.sfxnet.System.String.fromString("\u30b0\u30e9\u30d5\u306e\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002");

        // This and the next two values are written without escapes; this one and the third carry a
        // {0} slot, while the middle one has none.
        String strDevStudioMessage = com.belnevo.sfxnet.System.String.fromString("Please contact {0} for additional licensing information.");
        String strDevStudioUse = com.belnevo.sfxnet.System.String.fromString("Not for production use.");
        String strDevStudioLink = com.belnevo.sfxnet.System.String.fromString("Please point your browser to {0} for more information.");

        // The doubled %% after %p and the single-letter tokens must survive any edit of the
        // surrounding text; each \n escape starts a new line in the resulting text.
        String strMaskPercentage = com.belnevo.sfxnet.System.String.fromString("%s\n%l\n%v \u5168\u4f53 %t\n(%p%%)");
        // The %v digits run 2, 4, 1, 3 in reading order, so each label is tied to a value index by
        // its place in the template. Moving a label without its token pairs it with the wrong
        // value.
        String strMaskOHLC = com.belnevo.sfxnet.System.String.fromString("%l\n\u521d\u5024: %v2\n\u9ad8\u5024: %v4  - \u5b89\u5024: %v1\n\u7d42\u5024: %v3");

        // This template uses indices 3, 1, 2, while the HLC_O template on the next line uses 4, 1,
        // 3 for the same three labels. High and close are therefore one index higher there.
        String strMaskHLC = com.belnevo.sfxnet.System.String.fromString("%l\n\u9ad8\u5024: %v3 - \u5b89\u5024: %v1\n\u7d42\u5024 %v2");
        String strMaskHLC_O = com.belnevo.sfxnet.System.String.fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3");
        String strMaskIni = com.belnevo.sfxnet.System.String.fromString("%s\n%l\nFrom %i to\n%v");

        // Between repeats both %l and %v twice, and the number of each token is part of the
        // template, so dropping one changes what is shown.
        String strMaskXY = com.belnevo.sfxnet.System.String.fromString("%s\n%l\nX: %x, Y: %v");
        String strMaskBetween = com.belnevo.sfxnet.System.String.fromString("%s\n%l - %l\n%v - %v");
        String strMaskDefault = com.belnevo.sfxnet.System.String.fromString("%s\n%l\n%v");

        // The # before {0} is literal text, so with 2 filled in, the result ends in #2; the Values
        // template on the next line follows the same pattern.
        String strSeries = com.belnevo.sfxnet.System.String.fromString("\u7cfb\u5217 #{0}");
        String strValues = com.belnevo.sfxnet.System.String.fromString("\u5024 #{0}");
        String strCode = com.belnevo.sfxnet.System.String.fromString("\u30c6\u30f3\u30dd\u30e9\u30ea\u30fc\u30d5\u30a1\u30a4\u30eb\u304c\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002Code= {0}");

        String strXAxis = com.belnevo.sfxnet.System.String.fromString("\uff38\u8ef8");
        String strYAxis = com.belnevo.sfxnet.System.String.fromString("\uff39\u8ef8");

		String strGeneral = com.belnevo.sfxnet.System.String.fromString("\u30b8\u30a7\u30cd\u30e9\u30eb");
		// strSeries1, not strSeries, is stored under the Series key; strSeries is the template
		// stored under LegMask.Series.
		String strSeries1 = com.belnevo.sfxnet.System.String.fromString("\u7cfb\u5217");
		String strChart = com.belnevo.sfxnet.System.String.fromString("\u30b0\u30e9\u30d5\u30a8\u30ea\u30a2");
		String strDraw = com.belnevo.sfxnet.System.String.fromString("\u63cf\u753b\u30a8\u30ea\u30a2");
		String strAllSeries = com.belnevo.sfxnet.System.String.fromString("\u5168\u3066\u306e\u7cfb\u5217");

		String strAuto = com.belnevo.sfxnet.System.String.fromString("Auto");
        String strNone = com.belnevo.sfxnet.System.String.fromString("\u306a\u3057");
        String strRaised = com.belnevo.sfxnet.System.String.fromString("\u6d6e\u304d\u51fa\u3057");
        String strLight = com.belnevo.sfxnet.System.String.fromString("\u540c\u7cfb\u8272\u660e\u308b\u3081");
        String strDark = com.belnevo.sfxnet.System.String.fromString("\u540c\u7cfb\u8272\u6697\u3081");
        String strOpposite = com.belnevo.sfxnet.System.String.fromString("\u30aa\u30dd\u30b8\u30c3\u30c8");
        String strShadow = com.belnevo.sfxnet.System.String.fromString("\u5f71");

        String strNumber = com.belnevo.sfxnet.System.String.fromString("\u6570\u5b57");
        String strCurrency = com.belnevo.sfxnet.System.String.fromString("\u901a\u8ca8");
        String strScientific = com.belnevo.sfxnet.System.String.fromString("\u6307\u6570\u8868\u793a");
        String strPercentage = com.belnevo.sfxnet.System.String.fromString("\u30d1\u30fc\u30bb\u30f3\u30c8");
        String strDate = com.belnevo.sfxnet.System.String.fromString("\u77ed\u3044\u65e5\u4ed8");
        String strLongDate = com.belnevo.sfxnet.System.String.fromString("\u9577\u3044\u65e5\u4ed8");
        String strTime = com.belnevo.sfxnet.System.String.fromString("\u6642\u9593");
        String strDateTime = com.belnevo.sfxnet.System.String.fromString("\u65e5\u4ed8-\u6642\u9593");

		String strLabel0 = com.belnevo.sfxnet.System.String.fromString("\u6c34\u5e73");
		String strLabel1 = com.belnevo.sfxnet.System.String.fromString("\u5782\u76f4");
		String strLabel2 = com.belnevo.sfxnet.System.String.fromString("45\u5ea6\u50be\u659c");

		String strInside = com.belnevo.sfxnet.System.String.fromString("\u5185\u5074");
		String strOutside = com.belnevo.sfxnet.System.String.fromString("\u5916\u5074");
		String strCross = com.belnevo.sfxnet.System.String.fromString("\u30af\u30ed\u30b9");
        // Entries alternate a label and a pattern, separated by the pipe character, so the number
        // of separators must stay odd. Five pairs here give nine bars, and the import list on the
        // next line has three pairs and five bars.
        String strExportFilter = com.belnevo.sfxnet.System.String.fromString("ChartFX File (*.cfx)|*.cfx|Text File (data only)|*.txt|XML File (properties only)|*.xml|Bitmap Image (*.bmp)|*.bmp|Metafile Picture (*.emf)|*.emf");
        String strImportFilter = com.belnevo.sfxnet.System.String.fromString("ChartFX Files (*.cfx)|*.cfx|Text Files (data only)|*.txt|XML Files(properties only)|*.xml");
        String strNoPermission = com.belnevo.sfxnet.System.String.fromString("\u3053\u306e\u30aa\u30da\u30ec\u30fc\u30b7\u30e7\u30f3\u3092\u5b9f\u884c\u3059\u308b\u305f\u3081\u306e\u6a29\u9650\u304c\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306b\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002");

        String strTitle = com.belnevo.sfxnet.System.String.fromString("\u30bf\u30a4\u30c8\u30eb");

        String strInvalidFileFormat = com.belnevo.sfxnet.System.String.fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.");
		// The embedded \n splits this message into two lines. It is declared here but stored as
		// the last row of the table.
		String strInvalidFileVersion = com.belnevo.sfxnet.System.String.fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).");
		String strMinPiePer = com.belnevo.sfxnet.System.String.fromString("\u305d\u306e\u4ed6");
		String strSerialize = com.belnevo.sfxnet.System.String.fromString("\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u3055\u308c\u305f\u30af\u30e9\u30b9\u3092\u751f\u6210\u3067\u304d\u307e\u305b\u3093\uff1a{0}");
		String strSerial = com.belnevo.sfxnet.System.String.fromString("\u30b7\u30ea\u30a2\u30eb\u756a\u53f7 {0}");
		String strSeriesCount = com.belnevo.sfxnet.System.String.fromString("\u30c7\u30fc\u30bf\u7cfb\u5217\u306e\u500b\u6570\u304c\u30ae\u30e3\u30e9\u30ea\u30fc\u306b\u9069\u5408\u3057\u307e\u305b\u3093\u3002");
		String strInvSeries = com.belnevo.sfxnet.System.String.fromString("\u3053\u306e\u30e1\u30bd\u30c3\u30c9\u3092\u30b3\u30fc\u30eb\u3059\u308b\u524d\u306b\u30c7\u30fc\u30bf\u7cfb\u5217\u3092\u30b3\u30ec\u30af\u30b7\u30e7\u30f3\u306b\u8ffd\u52a0\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
		String strReadError = com.belnevo.sfxnet.System.String.fromString("\u30d5\u30a1\u30a4\u30eb\u306e\u8aad\u307f\u8fbc\u307f\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
		String strWriteError = com.belnevo.sfxnet.System.String.fromString("\u30d5\u30a1\u30a4\u30eb\u306e\u66f8\u304d\u8fbc\u307f\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
		String strNoDS = com.belnevo.sfxnet.System.String.fromString("\u3053\u306e\u30e1\u30bd\u30c3\u30c9\u3092\u30b3\u30fc\u30eb\u3059\u308b\u524d\u306b\u30c7\u30fc\u30bf\u30bd\u30fc\u30b9\u3092\u5272\u5f53\u3066\u3066\u304f\u3060\u3055\u3044\u3002");

        // The escaped double quotes and the blank line made by \n\n are part of the text, and the
        // {0} slot comes first.
        String strGlobalProp = com.belnevo.sfxnet.System.String.fromString("{0}\u30d7\u30ed\u30d1\u30c6\u30a3\u3092\"All Series\"\u306b\u5909\u66f4\u3059\u308b\u3068\u500b\u5225\u306e\u30c7\u30fc\u30bf\u7cfb\u5217\u306e\u8a2d\u5b9a\u5024\u304c\u30ea\u30bb\u30c3\u30c8\u3055\u308c\u307e\u3059\u3002\u307e\u305f\u3001\u30c1\u30e3\u30fc\u30c8\u306e\u30a2\u30c8\u30ea\u30d3\u30e5\u30fc\u30c8\u304c\u5931\u308f\u308c\u308b\u5834\u5408\u304c\u3042\u308a\u307e\u3059\u3002\n\n\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f");
        String strWarning = com.belnevo.sfxnet.System.String.fromString("\u8b66\u544a ...");
        String strAttr = com.belnevo.sfxnet.System.String.fromString("\u30c7\u30fc\u30bf\u7cfb\u5217/\u30c7\u30fc\u30bf\u30dd\u30a4\u30f3\u30c8\u306e\u30a2\u30c8\u30ea\u30d3\u30e5\u30fc\u30c8\u30b3\u30fc\u30c9\u304c\u4e0d\u660e\u3067\u3059\u3002");
        String strSteps = com.belnevo.sfxnet.System.String.fromString("\u30b9\u30c6\u30c3\u30d7\u5024\u306f\u6b63\u6570\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002");
        // Two slots, {0} then {1}, so formatting this value takes two arguments in that order.
        String strInconsistency = com.belnevo.sfxnet.System.String.fromString("\u73fe\u5728\u306e\u30c1\u30e3\u30fc\u30c8\u30ae\u30e3\u30e9\u30ea\u30fc({0})\u306f\u30c7\u30fc\u30bf\u306b\u683c\u7d0d\u3057\u3066\u3044\u308b\u30c7\u30fc\u30bf\u7cfb\u5217\u306e\u500b\u6570({1})\u3092\u30b5\u30dd\u30fc\u30c8\u3067\u304d\u307e\u305b\u3093\u3002");

        // The square brackets are literal characters of the message, as they are in the next
        // value.
        String strFrameworkNeeded = com.belnevo.sfxnet.System.String.fromString("[Chart FX .NET\u30a2\u30af\u30c6\u30a3\u30d6\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u3092\u4f7f\u7528\u3059\u308b\u306b\u306fInternet Explorer\u304a\u3088\u3073.NET Framework 2.0\u4ee5\u4e0a\u3092\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u30b3\u30f3\u30d4\u30e5\u30fc\u30bf\u306b\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3057\u3066\u3044\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002]");
        String strIENeeded = com.belnevo.sfxnet.System.String.fromString("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]");

        String strStandBy = com.belnevo.sfxnet.System.String.fromString("Chart FX\u30b3\u30f3\u30c8\u30ed\u30fc\u30eb\u3092\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3057\u3066\u3044\u307e\u3059\u3002\u304a\u5f85\u3061\u304f\u3060\u3055\u3044...\u3002");

        String strBorder = com.belnevo.sfxnet.System.String.fromString("\u8f2a\u90ed\u7dda");
        String strLine = com.belnevo.sfxnet.System.String.fromString("\u30e9\u30a4\u30f3");

		// Assigned only after every value above is built. Each row holds the key first and its
		// value second. Keys are not checked for duplicates here, so each key must stay unique
		// across rows.
		contents = new Object[][]
		{
			{ "NoData",             strNoData },

			{ "LicExpired",			strExpired },
			{ "LicInvalid",			strInvalid },
			{ "LicMissing",			strMissing },
            { "LicDownloading", 	strDownloading },
            { "LicFailed", 			strFailed },
            { "LicError",			strError },
            { "DataDownloading", 	strDataDownloading },
            { "DataFailed", 		strDataFailed },

			{ "DevStudioMsg",		strDevStudioMessage},
			{ "DevStudioUse",		strDevStudioUse},
            { "DevStudioLink",      strDevStudioLink},

            { "Mask.Percentage",    strMaskPercentage },
            { "Mask.OHLC",          strMaskOHLC },

            { "Mask.HLC",           strMaskHLC },
            { "Mask.HLC_O",         strMaskHLC_O },
            { "Mask.Ini",           strMaskIni },

            { "Mask.XY",            strMaskXY },
            { "Mask.Between",       strMaskBetween },
            { "Mask.Default",       strMaskDefault },

            { "LegMask.Series",     strSeries },
            { "LegMask.Values",     strValues },

            { "CFX61B0",            strCode },

            { "XAxis",              strXAxis },
            { "YAxis",              strYAxis },

			{ "General",			strGeneral },
			{ "Series",				strSeries1 },
			{ "Chart",				strChart },
			{ "Draw",				strDraw },
			{ "AllSeries",			strAllSeries },

			{ "Auto",				strAuto },
            { "None",               strNone },
            { "Raised",             strRaised },
            { "Light",              strLight },
            { "Dark",               strDark },
            { "Opposite",           strOpposite },
            { "Shadow",             strShadow },

            { "Number",             strNumber },
            { "Currency",           strCurrency },
            { "Scientific",         strScientific },
            { "Percentage",         strPercentage },
            { "Date",               strDate},
            { "LongDate",           strLongDate},
            { "Time",               strTime },
            { "DateTime",           strDateTime },

			{ "Label0",				strLabel0 },
			{ "Label1",				strLabel1 },
			{ "Label2",				strLabel2 },

			{ "Inside",             strInside },
			{ "Outside",            strOutside },
			{ "Cross",              strCross },

            { "ExportFilter",       strExportFilter },
            { "ImportFilter",       strImportFilter },
            { "NoPermission",       strNoPermission },

            { "Title",              strTitle},
			{ "InvalidFileFormat",strInvalidFileFormat},
			{ "MinPiePercentage", strMinPiePer},

			{ "ErrSerializeClass", strSerialize},
			{ "Serial", strSerial},
			{ "ErrGallerySeriesCount", strSeriesCount},
			{ "ErrInvalidSeries", strInvSeries},
			{ "ErrRead", strReadError},
			{ "ErrWrite", strWriteError},
			{ "ErrNoDataSource", strNoDS},

            { "ChangeGlobalProp", strGlobalProp},
            { "Warning", strWarning },
            { "ErrAttrCode", strAttr },
            { "ErrSteps", strSteps },
            { "GalleryInconsistency", strInconsistency },

            { "FrameworkNeeded", strFrameworkNeeded },
            { "IENeeded", strIENeeded },

            { "StandBy", strStandBy },

            { "Border", strBorder },
            { "Line", strLine },

			{ "InvalidFileVersion",strInvalidFileVersion}
		};
	}
}
