package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AxesTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void theScaleSetOnAnAxisMapsValuesToPixels()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		AxisY axis = chart.getAxisY();
		axis.setMin(0);
		axis.setMax(100);
		ChartTest.paint(chart);
		assertEquals(0, axis.getMin());
		assertEquals(100, axis.getMax());
		assertTrue(axis.valueToPixel(0) > axis.valueToPixel(100), "up the plot");
		assertEquals(50, axis.pixelToValue(axis.valueToPixel(50)), 1);
		axis.setInverted(true);
		ChartTest.paint(chart);
		assertTrue(axis.valueToPixel(0) < axis.valueToPixel(100), "inverted");

		// Bars of values beyond the maximum end at the top of the plot.
		chart.setGallery(Gallery.BAR);
		axis.setInverted(false);
		axis.setMax(20);
		BufferedImage image = ChartTest.paint(chart);
		int top = axis.valueToPixel(20);
		assertTrue(ChartTest.count(image.getSubimage(0, top, 400, 300 - top), 0x4f81bd) > 1000, "bars in the plot");
		assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 400, top - 1), 0x4f81bd), "above the plot");
	}

	@Test
	void aScaleUnitLeavesTheScaleInDataValues()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().setScaleUnit(10);
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(chart.getAxisY().getMax() >= 40 && ChartTest.count(image, 0x4f81bd) > 100, "series drawn on the scale");
	}

	@Test
	void sectionsGridsAxisLineAndTitleAreDrawnInTheirColours()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().getSections().add(new AxisSection(10, 20, new Color(0xffe0e0)));
		CustomGridLine line = new CustomGridLine(25, "Limit");
		line.setColor(Color.red);
		chart.getAxisY().getCustomGridLines().add(line);
		chart.getAxisY().getLine().setColor(Color.green);
		chart.getAxisY().getGrids().setInterlaced(true);
		chart.getAxisY().getGrids().setInterlacedColor(new Color(0xe0e0ff));
		chart.getAxisY().getTitle().setText("Amount");
		chart.getAxisY().getTitle().setTextColor(Color.blue);
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, 0xffe0e0) > 2000, "section");
		assertTrue(ChartTest.count(image, 0xff0000) > 100, "custom grid line");
		assertTrue(ChartTest.count(image, 0xe0e0ff) > 2000, "interlaced bands");
		assertTrue(ChartTest.count(image, 0x00ff00) > 100, "axis line colour");
		assertTrue(ChartTest.count(image, 0x0000ff) > 30, "title");
	}

	@Test
	void theSecondaryAxisIsPaintedOnTheFarSide()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY2().getLine().setColor(Color.green);
		chart.getSeries().get(1).setAxisY(chart.getAxisY2());
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image.getSubimage(200, 0, 200, 300), 0x00ff00) > 100, "far axis line");
	}
}
