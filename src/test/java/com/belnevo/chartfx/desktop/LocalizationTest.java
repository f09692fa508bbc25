package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LocalizationTest
{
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
		chart.setMessageText("NoData", null);
		assertEquals("Keine Daten verfügbar", chart.getMessageText("NoData"));
		// The axis labels take the chart's culture too.
		chart.getAxisY().getLabelsFormat().setDecimals(1);
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		assertEquals("1,5", inner.getChartTitle().axisY.getLabelsFormat().format(1.5));
	}
}
