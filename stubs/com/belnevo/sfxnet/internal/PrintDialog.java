// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.PageRanges;

/**
 * The system's print dialog for a document (through a PrinterJob): the page range chosen goes
 * into the document's printer settings. Answers 1 when the user confirmed, 2 otherwise.
 */
public class PrintDialog
{
	private PrintDocument document = null;

	public void setPrintDocument(PrintDocument value)
	{
		document = value;
	}

	public int showDialog()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setJobName(document.getDocumentName());
		HashPrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
		PrintDocument.PrinterSettings settings = document.getPrinterSettings();
		if (settings.getFromPage() > 0)
			attributes.add(new PageRanges(settings.getFromPage(), Math.max(settings.getFromPage(), settings.getToPage())));
		if (!job.printDialog(attributes))
			return 2;
		PageRanges ranges = (PageRanges)attributes.get(PageRanges.class);
		if (ranges != null)
		{
			int[][] members = ranges.getMembers();
			settings.setFromPage(members[0][0]);
			settings.setToPage(members[members.length - 1][1]);
			settings.setPrintRange(2);
		}
		else
			settings.setPrintRange(0);
		return 1;
	}

	public void dispose()
	{
		document = null;
	}
}
