package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DataTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void valuesXValuesLabelsAndHiddenPointsAreKeptPerSeriesAndPoint()
	{
		TestLicense.install();
		Chart chart = new Chart();
		DataValues data = chart.getData();
		data.setSeries(2);
		data.setPoints(3);
		data.set(1, 2, 7.5);
		data.getX().set(0, 1, 4);
		data.getYFrom().set(1, 0, -2);
		data.set(0, 0, Chart.HIDDEN);
		data.getLabels().set(1, "Feb");

		assertEquals(7.5, data.get(1, 2));
		assertEquals(7.5, data.getY().get(1, 2));
		assertEquals(4.0, data.getX().get(0, 1));
		assertEquals(-2.0, data.getYFrom().get(1, 0));
		assertEquals(Chart.HIDDEN, data.get(0, 0));
		assertEquals("Feb", data.getLabels().get(1));
		String[] copy = new String[4];
		data.getLabels().copyTo(copy, 1);
		assertEquals("Feb", copy[2]);

		// Growing the point count keeps the values already set.
		data.setPoints(5);
		assertEquals(7.5, data.get(1, 2));

		// Removing the attributes of a series takes them out of the chart's series list.
		SeriesAttributesCollection series = chart.getSeries();
		assertTrue(series.remove(series.get(1)));
		assertEquals(1, series.size());
	}

	/**
	 * Paints 10, 20, a hidden point, 20, 10 on a scale to 100 and counts the series' pixels in the
	 * upper part of the plot, which these values do not reach.
	 */
	private static int aboveTheValues(Gallery gallery, boolean interpolate)
	{
		Chart chart = withAHiddenPoint(gallery);
		chart.getData().setInterpolateHidden(interpolate);
		chart.getAxisY().setMax(100);
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, 0x4f81bd) > 100, "series drawn");
		return ChartTest.count(image.getSubimage(0, 0, 250, 150), 0x4f81bd);
	}

	/** A chart of 10, 20, a hidden point, 20, 10 in the gallery. */
	private static Chart withAHiddenPoint(Gallery gallery)
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(5);
		double[] values = {10, 20, Chart.HIDDEN, 20, 10};
		for (int point = 0; point < 5; point++)
			chart.getData().set(0, point, values[point]);
		chart.setGallery(gallery);
		return chart;
	}

	@Test
	void aCurveLeavesAHiddenPointOut()
	{
		// Broken there, or with hidden values interpolated passing over it.
		assertEquals(0, aboveTheValues(Gallery.CURVE, false));
		assertEquals(0, aboveTheValues(Gallery.CURVE, true));
	}

	@Test
	void aStepLineDrawsNoStepUpToAHiddenPoint()
	{
		assertEquals(0, aboveTheValues(Gallery.STEP, false));
	}

	@Test
	void aParetoDrawsNoBarForAHiddenPoint()
	{
		Chart chart = withAHiddenPoint(Gallery.PARETO);
		// Sorted as zero, the hidden point takes the last slot, below the running total's end.
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image.getSubimage(40, 60, 60, 200), 0x4f81bd) > 1000, "largest bar");
		assertEquals(0, ChartTest.count(image.getSubimage(215, 60, 30, 200), 0x4f81bd));
	}

	@Test
	void anAreaShowsTheMarkersOnBothSidesOfAHiddenPoint()
	{
		Chart chart = withAHiddenPoint(Gallery.AREA);
		chart.getAllSeries().setMarkerShape(MarkerShape.RECT);
		BufferedImage image = ChartTest.paint(chart);
		// The markers of the two points of 20 reach above the area's top, alike on either side of the gap.
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		int top = plot.getTop() + chart.getAxisY().valueToPixel(20), gap = plot.getLeft() + chart.getAxisX().valueToPixel(3);
		int before = ChartTest.count(image.getSubimage(0, top - 3, gap, 3), 0x4f81bd);
		assertTrue(before > 0 && before == ChartTest.count(image.getSubimage(gap, top - 3, gap, 3), 0x4f81bd), "" + before);
	}

	@Test
	void aPyramidDrawsThePointsAroundAHiddenOne()
	{
		// Walked from the base up, the segments past the hidden point are drawn too: the first point's, at the top.
		assertTrue(ChartTest.count(ChartTest.paint(withAHiddenPoint(Gallery.PYRAMID)), 0x4f81bd) > 500);
	}

	@Test
	void aSeriesRemovedFromAPaintedChartTakesItsAttributesAlong()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(3);
		chart.getData().setPoints(3);
		for (int series = 0; series < 3; series++)
			for (int point = 0; point < 3; point++)
				chart.getData().set(series, point, 10 * (series + 1));
		chart.getSeries().get(2).setColor(new java.awt.Color(0x00c000));
		chart.getSeries().get(2).setText("Third");
		ChartTest.paint(chart);
		chart.getData().removeSeries(1);
		// The third series, now the second, keeps its colour and its name in the legend.
		BufferedImage image = ChartTest.paint(chart);
		assertEquals(0, ChartTest.count(image, 0xc0504d));
		assertTrue(ChartTest.count(image, 0x00c000) > 100);
	}

	@Test
	void aValueSetOnAPaintedChartHasItsAxisLabelsWholeAtTheNextPaint()
	{
		// The labels of 0..50000 take more room than those of 0..20: as on a chart given the value at once.
		Chart painted = withAHiddenPoint(Gallery.BAR);
		ChartTest.paint(painted);
		painted.getData().set(0, 2, 50000);
		Chart fresh = withAHiddenPoint(Gallery.BAR);
		fresh.getData().set(0, 2, 50000);
		assertTrue(java.util.Arrays.equals(ChartTest.paint(fresh).getRGB(0, 0, 400, 300, null, 0, 400), ChartTest.paint(painted).getRGB(0, 0, 400, 300, null, 0, 400)));
	}

	@Test
	void datesGoToNumbersAndBack()
	{
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(2024, Calendar.MARCH, 5, 12, 30);
		Date date = day.getTime();
		double number = Chart.dateToNumber(date);
		assertTrue(number > 0);
		assertEquals(date, Chart.numberToDate(number));
		assertEquals(number + 1, Chart.dateToNumber(new Date(date.getTime() + 24L * 3600 * 1000)), 1e-9);
	}

	@Test
	void seriesAndPointsAddedToAPaintedChartAllShowInItsLegend()
	{
		// A pie's legend lists its points, a line chart's its series: grown after a paint as before one.
		for (Gallery gallery : new Gallery[] { Gallery.PIE, Gallery.LINES })
		{
			int[][] pixels = new int[2][];
			for (int late = 0; late < 2; late++)
			{
				Chart chart = withAHiddenPoint(gallery);
				if (late == 1)
					ChartTest.paint(chart);
				chart.getData().setSeries(9);
				chart.getData().setPoints(9);
				for (int series = 0; series < 9; series++)
					for (int point = 0; point < 9; point++)
						chart.getData().set(series, point, series + point + 1);
				pixels[late] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
			}
			assertTrue(java.util.Arrays.equals(pixels[0], pixels[1]), gallery.toString());
		}
	}

	@Test
	void aLineBreaksAtAHiddenPointUnlessHiddenValuesAreInterpolated()
	{
		for (int interpolate = 0; interpolate < 2; interpolate++)
		{
			Chart chart = withAHiddenPoint(Gallery.LINES);
			chart.getData().setInterpolateHidden(interpolate == 1);
			BufferedImage image = ChartTest.paint(chart);
			// The series' pixels where the hidden point stands: none, or the line joining its neighbours.
			int gap = chart.nativeChart.getDraw().getLeft() + chart.getAxisX().valueToPixel(3);
			int drawn = ChartTest.count(image.getSubimage(gap - 2, 0, 5, 300), 0x4f81bd);
			assertEquals(interpolate == 1, drawn > 0, "" + drawn);
		}
	}

	@Test
	void aValueSetFarPastThePointsGrowsTheData()
	{
		// Aggressive allocation (the default) doubled the allocation once and wrote past its end.
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().set(0, 300, 5);
		assertEquals(301, chart.getData().getPoints());
		assertEquals(5.0, chart.getData().get(0, 300));
	}
}
