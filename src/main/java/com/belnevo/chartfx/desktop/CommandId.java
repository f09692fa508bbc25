package com.belnevo.chartfx.desktop;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

	/**
	 * Command ids as fixed int values. FIRST_PREDEFINED and IMPORT_FILE share 29440, so two
	 * constants map to one int. All ids from IMPORT_FILE (29440) through APPLY (29696) lie between
	 * FIRST_PREDEFINED and LAST_PREDEFINED (30207). No constant has 29565 to 29695 or 29697 to
	 * 30206.
	 */
	public enum CommandId
	{
		/// <summary>
		/// No command
		/// </summary>
		///
		///
		NONE (0),

		/// <summary>
		/// The first defined command id
		/// </summary>
		///
		///
		FIRST_PREDEFINED (29440),

		/// <summary>
		/// The last defined command id
		/// </summary>
		///
		///
		LAST_PREDEFINED (30207),

		/// <summary>
		/// Import data from a file
		/// </summary>
		///
		///
		IMPORT_FILE (29440),

		/// <summary>
		/// Export data to a file
		/// </summary>
		///
		///
		EXPORT_FILE (29441),

		/// <summary>
		/// Print a chart
		/// </summary>
		///
		///
		PRINT (29442),

		/// <summary>
		/// Open the standard print dialog
		/// </summary>
		///
		///
		PRINT_DIALOG (29443),

		/// <summary>
		/// Open the standard page setup dialog
		/// </summary>
		///
		///
		PAGE_SETUP (29444),

		/// <summary>
		/// Command for switching between 2D and 3D modes
		/// </summary>
		///
		///
		SHOW_3D (29445),

		/// <summary>
		/// Command for rotating the chart
		/// </summary>
		///
		///
		ROTATE (29446),

		/// <summary>
		/// Command for enabling or disabling the 3D clustering mode
		/// </summary>
		///
		///
		CLUSTER (29447),

		/// <summary>
		/// Command for drag to zoom
		/// </summary>
		///
		///
		ZOOM (29448),

		/// <summary>
		/// Open the modal options dialog
		/// </summary>
		///
		///
		OPTIONS (29449),

		/// <summary>
		/// Edit a title
		/// </summary>
		///
		///
		EDIT_TITLE (29450),

		/// <summary>
		/// Show help dialog
		/// </summary>
		///
		///
		HELP_SEARCH (29451),

		/// <summary>
		/// Show/hide the About box
		/// </summary>
		///
		///
		ABOUT (29452),

		/// <summary>
		/// Show/hide a data grid
		/// </summary>
		///
		///
		DATA_GRID (29453),

		/// <summary>
		/// Show/hide a tool bar
		/// </summary>
		///
		///
		TOOL_BAR (29454),

		/// <summary>
		/// Show/hide a menu bar
		/// </summary>
		///
		///
		MENU_BAR (29455),

		/// <summary>
		/// Show/hide a legend box
		/// </summary>
		///
		///
		LEGEND_BOX (29456),

		/// <summary>
		/// Copy chart image to the clipboard
		/// </summary>
		///
		///
		EXPORT_CLIPBOARD (29457),

		/// <summary>
		/// Tools command
		/// </summary>
		///
		///
		TOOLS (29458),

		/// <summary>
		/// Color combo command
		/// </summary>
		///
		///
		COLOR_COMBO (29459),

		/// <summary>
		/// Separator
		/// </summary>
		///
		///
		SEPARATOR (29460),

		/// <summary>
		/// Save chart as an image
		/// </summary>
		///
		///
		EXPORT_BITMAP (29461),

		/// <summary>
		/// Save chart as a *.wmf file
		/// </summary>
		///
		///
		EXPORT_METAFILE (29462),

		/// <summary>
		/// Save chart data
		/// </summary>
		///
		///
		EXPORT_DATA (29463),

		/// <summary>
		/// Show help contents
		/// </summary>
		///
		///
		HELP_CONTENTS (29464),

		/// <summary>
		/// The font command
		/// </summary>
		///
		///
		FONT (29465),

		/// <summary>
		/// The point labels command
		/// </summary>
		///
		///
		POINT_LABELS (29466),

		/// <summary>
		/// Show/hide a gallery toolbar
		/// </summary>
		///
		///
		GALLERY (29467),

		/// <summary>
		/// The color command
		/// </summary>
		///
		///
		COLOR (29468),

		/// <summary>
		/// The color of text
		/// </summary>
		///
		///
		TEXT_COLOR (29469),

		/// <summary>
		/// Command for main &quot;File&quot; menu
		/// </summary>
		///
		///
		FILE (29470),

		/// <summary>
		/// Command for main &quot;View&quot; menu
		/// </summary>
		///
		///
		VIEW (29471),

		/// <summary>
		/// Command for main &quot;Help&quot; menu
		/// </summary>
		///
		///
		HELP (29472),

		/// <summary>
		/// Command for series context menu
		/// </summary>
		///
		///
		CONTEXT_MENU_SERIES (29473),

		/// <summary>
		/// Command for background context menu
		/// </summary>
		///
		///
		CONTEXT_MENU_BACK (29474),

		/// <summary>
		/// Command for axis context menu
		/// </summary>
		///
		///
		CONTEXT_MENU_AXIS (29475),

		/// <summary>
		/// Command for title context menu
		/// </summary>
		///
		///
		CONTEXT_MENU_TITLE (29476),

		/// <summary>
		/// Retrieves the pop-up menu that the menu bar uses for its context menu. Use this pop-up menu instance to add a context menu to a menu bar
		/// </summary>
		///
		///
		CONTEXT_MENU_BAR (29477),

		/// <summary>
		/// Command for tool bars dropdown menu 
		/// </summary>
		///
		///
		TOOL_BARS (29478),

		/// <summary>
		/// Command for grid line context menu
		/// </summary>
		///
		///
		CONTEXT_MENU_CUSTOM_GRID_LINE (29479),

		/// <summary>
		/// Command for axis section context menu
		/// </summary>
		///
		///
		CONTEXT_MENU_AXIS_SECTION (29480),

		/// <summary>
		/// Command for a line series
		/// </summary>
		///
		///
		LINE (29481),

		/// <summary>
		/// Command for a bar series
		/// </summary>
		///
		///
		BAR (29482),

		/// <summary>
		/// Setting this command can switch the current chart type to an area chart
		/// </summary>
		///
		///
		AREA (29483),

		/// <summary>
		/// Setting this command can switch the current chart type to a scatter chart
		/// </summary>
		///
		///
		SCATTER (29484),

		/// <summary>
		/// Setting this command can switch the current chart type to a pie chart
		/// </summary>
		///
		///
		PIE (29485),

		/// <summary>
		/// Setting this command can switch the current chart type to a curve
		/// </summary>
		///
		///
		CURVE (29486),

		/// <summary>
		/// Setting this command can switch the current chart type to a pareto
		/// </summary>
		///
		///
		PARETO (29487),

		/// <summary>
		/// Setting this command can switch the current chart type to a step
		/// </summary>
		///
		///
		STEP (29488),

		/// <summary>
		/// Setting this command can switch the current chart type to a &quot;high-low-close&quot; chart
		/// </summary>
		///
		///
		HIGH_LOW_CLOSE (29489),

		/// <summary>
		/// Setting this command can switch the current chart type to a surface chart
		/// </summary>
		///
		///
		SURFACE (29490),

		/// <summary>
		/// Setting this command can switch the current chart type to a radar chart
		/// </summary>
		///
		///
		RADAR (29491),

		/// <summary>
		/// Setting this command can switch the current chart type to a cube chart
		/// </summary>
		///
		///
		CUBE (29492),

		/// <summary>
		/// Switch the current chart type to a doughnut chart
		/// </summary>
		///
		///
		DOUGHNUT (29493),

		/// <summary>
		/// Setting this command can switch the current chart type to a pyramid
		/// </summary>
		///
		///
		PYRAMID (29494),

		/// <summary>
		/// Setting this command can switch the current chart type to a bubble
		/// </summary>
		///
		///
		BUBBLE (29495),

		/// <summary>
		/// Setting this command can switch the current chart type to a &quot;open-high-low-close&quot; chart
		/// </summary>
		///
		///
		OPEN_HIGH_LOW_CLOSE (29496),

		/// <summary>
		/// Switch the current chart type to a candlestick chart
		/// </summary>
		///
		///
		CANDLESTICK (29497),

		/// <summary>
		/// Single command for contour plots
		/// </summary>
		///
		///
		CONTOUR (29498),

		/// <summary>
		/// Setting this command can switch the current chart type to an area curve
		/// </summary>
		///
		///
		CURVE_AREA (29499),

		/// <summary>
		/// Setting this command can switch the current chart type to a gantt chart
		/// </summary>
		///
		///
		GANTT (29500),

		/// <summary>
		/// Switch the current chart type to series not stacked
		/// </summary>
		///
		///
		STACKED_NO (29501),

		/// <summary>
		/// Switch the current chart type to the series stacked
		/// </summary>
		///
		///
		STACKED (29502),

		/// <summary>
		/// Switch the current chart type to the series stacked to 100%
		/// </summary>
		///
		///
		STACKED_100 (29503),

		/// <summary>
		/// Switch the current chart type to a rectangular axes type
		/// </summary>
		///
		///
		AXES_NONE (29504),

		/// <summary>
		/// Switch the current chart type to a 3D frame axes type
		/// </summary>
		///
		///
		AXES_3DFRAME (29505),

		/// <summary>
		/// Switch the current chart type to a math intersect axes type
		/// </summary>
		///
		///
		AXES_MATH (29506),

		/// <summary>
		/// Switch the current chart type to a flat frame type
		/// </summary>
		///
		///
		AXES_FLAT_FRAME (29507),

		/// <summary>
		/// Fill mode solid
		/// </summary>
		///
		///
		FILL_MODE_SOLID (29508),

		/// <summary>
		/// Fill mode monochrome
		/// </summary>
		///
		///
		FILL_MODE_MONOCHROME (29509),

		/// <summary>
		/// Fill mode pattern
		/// </summary>
		///
		///
		FILL_MODE_PATTERN (29510),

		/// <summary>
		/// Fill mode gradient
		/// </summary>
		///
		///
		FILL_MODE_GRADIENT (29511),

		/// <summary>
		/// Command color selector
		/// </summary>
		///
		///
		COLOR_SELECTOR (29512),

		/// <summary>
		/// List of the commands which work with personalized options
		/// </summary>
		///
		///
		PERSONALIZED_OPTIONS (29513),

		/// <summary>
		/// Load personalized options
		/// </summary>
		///
		///
		LOAD_PERSONALIZED (29514),

		/// <summary>
		/// Save personalized options
		/// </summary>
		///
		///
		SAVE_PERSONALIZED (29515),

		/// <summary>
		/// Restore defaults
		/// </summary>
		///
		///
		RESTORE_DEFAULTS (29516),

		/// <summary>
		/// Show/hide chart anti-aliasing
		/// </summary>
		///
		///
		ANTIALIASING (29517),

		/// <summary>
		/// Allows selection (in tree view) of a single color palette for all series
		/// </summary>
		///
		///
		PALETTE_SELECTOR (29518),

		/// <summary>
		/// Rotate 3D Y Axis
		/// </summary>
		///
		///
		ROTATE_Y (29519),

		/// <summary>
		/// Rotate 3D X Axis
		/// </summary>
		///
		///
		ROTATE_X (29520),

		/// <summary>
		/// Toggle 3D view
		/// </summary>
		///
		///
		VIEW_3D (29521),

		/// <summary>
		/// Main command for showing the options dialog with the Axes page activated
		/// </summary>
		///
		///
		AXES_SETTINGS (29522),

		/// <summary>
		/// Show/hide gridlines for the axis 
		/// </summary>
		///
		///
		AXIS_GRID (29523),

		/// <summary>
		/// Show/hide interlaced coloring for the axis
		/// </summary>
		///
		///
		AXIS_INTERLACED (29524),

		/// <summary>
		/// Show/hide the axis
		/// </summary>
		///
		///
		AXIS_VISIBLE (29525),

		/// <summary>
		/// Show/hide data labels for a numeric axis
		/// </summary>
		///
		///
		AXIS_SHOW_LABELS (29526),

		/// <summary>
		/// Rotate data labels of the axis vertically
		/// </summary>
		///
		///
		AXIS_VERTICAL (29527),

		/// <summary>
		/// Show/hide second level of labels for the axis
		/// </summary>
		///
		///
		AXIS_2LEVELS (29528),

		/// <summary>
		/// Show/hide gridlines for the top axis
		/// </summary>
		///
		///
		AXIS_XGRID (29529),

		/// <summary>
		/// Show/hide interlaced coloring for the top axis
		/// </summary>
		///
		///
		AXIS_XINTERLACED (29530),

		/// <summary>
		/// Show/hide top axes
		/// </summary>
		///
		///
		AXIS_XVISIBLE (29531),

		/// <summary>
		/// Show/hide data labels for the top axis
		/// </summary>
		///
		///
		AXIS_XSHOW_LABELS (29532),

		/// <summary>
		/// Rotate data labels of the top axis vertically
		/// </summary>
		///
		///
		AXIS_XVERTICAL (29533),

		/// <summary>
		/// Show/hide second level of labels for the top axis
		/// </summary>
		///
		///
		AXIS_X2LEVELS (29534),

		/// <summary>
		/// Open options dialog at the Axes page with the Scales tab selected 
		/// </summary>
		///
		///
		AXES_OPTIONS_DIALOG (29535),

		/// <summary>
		/// Restricted options dialog
		/// </summary>
		///
		///
		RESTRICTED_GALLERY (29536),

		/// <summary>
		/// Show/hide the title for Y-Axis
		/// </summary>
		///
		///
		AXES_YAXIS_TITLE (29537),

		/// <summary>
		/// Show/hide the title for X-Axis
		/// </summary>
		///
		///
		AXES_XAXIS_TITLE (29538),

		/// <summary>
		/// Show tool context menu
		/// </summary>
		///
		///
		CONTEXT_MENU_TOOL (29539),

		/// <summary>
		/// Dock tool to the left
		/// </summary>
		///
		///
		TOOL_LEFT (29540),

		/// <summary>
		/// Dock tool to the top
		/// </summary>
		///
		///
		TOOL_TOP (29541),

		/// <summary>
		/// Dock tool to the right
		/// </summary>
		///
		///
		TOOL_RIGHT (29542),

		/// <summary>
		/// Dock tool to the bottom
		/// </summary>
		///
		///
		TOOL_BOTTOM (29543),

		/// <summary>
		/// Opens a print preview dialog
		/// </summary>
		///
		///
		PRINT_PREVIEW (29544),

		/// <summary>
		/// Show text data labels
		/// </summary>
		///
		///
		SHOW_TEXT (29545),

		/// <summary>
		/// Bring active series to front
		/// </summary>
		///
		///
		BRING_SERIES_TO_FRONT (29546),

		/// <summary>
		/// Send active series to back
		/// </summary>
		///
		///
		SEND_SERIES_TO_BACK (29547),

		/// <summary>
		/// Stacked series selector
		/// </summary>
		///
		///
		STACKED_SELECTOR (29548),

		/// <summary>
		/// Scroll data forward
		/// </summary>
		///
		///
		SCROLL_FORWARD (29549),

		/// <summary>
		/// Scroll data back
		/// </summary>
		///
		///
		SCROLL_BACK (29550),

		/// <summary>
		/// Scroll data forward one page
		/// </summary>
		///
		///
		SCROLL_FORWARD_PAGE (29551),

		/// <summary>
		/// Scroll data back one page
		/// </summary>
		///
		///
		SCROLL_BACK_PAGE (29552),

		/// <summary>
		/// Zoom menu
		/// </summary>
		///
		///
		ZOOM_MENU (29553),

		/// <summary>
		/// Reset zoom
		/// </summary>
		///
		///
		ZOOM_100 (29554),

		/// <summary>
		/// Set zoom 1.5
		/// </summary>
		///
		///
		ZOOM_150 (29555),

		/// <summary>
		/// Set zoom 2
		/// </summary>
		///
		///
		ZOOM_200 (29556),

		/// <summary>
		/// Set zoom 4
		/// </summary>
		///
		///
		ZOOM_400 (29557),

		/// <summary>
		/// Compacted mode
		/// </summary>
		///
		///
		COMPACT (29558),

		/// <summary>
		/// Compact none
		/// </summary>
		///
		///
		COMPACT_NONE (29559),

		/// <summary>
		/// Compact per Day
		/// </summary>
		///
		///
		COMPACT_DAY (29560),

		/// <summary>
		/// Compact per week
		/// </summary>
		///
		///
		COMPACT_WEEK (29561),

		/// <summary>
		/// Compact per month
		/// </summary>
		///
		///
		COMPACT_MONTH (29562),

		/// <summary>
		/// Compact per quarter
		/// </summary>
		///
		///
		COMPACT_QUARTER (29563),

		/// <summary>
		/// Compact per year
		/// </summary>
		///
		///
		COMPACT_YEAR (29564),

		/// <summary>
		/// Apply command
		/// </summary>
		///
		///
		APPLY (29696)
		;
		/**
		 * This int is what is passed to the internal layer, as in CommandCollection.get. ordinal()
		 * is a different number and cannot stand in for it.
		 */
		private final int value;private CommandId(int value) { this.value = value; }
		/**
		 * A null argument throws NullPointerException, which is why callers such as
		 * CommandCollection.get check for null first.
		 */
		public static int getUnderlyingValue(CommandId e) { return e.value; }
		/**
		 * Linear search in declaration order where the first match wins. getEnumValue(29440)
		 * returns FIRST_PREDEFINED, not IMPORT_FILE. A value with no constant, such as one in the
		 * gaps, throws IllegalArgumentException.
		 */
		public static CommandId getEnumValue(int value)
		{
			CommandId[] items = values();
			for (int i = 0; i < items.length; i++)
				if (getUnderlyingValue(items[i]) == value) return items[i];
			throw new IllegalArgumentException();
		}
		/**
		 * Splits an int into the constants whose bits it fully contains, clearing those bits as it
		 * goes. Bits no constant covers are dropped. Example: 29443 yields {NONE,
		 * FIRST_PREDEFINED}. 29440 is claimed first, which leaves 3, and no later constant fits
		 * inside 3.
		 */
		public static EnumSet<CommandId> getEnumSetValue(int value)
		{
			CommandId[] items = values();
			// Enums sort by ordinal, so this keeps declaration order. Constants declared earlier
			// claim their bits before later ones.
			Arrays.sort(items);
			EnumSet<CommandId> result = EnumSet.noneOf(CommandId.class);
			for (int i = 0; i < items.length; i++)
			{
				int itemValue = getUnderlyingValue(items[i]);
				// Passes when every bit of the constant is still set in the remaining value. NONE
				// has value 0, so it always passes and is always in the result.
				if ((itemValue & value) == itemValue)
				{
					// All of itemValue's bits are set in value, so subtracting equals clearing
					// those bits. Later constants see only what is left.
					value = value - itemValue;
					result.add(items[i]);
				}
			}
			return result;
		}
		/**
		 * ORs the values together, and an empty set gives 0. ORing ids does not keep them apart:
		 * PRINT (29442) | EXPORT_FILE (29441) gives 29443, the value of PRINT_DIALOG.
		 */
		public static int getUnderlyingValue(EnumSet<CommandId> values)
		{
			int result = 0;
			for (Iterator it = values.iterator(); it.hasNext();)
				result = result | getUnderlyingValue((CommandId)it.next());
			return result;
		}
	}
