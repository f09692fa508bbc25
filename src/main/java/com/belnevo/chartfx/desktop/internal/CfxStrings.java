/*
 * Supplies the library's fixed English user-interface texts as a key-to-value table, handed over
 * through the getContents hook of the ListResources base class. The table is built once, when the
 * class is first initialized, and stored in one static array that every instance shares. Each
 * value is a com.belnevo.sfxnet.System.String wrapper built from a Java literal, not a plain
 * java.lang.String. The keys cover status and licence messages, error texts, tooltip and legend
 * masks, option labels and file-dialog filters.
 */
package com.belnevo.chartfx.desktop.internal;

/**
 * Holds no instance state, so any number of instances return the same table.
 */
public class CfxStrings extends com.belnevo.sfxnet.internal.ListResources {

	/**
	 * Returns the shared array itself rather than a copy, so a caller that changes a row or cell
	 * changes it for every instance. By the time any instance exists, class initialization has
	 * already run, so the value is never the unset null.
	 */
	protected Object[][] getContents() {
            return resources;
        }

	/**
	 * Has no initializer on purpose: the static block further down is its only writer. An
	 * initializer such as = null would still run before that block, so it would not wipe the
	 * table, but it would add a second place that sets this field.
	 */
	private static Object[][] resources;

	/**
	 * Builds every row as a two-element array of a string key and a wrapped text, then publishes
	 * the whole table with a single assignment to resources. The classLoader argument is not read
	 * anywhere in the body.
	 */
	private static void initResources(ClassLoader classLoader) {
		// Collects the one value that depends on a condition, so that the array literal below can
		// use it as a plain expression.
		Object obj = null;
		// With appCode fixed at 0 here, the test below always takes its first branch, so
		// LicExpired always gets the trial wording.
		int appCode = 0;
                // Only the LicExpired text varies. Every other value is a constant literal.
                if (appCode == 0) {
                    obj = com.belnevo.sfxnet.System.String.fromString("Chart FX for Java Trial has Expired");
                } else {
                    obj = com.belnevo.sfxnet.System.String.fromString("Chart FX for Java BETA has Expired");
                }

		// Texts containing {0} have one positional slot that the caller must fill before display.
		// Mask entries use %-codes such as %s, %l, %v and %v1 to %v4, and Mask.Percentage ends in
		// %%. The ExportFilter and ImportFilter values alternate a description and a wildcard
		// pattern, split by '|'. For example, ImportFilter gives three pairs, the first being
		// "ChartFX Files (*.cfx)" with "*.cfx". Adding a format therefore needs both halves, or
		// every later pair becomes misaligned. Keys are case-sensitive and must stay unique.
		// Renaming one, for example "CFX61B0" or "Label0" to "Label2", breaks any caller that
		// looks it up by that exact string.
		resources = new Object[][] {
			{ "NoData", com.belnevo.sfxnet.System.String.fromString("No Data Available")},
            { "LicExpired", obj},
            { "LicInvalid", com.belnevo.sfxnet.System.String.fromString("Invalid ChartFX License {0}")},
            { "LicMissing", com.belnevo.sfxnet.System.String.fromString("Missing License Tag")},
            { "LicDownloading", com.belnevo.sfxnet.System.String.fromString("Downloading License ...")},
            { "LicFailed", com.belnevo.sfxnet.System.String.fromString("Failed to download License\n{0}")},
            { "LicError", com.belnevo.sfxnet.System.String.fromString("Invalid License ({0}). Please contact Example Vendor Support")},
            { "DataDownloading", com.belnevo.sfxnet.System.String.fromString("Downloading Chart ...")},
            { "DataFailed", com.belnevo.sfxnet.System.String.fromString("Failed to download Chart\n{0}")},
            { "DevStudioMsg", com.belnevo.sfxnet.System.String.fromString("Please contact {0} for additional licensing information.")},
            { "DevStudioUse", com.belnevo.sfxnet.System.String.fromString("Not for production use.")},
            { "DevStudioLink", com.belnevo.sfxnet.System.String.fromString("Please point your browser to {0} for more information.")},
			{ "Mask.Percentage", com.belnevo.sfxnet.System.String.fromString("%s\n%l\n%v out of %t\n(%p%%)")},
			{ "Mask.OHLC", com.belnevo.sfxnet.System.String.fromString("%l\nOpen: %v2\nHigh: %v4  - Low: %v1\nClose: %v3") },
			{ "Mask.HLC", com.belnevo.sfxnet.System.String.fromString("%l\nHigh: %v3 - Low: %v1\nClose %v2") },
            { "Mask.HLC_O", com.belnevo.sfxnet.System.String.fromString("%l\nHigh: %v4 - Low: %v1\nClose %v3") },
            { "Mask.Ini", com.belnevo.sfxnet.System.String.fromString("%s\n%l\nFrom %i to\n%v") },
            { "Mask.XY", com.belnevo.sfxnet.System.String.fromString("%s\n%l\nX: %x, Y: %v") },
            { "Mask.Between", com.belnevo.sfxnet.System.String.fromString("%s\n%l - %l\n%v - %v") },
            { "Mask.Default", com.belnevo.sfxnet.System.String.fromString("%s\n%l\n%v") },
            { "LegMask.Series", com.belnevo.sfxnet.System.String.fromString("Series {0}") },
            { "LegMask.Values", com.belnevo.sfxnet.System.String.fromString("Value {0}") },
			{ "CFX61B0", com.belnevo.sfxnet.System.String.fromString("Error creating temporary file.")},
            { "XAxis", com.belnevo.sfxnet.System.String.fromString("X Axis") },
            { "YAxis", com.belnevo.sfxnet.System.String.fromString("Y Axis") },
            { "General", com.belnevo.sfxnet.System.String.fromString("General") },
            { "Series", com.belnevo.sfxnet.System.String.fromString("Series") },
            { "Chart", com.belnevo.sfxnet.System.String.fromString("Chart Area") },
            { "Draw", com.belnevo.sfxnet.System.String.fromString("Drawing Area")},
			{ "AllSeries", com.belnevo.sfxnet.System.String.fromString("All Series") },
			{ "Auto", com.belnevo.sfxnet.System.String.fromString("Auto")},
			{ "None", com.belnevo.sfxnet.System.String.fromString("None")},
			{ "Raised", com.belnevo.sfxnet.System.String.fromString("Raised")},
			{ "Light", com.belnevo.sfxnet.System.String.fromString("Light")},
			{ "Dark", com.belnevo.sfxnet.System.String.fromString("Dark")},
			{ "Opposite", com.belnevo.sfxnet.System.String.fromString("Opposite")},
			{ "Shadow", com.belnevo.sfxnet.System.String.fromString("Shadow")},
			{ "Number", com.belnevo.sfxnet.System.String.fromString("Number")},
			{ "Currency", com.belnevo.sfxnet.System.String.fromString("Currency")},
			{ "Scientific", com.belnevo.sfxnet.System.String.fromString("Scientific")},
			{ "Percentage", com.belnevo.sfxnet.System.String.fromString("Percentage")},
            { "Date", com.belnevo.sfxnet.System.String.fromString("Short Date")},
			{ "LongDate", com.belnevo.sfxnet.System.String.fromString("Long Date")},
			{ "Time", com.belnevo.sfxnet.System.String.fromString("Time")},
			{ "DateTime", com.belnevo.sfxnet.System.String.fromString("Date-Time")},
			{ "Label0", com.belnevo.sfxnet.System.String.fromString("Horizontal")},
			{ "Label1", com.belnevo.sfxnet.System.String.fromString("Vertical")},
			{ "Label2", com.belnevo.sfxnet.System.String.fromString("45 Degrees")},
			{ "Inside", com.belnevo.sfxnet.System.String.fromString("Inside")},
			{ "Outside", com.belnevo.sfxnet.System.String.fromString("Outside")},
			{ "Cross", com.belnevo.sfxnet.System.String.fromString("Across")},
			{ "ExportFilter", com.belnevo.sfxnet.System.String.fromString("ChartFX File (*.cfx)|*.cfx|Text File (data only)|*.txt|XML File (properties only)|*.xml|Bitmap Image (*.bmp)|*.bmp|Metafile Picture (*.emf)|*.emf")},
			{ "ImportFilter", com.belnevo.sfxnet.System.String.fromString("ChartFX Files (*.cfx)|*.cfx|Text Files (data only)|*.txt|XML Files(properties only)|*.xml")},
			{ "NoPermission", com.belnevo.sfxnet.System.String.fromString("The application does not have enough permissions to execute this operation.")},
			{ "Title", com.belnevo.sfxnet.System.String.fromString("Title")},
			{ "InvalidFileFormat", com.belnevo.sfxnet.System.String.fromString("Invalid File Format. The file you are trying to import is not a valid Chart FX file.")},
			{ "MinPiePercentage", com.belnevo.sfxnet.System.String.fromString("Other")},
			{ "ErrSerializeClass", com.belnevo.sfxnet.System.String.fromString("Can't create serialized class: {0}")},
			{ "Serial", com.belnevo.sfxnet.System.String.fromString("Serial # {0}")},
			{ "ErrGallerySeriesCount", com.belnevo.sfxnet.System.String.fromString("Gallery is incompatible with number of series")},
            { "ErrInvalidSeries", com.belnevo.sfxnet.System.String.fromString("The series needs to be added to the Series collection before this method can be called")},
            { "ErrRead", com.belnevo.sfxnet.System.String.fromString("An error occurred reading the file.")},
            { "ErrWrite", com.belnevo.sfxnet.System.String.fromString("An error occurred writing the file.")},
            { "ErrNoDataSource", com.belnevo.sfxnet.System.String.fromString("A DataSource must be assigned before calling this method")},
            { "ChangeGlobalProp", com.belnevo.sfxnet.System.String.fromString("Changing the {0} property for \"All Series\" will reset individual \nseries settings and some chart attributes could be lost.\n\nWould you like to proceed?")},
            { "Warning", com.belnevo.sfxnet.System.String.fromString("Warning ...")},
			{ "ErrAttrCode", com.belnevo.sfxnet.System.String.fromString("Unknown Series/Point AttributeCode")},
			{ "ErrSteps", com.belnevo.sfxnet.System.String.fromString("Steps should be a positive number")},
            { "GalleryInconsistency", com.belnevo.sfxnet.System.String.fromString("The current chart gallery settings is inconsistent with the number of series in your data. Some gallery types require a specific number of series.")},
            { "FrameworkNeeded", com.belnevo.sfxnet.System.String.fromString("[Chart FX: .NET Active client requires Internet Explorer and .NET Framework 2.0 or greater installed on the client computer.]")},
            { "IENeeded", com.belnevo.sfxnet.System.String.fromString("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]")},
            { "StandBy", com.belnevo.sfxnet.System.String.fromString("Downloading Chart FX control please wait ...") },
            { "Border", com.belnevo.sfxnet.System.String.fromString("Border") },
            { "Line", com.belnevo.sfxnet.System.String.fromString("Line") },
			{ "InvalidFileVersion", com.belnevo.sfxnet.System.String.fromString("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).")},
		};
	}

	static {
		// Runs once, when the class is initialized, which happens before getContents can be called
		// on any instance. The loader of this class is passed through, although initResources does
		// not use it.
		initResources(CfxStrings.class.getClassLoader());
	}
	
}
