/*
 * Tests of the events a chart raises while it paints. These include PrePaint and PostPaint around
 * each paint, marker events under the PAINT_MARKER extra style, and axis and point label events.
 * Each test starts from the one-series bar chart built in createChart, with values 10, 20 and 30.
 * Listeners record into lists whose order and contents are compared, and pixel counts show what
 * the chart or a handler drew.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PaintEventsTest
{
	private static final int FIRST_SERIES = 0x4f81bd;
	/**
	 * A new chart is built before each test, so listeners and styles never carry from one test to
	 * the next.
	 */
	private Chart chart;

	@BeforeEach
	void createChart()
	{
		TestLicense.install();
		chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(3);
		for (int point = 0; point < 3; point++)
			chart.getData().set(0, point, 10 * (point + 1));
		chart.setGallery(Gallery.BAR);
	}

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void offScreenPaintRaisesPreAndPostPaintAroundTheChart()
	{
		List<String> events = new ArrayList<>();
		chart.addPrePaintListener(e -> events.add("pre " + e.getWidth() + "x" + e.getHeight()));
		chart.addPostPaintListener(e -> {
			events.add("post");
			// PostPaint draws over the whole chart, in the chart's own place: a line along its top and bottom edges.
			e.getGraphics().setColor(java.awt.Color.green);
			e.getGraphics().fillRect(0, 0, e.getWidth(), 1);
			e.getGraphics().fillRect(0, e.getHeight() - 1, e.getWidth(), 1);
		});
		BufferedImage image = new BufferedImage(350, 240, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		// The chart is painted into the rectangle at (50, 40), sized 300 by 200, inside a larger
		// 350 by 240 image, with its background and border.
		chart.paint(graphics, new Rectangle(50, 40, 300, 200), EnumSet.of(PaintStyles.BACKGROUND, PaintStyles.BORDER));
		graphics.dispose();
		assertEquals(2, events.size());
		assertTrue(events.get(0).startsWith("pre "));
		assertEquals("post", events.get(1));
		assertTrue(ChartTest.count(image, FIRST_SERIES) > 300);
		// The two green lines are 300 pixels each, 600 in all, so PostPaint's coordinates match
		// the chart's 300 pixel width.
		assertEquals(600, ChartTest.count(image, 0x00ff00), "off-screen");
		// The rectangle's last row is 40 + 200 - 1 = 239, so (50, 239) is its bottom left pixel,
		// where the shifted bottom line must fall.
		assertEquals(0x00ff00, image.getRGB(50, 239) & 0xffffff, "the chart's bottom left corner");
		// As a window paints it.
		events.clear();
		image = ChartTest.paint(chart);
		assertEquals(List.of("pre 400x300", "post"), events);
		// Painted as a window at 400 by 300, the same two lines give 2 × 400 = 800 green pixels.
		assertEquals(800, ChartTest.count(image, 0x00ff00), "window");
	}

	@Test
	void anEventsSourceIsThePublicChart()
	{
		List<Object> sources = new ArrayList<>();
		chart.setExtraStyle(EnumSet.of(ChartStyles.PAINT_MARKER));
		chart.addPrePaintListener(e -> sources.add(e.getSource()));
		chart.addPaintMarkerListener(e -> sources.add(e.getSource()));
		ChartTest.paint(chart);
		// One PrePaint event and one PaintMarker event for each of the three points make 4.
		assertEquals(4, sources.size());
		for (Object source : sources)
			assertEquals(chart, source);
	}

	@Test
	void aChartPaintedAtANewSizeGivesTheHandlersThatSize()
	{
		List<String> events = new ArrayList<>();
		chart.addPrePaintListener(e -> events.add("pre " + e.getWidth() + "x" + e.getHeight()));
		chart.addPostPaintListener(e -> events.add("post " + e.getWidth() + "x" + e.getHeight()));
		ChartTest.paint(chart);
		// Painted at another size before a layout took it, as a component painted into an image is.
		chart.setSize(500, 350);
		// Painting right after setSize, with no layout in between, must still hand the handlers
		// the new size.
		chart.paint(new BufferedImage(500, 350, BufferedImage.TYPE_INT_ARGB).createGraphics());
		assertEquals(List.of("pre 400x300", "post 400x300", "pre 500x350", "post 500x350"), events);
	}

	@Test
	void axisLabelEventsComeOnlyFromAxesWithNotifySet()
	{
		List<String> labels = new ArrayList<>();
		chart.addGetAxisLabelListener(e -> labels.add(e.getText()));
		ChartTest.paint(chart);
		// With Notify off on every axis, no label event is raised.
		assertTrue(labels.isEmpty());
		chart.getAxisX().setNotify(true);
		ChartTest.paint(chart);
		assertTrue(labels.containsAll(List.of("1", "2", "3")), labels.toString());
	}

	@Test
	void markerEventsNeedThePaintMarkerStyleAndAHandledOneSkipsThePoint()
	{
		List<String> events = new ArrayList<>();
		chart.addPrePaintMarkerListener(e -> {
			events.add("pre " + e.getPoint());
			// Points 1 and 2 are marked handled, which skips their drawing and their PaintMarker
			// event.
			e.setHandled(e.getPoint() != 0);
		});
		chart.addPaintMarkerListener(e -> events.add("post " + e.getPoint() + (e.getGraphics() != null ? "" : " without graphics")));
		int all = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
		assertTrue(events.isEmpty());
		chart.setExtraStyle(EnumSet.of(ChartStyles.PAINT_MARKER));
		int first = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
		assertEquals(List.of("pre 0", "post 0", "pre 1", "pre 2"), events);
		// Only the smallest bar is left.
		assertTrue(first > 100 && first < all / 4, first + " of " + all);

		// Of a line the handled point loses its marker alone: its two segments stay.
		chart.getData().set(0, 1, 5);
		chart.setGallery(Gallery.LINES);
		chart.setExtraStyle(EnumSet.noneOf(ChartStyles.class));
		chart.getAllSeries().setMarkerShape(MarkerShape.NONE);
		// The legend shows the marker of the series, none here: the plot's pixels alone are counted.
		chart.getLegendBox().setVisible(false);
		// A baseline without any markers, so that the difference below counts only marker pixels.
		int lines = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
		chart.setExtraStyle(EnumSet.of(ChartStyles.PAINT_MARKER));
		chart.getAllSeries().setMarkerShape(MarkerShape.RECT);
		events.clear();
		BufferedImage image = ChartTest.paint(chart);
		assertEquals(List.of("pre 0", "post 0", "pre 1", "pre 2"), events);
		// Only point 0's marker is drawn, since points 1 and 2 are handled; it must cover between
		// 10 and 60 pixels.
		int firstMarker = ChartTest.count(image, FIRST_SERIES) - lines;
		assertTrue(firstMarker > 10 && firstMarker < 60, "the first point's marker: " + firstMarker);
	}

	@Test
	void aCurveRaisesEachPointsEventsAndLabelOnce()
	{
		chart.setGallery(Gallery.CURVE);
		chart.setExtraStyle(EnumSet.of(ChartStyles.PAINT_MARKER));
		chart.getAllSeries().getPointLabels().setVisible(true);
		List<String> events = new ArrayList<>();
		chart.addPrePaintMarkerListener(e -> events.add("pre " + e.getPoint()));
		chart.addGetPointLabelListener(e -> events.add("label " + e.getPoint()));
		ChartTest.paint(chart);
		// Every marker event comes first, then each point's label, each just once.
		assertEquals(List.of("pre 0", "pre 1", "pre 2", "label 0", "label 1", "label 2"), events);
	}

	@Test
	void aCandlesticksValuesRaiseTheirEventsAndLabels()
	{
		chart.getData().setSeries(4);
		chart.getData().setPoints(1);
		for (int series = 0; series < 4; series++)
			chart.getData().set(series, 0, new double[] { 20, 27, 18, 24 }[series]);
		chart.setGallery(Gallery.CANDLESTICK);
		chart.setExtraStyle(EnumSet.of(ChartStyles.PAINT_MARKER));
		chart.getAllSeries().getPointLabels().setVisible(true);
		List<String> events = new ArrayList<>();
		chart.addPaintMarkerListener(e -> events.add("marker " + e.getSeries()));
		chart.addGetPointLabelListener(e -> events.add(e.getText()));
		ChartTest.paint(chart);
		assertEquals(List.of("marker 0", "marker 1", "marker 2", "marker 3", "20", "27", "18", "24"), events);
	}

	@Test
	void aGalleryDrawnInOneCallNamesThePointOfItsPrePaintMarkerAfterIt()
	{
		// A radar draws its series in one call, a pie each series: one pair of events a call.
		chart.getData().setSeries(2);
		for (int point = 0; point < 3; point++)
			chart.getData().set(1, point, 5 + point);
		chart.setExtraStyle(EnumSet.of(ChartStyles.PAINT_MARKER));
		List<String> events = new ArrayList<>();
		chart.addPrePaintMarkerListener(e -> events.add(e.getSeries() + "," + e.getPoint() + " " + e.getPosition()));
		chart.addPaintMarkerListener(e -> events.add(e.getSeries() + "," + e.getPoint() + " " + e.getPosition()));
		for (Gallery gallery : new Gallery[] { Gallery.RADAR, Gallery.PIE })
		{
			chart.setGallery(gallery);
			events.clear();
			ChartTest.paint(chart);
			// A radar raises one pre and post pair for the whole call, 2 events; a pie raises one
			// pair for each of its two series, 4 events.
			assertEquals(gallery == Gallery.RADAR ? 2 : 4, events.size(), events.toString());
			for (int pair = 0; pair < events.size(); pair += 2)
				assertEquals(events.get(pair), events.get(pair + 1), gallery.toString());
		}
	}

	@Test
	void aClusteredBarsMarkerEventStandsOnItsBar()
	{
		chart.getData().setSeries(2);
		for (int point = 0; point < 3; point++)
			chart.getData().set(1, point, 5 + point);
		chart.setExtraStyle(EnumSet.of(ChartStyles.PAINT_MARKER));
		List<java.awt.Point> positions = new ArrayList<>();
		chart.addPaintMarkerListener(e -> {
			if (e.getSeries() == 1 && e.getPoint() == 2)
				positions.add(e.getPosition());
		});
		ChartTest.paint(chart);
		// The bar's top centre, the point's marker pixel in the plot control, where the window paints it.
		assertEquals(List.of(chart.markerToPixel(1, 2)), positions);
	}

	@Test
	void markerEventsDrawAsFarAsTheMarkersDo()
	{
		chart.setGallery(Gallery.LINES);
		// With the maximum at 30, the last point's marker lies on the plot's top edge.
		chart.getAxisY().setMax(30);
		chart.setExtraStyle(EnumSet.of(ChartStyles.PAINT_MARKER));
		// A band over the marker at the axis maximum: above the plot, where that marker reaches too.
		chart.addPaintMarkerListener(e -> {
			e.getGraphics().setColor(java.awt.Color.magenta);
			if (e.getPoint() == 2)
				e.getGraphics().fillRect(e.getPosition().x - 10, e.getPosition().y - 12, 20, 8);
		});
		// The band is 20 by 8, 160 pixels, drawn from 12 to 4 pixels above the marker. The full
		// count means none of it is clipped at the plot's edge.
		assertEquals(160, ChartTest.count(ChartTest.paint(chart), 0xff00ff));
	}

	@Test
	void aScatterDrawsItsMarkerOnThePlotsEdgeWhole()
	{
		chart.setGallery(Gallery.SCATTER);
		chart.getLegendBox().setVisible(false);
		chart.getAxisY().setMax(40);
		int inside = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
		// The last point (30) on the plot's top edge: its marker whole, as a line's.
		chart.getAxisY().setMax(30);
		// At maximum 40 the top marker lies inside the plot; at 30 it sits on the edge and must
		// still have the same pixel count.
		assertEquals(inside, ChartTest.count(ChartTest.paint(chart), FIRST_SERIES));
	}
}
