package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.EnumSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HitTestTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	static Chart chart(Gallery gallery)
	{
		Chart chart = unpainted(gallery);
		ChartTest.paint(chart);
		return chart;
	}

	static Chart unpainted(Gallery gallery)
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
		chart.setGallery(gallery);
		chart.setChartBorder(null);
		return chart;
	}

	@Test
	void eachMarkerIsHitAtItsPixel()
	{
		// A clustered bar's marker is its top centre, beside the category's centre.
		Chart chart = chart(Gallery.BAR);
		for (Gallery gallery : new Gallery[] { Gallery.BAR, Gallery.LINES })
			for (int series = 0; series < 2; series++)
				for (int point = 0; point < 4; point++)
				{
					chart.setGallery(gallery);
					Point pixel = chart.markerToPixel(series, point);
					HitTestEvent hit = chart.hitTest(pixel.x, pixel.y);
					assertEquals(HitType.POINT, hit.getHitType(), gallery + " " + series + "," + point + " at " + pixel);
					assertEquals(series, hit.getSeries());
					assertEquals(point, hit.getPoint());
				}
		assertEquals(HitType.BACKGROUND, chart.hitTest(2, 2).getHitType());
		// A stacked bar's marker is the top of its part of the stack.
		chart.setGallery(Gallery.BAR);
		chart.getAllSeries().setStacked(Stacked.NORMAL);
		ChartTest.paint(chart);
		assertEquals(chart.getAxisY().valueToPixel(11 + 19), chart.markerToPixel(1, 1).y);
		// A chart without axes has no marker pixels.
		chart.setGallery(Gallery.PIE);
		assertEquals(new Point(0, 0), chart.markerToPixel(0, 1));
		// The pie draws all its slices in one call; each slice hits its own point.
		chart.getData().setSeries(1);
		ChartTest.paint(chart);
		java.util.TreeSet<Integer> slices = new java.util.TreeSet<>();
		for (int y = 10; y < 300; y += 10)
			for (int x = 10; x < 400; x += 10)
				if (chart.hitTest(x, y).getHitType() == HitType.POINT)
					slices.add(chart.hitTest(x, y).getPoint());
		assertEquals("[0, 1, 2, 3]", slices.toString());
		// Nor has it axes to hit left of and below the plot.
		assertEquals(HitType.BACKGROUND, chart.hitTest(4, 150).getHitType());
		assertEquals(HitType.BACKGROUND, chart.hitTest(150, 296).getHitType());
	}

	@Test
	void aParetosMarkerIsOnItsPointsBarAsDrawn()
	{
		// A pareto draws the first series' points from the largest down: point 3 (13) first.
		Chart chart = chart(Gallery.PARETO);
		assertEquals(chart.getAxisX().valueToPixel(1), chart.markerToPixel(0, 3).x);
		for (int point = 0; point < 4; point++)
		{
			Point pixel = chart.markerToPixel(0, point);
			HitTestEvent hit = chart.hitTest(pixel.x, pixel.y);
			assertEquals(HitType.POINT, hit.getHitType(), point + " at " + pixel);
			assertEquals(point, hit.getPoint());
		}
	}

	@Test
	void theMarkersOfUprightGalleriesOfAHorizontalChartAreHitAtTheirPixels()
	{
		// An area, step or curve draws its markers into a surface turned a quarter.
		Chart chart = chart(Gallery.AREA);
		chart.getAllSeries().setHorizontal(true);
		for (Gallery gallery : new Gallery[] { Gallery.AREA, Gallery.STEP, Gallery.CURVE })
		{
			chart.setGallery(gallery);
			ChartTest.paint(chart);
			Point pixel = chart.markerToPixel(1, 2);
			HitTestEvent hit = chart.hitTest(pixel.x, pixel.y);
			assertEquals(HitType.POINT, hit.getHitType(), gallery + " at " + pixel);
			assertEquals(1, hit.getSeries());
			assertEquals(2, hit.getPoint());
		}
	}

	@Test
	void aCurvesSpanIsHitAsTheLineToItsPoint()
	{
		// The curve through points in a line is that line: between two markers it names the point it goes to.
		Chart chart = chart(Gallery.LINES);
		for (Gallery gallery : new Gallery[] { Gallery.LINES, Gallery.CURVE, Gallery.CURVE_AREA })
			for (int point = 1; point < 4; point++)
			{
				chart.setGallery(gallery);
				Point from = chart.markerToPixel(1, point - 1), to = chart.markerToPixel(1, point);
				HitTestEvent hit = chart.hitTest((from.x + to.x) / 2, (from.y + to.y) / 2);
				assertEquals(HitType.POINT, hit.getHitType(), gallery + " " + point);
				assertEquals(1, hit.getSeries());
				assertEquals(point, hit.getPoint(), gallery.toString());
			}
		// After a hidden point the curve starts again at the next one; its first span is hit likewise.
		chart.getData().set(1, 0, Chart.HIDDEN);
		chart.setGallery(Gallery.CURVE);
		Point from = chart.markerToPixel(1, 1), to = chart.markerToPixel(1, 2);
		assertEquals(2, chart.hitTest((from.x + to.x) / 2, (from.y + to.y) / 2).getPoint());
	}

	@Test
	void aRadarsMarkersAreHitAsTheirPoints()
	{
		// A radar draws all its series in one call and stops at the point under the mouse: each
		// marker (where a larger marker of its point changes the picture) names its point.
		BufferedImage plain = ChartTest.paint(chart(Gallery.RADAR));
		for (int series = 0; series < 2; series++)
			for (int point = 0; point < 4; point++)
			{
				Chart chart = unpainted(Gallery.RADAR);
				chart.getPoints().get(series, point).setMarkerSize((short) 6);
				BufferedImage larger = ChartTest.paint(chart);
				int x = 0, y = 0, n = 0;
				for (int j = 0; j < 300; j++)
					for (int i = 0; i < 400; i++)
						if (larger.getRGB(i, j) != plain.getRGB(i, j))
						{
							x += i;
							y += j;
							n++;
						}
				HitTestEvent hit = chart.hitTest(x / n, y / n);
				assertEquals(series + "," + point, hit.getSeries() + "," + hit.getPoint());
			}
	}

	@Test
	void theMarkersOf3DLinesAreHitAtTheirPixels()
	{
		// In 3D the markers stand at their points projected (seen from the left here), an area's at the depth of its row.
		for (Gallery gallery : new Gallery[] { Gallery.LINES, Gallery.AREA })
		{
			Chart chart = unpainted(gallery);
			chart.getView3D().setEnabled(true);
			chart.getView3D().setAngleY(300);
			ChartTest.paint(chart);
			for (int series = 0; series < 2; series++)
				for (int point = 0; point < 4; point++)
				{
					Point pixel = chart.markerToPixel(series, point);
					HitTestEvent hit = chart.hitTest(pixel.x, pixel.y);
					assertEquals(HitType.POINT, hit.getHitType(), gallery + " " + series + "," + point + " at " + pixel);
					assertEquals(series, hit.getSeries());
					assertEquals(point, hit.getPoint());
				}
		}
	}

	/** The series of the legend items met going down the legend, at x. */
	static ArrayList<Integer> legendItems(Chart chart, int x)
	{
		ArrayList<Integer> items = new ArrayList<>();
		for (int y = 0; y < 300; y++)
		{
			HitTestEvent hit = chart.hitTest(x, y);
			if (hit.getHitType() == HitType.LEGEND_BOX && !items.contains(hit.getSeries()))
				items.add(hit.getSeries());
		}
		return items;
	}

	@Test
	void axesTitlesAndTheLegendAreHitWhereTheyArePainted()
	{
		Chart chart = chart(Gallery.BAR);
		chart.getTitles().add(new TitleDockable("Title"));
		ChartTest.paint(chart);
		int plotLeft = chart.getAxisX().valueToPixel(0.5);
		int plotBottom = chart.getAxisY().valueToPixel(chart.getAxisY().getMin());
		assertEquals(HitType.AXIS, chart.hitTest(plotLeft - 10, chart.getAxisY().valueToPixel(15)).getHitType());
		assertEquals(HitType.AXIS, chart.hitTest(chart.getAxisX().valueToPixel(2), plotBottom + 8).getHitType());
		assertEquals(HitType.TITLE, chart.hitTest(chart.getAxisX().valueToPixel(2.5), 8).getHitType());
		// A bar is hit on all its height, beside it the plot.
		HitTestEvent bar = chart.hitTest(chart.getAxisX().valueToPixel(3) + 5, plotBottom - 3);
		assertEquals(HitType.POINT, bar.getHitType());
		assertEquals(1, bar.getSeries());
		assertEquals(2, bar.getPoint());
		assertEquals(HitType.INSIDE_AREA, chart.hitTest(chart.getAxisX().valueToPixel(3) - 5, chart.getAxisY().valueToPixel(16)).getHitType());
		// The legend, right of the plot, lists the series from the top.
		assertEquals("[0, 1]", legendItems(chart, 340).toString());
	}

	@Test
	void markerPixelsAndHitsStayInThePlotControlsSpaceFromPaintToPaint()
	{
		Chart chart = chart(Gallery.LINES);
		// The toolbar puts the plot control below it; the mouse reaches the plot in its own space.
		chart.getToolBar().setVisible(true);
		ChartTest.paint(chart);
		Point pixel = chart.markerToPixel(1, 2);
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		ArrayList<String> events = new ArrayList<>();
		chart.addMouseDownListener(e -> events.add(e.getSeries() + "," + e.getPoint()));
		// A paint of the whole chart, then one of the plot alone (as a window repaints a hovered
		// plot): the pixel stays the point's.
		for (int paint = 0; paint < 2; paint++)
		{
			if (paint == 0)
				ChartTest.paint(chart);
			else
				ChartTest.paintPlot(chart);
			assertEquals(HitType.POINT, chart.hitTest(pixel.x, pixel.y).getHitType());
			chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0, 0, plot.getLeft() + pixel.x, plot.getTop() + pixel.y, 1, false, MouseEvent.BUTTON1));
			chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_RELEASED, 0, 0, plot.getLeft() + pixel.x, plot.getTop() + pixel.y, 1, false, MouseEvent.BUTTON1));
			assertEquals(pixel, chart.markerToPixel(1, 2));
		}
		assertEquals("[1,2, 1,2]", events.toString());
	}

	static void paintOffScreen(Chart chart, int width, int height)
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		chart.paint(graphics, new Rectangle(0, 0, width, height), EnumSet.of(PaintStyles.BACKGROUND, PaintStyles.BORDER));
		graphics.dispose();
	}

	@Test
	void offScreenPaintsLeavePixelsAndHitsInThePlotControlsSpace()
	{
		// A chart painted off-screen only places its plot control too: right of the legend, below
		// the toolbar, where the screen puts it.
		Chart chart = unpainted(Gallery.LINES);
		chart.getToolBar().setVisible(true);
		chart.getLegendBox().setDock(DockArea.LEFT);
		paintOffScreen(chart, 400, 300);
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		assertTrue(plot.getLeft() > 0 && plot.getTop() > 0 && plot.getWidth() > 0, plot.getBounds().toString());
		Point pixel = chart.markerToPixel(1, 2);
		ChartTest.paint(chart);
		assertEquals(pixel, chart.markerToPixel(1, 2));
		// Each paint into a larger image lays the plot out there; the next pixel, value or hit is
		// the plot control's again.
		paintOffScreen(chart, 600, 500);
		assertEquals(pixel, new Point(chart.getAxisX().valueToPixel(3), chart.getAxisY().valueToPixel(18)));
		paintOffScreen(chart, 600, 500);
		assertEquals(3, chart.getAxisX().pixelToValue(pixel.x), 0.05);
		paintOffScreen(chart, 600, 500);
		assertEquals(HitType.POINT, chart.hitTest(pixel.x, pixel.y).getHitType());
	}

	@Test
	void aClickRaisesDownClickAndUpOnThePointUnderTheMouse()
	{
		Chart chart = chart(Gallery.LINES);
		ArrayList<String> events = new ArrayList<>();
		chart.addMouseMoveListener(e -> events.add("move " + e.getHitType() + " " + e.getSeries() + "," + e.getPoint()));
		chart.addMouseDownListener(e -> events.add("down " + e.getSeries() + "," + e.getPoint()));
		chart.addMouseClickListener(e -> events.add("click " + e.getSeries() + "," + e.getPoint()));
		chart.addMouseDoubleClickListener(e -> events.add("double " + e.getSeries() + "," + e.getPoint()));
		chart.addMouseUpListener(e -> events.add("up " + e.getSeries() + "," + e.getPoint()));
		Point pixel = chart.markerToPixel(1, 2);
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_MOVED, 0, 0, pixel.x, pixel.y, 0, false, MouseEvent.NOBUTTON));
		for (int clicks = 1; clicks <= 2; clicks++)
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				chart.dispatchEvent(new MouseEvent(chart, id, 0, 0, pixel.x, pixel.y, clicks, false, MouseEvent.BUTTON1));
		assertEquals("[move POINT 1,2, down 1,2, click 1,2, up 1,2, down 1,2, double 1,2, up 1,2]", events.toString());
	}

	@Test
	void aHitOnAnAxisOrItsSectionTellsTheValueUnderTheMouse()
	{
		Chart chart = unpainted(Gallery.LINES);
		chart.getAxisY().getSections().add(new AxisSection(12, 14, java.awt.Color.YELLOW));
		ChartTest.paint(chart);
		HitTestEvent section = chart.hitTest(chart.getAxisX().valueToPixel(1.5), chart.getAxisY().valueToPixel(13));
		assertEquals(HitType.AXIS_SECTION, section.getHitType());
		assertEquals(13, section.getValue(), 0.1);
		HitTestEvent axis = chart.hitTest(chart.getAxisX().valueToPixel(0.5) - 10, chart.getAxisY().valueToPixel(15));
		assertEquals(HitType.AXIS, axis.getHitType());
		assertEquals(15, axis.getValue(), 0.1);
	}
}
