/*
 * Tests the chart's highlight by painting it to images and counting the exact pixels of each
 * series' colour, where a dimmed item shows zero or few such pixels. Some tests call highlightItem
 * and clearHighlight directly. Others send mouse moves onto a legend item, a data grid cell or an
 * axis section, then poll until the highlight shows after the pointer rests. The fixtures from
 * HitTestTest and the charts built here share the same data, and each installs the test license
 * that removeLicense takes away after every test.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HighlightTest
{
	/**
	 * RGB values counted as the pixels painted for the first and second series; exact matches
	 * only, so a dimmed colour no longer counts.
	 */
	private static final int FIRST_SERIES = 0x4f81bd;
	private static final int SECOND_SERIES = 0xc0504d;

	/**
	 * The license is installed by each test or its fixture, so removing it after every test keeps
	 * it from leaking into the next.
	 */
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
		// Series 0 rises 10, 11, 12, 13 and series 1 falls 20, 19, 18, 17, matching
		// HitTestTest.unpainted but keeping the chart border.
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		for (int point = 0; point < 4; point++)
		{
			chart.getData().set(0, point, 10 + point);
			chart.getData().set(1, point, 20 - point);
		}
		chart.setGallery(Gallery.BAR);
		// Baseline taken before any highlight; clearing must restore exactly this count.
		int second = ChartTest.count(ChartTest.paint(chart), SECOND_SERIES);
		chart.getHighlight().highlightItem(chart.getSeries().get(0));
		assertTrue(ChartTest.count(ChartTest.paint(chart), FIRST_SERIES) > 500, "highlighted");
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), SECOND_SERIES), "dimmed");
		chart.getHighlight().clearHighlight(chart.getSeries().get(0));
		assertEquals(second, ChartTest.count(ChartTest.paint(chart), SECOND_SERIES));

		// The data grid frames the series' cells in the highlight's border colour; its header keeps its colour.
		chart.getDataGrid().setVisible(true);
		BufferedImage image = ChartTest.paint(chart);
		// Frame starts as the negated count of the border colour, so after the second paint adds
		// the new count it holds the gain: 300 before and 450 after gives 150.
		int header = ChartTest.count(image, 0xd9d9d9), frame = -ChartTest.count(image, 0xa6a6a6);
		chart.getHighlight().highlightItem(chart.getSeries().get(0));
		image = ChartTest.paint(chart);
		frame += ChartTest.count(image, 0xa6a6a6);
		assertTrue(frame > 100, "framed " + frame);
		// The header colour may lose no more pixels than the frame gained, so only the frame may
		// cover it.
		assertTrue(header - ChartTest.count(image, 0xd9d9d9) <= frame, "header " + header + " " + ChartTest.count(image, 0xd9d9d9) + " " + frame);
	}

	@Test
	void theHighlightedItemTakesTheHighlightsPointAttributesWithoutDimming()
	{
		// Unpainted, so these settings are in place before the first paint.
		Chart chart = HitTestTest.unpainted(Gallery.BAR);
		chart.getHighlight().setDimmed(false);
		chart.getHighlight().getPointAttributes().setColor(new java.awt.Color(0x00ff00));
		chart.getHighlight().highlightItem(chart.getSeries().get(0));
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, 0x00ff00) > 500, "highlighted");
		assertTrue(ChartTest.count(image, SECOND_SERIES) > 500, "not dimmed");
	}

	@Test
	void onAOneSeriesPieTheSeriesKeepsEverySliceAndAPointDimsTheOthers()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(4);
		for (int point = 0; point < 4; point++)
			chart.getData().set(0, point, 10 + 5 * point);
		chart.setGallery(Gallery.PIE);
		int first = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
		// The only series given without a point stays that series: nothing is dimmed (the pie's
		// highlight look only widens the outlines between the slices).
		chart.getHighlight().highlightItem(chart.getSeries().get(0));
		// Allows a 10% loss, for the widened outlines between slices.
		assertTrue(ChartTest.count(ChartTest.paint(chart), FIRST_SERIES) > first * 9 / 10, "series");
		// A slice keeps its colour and the other slices are dimmed.
		chart.getHighlight().highlightItem(chart.getPoints().get(0, 1));
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, SECOND_SERIES) > 500, "slice");
		// The other slices, painted in the first colour, must fall below a tenth of the baseline.
		assertTrue(ChartTest.count(image, FIRST_SERIES) < first / 10, "dimmed");
	}

	@Test
	void restingOnAPiesLegendItemHighlightsItsSlice() throws InterruptedException
	{
		Chart chart = HitTestTest.unpainted(Gallery.PIE);
		chart.getData().setSeries(1);
		// FAST shortens the rest the pointer needs before the highlight fires.
		chart.getHighlight().setSpeed(HighlightSpeed.FAST);
		// Listener calls fill the list while the test thread polls it, so a thread-safe list is
		// used.
		List<String> events = new CopyOnWriteArrayList<>();
		chart.addHighlightingListener(e -> events.add(e.getSeries() + "," + e.getPoint()));
		ChartTest.paint(chart);
		// Scans down from the top for the first row where the legend item with index 1 is hit.
		int y = 0;
		// A pie's legend lists its points; the legend hit gives the item's index as its series.
		while (chart.hitTest(360, y).getHitType() != HitType.LEGEND_BOX || chart.hitTest(360, y).getSeries() != 1)
			y++;
		// Two pixels below the item's top edge, so the pointer rests inside it.
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_MOVED, 0, 0, 360, y + 2, 360, y + 2, 0, false, MouseEvent.NOBUTTON));
		// Polls at most 50 × 100 ms, that is 5 s.
		for (int wait = 0; wait < 50 && events.isEmpty(); wait++)
			Thread.sleep(100);
		// A pie's legend item reports series -1 with the slice as its point; "none" gives a
		// readable failure instead of an index error.
		assertEquals("-1,1", events.isEmpty() ? "none" : events.get(0));
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, SECOND_SERIES) > 500, "slice");
		assertEquals(0, ChartTest.count(image, FIRST_SERIES), "dimmed");
	}

	@Test
	void restingOnTheLegendItemOfConditionalAttributesHighlightsTheirPoints() throws InterruptedException
	{
		Chart chart = HitTestTest.unpainted(Gallery.BAR);
		ConditionalAttributes low = new ConditionalAttributes(10, 11, new java.awt.Color(0x00ff00));
		low.setText("Low");
		chart.getConditionalAttributes().add(low);
		chart.getHighlight().setSpeed(HighlightSpeed.FAST);
		List<Integer> events = new CopyOnWriteArrayList<>();
		chart.addHighlightingListener(e -> events.add(e.getSeries()));
		ChartTest.paint(chart);
		// The conditional attributes' item is the last in the legend.
		int y = 299;
		while (chart.hitTest(340, y).getHitType() != HitType.LEGEND_BOX)
			y--;
		// Five pixels above the lowest hit row, inside the item.
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_MOVED, 0, 0, 340, y - 5, 340, y - 5, 0, false, MouseEvent.NOBUTTON));
		for (int wait = 0; wait < 50 && events.isEmpty(); wait++)
			Thread.sleep(100);
		assertTrue(!events.isEmpty(), "highlighted");
		// The dimming fades in: the picture is taken once it has (or after 5 s).
		BufferedImage image = ChartTest.paint(chart);
		// The sleep sits in the update clause, so the picture is repainted until the second series
		// drops below 100 pixels or 5 s pass.
		for (int wait = 0; wait < 50 && ChartTest.count(image, SECOND_SERIES) >= 100; wait++, Thread.sleep(100))
			image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, 0x00ff00) > 500, "conditional points");
		// The other bars are dimmed; the legend keeps the series' symbols.
		assertTrue(ChartTest.count(image, SECOND_SERIES) < 100, "dimmed");
	}

	@Test
	void restingOnAnAxisSectionHighlightsThePointsInIt() throws InterruptedException
	{
		Chart chart = HitTestTest.chart(Gallery.BAR);
		chart.getAxisY().getSections().add(new AxisSection(12, 14, new java.awt.Color(0xffe0e0)));
		chart.getHighlight().setSpeed(HighlightSpeed.FAST);
		ChartTest.paint(chart);
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		// Category 1.5 lies between bars, and 13 lies inside the 12–14 section. Axis pixels are in
		// the plot control's space, so the plot's offset turns them into chart coordinates for the
		// mouse event.
		int x = plot.getLeft() + chart.getAxisX().valueToPixel(1.5), y = plot.getTop() + chart.getAxisY().valueToPixel(13);
		int full = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_MOVED, 0, 0, x, y, x, y, 0, false, MouseEvent.NOBUTTON));
		// Waits until the count changes, which shows the dimming has begun.
		for (int wait = 0; wait < 50 && ChartTest.count(ChartTest.paint(chart), FIRST_SERIES) == full; wait++)
			Thread.sleep(100);
		// The first series' points 12 and 13 lie in the section and keep their colour, 10 and 11 are dimmed.
		BufferedImage image = ChartTest.paint(chart);
		for (int point = 0; point < 4; point++)
		{
			Point top = chart.markerToPixel(0, point);
			// A 3×3 patch starting 3 px below the bar's top centre: all 9 pixels keep the series
			// colour for values 12 and 13, and none do for the dimmed 10 and 11.
			assertEquals(point >= 2 ? 9 : 0, ChartTest.count(image.getSubimage(plot.getLeft() + top.x - 1, plot.getTop() + top.y + 3, 3, 3), FIRST_SERIES), "point " + point);
		}
	}

	@Test
	void aClickLeavesTheHighlightOn()
	{
		Chart chart = HitTestTest.chart(Gallery.BAR);
		// A full left-button press and release at a plot pixel.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
			chart.dispatchEvent(new MouseEvent(chart, id, 0, MouseEvent.BUTTON1_DOWN_MASK, 150, 150, 150, 150, 1, false, MouseEvent.BUTTON1));
		assertTrue(chart.getHighlight().isEnabled());
	}

	@Test
	void restingOnALegendItemOrAGridCellHighlightsIt() throws InterruptedException
	{
		Chart chart = HitTestTest.chart(Gallery.BAR);
		chart.getHighlight().setSpeed(HighlightSpeed.FAST);
		List<Integer> events = new CopyOnWriteArrayList<>();
		chart.addHighlightingListener(e -> events.add(e.getSeries()));
		int y = 0;
		while (chart.hitTest(340, y).getHitType() != HitType.LEGEND_BOX || chart.hitTest(340, y).getSeries() != 1)
			y++;
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_MOVED, 0, 0, 340, y + 2, 340, y + 2, 0, false, MouseEvent.NOBUTTON));
		// The highlight shows once the mouse has rested (one hover at this speed).
		for (int wait = 0; wait < 50 && events.isEmpty(); wait++)
			Thread.sleep(100);
		assertEquals(1, events.get(0));
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), FIRST_SERIES), "dimmed");
		assertTrue(ChartTest.count(ChartTest.paint(chart), SECOND_SERIES) > 500, "highlighted");

		// Off the legend the highlight goes; resting on a cell of the data grid highlights its point.
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_MOVED, 0, 0, 2, 2, 2, 2, 0, false, MouseEvent.NOBUTTON));
		chart.getDataGrid().setVisible(true);
		ChartTest.paint(chart);
		int x = 0;
		y = 299;
		// Scans each row left to right, moving one row up after x reaches 400, until a grid cell
		// of point 2 is hit.
		while (chart.hitTest(x, y).getHitType() != HitType.DATA_GRID || chart.hitTest(x, y).getPoint() != 2)
			if (++x == 400)
			{
				x = 0;
				y--;
			}
		// A hit just inside the cell gives the series whose row it is.
		HitTestEvent cell = chart.hitTest(x + 2, y - 2);
		List<String> cells = new CopyOnWriteArrayList<>();
		chart.addHighlightingListener(e -> cells.add(e.getSeries() + "," + e.getPoint()));
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_MOVED, 0, 0, x + 2, y - 2, x + 2, y - 2, 0, false, MouseEvent.NOBUTTON));
		// Polls up to 3 s for the cell's "series,2" pair.
		for (int wait = 0; wait < 30 && !cells.contains(cell.getSeries() + ",2"); wait++)
			Thread.sleep(100);
		assertTrue(cells.contains(cell.getSeries() + ",2"), cells.toString());
		// The cell's point keeps its colour, the other points of its series are dimmed.
		BufferedImage image = ChartTest.paint(chart);
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		for (int point = 1; point < 4; point++)
		{
			Point top = chart.markerToPixel(cell.getSeries(), point);
			// Picks the colour of whichever series the cell belongs to.
			int full = ChartTest.count(image.getSubimage(plot.getLeft() + top.x - 1, plot.getTop() + top.y + 3, 3, 3), cell.getSeries() == 0 ? FIRST_SERIES : SECOND_SERIES);
			assertEquals(point == 2 ? 9 : 0, full, "point " + point);
		}

		// Grown taller, the chart moves the grid from under the resting pointer: the grid gets no more hovers.
		List<Throwable> thrown = new CopyOnWriteArrayList<>();
		// Collects exceptions thrown on other threads, where hover handling runs, during the
		// resize.
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> thrown.add(error));
		try
		{
			chart.setSize(400, 900);
			chart.paint(new BufferedImage(400, 900, BufferedImage.TYPE_INT_ARGB).createGraphics());
			// Gives pending hovers 1.5 s to run against the moved grid.
			Thread.sleep(1500);
		}
		finally
		{
			// Reset in finally so the handler never outlives this test.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		assertEquals(List.of(), thrown);
	}
}
