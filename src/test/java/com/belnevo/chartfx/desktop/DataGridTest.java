package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DataGridTest
{
	private static final int HEADER = 0x00ffff;
	private static final int DATA = 0xffff00;

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void aVisibleGridIsDrawnWithItsHeaderAndDataColours()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		for (int point = 0; point < 4; point++)
		{
			chart.getData().set(0, point, point + 1);
			chart.getData().set(1, point, point + 2);
		}
		chart.getDataGrid().setBackColorHeader(new Color(HEADER));
		chart.getDataGrid().setBackColorData(new Color(DATA));
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), HEADER));
		chart.getDataGrid().setVisible(true);
		var image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, HEADER) > 1000, "header");
		assertTrue(ChartTest.count(image, DATA) > 1000, "data cells");
		// The grid lies under the plot, at the bottom of the chart, one row per series.
		assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 400, 200), DATA));
		int rows = 0;
		for (int y = 200; y < 300; y++)
			if (ChartTest.count(image.getSubimage(0, y, 400, 1), DATA) > 100)
				rows++;
		assertTrue(rows > 30, rows + " pixel rows of data cells");
	}
}
