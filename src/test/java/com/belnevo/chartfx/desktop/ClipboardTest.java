/*
 * Exports a small two-series bar chart to the system clipboard in each format and reads back what
 * was placed there. Text comes back as tab-separated values. The bitmap and metafile come back as
 * images in which the second series' colour must cover more than a thousand pixels, and XML is
 * refused.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.sfxnet.internal.InvalidEnumArgumentException;

import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClipboardTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** What the clipboard holds now, in the one format it was given. */
	static Object clipboard() throws Exception
	{
		Transferable contents = com.belnevo.sfxnet.internal.Clipboard.getDataObject();
		// Reads the first flavour the contents offer, since each export here puts a single format
		// on the clipboard.
		return contents.getTransferData(contents.getTransferDataFlavors()[0]);
	}

	@Test
	void copiesHandTheDataTheBitmapAndTheMetafileToTheClipboard() throws Exception
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(2);
		chart.getData().set(0, 0, 10);
		chart.getData().set(0, 1, 11);
		chart.getData().set(1, 0, 20);
		chart.getData().set(1, 1, 19);
		chart.setGallery(Gallery.BAR);
		chart.setSize(400, 300);
		chart.export(FileFormat.TEXT);
		// Each line is a point and each column a series, so point 0 gives 10 and 20. Carriage
		// returns are dropped so that line endings do not matter.
		assertEquals("10\t20\n11\t19\n", ((String) clipboard()).replace("\r", ""));
		chart.export(FileFormat.BITMAP);
		BufferedImage bitmap = (BufferedImage) clipboard();
		assertEquals(400, bitmap.getWidth());
		assertTrue(ChartTest.count(bitmap, 0xc0504d) > 1000, "second series in the bitmap");
		chart.export(FileFormat.METAFILE);
		// Java has no metafile: it goes as a picture that other programs can paste.
		BufferedImage metafile = (BufferedImage) clipboard();
		assertTrue(ChartTest.count(metafile, 0xc0504d) > 1000, "second series in the metafile");
		assertThrows(InvalidEnumArgumentException.class, () -> chart.export(FileFormat.XML));
	}
}
