package com.belnevo.chartfx.desktop.internal;

/**
 * Fixed English text table for the desktop chart, looked up by string key; every instance serves
 * the same static table.
 */
public class CfxStrings extends com.belnevo.sfxnet.internal.ListResources {

	/**
	 * Returns the shared static array itself, so a change made through it is seen by every later
	 * lookup.
	 */
	protected Object[][] getContents() {
            return resources;
        }

	/**
	 * Filled once by the static initializer and never reassigned afterwards.
	 */
	private static Object[][] resources;

	/**
	 * Builds the key and value table. Each row is a pair: the lookup key first, the display text
	 * second.
	 */
	private static void initResources(ClassLoader classLoader) {
		// The LicExpired text is chosen before the table is built, because its row reads this
		// variable.
		Object obj = null;
		int appCode = 0;
                if (appCode == 0) {
                    obj = com.belnevo.sfxnet.System.String.valueOf("Chart FX for Java Trial has Expired");
                } else {
                    obj = com.belnevo.sfxnet.System.String.valueOf("Chart FX for Java BETA has Expired");
                }

		// Texts holding {0} take one argument supplied by the caller, and that index must stay in
		// the text. The % codes in the Mask and LegMask rows and the line breaks in them are kept
		// exactly as written, so editing them changes what gets displayed. In the two filter rows,
		// fields separated by | alternate between a description and its file pattern, so the count
		// must stay even. ExportFilter has 10 fields, or 5 pairs; ImportFilter has 6, or 3 pairs.
		// Renaming a key breaks every lookup that uses the old name.
		resources = new Object[][] {
			{ "NoData", com.belnevo.sfxnet.System.String.valueOf("No Data Available")},
            { "LicExpired", obj},
            { "LicInvalid", com.belnevo.sfxnet.System.String.valueOf("Invalid ChartFX License {0}")},
            { "LicMissing", com.belnevo.sfxnet.System.String.valueOf("Missing License Tag")},
            { "LicDownloading", com.belnevo.sfxnet.System.String.valueOf("Downloading License ...")},
            { "LicFailed", com.belnevo.sfxnet.System.String.valueOf("Failed to download License\n{0}")},
            { "LicError", com.belnevo.sfxnet.System.String.valueOf("Invalid License ({0}). Please contact Example Vendor Support")},
            { "DataDownloading", com.belnevo.sfxnet.System.String.valueOf("Downloading Chart ...")},
            { "DataFailed", com.belnevo.sfxnet.System.String.valueOf("Failed to download Chart\n{0}")},
            { "DevStudioMsg", com.belnevo.sfxnet.System.String.valueOf("Please contact {0} for additional licensing information.")},
            { "DevStudioUse", com.belnevo.sfxnet.System.String.valueOf("Not for production use.")},
            { "DevStudioLink", com.belnevo.sfxnet.System.String.valueOf("Please point your browser to {0} for more information.")},
			{ "Mask.Percentage", com.belnevo.sfxnet.System.String.valueOf("%s\n%l\n%v out of %t\n(%p%%)")},
			{ "Mask.OHLC", com.belnevo.sfxnet.System.String.valueOf("%l\nOpen: %v2\nHigh: %v4  - Low: %v1\nClose: %v3") },
			{ "Mask.HLC", com.belnevo.sfxnet.System.String.valueOf("%l\nHigh: %v3 - Low: %v1\nClose %v2") },
            { "Mask.HLC_O", com.belnevo.sfxnet.System.String.valueOf("%l\nHigh: %v4 - Low: %v1\nClose %v3") },
            { "Mask.Ini", com.belnevo.sfxnet.System.String.valueOf("%s\n%l\nFrom %i to\n%v") },
            { "Mask.XY", com.belnevo.sfxnet.System.String.valueOf("%s\n%l\nX: %x, Y: %v") },
            { "Mask.Between", com.belnevo.sfxnet.System.String.valueOf("%s\n%l - %l\n%v - %v") },
            { "Mask.Default", com.belnevo.sfxnet.System.String.valueOf("%s\n%l\n%v") },
            { "LegMask.Series", com.belnevo.sfxnet.System.String.valueOf("Series {0}") },
            { "LegMask.Values", com.belnevo.sfxnet.System.String.valueOf("Value {0}") },
			{ "CFX61B0", com.belnevo.sfxnet.System.String.valueOf("Error creating temporary file.")},
            { "XAxis", com.belnevo.sfxnet.System.String.valueOf("X Axis") },
            { "YAxis", com.belnevo.sfxnet.System.String.valueOf("Y Axis") },
            { "General", com.belnevo.sfxnet.System.String.valueOf("General") },
            { "Series", com.belnevo.sfxnet.System.String.valueOf("Series") },
            { "Chart", com.belnevo.sfxnet.System.String.valueOf("Chart Area") },
            { "Draw", com.belnevo.sfxnet.System.String.valueOf("Drawing Area")},
			{ "AllSeries", com.belnevo.sfxnet.System.String.valueOf("All Series") },
			{ "Auto", com.belnevo.sfxnet.System.String.valueOf("Auto")},
			{ "None", com.belnevo.sfxnet.System.String.valueOf("None")},
			{ "Raised", com.belnevo.sfxnet.System.String.valueOf("Raised")},
			{ "Light", com.belnevo.sfxnet.System.String.valueOf("Light")},
			{ "Dark", com.belnevo.sfxnet.System.String.valueOf("Dark")},
			{ "Opposite", com.belnevo.sfxnet.System.String.valueOf("Opposite")},
			{ "Shadow", com.belnevo.sfxnet.System.String.valueOf("Shadow")},
			{ "Number", com.belnevo.sfxnet.System.String.valueOf("Number")},
			{ "Currency", com.belnevo.sfxnet.System.String.valueOf("Currency")},
			{ "Scientific", com.belnevo.sfxnet.System.String.valueOf("Scientific")},
			{ "Percentage", com.belnevo.sfxnet.System.String.valueOf("Percentage")},
            { "Date", com.belnevo.sfxnet.System.String.valueOf("Short Date")},
			{ "LongDate", com.belnevo.sfxnet.System.String.valueOf("Long Date")},
			{ "Time", com.belnevo.sfxnet.System.String.valueOf("Time")},
			{ "DateTime", com.belnevo.sfxnet.System.String.valueOf("Date-Time")},
			{ "Label0", com.belnevo.sfxnet.System.String.valueOf("Horizontal")},
			{ "Label1", com.belnevo.sfxnet.System.String.valueOf("Vertical")},
			{ "Label2", com.belnevo.sfxnet.System.String.valueOf("45 Degrees")},
			{ "Inside", com.belnevo.sfxnet.System.String.valueOf("Inside")},
			{ "Outside", com.belnevo.sfxnet.System.String.valueOf("Outside")},
			{ "Cross", com.belnevo.sfxnet.System.String.valueOf("Across")},
			{ "ExportFilter", com.belnevo.sfxnet.System.String.valueOf("ChartFX File (*.cfx)|*.cfx|Text File (data only)|*.txt|XML File (properties only)|*.xml|Bitmap Image (*.bmp)|*.bmp|Metafile Picture (*.emf)|*.emf")},
			{ "ImportFilter", com.belnevo.sfxnet.System.String.valueOf("ChartFX Files (*.cfx)|*.cfx|Text Files (data only)|*.txt|XML Files(properties only)|*.xml")},
			{ "NoPermission", com.belnevo.sfxnet.System.String.valueOf("The application does not have enough permissions to execute this operation.")},
			{ "Title", com.belnevo.sfxnet.System.String.valueOf("Title")},
			{ "InvalidFileFormat", com.belnevo.sfxnet.System.String.valueOf("Invalid File Format. The file you are trying to import is not a valid Chart FX file.")},
			{ "MinPiePercentage", com.belnevo.sfxnet.System.String.valueOf("Other")},
			{ "ErrSerializeClass", com.belnevo.sfxnet.System.String.valueOf("Can't create serialized class: {0}")},
			{ "Serial", com.belnevo.sfxnet.System.String.valueOf("Serial # {0}")},
			{ "ErrGallerySeriesCount", com.belnevo.sfxnet.System.String.valueOf("Gallery is incompatible with number of series")},
            { "ErrInvalidSeries", com.belnevo.sfxnet.System.String.valueOf("The series needs to be added to the Series collection before this method can be called")},
            { "ErrRead", com.belnevo.sfxnet.System.String.valueOf("An error occurred reading the file.")},
            { "ErrWrite", com.belnevo.sfxnet.System.String.valueOf("An error occurred writing the file.")},
            { "ErrNoDataSource", com.belnevo.sfxnet.System.String.valueOf("A DataSource must be assigned before calling this method")},
            { "ChangeGlobalProp", com.belnevo.sfxnet.System.String.valueOf("Changing the {0} property for \"All Series\" will reset individual \nseries settings and some chart attributes could be lost.\n\nWould you like to proceed?")},
            { "Warning", com.belnevo.sfxnet.System.String.valueOf("Warning ...")},
			{ "ErrAttrCode", com.belnevo.sfxnet.System.String.valueOf("Unknown Series/Point AttributeCode")},
			{ "ErrSteps", com.belnevo.sfxnet.System.String.valueOf("Steps should be a positive number")},
            { "GalleryInconsistency", com.belnevo.sfxnet.System.String.valueOf("The current chart gallery settings is inconsistent with the number of series in your data. Some gallery types require a specific number of series.")},
            { "FrameworkNeeded", com.belnevo.sfxnet.System.String.valueOf("[Chart FX: .NET Active client requires Internet Explorer and .NET Framework 2.0 or greater installed on the client computer.]")},
            { "IENeeded", com.belnevo.sfxnet.System.String.valueOf("[Chart FX: ActiveX client requires Internet Explorer and Windows in the client computer.]")},
            { "StandBy", com.belnevo.sfxnet.System.String.valueOf("Downloading Chart FX control please wait ...") },
            { "Border", com.belnevo.sfxnet.System.String.valueOf("Border") },
            { "Line", com.belnevo.sfxnet.System.String.valueOf("Line") },
			{ "InvalidFileVersion", com.belnevo.sfxnet.System.String.valueOf("Invalid File Version. The version of the file you are trying to read is greater than the version of this control.\nA possible cause for this problem is that the server control's version is greater than the client control version (if using the IE Client).")},
		};
	}

	static {
		// Runs once when the class loads, so the table exists before any instance can call
		// getContents.
		initResources(CfxStrings.class.getClassLoader());
	}
	
}
