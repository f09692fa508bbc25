package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HighlightTest
{
	private static final int FIRST_SERIES = 0x4f81bd;
	private static final int SECOND_SERIES = 0xc0504d;

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void aHighlightedSeriesDimsTheOthersUntilItIsCleared()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		for (int point = 0; point < 4; point++)
		{
			chart.getData().set(0, point, 10 + point);
			chart.getData().set(1, point, 20 - point);
		}
		chart.setGallery(Gallery.BAR);
		int second = ChartTest.count(ChartTest.paint(chart), SECOND_SERIES);
		chart.getHighlight().highlightItem(chart.getSeries().get(0));
		assertTrue(ChartTest.count(ChartTest.paint(chart), FIRST_SERIES) > 500, "highlighted");
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), SECOND_SERIES), "dimmed");
		chart.getHighlight().clearHighlight(chart.getSeries().get(0));
		assertEquals(second, ChartTest.count(ChartTest.paint(chart), SECOND_SERIES));
	}
}
