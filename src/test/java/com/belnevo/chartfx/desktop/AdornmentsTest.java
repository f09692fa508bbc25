/*
 * Paints charts with borders and backgrounds set through the adornment classes, and checks each
 * result by counting marker-coloured pixels in fixed regions of the painted image. Every test
 * installs a test licence before it builds a chart, and the AfterEach hook removes it, so no
 * licence state carries over from one test to the next. Loops that build several charts install
 * the licence again for each chart. The subimages and pixel loops read a 400 by 300 area, so the
 * painted image must be at least that large.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.adornments.GradientBackground;
import com.belnevo.chartfx.desktop.adornments.GradientType;
import com.belnevo.chartfx.desktop.adornments.ImageBackground;
import com.belnevo.chartfx.desktop.adornments.ImageBorder;
import com.belnevo.chartfx.desktop.adornments.ImageBorderType;
import com.belnevo.chartfx.desktop.adornments.SimpleBorder;
import com.belnevo.chartfx.desktop.adornments.SimpleBorderType;
import com.belnevo.chartfx.desktop.adornments.ImageMode;
import com.belnevo.chartfx.desktop.adornments.SolidBackground;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AdornmentsTest
{
	/**
	 * Marker colours as 0xRRGGBB values with no alpha byte: pure green and pure magenta. The pixel
	 * counts are compared against these exact values.
	 */
	private static final int GREEN = 0x00ff00;
	private static final int MAGENTA = 0xff00ff;

	/**
	 * JUnit runs this after every test, including a failing one, so a licence installed by one
	 * test never reaches the next.
	 */
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void anImageBorderAndASolidBackgroundPaintAroundTheChart()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.setChartBorder(new ImageBorder(ImageBorderType.EMBED, new Color(GREEN)));
		chart.setChartBackground(new SolidBackground(new Color(MAGENTA)));
		BufferedImage image = ChartTest.paint(chart);
		// The top 8 rows of the 400-wide strip hold 3200 pixels. More than 500 green pixels there
		// means the border frames the top edge.
		assertTrue(ChartTest.count(image.getSubimage(0, 0, 400, 8), GREEN) > 500, "border along the top");
		assertTrue(ChartTest.count(image, MAGENTA) > 20000, "background");
	}

	@Test
	void aSimpleBorderDrawsItsEdgesInItsColour()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.setChartBorder(new SimpleBorder(SimpleBorderType.COLOR, new Color(GREEN)));
		BufferedImage image = ChartTest.paint(chart);
		// Every pixel of a one-pixel column down the left edge (300 pixels) and of a one-pixel row
		// across the top (400 pixels) must be green. So the simple border's outer line lies
		// exactly on the image edge.
		assertEquals(300, ChartTest.count(image.getSubimage(0, 0, 1, 300), GREEN), "left edge");
		assertEquals(400, ChartTest.count(image.getSubimage(0, 0, 400, 1), GREEN), "top edge");

		// A border set on a chart already painted lays the chart out as one set before the first paint.
		Chart before = new Chart();
		before.setChartBorder(new SimpleBorder(SimpleBorderType.RAISED));
		BufferedImage expected = ChartTest.paint(before);
		// The chart is painted once before the new border is set, so it already has a layout that
		// the border change must replace.
		ChartTest.paint(chart);
		chart.setChartBorder(new SimpleBorder(SimpleBorderType.RAISED));
		image = ChartTest.paint(chart);
		// Every pixel is compared with the chart that had the raised border from the start. Any
		// leftover green border or stale layout fails here, and the message gives its x,y.
		for (int y = 0; y < 300; y++)
			for (int x = 0; x < 400; x++)
				assertEquals(expected.getRGB(x, y), image.getRGB(x, y), x + "," + y);
	}

	@Test
	void aPlotBackgroundFillsThePlotAndLeavesTheSurround()
	{
		// The two passes are the two ways of setting the plot background, not two panes. Each pass
		// builds a fresh chart.
		for (int pane = 0; pane < 2; pane++)
		{
			TestLicense.install();
			Chart chart = new Chart();
			// The chart's plot background, then the one of its pane.
			if (pane == 0)
				chart.setPlotAreaBackground(new SolidBackground(new Color(MAGENTA)));
			else
				chart.getPanes().get(0).setBackground(new SolidBackground(new Color(MAGENTA)));
			BufferedImage image = ChartTest.paint(chart);
			// The 100 by 100 square at (100,100) holds 10000 pixels, and more than half of them
			// must be magenta.
			assertTrue(ChartTest.count(image.getSubimage(100, 100, 100, 100), MAGENTA) > 5000, "inside the plot");
			// The top 20 rows lie outside the plot, so no magenta may reach them.
			assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 400, 20), MAGENTA), "the surround keeps its colour");
		}
	}

	@Test
	void everyGradientTypeBlendsItsColours()
	{
		for (GradientType type : GradientType.values())
		{
			TestLicense.install();
			Chart chart = new Chart();
			GradientBackground background = new GradientBackground(type);
			background.setColorFrom(Color.red);
			background.setColorTo(Color.blue);
			chart.setChartBackground(background);
			BufferedImage image = ChartTest.paint(chart);
			int blended = 0;
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 400; x++)
				{
					int p = image.getRGB(x, y);
					// A pixel counts as blended only if red and blue are both above 60 and green
					// is below 40. So 0x8000A0 counts, while pure red 0xFF0000 (blue 0) and pure
					// blue do not.
					if (((p >> 16) & 255) > 60 && (p & 255) > 60 && ((p >> 8) & 255) < 40)
						blended++;
				}
			assertTrue(blended > 300, type + ": " + blended);
		}
	}

	@Test
	void everyImageModeDrawsTheImageInThePlot()
	{
		// A solid green picture, so any drawn part of it shows up as green.
		BufferedImage picture = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < 40; x++)
				picture.setRGB(x, y, GREEN);
		for (ImageMode mode : ImageMode.values())
		{
			TestLicense.install();
			Chart chart = new Chart();
			// One point of value 0 leaves the middle of the plot bare.
			chart.getData().setSeries(1);
			chart.getData().setPoints(1);
			chart.getData().set(0, 0, 0);
			ImageBackground background = new ImageBackground(picture);
			background.setMode(mode);
			chart.setPlotAreaBackground(background);
			BufferedImage image = ChartTest.paint(chart);
			// A watermark is drawn faded, so green is told by its lead over red and blue.
			int greenish = 0;
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 400; x++)
				{
					int p = image.getRGB(x, y);
					// Green must lead the larger of red and blue by more than 60. For example,
					// 0x80C080 gives 192 - 128 = 64 and counts, while grey or white gives 0.
					if (((p >> 8) & 255) - Math.max((p >> 16) & 255, p & 255) > 60)
						greenish++;
				}
			assertTrue(greenish > 1000, mode + ": " + greenish);
		}

		// A centred picture leaves the rest of the plot to the back colour.
		TestLicense.install();
		Chart chart = new Chart();
		ImageBackground background = new ImageBackground(picture);
		background.setMode(ImageMode.CENTER);
		background.setBackColor(new Color(MAGENTA));
		chart.setPlotAreaBackground(background);
		// More than 5000 magenta pixels means the plot around the 40 by 40 picture took the back
		// colour.
		assertTrue(ChartTest.count(ChartTest.paint(chart), MAGENTA) > 5000, "back colour");
	}

	@Test
	void aWatermarkLargerThanThePlotShowsThePicturesMiddle()
	{
		// A dark picture bigger than the plot, green in its middle alone.
		BufferedImage picture = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
		// The green square covers x 200..300 and y 150..250 of a 500 by 400 picture, so it is
		// centred at (250,200), the picture's own centre. The rest of a new TYPE_INT_RGB image
		// stays black.
		for (int y = 150; y < 250; y++)
			for (int x = 200; x < 300; x++)
				picture.setRGB(x, y, GREEN);
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(1);
		chart.getData().set(0, 0, 0);
		ImageBackground background = new ImageBackground(picture);
		background.setMode(ImageMode.WATERMARK);
		chart.setPlotAreaBackground(background);
		BufferedImage image = ChartTest.paint(chart);
		int greenish = 0;
		for (int y = 0; y < 300; y++)
			for (int x = 0; x < 400; x++)
			{
				int p = image.getRGB(x, y);
				if (((p >> 8) & 255) - Math.max((p >> 16) & 255, p & 255) > 60)
					greenish++;
			}
		// Only the green square can pass the greenish test. More than 5000 such pixels means the
		// picture's middle reaches the plot, faded but still green-led.
		assertTrue(greenish > 5000, "the middle, faded: " + greenish);
	}

	@Test
	void anImageBackgroundDrawnByItselfIsFilledWithTheColourGiven()
	{
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D graphics = image.createGraphics();
		// Drawn on its own into a 40 by 40 rectangle, the background must fill all 1600 pixels
		// with the colour passed to draw.
		new ImageBackground().draw(graphics, new java.awt.Rectangle(0, 0, 40, 40), new Color(GREEN));
		graphics.dispose();
		assertEquals(1600, ChartTest.count(image, GREEN));
	}
}
