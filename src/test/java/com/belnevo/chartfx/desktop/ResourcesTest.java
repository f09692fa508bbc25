package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The data files that every chart loads: command table, palette and the default image border. */
class ResourcesTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void chartReadsCommandCaptionsPaletteAndBorderSkin()
	{
		TestLicense.install();
		Chart chart = new Chart();
		assertEquals("Gallery", chart.getCommands().get(CommandId.GALLERY).getText());
		assertEquals(3, chart.getCommands().get(CommandId.STACKED_SELECTOR).getSubCommands().size());

		BufferedImage image = ChartTest.paint(chart);
		// Default sample data is painted in the Default palette's first series colour.
		assertTrue(ChartTest.count(image, 0x4f81bd) > 200, "palette colour");
		// The rounded skin of the default image border frames the chart: its left band is drawn.
		int drawn = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < 6; x++)
				if ((image.getRGB(x, y) >>> 24) != 0)
					drawn++;
		assertTrue(drawn > image.getHeight() * 3, "border skin");
	}
}
