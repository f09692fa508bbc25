/*
 * Tests of how the chart's culture and message texts decide the strings it shows. getMessageText
 * returns a text the caller set, else the text from the current culture's table, and axis labels
 * are formatted in the culture too. Two tests compare pixels of charts given a culture or message
 * before and after a first paint.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LocalizationTest
{
	/**
	 * Removes the license each test installs, so it does not carry into the next test.
	 */
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void messagesComeFromTheCulturesTableUnlessTheCallerSetsThem()
	{
		TestLicense.install();
		Chart chart = new Chart();
		assertEquals("No Data Available", chart.getMessageText("NoData"));
		chart.setCulture(Locale.GERMANY);
		assertEquals(Locale.GERMANY, chart.getCulture());
		assertEquals("Keine Daten verfügbar", chart.getMessageText("NoData"));
		chart.setMessageText("NoData", "Leer");
		assertEquals("Leer", chart.getMessageText("NoData"));
		// A null text drops the override, so the German table's text returns.
		chart.setMessageText("NoData", null);
		assertEquals("Keine Daten verfügbar", chart.getMessageText("NoData"));
		// The axis labels take the chart's culture too.
		chart.getAxisY().getLabelsFormat().setDecimals(1);
		// The public chart is resolved to its inner chart, whose Y axis formatter is read
		// directly.
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		// With one decimal under the German culture, 1.5 is formatted with a comma: "1,5".
		assertEquals("1,5", inner.getChartTitle().axisY.getLabelsFormat().format(1.5));
	}

	@Test
	void aCultureSetOnAPaintedChartLaysOutItsNewTextsAsBeforeTheFirstPaint()
	{
		TestLicense.install();
		int[][] pixels = new int[2][];
		// Each pass builds a fresh chart; only the second is painted before the culture changes.
		for (int pass = 0; pass < 2; pass++)
		{
			Chart chart = new Chart();
			chart.getData().setSeries(2);
			chart.getData().setPoints(4);
			for (int point = 0; point < 4; point++)
				chart.getData().set(1, point, point + 1);
			chart.getDataGrid().setVisible(true);
			// The second chart is painted in English first: its legend and grid headers then read "Reihen #1".
			if (pass == 1)
				ChartTest.paint(chart);
			chart.setCulture(Locale.GERMANY);
			pixels[pass] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
		}
		assertArrayEquals(pixels[0], pixels[1]);
	}

	@Test
	void aMessageTextSetOnAPaintedChartIsLaidOutInItsLegendAsBeforeTheFirstPaint()
	{
		TestLicense.install();
		int[][] pixels = new int[2][];
		for (int pass = 0; pass < 2; pass++)
		{
			Chart chart = new Chart();
			// The second pass paints once before the message is set, so the new legend text has to
			// replace one already laid out.
			if (pass == 1)
				ChartTest.paint(chart);
			chart.setMessageText("LegMask.Series", "Reihe {0}");
			pixels[pass] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
		}
		assertArrayEquals(pixels[0], pixels[1]);
	}
}
