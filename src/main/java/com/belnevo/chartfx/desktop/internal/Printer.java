/*
 * Holds the print options for one chart and a print document that print, printPages, the preview
 * dialog and the print dialog build through createPrintDocument. That method registers BeginPrint,
 * EndPrint and PrintPage with the document by passing their names as strings, and these handlers
 * act while the document prints. BeginPrint saves the chart styles and axis scroll positions and
 * applies print-only styles. PrintPage lays the chart out on its first call to fix the page range,
 * then scrolls the X axis one page per call. EndPrint puts the saved state back, and the page
 * fields, saved state and the legend's designDpi and stepSize are shared by all three handlers.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Margins;
import com.belnevo.sfxnet.internal.PageSettings;
import com.belnevo.sfxnet.internal.PageSetupDialog;
import com.belnevo.sfxnet.internal.PrintDialog;
import com.belnevo.sfxnet.internal.PrintEventArgs;
import com.belnevo.sfxnet.internal.PrintPageEventArgs;
import com.belnevo.sfxnet.internal.PrintPageEventHandler;
import com.belnevo.sfxnet.internal.PrintPreviewDialog;

/**
 * Prints a chart and shows the print, print preview and page setup dialogs.
 */
public class Printer extends com.belnevo.sfxnet.System.Object implements
		Attachable, IDataBindable, com.belnevo.sfxnet.internal.Disposable {
	/**
	 * chart and chartBase always name the same object: both constructors and setChart set them
	 * together, and setChart casts, so the context it receives must be a Chart.
	 */
	private Chart chart;
	private ChartContext2 chartBase;

	private boolean forceColors;
	private boolean usePrinterResolution;

	private boolean compress;
	private boolean drawBackground;
	/**
	 * 0 leaves the document's default orientation, 2 means landscape and any other value portrait;
	 * the page setup dialog writes back 1 or 2.
	 */
	private int orientation;
	private MyMargins margins;

	/**
	 * Filled from computeFlags' outFlags and outMode on the first page; scrollX feeds every page's
	 * updateHost and scrollY goes to arrange in EndPrint, and neither is reset between jobs.
	 */
	private int scrollX, scrollY;
	private int savedFlags;
	private int[] savedScrollPositions;
	private int fromPage, toPage;
	private com.belnevo.sfxnet.internal.PrintDocument printDocument;
	private int currentPage;
	private boolean firstPagePending;
	/**
	 * Set by printPages(-1, -1) or by a preview printed with print range 1, and cleared only when
	 * createPrintDocument builds a new document; when set, a single page is printed with the X
	 * axis left where it is.
	 */
	private boolean printAllPages;

	/**
	 * Initializes the new instance of the Printer class.
	 */
	public Printer() {
		// Leaves chart null, so setChart must run before anything that builds the print document.
		chart = null;
		chartBase = null;

		forceColors = false;
		usePrinterResolution = false;

		compress = false;
		drawBackground = false;
		orientation = 0;
		margins = new MyMargins(50, 50, 50, 50);

		scrollX = scrollY = 0;
		fromPage = toPage = 0;
		savedFlags = 0;
		savedScrollPositions = null;
		printDocument = null;
	}

	/**
	 * Initializes the new instance of the Printer class.
	 * 
	 * @param chart
	 *            chart to print
	 */
	public Printer(Chart chart) {
		this();

		this.chart = chart;
		chartBase = chart;
	}

	/**
	 * Built on first use. The print and dialog methods dispose and clear it afterwards, except
	 * after a confirmed print dialog, so the next call gets a fresh document.
	 */
	public com.belnevo.sfxnet.internal.PrintDocument getPrintDocument() {
		if (printDocument == null)
			createPrintDocument();
		return printDocument;
	}

	/**
	 * A document set here is used as is: createPrintDocument then returns early, so no BeginPrint,
	 * EndPrint or PrintPage handlers are added to it and printAllPages is not reset.
	 */
	public void setPrintDocument(com.belnevo.sfxnet.internal.PrintDocument value) {
		if (printDocument != null)
			printDocument.dispose();
		printDocument = value;
	}

	/**
	 * Gets a value indicating whether colors are kept when the printer does not support color.
	 */
	public boolean isForceColors() {
		return forceColors;
	}

	public void setForceColors(boolean value) {
		forceColors = value;
	}

	/**
	 * Gets a value indicating whether printing is compressed.
	 */
	public boolean isCompress() {
		return compress;
	}

	public void setCompress(boolean value) {
		compress = value;
	}

	/**
	 * Gets or sets a value indicating whether to use printer resolution.
	 */
	public boolean isUsePrinterResolution() {
		return usePrinterResolution;
	}

	public void setUsePrinterResolution(boolean value) {
		usePrinterResolution = value;
	}

	/**
	 * Gets a value indicating the orientation.
	 */
	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int value) {
		orientation = value;
		// A document made already (getPageSettings) takes it too, as createPrintDocument does.
		if (printDocument != null && value != 0)
			printDocument.getDefaultPageSettings().setLandscape(value == 2);
	}

	/**
	 * Gets the margins.
	 */
	public Margins getMargins() {
		return margins;
	}

	public void setMargins(Margins value) {
		margins = new MyMargins(value);
		if (printDocument != null)
			printDocument.getDefaultPageSettings().setMargins(margins);
	}

	/**
	 * Gets a value indicating whether the background is drawn.
	 */
	public boolean isDrawBackground() {
		return drawBackground;
	}

	public void setDrawBackground(boolean value) {
		this.drawBackground = value;
	}

	/**
	 * Gets the current page number.
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Cleans up all resources used by the printing task.
	 */
	public void dispose() {
		if (printDocument != null) {
			printDocument.dispose();
		}
	}

	public void setChart(ChartContext2 chartBase) {
		this.chartBase = chartBase;
		this.chart = (Chart) chartBase;
	}

	/**
	 * Each boolean goes to the notifier with its current value and the default false, and the
	 * value left in the args afterwards replaces the field; orientation and margins take whatever
	 * resolveEnum and resolveValue return.
	 */
	public void serialize(boolean asRuntime,
			IPropertyNotifier notify) {
		IPropertyNotifier.BooleanPropertyArgs e = new IPropertyNotifier.BooleanPropertyArgs("ForceColors",
				forceColors, false);
		notify.notifyBooleanProperty(e);
		forceColors = e.enabled;

		e = new IPropertyNotifier.BooleanPropertyArgs("UsePrinterResolution", usePrinterResolution, false);
		notify.notifyBooleanProperty(e);
		usePrinterResolution = e.enabled;

		e = new IPropertyNotifier.BooleanPropertyArgs("Compress", compress, false);
		notify.notifyBooleanProperty(e);
		compress = e.enabled;

		orientation = PageOrientation.Underlying.enumToInt(notify.resolveEnum("Orientation",
				PageOrientation.Underlying.fromInt(orientation), PageOrientation.Underlying.fromInt(0)));
		margins = (MyMargins) notify.resolveValue("Margins", margins, "MyMargins", 256);

		e = new IPropertyNotifier.BooleanPropertyArgs("DrawBackground", drawBackground, false);
		notify.notifyBooleanProperty(e);
		drawBackground = e.enabled;
	}

	/**
	 * Returns at once when a document exists, so later option changes reach it only through
	 * setOrientation and setMargins. The name comes from the first title when titles are
	 * serialized and that title exists, otherwise from the localized text for Chart.
	 */
	private void createPrintDocument() {
		if (printDocument != null)
			return;
		printDocument = new com.belnevo.sfxnet.internal.PrintDocument();
		if (chart.shouldSerializeTitles() && (chart.getTitles().getItemTitleDockable(0) != null))
			printDocument.setDocumentName(chart.getTitles().getItemTitleDockable(0).getText());
		else
			printDocument.setDocumentName(chartBase.getLocalizedText("Chart"));
		if (orientation != 0)
			printDocument.getDefaultPageSettings().setLandscape(orientation == 2);
		if (Margins.notEquals(margins, null))
			printDocument.getDefaultPageSettings().setMargins(margins);

		printDocument.addBeginPrint(new com.belnevo.sfxnet.internal.PrintEventHandler(
				this, "BeginPrint"));
		printDocument.addEndPrint(new com.belnevo.sfxnet.internal.PrintEventHandler(this,
				"EndPrint"));
		printDocument.addPrintPage(new PrintPageEventHandler(this, "PrintPage"));
		printAllPages = false;
	}

	/**
	 * Prints the entire chart.
	 */
	public void print() {
		printPages(0, 0);
	}

	/**
	 * Prints the chart scrolled pages specified by the parameters.
	 * 
	 * @param fromPage
	 *            The current page number at what printing begins
	 * @param toPage
	 *            The current page number at what printing ends
	 */
	public void printPages(int fromPage, int toPage) {
		// Example: print() passes 0 and 0, both go into the settings, BeginPrint raises the start
		// to 1 and the first PrintPage replaces the end 0 with the last page, so every page
		// prints. Only the pair -1, -1 selects printAllPages; any other negative bound is left out
		// of the settings.
		createPrintDocument();

		if ((fromPage == -1) && (toPage == -1))
			printAllPages = true;
		else {
			if (fromPage >= 0)
				printDocument.getPrinterSettings().setFromPage(fromPage);
			if (toPage >= 0)
				printDocument.getPrinterSettings().setToPage(toPage);
		}

		printDocument.print();

		printDocument.dispose();
		printDocument = null;
	}

	/**
	 * Shows a Print Preview dialog box.
	 * 
	 * @return The dialog result.
	 * 
	 */
	public int showPrintPreview() {
		return showPrintPreviewDialog(false);
	}

	/**
	 * Shows a Print Preview dialog box.
	 * 
	 * @param fullScreen
	 *            The dialog box should be shown in full screen mode
	 * 
	 * @return The dialog result.
	 */
	public int showPrintPreviewDialog(boolean fullScreen) {
		createPrintDocument();

		int dialogResult = 0;

		PrintPreviewDialog printPreviewDialog = new PrintPreviewDialog();
		printPreviewDialog.setUseAntiAlias(true);
		printPreviewDialog.setPrintDocument(printDocument);
		printPreviewDialog.setFullScreen(fullScreen);
		printPreviewDialog.setShowPrintButton(true);

		dialogResult = printPreviewDialog.showDialog();
		// On result 1 the document is taken back from the dialog, and a print range of 1 there
		// selects the single unscrolled page mode before printing.
		if (dialogResult == 1) {
			printDocument = printPreviewDialog.getPrintDocument();
			printAllPages = printPreviewDialog.getPrinterSettings().getPrintRange() == 1;
			printDocument.print();
		}

		printPreviewDialog.dispose();
		printDocument.dispose();
		printDocument = null;

		return dialogResult;
	}

	/**
	 * Shows a Print dialog box.
	 * 
	 * @return The dialog result.
	 * 
	 */
	public int showPrintDialog() {
		createPrintDocument();

		int dialogResult = 0;

		PrintDialog printDialog = new PrintDialog();
		printDialog.setPrintDocument(printDocument);

		// Only the dialog result is returned. Nothing is printed here. A confirmed dialog keeps
		// the document for the next print, otherwise it is disposed afterwards.
		dialogResult = printDialog.showDialog();
		printDialog.dispose();
		if (dialogResult != 1) {
			printDocument.dispose();
			printDocument = null;
		}

		return dialogResult;
	}

	/**
	 * Shows a PageSetup dialog box.
	 * 
	 * @return The dialog result.
	 * 
	 */
	public int showPageSetupDialog() {
		// Works on a new PageSettings built from the fields, not on the print document; on result
		// 1 only margins and orientation are read back, so an existing document keeps its old page
		// settings until it is rebuilt.
		int dialogResult = 0;

		PageSetupDialog pageSetupDialog = new PageSetupDialog();

		PageSettings pageSettings = new PageSettings();
		if (Margins.notEquals(margins, null))
			pageSettings.setMargins(margins);
		if (orientation != 0)
			pageSettings.setLandscape(orientation == 2);

		pageSetupDialog.setPageSettings(pageSettings);
		pageSetupDialog.setAllowPrinter(false);
		pageSetupDialog.setAllowPaper(false);

		dialogResult = pageSetupDialog.showDialog();
		if (dialogResult == 1) {
			margins = new MyMargins(pageSettings.getMargins());
			orientation = pageSettings.isLandscape() ? 2 : 1;
		}

		return dialogResult;
	}

	public void BeginPrint(com.belnevo.sfxnet.System.Object sender,
			PrintEventArgs ea) {
		// beginUpdate and the lowered frame suspend count are undone in EndPrint by the raised
		// count and cancelUpdate, so each job has to reach EndPrint to leave the chart as it was.
		chart.beginUpdate();

		chart.getFrame().setSuspendCount(chart.getFrame().getSuspendCount() - 1);

		if (printAllPages)
			fromPage = toPage = 1;
		else {
			fromPage = printDocument.getPrinterSettings().getFromPage();
			toPage = printDocument.getPrinterSettings().getToPage();
			if (fromPage <= 0)
				fromPage = 1;
		}

		savedFlags = chart.getChartStyles();
		Axis[] axes = chart.getAxes(true);
		savedScrollPositions = new int[axes.length];
		int i = 0;
		for (Axis axis : axes) {
			if (axis != null)
				savedScrollPositions[i++] = axis.getScrollPosition();
		}

		// Both changes are undone from savedFlags in EndPrint: 0x100000 is cleared when compress
		// is on, and 0x200 is set when the printer lacks colour and forceColors is off.
		if (compress)
			chart.setChartStyles(chart.getChartStyles() & ~0x100000);
		if (!printDocument.getPrinterSettings().supportsColor() && !forceColors) {
			chart.setChartStyles(chart.getChartStyles() | 0x200);
		}

		ChartElement legend = chartBase.getLegend();
		// designDpi and stepSize carry the printer's X and Y resolution to PrintPage, which scales
		// the margin bounds with them; EndPrint sets both back to 0.
		if (usePrinterResolution) {
			legend.designDpi = (short) printDocument.getDefaultPageSettings().getPrinterResolution().getX();
			legend.stepSize = (short) printDocument.getDefaultPageSettings().getPrinterResolution().getY();
		} else
			legend.designDpi = legend.stepSize = 0;

		firstPagePending = true;
	}

	public void EndPrint(com.belnevo.sfxnet.System.Object sender,
			PrintEventArgs ea) {
		ChartElement legend = chartBase.getLegend();
		legend.designDpi = legend.stepSize = 0;

		chart.setChartStyles(savedFlags);

		int i = 0;
		// Relies on getAxes(true) giving the same non-null axes in the same order as in
		// BeginPrint, since positions were packed by a running index that skips nulls.
		for (Axis axis : chart.getAxes(true)) {
			if (axis != null)
				axis.setScrollPosition(savedScrollPositions[i++]);
		}

		chart.getFrame().arrange(null, scrollY);
		chart.getFrame().setSuspendCount(chart.getFrame().getSuspendCount() + 1);
		chart.cancelUpdate();
	}

	public void PrintPage(com.belnevo.sfxnet.System.Object sender,
			PrintPageEventArgs e) {
		// headPrint is the same object as head, a copy of the margin bounds, so scaling and layout
		// change the copy and not the event's bounds; headScreen keeps the unscaled values as the
		// source.
		com.belnevo.sfxnet.internal.ObjectState head = e.getMarginBounds().copy();
		com.belnevo.sfxnet.internal.ObjectState headPrint = head;

		ChartElement legend = chartBase.getLegend();
		if (usePrinterResolution) {
			e.getGraphics().setPageUnit(2);

			com.belnevo.sfxnet.internal.ObjectState headScreen = headPrint.copy();

			headPrint.setX(GraphicsUtil.scaleInt(headScreen.getX(),
					legend.designDpi, 100));
			headPrint.setWidth(GraphicsUtil.scaleInt(
					headScreen.getWidth(), legend.designDpi, 100));
			headPrint.setY(GraphicsUtil.scaleInt(headScreen.getY(),
					legend.stepSize, 100));
			headPrint.setHeight(GraphicsUtil.scaleInt(
					headScreen.getHeight(), legend.stepSize, 100));
		}

		GraphicsWrapper gr = new GraphicsWrapper(e.getGraphics());

		int flags = 12288;
		if (drawBackground)
			flags |= 0x12;

		if (firstPagePending) {
			firstPagePending = false;
			chart.invalidateParts(983056);

			ChartLayout.FlagArgs fa = new ChartLayout.FlagArgs(
					gr,
					headPrint,
					flags,
					scrollX,
					scrollY);
			chart.getFrame().computeFlags(fa);
			headPrint.assign(fa.bounds);
			scrollX = fa.outFlags;
			scrollY = fa.outMode;

			// With an X scroll size of 95 and a legend offset of 10, lastPage is (95 + 10 - 1) /
			// 10 + 1 = 11; an offset of 0 leaves it 0. A toPage of 0 or beyond lastPage becomes
			// lastPage, and fromPage is pulled down to toPage.
			int lastPage = 0;
			if (legend.offset != 0)
				lastPage = (chart.getAxisX().getScrollSize()
						+ legend.offset - 1)
						/ legend.offset
						+ 1;
			if (toPage <= 0 || toPage > lastPage)
				toPage = lastPage;
			if (fromPage > toPage)
				fromPage = toPage;
			currentPage = fromPage;
		}
		// Page p scrolls the X axis to (p - 1) * offset / minorStep cast to int, e.g. page 3 with
		// offset 10 and minor step 2 gives 10.
		if (!printAllPages)
			chart.getAxisX().setScrollPosition(
					(int) ((currentPage - 1) * legend.offset / (
							chart.getAxisX().getMinorStep())));

		ChartLayout.UpdateArgs ua = new ChartLayout.UpdateArgs(
				gr,
				headPrint,
				flags,
				scrollX);
		chart.getFrame().updateHost(ua);
		headPrint.assign(ua.bounds);

		currentPage++;
		e.setHasMorePages(currentPage <= toPage);
	}

	/**
	 * Every field is copied by reference, so both printers share the chart, margins, saved
	 * positions array and print document, and dispose on either acts on that shared document.
	 */
	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object o) {
		super.copyFrom((Printer) o);

		chart = ((Printer) o).chart;
		chartBase = ((Printer) o).chartBase;

		forceColors = ((Printer) o).forceColors;
		usePrinterResolution = ((Printer) o).usePrinterResolution;

		compress = ((Printer) o).compress;
		drawBackground = ((Printer) o).drawBackground;
		orientation = ((Printer) o).orientation;
		margins = ((Printer) o).margins;

		scrollX = ((Printer) o).scrollX;
		scrollY = ((Printer) o).scrollY;
		savedFlags = ((Printer) o).savedFlags;
		savedScrollPositions = ((Printer) o).savedScrollPositions;
		fromPage = ((Printer) o).fromPage;
		toPage = ((Printer) o).toPage;
		printDocument = ((Printer) o).printDocument;
		currentPage = ((Printer) o).currentPage;
		firstPagePending = ((Printer) o).firstPagePending;
		printAllPages = ((Printer) o).printAllPages;

		return this;
	}

	/**
	 * Returns assembly this class belongs to.
	 */
	public static Assembly GetAssembly() {
		return new ChartFX_WinForms();
	}
}
