/*
 * Drives a chart's printer without a real print job. The tests set orientation and margins and
 * read them back through the page settings, then call the internal printer's BeginPrint, PrintPage
 * and EndPrint in that order on an 850 by 1100 image. Pixels of the series colour 0x4f81bd show
 * where the chart landed relative to the page area passed to PrintPage. In a headless runtime, the
 * preview and print dialogs throw HeadlessException, and dialogOpened reads from the stack trace
 * which dialog class was reached.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.PageSettings;
import com.belnevo.sfxnet.internal.PrintEventArgs;
import com.belnevo.sfxnet.internal.PrintPageEventArgs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class PrintingTest
{
	/**
	 * Each test installs the license itself, and this removes it after every test.
	 */
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void thePrintJobGetsThePageSetupAndAPageWithTheChartInsideTheMargins()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(3);
		for (int point = 0; point < 3; point++)
			chart.getData().set(0, point, 5 + point);
		chart.setGallery(Gallery.BAR);
		ChartTest.paint(chart);
		Printer printer = chart.getPrinter();
		printer.setOrientation(PageOrientation.LANDSCAPE);
		// Insets take top, left, bottom and right, so the left margin is 30 and the bottom margin
		// is 40.
		printer.setMargins(new Insets(20, 30, 40, 50));
		PageSettings settings = printer.getPageSettings();
		assertTrue(settings.isLandscape());
		assertEquals(30, settings.getMargins().getLeft());
		assertEquals(40, settings.getMargins().getBottom());

		// One page as the print job draws it: begin, page, end.
		BufferedImage image = new BufferedImage(850, 1100, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, 850, 1100);
		// The page area given here starts at 100, 100, and the checks below find no bars above y
		// 100 and find bars reaching down towards y 1000.
		PrintPageEventArgs page = new PrintPageEventArgs(new Graphics2(graphics, 850, 1100), new ObjectState(100, 100, 650, 900));
		printer.internalPrinter.BeginPrint(null, new PrintEventArgs());
		printer.internalPrinter.PrintPage(null, page);
		printer.internalPrinter.EndPrint(null, new PrintEventArgs());
		graphics.dispose();
		// The unzoomed chart fits on one page, so no further page is asked for.
		assertFalse(page.getHasMorePages());
		assertTrue(ChartTest.count(image, 0x4f81bd) > 5000, "series on the page");
		assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 850, 100), 0x4f81bd), "nothing above the margin");
		// The plot fills the page's chart area beside the legend, not the window's size at its top left.
		assertTrue(ChartTest.count(image.getSubimage(400, 600, 350, 400), 0x4f81bd) > 5000, "bars down to the bottom margin");
	}

	@Test
	void eachPageOfAZoomedChartLiesInsideTheMargins()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setPoints(30);
		chart.setGallery(Gallery.BAR);
		// The zoom shows a range 10 wide, from 0.5 to 10.5, out of 30 points.
		chart.getAxisX().zoom(0.5, 10.5);
		ChartTest.paint(chart);
		Printer printer = chart.getPrinter();
		printer.internalPrinter.getPrintDocument();
		printer.internalPrinter.BeginPrint(null, new PrintEventArgs());
		// One BeginPrint serves both pages, and each PrintPage call prints the next stretch of the
		// axis.
		for (int page = 1; page <= 2; page++)
		{
			BufferedImage image = new BufferedImage(850, 1100, BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics = image.createGraphics();
			printer.internalPrinter.PrintPage(null, new PrintPageEventArgs(new Graphics2(graphics, 850, 1100), new ObjectState(100, 100, 650, 900)));
			graphics.dispose();
			// Scrolling to the page does not lay the chart out again at the window's size.
			assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 850, 100), 0x4f81bd), "page " + page);
			// A page shows the points after those of the page before.
			assertEquals(0.5 + 10 * (page - 1), chart.getAxisX().getMin());
		}
		printer.internalPrinter.EndPrint(null, new PrintEventArgs());
	}

	@Test
	void printPreviewOpensThePreviewAndPrintDialogThePrintDialog()
	{
		TestLicense.install();
		Printer printer = new Chart().getPrinter();
		assertEquals("PrintPreviewDialog", dialogOpened(printer::printPreview));
		assertEquals("PrintDialog", dialogOpened(printer::printDialog));
	}

	/** Headless, the dialog stops where its window would open; the runtime's dialog that did is named. */
	static String dialogOpened(Executable call)
	{
		HeadlessException stop = assertThrows(HeadlessException.class, call);
		// This takes the first stack frame whose class starts with the internal Print prefix and
		// drops the 28 characters of "com.belnevo.sfxnet.internal." to leave the bare class name;
		// get throws if no frame matches.
		return Arrays.stream(stop.getStackTrace()).map(StackTraceElement::getClassName)
				.filter(name -> name.startsWith("com.belnevo.sfxnet.internal.Print")).findFirst().get().substring(28);
	}

	@Test
	void anOrientationAndMarginsSetAfterThePageSettingsWereReadReachThePrintJob()
	{
		TestLicense.install();
		Printer printer = new Chart().getPrinter();
		// The page settings are read before the changes and must still reflect them when they are
		// read afterwards.
		assertFalse(printer.getPageSettings().isLandscape());
		printer.setOrientation(PageOrientation.LANDSCAPE);
		printer.setMargins(new Insets(10, 20, 30, 40));
		assertTrue(printer.getPageSettings().isLandscape());
		assertEquals(20, printer.getPageSettings().getMargins().getLeft());
	}

	@Test
	void printDialogAllowingASelectionOpensThePrintDialog()
	{
		TestLicense.install();
		Printer printer = new Chart().getPrinter();
		// Allowing a selection still goes through the same PrintDialog.
		assertEquals("PrintDialog", dialogOpened(() -> printer.printDialog(true)));
	}
}
