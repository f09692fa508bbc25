// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

/**
 * A document printed through java.awt.print: print() starts a PrinterJob (it fails there when
 * there is no printer). The begin-print handlers run first, then the print-page handlers once per
 * page while they report more pages, then the end-print handlers. Each page is drawn once, in
 * hundredths of an inch, and handed to the job as an image.
 */
public class PrintDocument extends com.belnevo.sfxnet.System.Object
{
	/** Resolution of the page images sent to the printer, in dots per inch. */
	private static final int PRINT_DPI = 200;

	private String documentName = "document";
	private PageSettings defaultPageSettings = new PageSettings();
	private final PrinterSettings printerSettings = new PrinterSettings();
	private final ArrayList<DelegateBase> beginPrint = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> endPrint = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> printPage = new ArrayList<DelegateBase>();

	/**
	 * What the user chose in a print dialog: the page range (print range 0 all pages, 2 some
	 * pages) and whether the printer prints in colour.
	 */
	public static class PrinterSettings
	{
		private int fromPage = 0;
		private int toPage = 0;
		private int printRange = 0;

		public int getFromPage() { return fromPage; }
		public void setFromPage(int value) { fromPage = value; }
		public int getToPage() { return toPage; }
		public void setToPage(int value) { toPage = value; }
		public int getPrintRange() { return printRange; }
		public void setPrintRange(int value) { printRange = value; }

		public boolean supportsColor()
		{
			javax.print.PrintService service = javax.print.PrintServiceLookup.lookupDefaultPrintService();
			return service == null || service.isAttributeValueSupported(javax.print.attribute.standard.Chromaticity.COLOR, null, null);
		}
	}

	public void setDocumentName(String value)
	{
		documentName = value;
	}

	public String getDocumentName()
	{
		return documentName;
	}

	public PageSettings getDefaultPageSettings()
	{
		return defaultPageSettings;
	}

	public void setDefaultPageSettings(PageSettings value)
	{
		defaultPageSettings = value;
	}

	public PrinterSettings getPrinterSettings()
	{
		return printerSettings;
	}

	public void addBeginPrint(DelegateBase value) { beginPrint.add(value); }
	public void addEndPrint(DelegateBase value) { endPrint.add(value); }
	public void addPrintPage(DelegateBase value) { printPage.add(value); }

	private void raise(ArrayList<DelegateBase> handlers, com.belnevo.sfxnet.System.EventArgs e)
	{
		for (DelegateBase h : new ArrayList<DelegateBase>(handlers))
			h.dynamicInvoke(new Object[] { this, e });
	}

	/**
	 * Prints the document on the default printer.
	 */
	public void print()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setJobName(documentName);
		PageFormat format = defaultPageSettings.toPageFormat(job);
		ArrayList<BufferedImage> pages = renderPages(format, PRINT_DPI, true);
		job.setPrintable((Graphics g, PageFormat pf, int index) -> {
			if (index >= pages.size())
				return Printable.NO_SUCH_PAGE;
			g.drawImage(pages.get(index), 0, 0, (int)pf.getWidth(), (int)pf.getHeight(), null);
			return Printable.PAGE_EXISTS;
		}, format);
		try
		{
			job.print();
		}
		catch (PrinterException e)
		{
			throw new InvalidOperationException(e.getMessage(), e);
		}
	}

	/**
	 * Runs the print handlers and draws every page into an image of the given resolution.
	 */
	ArrayList<BufferedImage> renderPages(PageFormat format, int dpi, boolean antiAlias)
	{
		ArrayList<BufferedImage> pages = new ArrayList<BufferedImage>();
		double scale = dpi / 100.0;
		int width = (int)Math.round(format.getWidth() / 72 * 100), height = (int)Math.round(format.getHeight() / 72 * 100);
		ObjectState margins = new ObjectState((int)Math.round(format.getImageableX() / 0.72), (int)Math.round(format.getImageableY() / 0.72), (int)Math.round(format.getImageableWidth() / 0.72), (int)Math.round(format.getImageableHeight() / 0.72));
		raise(beginPrint, new PrintEventArgs());
		try
		{
			boolean more = true;
			while (more)
			{
				BufferedImage page = new BufferedImage((int)Math.ceil(width * scale), (int)Math.ceil(height * scale), BufferedImage.TYPE_INT_RGB);
				Graphics2D g = page.createGraphics();
				try
				{
					g.setColor(java.awt.Color.WHITE);
					g.fillRect(0, 0, page.getWidth(), page.getHeight());
					g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAlias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
					g.scale(scale, scale);
					PrintPageEventArgs args = new PrintPageEventArgs(new Graphics2(g, width, height), margins.copy());
					raise(printPage, args);
					more = args.getHasMorePages();
				}
				finally
				{
					g.dispose();
				}
				pages.add(page);
			}
		}
		finally
		{
			raise(endPrint, new PrintEventArgs());
		}
		return pages;
	}

	public void dispose()
	{
		beginPrint.clear();
		endPrint.clear();
		printPage.clear();
	}
}
