/*
 * Supplies a fixed table of localized display strings, keyed by plain identifiers: status and
 * license messages, label masks, property and enum labels, file dialog filters and error texts. A
 * static initializer builds the table once, when the class is initialized, and stores it in a
 * shared static field. getContents then hands that same table to the inherited ArrayResourceBundle
 * logic. Every value is wrapped with fromString, so lookups yield the library's own String type
 * rather than java.lang.String. Because the table is filled during class initialization, any
 * instance sees it fully built.
 */
package com.belnevo.chartfx.desktop.internal;

/**
 * Adds no lookup logic of its own; it only supplies rows through getContents for the base class to
 * read.
 */
public class CfxStrings_zh_CN extends com.belnevo.sfxnet.internal.ArrayResourceBundle {

	/**
	 * Shared by all instances. It is null until the static block below has run, and then holds the
	 * one table built by initContents, where each row is a two-element array of key then value.
	 */
	private static Object[][] contents;
	/**
	 * Runs once, when the JVM initializes the class, which completes before any instance can be
	 * constructed, so getContents called on an instance never returns a table that has not been
	 * built.
	 */
	static
	{
		// Performs the one-time build, passing the loader that defined this class.
		initContents(CfxStrings_zh_CN.class.getClassLoader());
	}

	/**
	 * Returns the shared static array itself rather than a copy, so a caller that changed a row
	 * would change it for every instance of this bundle.
	 */
	protected Object[][] getContents() {
		return contents;
	}

