package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belnevo.sfxnet.internal.InvalidEnumArgumentException;

import java.awt.HeadlessException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClipboardTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void copiesReachTheSystemClipboardAndOtherFormatsAreRefused()
	{
		TestLicense.install();
		Chart chart = new Chart();
		ChartTest.paint(chart);
		// The text, the bitmap and the metafile are made and handed to the clipboard, which a
		// headless run does not have.
		assertThrows(HeadlessException.class, () -> chart.export(FileFormat.TEXT));
		assertThrows(HeadlessException.class, () -> chart.export(FileFormat.BITMAP));
		assertThrows(HeadlessException.class, () -> chart.export(FileFormat.METAFILE));
		assertThrows(InvalidEnumArgumentException.class, () -> chart.export(FileFormat.XML));
	}
}
