/*
 * Image helpers reused by the other chart tests, plus tests of the licence check, wrapper identity
 * and visibility events. paint and paintPlot draw into a 400 by 300 ARGB image, which count and
 * box scan for pixels that near accepts. Tests that need a licence install it themselves, and
 * every test removes it afterward.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belnevo.sfxnet.internal.LicenseException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ChartTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** Paints the chart into an image of its own size. */
	static BufferedImage paint(Chart chart)
	{
		chart.setSize(400, 300);
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		chart.paint(graphics);
		graphics.dispose();
		return image;
	}

	/** Paints the chart as a window repaints its plot alone: clipped to the plot's control. */
	static BufferedImage paintPlot(Chart chart)
	{
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		// Only the plot control's rectangle is drawn, and the rest stays transparent. The image is
		// fixed at 400 by 300, so the chart should already have that size.
		graphics.setClip(plot.getLeft(), plot.getTop(), plot.getWidth(), plot.getHeight());
		chart.paint(graphics);
		graphics.dispose();
		return image;
	}

	/** Counts the pixels within a small distance of the given colour. */
	static int count(BufferedImage image, int rgb)
	{
		int found = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (near(image.getRGB(x, y), rgb))
					found++;
		return found;
	}

	/** The box of the pixels within a small distance of the given colour: left, top, right, bottom. */
	static int[] box(BufferedImage image, int rgb)
	{
		// The box starts inverted so that any match shrinks it. With no match it stays {width,
		// height, -1, -1}, with left past right.
		int[] box = {image.getWidth(), image.getHeight(), -1, -1};
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (near(image.getRGB(x, y), rgb))
				{
					box[0] = Math.min(box[0], x);
					box[1] = Math.min(box[1], y);
					box[2] = Math.max(box[2], x);
					box[3] = Math.max(box[3], y);
				}
		return box;
	}

	private static boolean near(int p, int rgb)
	{
		// Sums the absolute red, green and blue differences and ignores alpha. 0x102030 is near
		// 0x102036 (a difference of 6) but not near 0x10203c (a difference of 12).
		return Math.abs(((p >> 16) & 255) - ((rgb >> 16) & 255)) + Math.abs(((p >> 8) & 255) - ((rgb >> 8) & 255)) + Math.abs((p & 255) - (rgb & 255)) < 12;
	}

	@Test
	void withoutLicenceTheChartStopsAtTheCheck()
	{
		// This holds only because no licence is installed here and every test removes its licence
		// after it runs.
		assertThrows(LicenseException.class, Chart::new);
	}

	@Test
	void wrappersOfOneChartAreOneKeyInAHashSet()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Object again = Chart.Resolver.getAPIObject(chart.nativeChart);
		// The resolved wrapper must equal the chart with the same hash code, so the set keeps one
		// entry.
		assertEquals(1, new java.util.HashSet<>(java.util.List.of(chart, again)).size());
	}

	@Test
	void onlyTheVisibleListenersHearOfAChangeOfVisibility()
	{
		TestLicense.install();
		Chart chart = new Chart();
		java.util.List<String> heard = new java.util.ArrayList<>();
		chart.addPropertyChangeListener("visible", e -> heard.add("visible " + e.getNewValue()));
		chart.addPropertyChangeListener("background", e -> heard.add("background " + e.getPropertyName()));
		chart.setVisible(true);
		chart.setVisible(false);
		// Making an already visible chart visible is expected to fire nothing, and the background
		// listener hears nothing, so only the hide is recorded.
		assertEquals(java.util.List.of("visible false"), heard);
	}
}
