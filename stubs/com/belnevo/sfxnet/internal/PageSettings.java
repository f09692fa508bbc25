// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.PrinterResolution;

/**
 * The layout of printed pages: orientation and margins (hundredths of an inch) on the default
 * paper of the printer.
 */
public class PageSettings extends com.belnevo.sfxnet.System.Object
{
	private boolean landscape = false;
	private Margins margins = new Margins(100, 100, 100, 100);

	public boolean isLandscape()
	{
		return landscape;
	}

	public void setLandscape(boolean value)
	{
		landscape = value;
	}

	public Margins getMargins()
	{
		return margins;
	}

	public void setMargins(Margins value)
	{
		margins = new Margins(value.getLeft(), value.getRight(), value.getTop(), value.getBottom());
	}

	/**
	 * The default printer's resolution in dots per inch (x across, y down); 72 without a printer
	 * that tells its resolution.
	 */
	public Point2 getPrinterResolution()
	{
		PrintService service = PrintServiceLookup.lookupDefaultPrintService();
		Object r = service == null ? null : service.getDefaultAttributeValue(PrinterResolution.class);
		if (r instanceof PrinterResolution)
			return new Point2(((PrinterResolution)r).getCrossFeedResolution(PrinterResolution.DPI), ((PrinterResolution)r).getFeedResolution(PrinterResolution.DPI));
		return new Point2(72, 72);
	}

	/**
	 * The page format for a print job, starting from the job's default page (sizes in 1/72 inch).
	 */
	public PageFormat toPageFormat(java.awt.print.PrinterJob job)
	{
		PageFormat format = job.defaultPage();
		Paper paper = format.getPaper();
		double w = paper.getWidth(), h = paper.getHeight();
		if (landscape)
		{
			// The paper stays portrait; the margins given for the turned page are mapped onto it.
			paper.setImageableArea(margins.getTop() * 0.72, margins.getRight() * 0.72, w - (margins.getTop() + margins.getBottom()) * 0.72, h - (margins.getLeft() + margins.getRight()) * 0.72);
		}
		else
			paper.setImageableArea(margins.getLeft() * 0.72, margins.getTop() * 0.72, w - (margins.getLeft() + margins.getRight()) * 0.72, h - (margins.getTop() + margins.getBottom()) * 0.72);
		format.setPaper(paper);
		format.setOrientation(landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
		return format;
	}

	/**
	 * Takes orientation and margins from a page format (as a page setup dialog returns it).
	 */
	public void fromPageFormat(PageFormat format)
	{
		landscape = format.getOrientation() != PageFormat.PORTRAIT;
		margins = new Margins((int)Math.round(format.getImageableX() / 0.72), (int)Math.round((format.getWidth() - format.getImageableX() - format.getImageableWidth()) / 0.72),
			(int)Math.round(format.getImageableY() / 0.72), (int)Math.round((format.getHeight() - format.getImageableY() - format.getImageableHeight()) / 0.72));
	}

	/**
	 * The page settings of a print document, for the public API.
	 */
	public static Object getAPIObject(PrintDocument document)
	{
		return document == null ? null : document.getDefaultPageSettings();
	}

	/**
	 * A print document that prints with the given page settings.
	 */
	public static Object getNETObject(PageSettings settings)
	{
		if (settings == null)
			return null;
		PrintDocument document = new PrintDocument();
		document.setDefaultPageSettings(settings);
		return document;
	}
}
