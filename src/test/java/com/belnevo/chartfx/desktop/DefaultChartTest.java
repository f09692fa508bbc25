package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A chart given no data shows its sample data, plotted once, in the palette's series colours. */
class DefaultChartTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void defaultChartPaintsItsSampleDataOnce()
	{
		TestLicense.install();
		Chart chart = new Chart();
		BufferedImage image = ChartTest.paint(chart);
		assertEquals(3, chart.getData().getSeries());
		assertEquals(10, chart.getData().getPoints());
		for (int rgb : new int[] { 0x4f81bd, 0xc0504d, 0x9bbb59 })
			assertTrue(ChartTest.count(image, rgb) > 200, "series colour " + Integer.toHexString(rgb));
		// One plot, left of the legend: nothing (no second set of axes) is drawn below the legend.
		int dark = 0;
		for (int y = 225; y < 285; y++)
			for (int x = 270; x < 385; x++)
			{
				int p = image.getRGB(x, y);
				if ((p >>> 24) != 0 && ((p >> 16) & 255) + ((p >> 8) & 255) + (p & 255) < 300)
					dark++;
			}
		assertEquals(0, dark, "dark pixels below the legend");
	}

	@Test
	void paintingAgainDoesNotReloadTheSampleData()
	{
		TestLicense.install();
		Chart chart = new Chart();
		ChartTest.paint(chart);
		Object source = chart.nativeChart.getDataSource();
		double first = chart.getData().get(0, 0);
		ChartTest.paint(chart);
		assertSame(source, chart.nativeChart.getDataSource(), "sample data loaded again");
		assertEquals(first, chart.getData().get(0, 0));
	}
}
