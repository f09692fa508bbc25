package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PanesTest
{
	private static final int FIRST_SERIES = 0x4f81bd;
	private static final int SECOND_SERIES = 0xc0504d;

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** The first and last pixel row holding the colour. */
	private static int[] rows(BufferedImage image, int rgb)
	{
		int[] rows = {-1, -1};
		for (int y = 0; y < image.getHeight(); y++)
			if (ChartTest.count(image.getSubimage(0, y, image.getWidth(), 1), rgb) > 0)
			{
				if (rows[0] < 0)
					rows[0] = y;
				rows[1] = y;
			}
		return rows;
	}

	@Test
	void aSeriesInASecondPaneIsDrawnInThatPanesShareOfThePlot()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		for (int point = 0; point < 4; point++)
		{
			chart.getData().set(0, point, point + 1);
			chart.getData().set(1, point, 100 * (point + 1));
		}
		chart.setGallery(Gallery.BAR);
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		chart.getPanes().get(0).setProportion(2);
		second.setProportion(1);
		assertEquals(2, chart.getPanes().size());
		chart.getLegendBox().setVisible(false);
		BufferedImage image = ChartTest.paint(chart);
		int[] upper = rows(image, FIRST_SERIES);
		int[] lower = rows(image, SECOND_SERIES);
		assertTrue(upper[0] >= 0 && lower[0] >= 0, "both series drawn");
		// The main pane lies above the lower one and is about twice as high; each series fills
		// its own pane's height, the second reaching 400 on its own axis.
		assertTrue(upper[1] < lower[0], "main pane above the lower one");
		int upperHeight = upper[1] - upper[0];
		int lowerHeight = lower[1] - lower[0];
		assertTrue(upperHeight > lowerHeight * 3 / 2 && upperHeight < lowerHeight * 3, upperHeight + " / " + lowerHeight);
	}
}