	/**
	 * Builds the whole table in a local variable and publishes it with a single assignment at the
	 * end, so contents never holds a partially filled table.
	 */
	private static void initContents(ClassLoader loader)
	{

		// The LicExpired value is chosen in a local first, so the row below refers to the variable
		// instead of a literal.
		com.belnevo.sfxnet.System.String licExpired_Manager = com.belnevo.sfxnet.System.String.fromString("Chart FX for Java BETA has Expired");
		// The condition is the constant true, so this reassignment always runs and the trial
		// wording is what gets stored under LicExpired; the text assigned just above never reaches
		// the table.
		if (true) licExpired_Manager = com.belnevo.sfxnet.System.String.fromString("Chart FX for Java Trial has Expired");

		// Each key appears once, so a new row needs a new key. Values with numbered brace
		// placeholders take arguments when formatted; for example, GalleryInconsistency takes two,
		// {0} and {1}. The Mask rows instead hold percent-prefixed tokens and \n line breaks that
		// the code reading them interprets. Their token indices differ per row: Mask.HLC uses %v1
		// to %v3, while Mask.HLC_O uses %v1, %v3 and %v4, so an edit must keep each row's own
		// numbering. ExportFilter is pipe-separated, description then pattern, giving ten segments
		// or five pairs ending in *.emf; ImportFilter has six segments, or three pairs.
		Object[][] _data = 

			new Object[][] {

				{"NoData", com.belnevo.sfxnet.System.String.fromString("\u65e0\u53ef\u7528\u6570\u636e")},

				{"LicExpired", licExpired_Manager},
				{"LicInvalid", com.belnevo.sfxnet.System.String.fromString("ChartFX \u8bb8\u53ef\u65e0\u6548")},
				{"LicMissing", com.belnevo.sfxnet.System.String.fromString("\u627e\u4e0d\u5230\u8bb8\u53ef\u6807\u7b7e")},
				{"LicDownloading", com.belnevo.sfxnet.System.String.fromString("\u6b63\u5728\u4e0b\u8f7d\u8bb8\u53ef ...")},
				{"LicFailed", com.belnevo.sfxnet.System.String.fromString("\u4e0b\u8f7d\u8bb8\u53ef\u5931\u8d25")},
				{"LicError", com.belnevo.sfxnet.System.String.fromString("\u65e0\u6548\u8bb8\u53ef ({0})\u3002\u8bf7\u4e0e ExampleVendor \u652f\u6301\u8054\u7cfb")},
		        {"DataDownloading", com.belnevo.sfxnet.System.String.fromString("\u6b63\u5728\u4e0b\u8f7d\u56fe\u8868 ...")},
		        {"DataFailed", com.belnevo.sfxnet.System.String.fromString("\u4e0b\u8f7d\u56fe\u8868\u5931\u8d25")},
				{"DevStudioMsg", com.belnevo.sfxnet.System.String.fromString("Please contact {0} for additional licensing information.")},
				{"DevStudioUse", com.belnevo.sfxnet.System.String.fromString("Not for production use.")},
				{"DevStudioLink", com.belnevo.sfxnet.System.String.fromString("Please point your browser to {0} for more information.")},

				{"Mask.Percentage", com.belnevo.sfxnet.System.String.fromString("%s\n%l\n%v/%t\n(%p%%)")},
				{"Mask.OHLC", com.belnevo.sfxnet.System.String.fromString("%l\n\u6253\u5f00:%v2\n\u9ad8:%v4  - \u4f4e:%v1\n\u95ed\u5408:%v3")},
				{"Mask.HLC", com.belnevo.sfxnet.System.String.fromString("%l\n\u9ad8:%v3 - \u4f4e:%v1\n\u95ed\u5408 %v2")},
				{"Mask.HLC_O", com.belnevo.sfxnet.System.String.fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3")},
				{"Mask.Ini", com.belnevo.sfxnet.System.String.fromString("%s\n%l\n\u4ece %i \u81f3\n%v")},
				{"Mask.XY", com.belnevo.sfxnet.System.String.fromString("%s\n%l\nX:%x, Y:%v")},
				{"Mask.Between", com.belnevo.sfxnet.System.String.fromString("%s\n%l - %l\n%v - %v")},
				{"Mask.Default", com.belnevo.sfxnet.System.String.fromString("%s\n%l\n%v")},
				{"LegMask.Series", com.belnevo.sfxnet.System.String.fromString("\u7cfb\u5217\u53f7 {0}")},
				{"LegMask.Values", com.belnevo.sfxnet.System.String.fromString("\u6570\u503c\u53f7 {0}")},

				//what to display if create temp file fails
				{"CFX61B0", com.belnevo.sfxnet.System.String.fromString("\u65e0\u6cd5\u5728 {0} \u4e0a\u521b\u5efa\u4e34\u65f6\u6587\u4ef6")},

				// Names for common properties
				{"XAxis", com.belnevo.sfxnet.System.String.fromString("X \u8f74")},
				{"YAxis", com.belnevo.sfxnet.System.String.fromString("Y \u8f74")},
				{"General", com.belnevo.sfxnet.System.String.fromString("\u5e38\u89c4")},
				{"Series", com.belnevo.sfxnet.System.String.fromString("\u5e8f\u5217")},
				{"Chart", com.belnevo.sfxnet.System.String.fromString("\u56fe\u8868\u533a")},
				{"Draw", com.belnevo.sfxnet.System.String.fromString("\u56fe\u5f62\u533a")},
				{"AllSeries", com.belnevo.sfxnet.System.String.fromString("\u6240\u6709\u5e8f\u5217")},
				{"Auto", com.belnevo.sfxnet.System.String.fromString("\u81ea\u52a8")},

				//Enum display names
				{"None", com.belnevo.sfxnet.System.String.fromString("\u65e0")},
				{"Raised", com.belnevo.sfxnet.System.String.fromString("\u51f8\u8d77")},
				{"Light", com.belnevo.sfxnet.System.String.fromString("\u6d45\u8272")},
				{"Dark", com.belnevo.sfxnet.System.String.fromString("\u6726\u80e7")},
				{"Opposite", com.belnevo.sfxnet.System.String.fromString("\u76f8\u53cd")},
				{"Shadow", com.belnevo.sfxnet.System.String.fromString("\u9634\u5f71")},
				{"Number", com.belnevo.sfxnet.System.String.fromString("\u6570\u5b57")},
				{"Currency", com.belnevo.sfxnet.System.String.fromString("\u8d27\u5e01")},
				{"Scientific", com.belnevo.sfxnet.System.String.fromString("\u79d1\u5b66")},
				{"Percentage", com.belnevo.sfxnet.System.String.fromString("\u767e\u5206\u6bd4")},
				{"Date", com.belnevo.sfxnet.System.String.fromString("\u77ed\u65e5\u671f\u683c\u5f0f")},
				{"LongDate", com.belnevo.sfxnet.System.String.fromString("\u957f\u65e5\u671f\u683c\u5f0f")},
				{"Time", com.belnevo.sfxnet.System.String.fromString("\u65f6\u95f4")},
				{"DateTime", com.belnevo.sfxnet.System.String.fromString("\u65e5\u671f-\u65f6\u95f4")},
				{"Label0", com.belnevo.sfxnet.System.String.fromString("\u6c34\u5e73")},
				{"Label1", com.belnevo.sfxnet.System.String.fromString("\u5782\u76f4")},
				{"Label2", com.belnevo.sfxnet.System.String.fromString("45 \u5ea6")},
				{"Inside", com.belnevo.sfxnet.System.String.fromString("\u5185\u90e8")},
				{"Outside", com.belnevo.sfxnet.System.String.fromString("\u5916\u90e8")},
				{"Cross", com.belnevo.sfxnet.System.String.fromString("\u4ea4\u53c9")},
				{"ExportFilter", com.belnevo.sfxnet.System.String.fromString("ChartFX \u6587\u4ef6 (*.cfx)|*.cfx|\u6587\u672c\u6587\u4ef6\uff08\u4ec5\u6570\u636e\uff09|*.txt|XML \u6587\u4ef6\uff08\u4ec5\u5c5e\u6027\uff09|*.xml|\u4f4d\u56fe\u56fe\u50cf (*.bmp)|*.bmp|\u56fe\u5143\u56fe\u7247 (*.emf)|*.emf")},
				{"ImportFilter", com.belnevo.sfxnet.System.String.fromString("ChartFX \u6587\u4ef6 (*.cfx)|*.cfx|\u6587\u672c\u6587\u4ef6\uff08\u4ec5\u6570\u636e\uff09|*.txt|XML \u6587\u4ef6\uff08\u4ec5\u5c5e\u6027\uff09|*.xml")},
				{"NoPermission", com.belnevo.sfxnet.System.String.fromString("\u5e94\u7528\u7a0b\u5e8f\u6ca1\u6709\u6267\u884c\u8be5\u64cd\u4f5c\u7684\u8bb8\u53ef\u3002")},                                                                   
				{"Title", com.belnevo.sfxnet.System.String.fromString("\u6807\u9898")},                                                                   
				{"InvalidFileFormat", com.belnevo.sfxnet.System.String.fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.")},                                                                   
				{"MinPiePercentage", com.belnevo.sfxnet.System.String.fromString("\u5176\u5b83")},

				{"ErrSerializeClass", com.belnevo.sfxnet.System.String.fromString("\u65e0\u6cd5\u521b\u5efa\u5e8f\u5217\u5316\u7c7b {0}")},
				{"Serial", com.belnevo.sfxnet.System.String.fromString("\u7cfb\u5217 {0}")},
				{"ErrGallerySeriesCount", com.belnevo.sfxnet.System.String.fromString("\u56fe\u5e93\u4e0e\u7cfb\u5217\u7f16\u53f7\u4e0d\u4e00\u81f4")},
				{"ErrInvalidSeries", com.belnevo.sfxnet.System.String.fromString("\u8c03\u7528\u672c\u65b9\u6cd5\u524d\uff0c\u9700\u5c06\u7cfb\u5217\u6dfb\u52a0\u81f3\u7cfb\u5217\u96c6\u5185")},
				{"ErrRead", com.belnevo.sfxnet.System.String.fromString("\u8bfb\u6587\u4ef6\u65f6\u53d1\u751f\u9519\u8bef\u3002")},
				{"ErrWrite", com.belnevo.sfxnet.System.String.fromString("\u5199\u6587\u4ef6\u65f6\u53d1\u751f\u9519\u8bef\u3002")},
				{"ErrNoDataSource", com.belnevo.sfxnet.System.String.fromString("\u8c03\u7528\u672c\u65b9\u6cd5\u524d\u5fc5\u987b\u5206\u914d\u4e00\u4e2aDataSource")},

				{"ChangeGlobalProp", com.belnevo.sfxnet.System.String.fromString("\u6539\u53d8\"\u6240\u6709\u7cfb\u5217\"\u7684 {0} \u5c5e\u6027\u5c06\u91cd\u7f6e\u5355\u4e2a \n\u7cfb\u5217\u8bbe\u7f6e\uff0c\u67d0\u4e9b\u56fe\u8868\u5c5e\u6027\u53ef\u80fd\u4f1a\u4e22\u5931\u3002\n\n\u60a8\u662f\u5426\u613f\u610f\u7ee7\u7eed\uff1f")},
				{"Warning", com.belnevo.sfxnet.System.String.fromString("\u8b66\u544a\u2026")},

				{"ErrAttrCode", com.belnevo.sfxnet.System.String.fromString("\u672a\u77e5\u7cfb\u5217/\u70b9\u5c5e\u6027\u4ee3\u7801")},
				{"ErrSteps", com.belnevo.sfxnet.System.String.fromString("\u6b65\u957f\u5e94\u4e3a\u6b63\u6570")},
				{"GalleryInconsistency", com.belnevo.sfxnet.System.String.fromString("\u5f53\u524d\u56fe\u5e93 ({0}) \u4e0e\u6570\u636e ({1})\u4e2d\u7684\u7cfb\u5217\u7f16\u53f7\u4e0d\u4e00\u81f4")},
				{"FrameworkNeeded", com.belnevo.sfxnet.System.String.fromString("[\u56fe\u8868 FX:.NET Active client\u8981\u6c42\u5ba2\u6237\u7aef\u8ba1\u7b97\u673a\u5b89\u88c5Internet Explorer \u548c .NET Framework 2.0\uff08\u6216\u66f4\u9ad8\uff09\u3002]")},
				{"IENeeded", com.belnevo.sfxnet.System.String.fromString("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]")},
				{"StandBy", com.belnevo.sfxnet.System.String.fromString("\u6b63\u5728\u4e0b\u8f7d\u56fe\u8868FX\u63a7\u4ef6\uff0c\u8bf7\u7a0d\u540e\u2026")},
				{"Border", com.belnevo.sfxnet.System.String.fromString("\u8fb9\u6846")},
				{"Line", com.belnevo.sfxnet.System.String.fromString("\u76f4\u7ebf")},
				{"InvalidFileVersion", com.belnevo.sfxnet.System.String.fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).")},                                                                   

		};
		// This is the single publishing step. Nothing else in this class assigns contents, so from
		// here on it refers to the complete table for the rest of the class's life.
		contents = _data;
	}

}
