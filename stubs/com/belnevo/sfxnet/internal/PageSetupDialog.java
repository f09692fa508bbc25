// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * The system's page setup dialog (through a PrinterJob) for page settings: orientation and
 * margins come back into them. Answers 1 when the user confirmed, 2 otherwise.
 */
public class PageSetupDialog
{
	private PageSettings settings = null;
	private boolean allowPrinter = true;
	private boolean allowPaper = true;

	public void setPageSettings(PageSettings value)
	{
		settings = value;
	}

	/**
	 * Whether the printer may be chosen; the system dialog decides what it offers, so this only
	 * records what the caller wants.
	 */
	public void setAllowPrinter(boolean value)
	{
		allowPrinter = value;
	}

	/**
	 * Whether the paper may be chosen; the system dialog decides what it offers, so this only
	 * records what the caller wants.
	 */
	public void setAllowPaper(boolean value)
	{
		allowPaper = value;
	}

	public int showDialog()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat before = settings.toPageFormat(job);
		PageFormat after = job.pageDialog(before);
		if (after == before)
			return 2;
		settings.fromPageFormat(after);
		return 1;
	}
}
