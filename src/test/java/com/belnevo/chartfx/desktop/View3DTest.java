package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class View3DTest
{
	/** The shade of the second series' colour (0xc0504d) on the side faces of its 3D bars. */
	private static final int SIDE_FACE = 0x903c3a;

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** A chart with two series of four points in the given gallery. */
	private static Chart chart(Gallery gallery)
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
		// Black borders: the default Dark effect would draw them in the shade of the side faces.
		chart.getAllSeries().getBorder().setEffect(BorderEffect.NONE);
		return chart;
	}

	/** Counts the pixels of a strong colour that is none of the first four palette colours. */
	private static int shaded(BufferedImage image)
	{
		int[] palette = {0x4f81bd, 0xc0504d, 0x9bbb59, 0x8064a2};
		int found = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
			{
				int p = image.getRGB(x, y);
				int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
				if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) < 40)
					continue;
				boolean plain = false;
				for (int c : palette)
					plain |= Math.abs(r - ((c >> 16) & 255)) + Math.abs(g - ((c >> 8) & 255)) + Math.abs(b - (c & 255)) < 12;
				if (!plain)
					found++;
			}
		return found;
	}

	/** The longest run of pixels of the colour along a row (the width of the widest bar face). */
	private static int widest(BufferedImage image, int rgb)
	{
		int widest = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0, run = 0; x < image.getWidth(); x++)
			{
				run = (image.getRGB(x, y) & 0xffffff) == rgb ? run + 1 : 0;
				widest = Math.max(widest, run);
			}
		return widest;
	}

	/** How far the pixels of the colour spread from left to right. */
	private static int span(BufferedImage image, int rgb)
	{
		int left = image.getWidth(), right = -1;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb)
				{
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
		return right - left;
	}

	/** The leftmost column, the top row and the bottom row holding the colour. */
	private static int[] bounds(BufferedImage image, int rgb)
	{
		int[] found = {image.getWidth(), image.getHeight(), -1};
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb)
					found = new int[] {Math.min(found[0], x), Math.min(found[1], y), y};
		return found;
	}

	/** The lowest row holding a strong colour (the bottom of the series). */
	private static int lowestColouredRow(BufferedImage image)
	{
		for (int y = image.getHeight() - 1; y >= 0; y--)
			for (int x = 0; x < image.getWidth(); x++)
			{
				int p = image.getRGB(x, y);
				int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
				if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) >= 40)
					return y;
			}
		return -1;
	}

	@Test
	void threeDBarsShowTheirShadedSideFaces()
	{
		assertEquals(0, ChartTest.count(ChartTest.paint(chart(Gallery.BAR)), SIDE_FACE), "flat bars have no side");
		Chart chart = chart(Gallery.BAR);
		chart.getView3D().setEnabled(true);
		assertTrue(ChartTest.count(ChartTest.paint(chart), SIDE_FACE) > 1000, "3D bars show their side faces");
	}

	@Test
	void depthAndClusterShapeTheRowsOfBars()
	{
		Chart plain = chart(Gallery.BAR);
		plain.getView3D().setEnabled(true);
		BufferedImage sideBySide = ChartTest.paint(plain);
		Chart deep = chart(Gallery.BAR);
		deep.getView3D().setDepth(200);
		assertTrue(ChartTest.count(ChartTest.paint(deep), SIDE_FACE) > ChartTest.count(sideBySide, SIDE_FACE) * 3 / 2, "depth 200 doubles the sides");
		// Clustered, the series stand one behind the other, each the full width of the point.
		Chart cluster = chart(Gallery.BAR);
		cluster.getView3D().setCluster(true);
		assertTrue(widest(ChartTest.paint(cluster), 0xc0504d) > widest(sideBySide, 0xc0504d) * 3 / 2, "clustered bars are wider");
	}

	@Test
	void threeDPiesAndDoughnutsHaveSideWalls()
	{
		// Without smoothing, whose blended edges would count as shades.
		Chart flat = chart(Gallery.PIE);
		flat.setAntialiasing(false);
		assertEquals(0, shaded(ChartTest.paint(flat)), "a flat pie has no walls");
		for (Gallery gallery : new Gallery[] {Gallery.PIE, Gallery.DOUGHNUT})
		{
			Chart chart = chart(gallery);
			chart.getView3D().setEnabled(true);
			assertTrue(shaded(ChartTest.paint(chart)) > 500, gallery + " walls");
		}
	}

	@Test
	void threeDLinesAndCurvesDrawShadedRibbons()
	{
		for (Gallery gallery : new Gallery[] {Gallery.LINES, Gallery.CURVE})
		{
			int flat = shaded(ChartTest.paint(chart(gallery)));
			Chart chart = chart(gallery);
			chart.getView3D().setEnabled(true);
			assertTrue(shaded(ChartTest.paint(chart)) > flat + 500, gallery + " ribbons");
		}
	}

	@Test
	void threeDAreasCurvesPyramidsAndCandlesKeepTheirPlaces()
	{
		// A horizontal area's slabs reach back into the box, not out over the category labels, and a
		// horizontal curve draws its ribbon.
		Chart[] area = {chart(Gallery.AREA), chart(Gallery.AREA)}, curve = {chart(Gallery.CURVE), chart(Gallery.CURVE)};
		for (Chart chart : new Chart[] {area[0], area[1], curve[0], curve[1]})
			chart.getAllSeries().setHorizontal(true);
		area[1].getView3D().setEnabled(true);
		curve[1].getView3D().setEnabled(true);
		assertTrue(bounds(ChartTest.paint(area[1]), 0xc0504d)[0] >= bounds(ChartTest.paint(area[0]), 0xc0504d)[0], "area within the plot");
		assertTrue(shaded(ChartTest.paint(curve[1])) > shaded(ChartTest.paint(curve[0])) + 500, "horizontal curve ribbons");
		// A pyramid stands on a base that reaches back: its lowest row is the front corner of the base.
		Chart pyramid = chart(Gallery.PYRAMID);
		pyramid.getView3D().setEnabled(true);
		BufferedImage image = ChartTest.paint(pyramid);
		int base = 0;
		for (int x = 0; x < image.getWidth(); x++)
			base += (image.getRGB(x, bounds(image, 0x8064a2)[2]) & 0xffffff) == 0x8064a2 ? 1 : 0;
		assertTrue(base < widest(image, 0x8064a2) / 2, "pyramid base in depth");
		// Each candle stands at its point: none drifts up past the highest wick of the flat chart.
		Chart[] candles = {chart(Gallery.CANDLESTICK), chart(Gallery.CANDLESTICK)};
		for (Chart chart : candles)
		{
			chart.getData().setSeries(4);
			for (int point = 0; point < 4; point++)
				for (int series = 0; series < 4; series++)
					chart.getData().set(series, point, new double[] {15, 20, 23, 26}[series] + point);
		}
		candles[1].getView3D().setEnabled(true);
		assertTrue(bounds(ChartTest.paint(candles[1]), 0x4f81bd)[1] >= bounds(ChartTest.paint(candles[0]), 0x4f81bd)[1], "candles at their points");
	}

	@Test
	void aThreeDParetosLastMarkerEndsItsRunningTotal()
	{
		// The first series (13 down to 10, 46 in all), in the front row: the highest marker, where the two pictures differ, is the last one, at the total.
		Chart[] pareto = {chart(Gallery.PARETO), chart(Gallery.PARETO)};
		pareto[1].getAllSeries().setMarkerShape(MarkerShape.NONE);
		int[][] plot = new int[2][];
		for (int i = 0; i < 2; i++)
		{
			pareto[i].getView3D().setEnabled(true);
			plot[i] = ChartTest.paint(pareto[i]).getRGB(0, 0, 260, 300, null, 0, 260);
		}
		int top = 300;
		for (int i = 0; i < plot[0].length; i++)
			if (plot[0][i] != plot[1][i])
				top = Math.min(top, i / 260);
		int total = pareto[0].nativeChart.getDraw().getTop() + pareto[0].getAxisY().valueToPixel(46);
		assertTrue(top <= total && top > total - 8, top + " " + total);
	}

	@Test
	void aScattersMarkersStandAtTheirPointsInTheTurnedBox()
	{
		// Seen from the left, each marker stands at its point projected, as a line's: in the series' colour there.
		Chart chart = chart(Gallery.SCATTER);
		chart.setChartBorder(null);
		chart.getView3D().setEnabled(true);
		chart.getView3D().setAngleX(30);
		chart.getView3D().setAngleY(300);
		BufferedImage image = ChartTest.paint(chart);
		for (int series = 0; series < 2; series++)
			for (int point = 0; point < 4; point++)
			{
				java.awt.Point pixel = chart.markerToPixel(series, point);
				assertEquals(new int[] {0x4f81bd, 0xc0504d}[series], image.getRGB(pixel.x, pixel.y) & 0xffffff, series + "," + point + " at " + pixel);
			}
	}

	@Test
	void aBubblePairStandsInItsRowOfTheTurnedBox()
	{
		// Two pairs (values and sizes), clustered and seen from the left: each bubble is drawn in its pair's row where markerToPixel gives it.
		Chart chart = chart(Gallery.BUBBLE);
		chart.getData().setSeries(4);
		for (int point = 0; point < 4; point++)
		{
			chart.getData().set(2, point, 30 + point);
			chart.getData().set(3, point, 20 - point);
		}
		chart.setChartBorder(null);
		chart.getView3D().setEnabled(true);
		chart.getView3D().setAngleX(30);
		chart.getView3D().setAngleY(300);
		chart.getView3D().setCluster(true);
		BufferedImage image = ChartTest.paint(chart);
		for (int series = 0; series < 4; series += 2)
			for (int point = 0; point < 4; point++)
			{
				java.awt.Point pixel = chart.markerToPixel(series, point);
				assertEquals(new int[] {0x4f81bd, 0x9bbb59}[series / 2], image.getRGB(pixel.x, pixel.y) & 0xffffff, series + "," + point + " at " + pixel);
			}
	}

	@Test
	void aCandlestickGroupStandsInItsRowOfTheTurnedBox()
	{
		// Two groups (open, high, low, close), clustered and seen from the left: at each value's marker the candle of its group and point is hit.
		Chart chart = chart(Gallery.CANDLESTICK);
		chart.getData().setSeries(8);
		for (int series = 0; series < 8; series++)
			for (int point = 0; point < 4; point++)
				chart.getData().set(series, point, 10 + 30 * (series / 4) + 3 * point + new double[] {0, 8, -4, 4}[series % 4]);
		chart.getView3D().setEnabled(true);
		chart.getView3D().setAngleX(30);
		chart.getView3D().setAngleY(300);
		chart.getView3D().setCluster(true);
		ChartTest.paint(chart);
		for (int series = 0; series < 8; series++)
			for (int point = 0; point < 4; point++)
			{
				java.awt.Point pixel = chart.markerToPixel(series, point);
				HitTestEvent hit = chart.hitTest(pixel.x, pixel.y);
				assertEquals(HitType.POINT + " " + series / 4 + "," + point, hit.getHitType() + " " + hit.getSeries() / 4 + "," + hit.getPoint(), series + "," + point + " at " + pixel);
			}
	}

	@Test
	void aFirstPaintIn3DKeepsItsLayoutWhenTheChartIsLaidOutAgain()
	{
		// The first paint measures the margins before the layout: with the room of the 3D box and labels.
		Chart chart = chart(Gallery.BAR);
		chart.getView3D().setBoxThickness(12);
		for (int point = 0; point < 4; point++)
			chart.getAxisX().getLabels().set(point, "Week " + point);
		int[] first = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
		chart.getAxisY().setMax(chart.getAxisY().getMax());
		assertArrayEquals(first, ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400));
	}

	@Test
	void rotatedViewTurnsTheAxisWithTheBox()
	{
		int flat = widest(ChartTest.paint(chart(Gallery.BAR)), 0);
		Chart chart = chart(Gallery.BAR);
		chart.getView3D().setAngleX(20);
		chart.getView3D().setAngleY(40);
		// The X axis line slants along the front of the turned box: no long flat black run is left.
		assertTrue(widest(ChartTest.paint(chart), 0) < flat / 2, "the X axis follows the box");
	}

	@Test
	void rotatedViewKeepsTheBarsOnThePlot()
	{
		int bottom = lowestColouredRow(ChartTest.paint(chart(Gallery.BAR)));
		int spread = 0;
		for (int perspective : new int[] {0, 50})
		{
			Chart chart = chart(Gallery.BAR);
			chart.getView3D().setAngleX(20);
			chart.getView3D().setAngleY(40);
			chart.getView3D().setPerspective(perspective);
			BufferedImage image = ChartTest.paint(chart);
			assertTrue(lowestColouredRow(image) <= bottom + 2, "perspective " + perspective + " stays above the X axis");
			// Perspective makes the far side smaller, but the box still fills the plot.
			if (perspective == 0)
				spread = span(image, SIDE_FACE);
			else
				assertTrue(span(image, SIDE_FACE) > spread * 3 / 4, "perspective keeps the bars spread over the plot");
		}
	}

	@Test
	void aViewFromTheLeftPaintsTheNearestBarLast()
	{
		// One series (10 to 13), a colour a point: seen from the left the first bar stands in front,
		// and the dark side of the second must not cover its face.
		Chart chart = chart(Gallery.BAR);
		chart.getData().setSeries(1);
		chart.getAllSeries().setMultipleColors(true);
		chart.getView3D().setEnabled(true);
		chart.getView3D().setAngleX(30);
		chart.getView3D().setAngleY(300);
		BufferedImage image = ChartTest.paint(chart);
		int first = ChartTest.count(image, 0x4f81bd), last = ChartTest.count(image, 0x8064a2);
		assertTrue(first > last / 2, first + " " + last);
	}

	@Test
	void barsNotClusteredArePaintedAPointAtATime()
	{
		// Seen from the left, the taller second series (20 to 17) of each point stands in front of
		// the first series (10 to 13) of the next point: its front faces are not covered by it.
		Chart chart = chart(Gallery.BAR);
		chart.getView3D().setEnabled(true);
		chart.getView3D().setAngleX(30);
		chart.getView3D().setAngleY(300);
		BufferedImage image = ChartTest.paint(chart);
		int first = ChartTest.count(image, 0x4f81bd), second = ChartTest.count(image, 0xc0504d);
		assertTrue(second > first, first + " " + second);
	}

	@Test
	void aViewFromTheLeftStandsTheYAxisAtTheSideWall()
	{
		// Seen from the left the side wall stands at the right of the plot, and the Y axis with it:
		// its labels lie right of every bar, not under the rows receding to the left.
		Chart chart = chart(Gallery.BAR);
		chart.getView3D().setAngleX(30);
		chart.getView3D().setAngleY(330);
		ChartTest.paint(chart);
		int bar = -1, axis = -1;
		for (int y = 60; y < 150; y += 10)
			for (int x = 0; x < 400; x++)
			{
				HitType hit = chart.hitTest(x, y).getHitType();
				bar = hit == HitType.POINT ? Math.max(bar, x) : bar;
				axis = hit == HitType.AXIS ? Math.max(axis, x) : axis;
			}
		assertTrue(axis > bar, axis + " " + bar);
	}

	@Test
	void aViewFromBehindStandsTheYAxisOutsideTheBox()
	{
		// Seen from behind the box shows its left side, where the Y axis stands, at the right: the
		// axis' labels and room lie right of every bar, not over the bars.
		Chart chart = chart(Gallery.BAR);
		chart.getView3D().setAngleX(30);
		chart.getView3D().setAngleY(150);
		ChartTest.paint(chart);
		int bar = -1, axis = -1;
		for (int y = 60; y < 150; y += 10)
			for (int x = 0; x < 400; x++)
			{
				HitType hit = chart.hitTest(x, y).getHitType();
				bar = hit == HitType.POINT ? Math.max(bar, x) : bar;
				axis = hit == HitType.AXIS ? Math.max(axis, x) : axis;
			}
		assertTrue(axis > bar, axis + " " + bar);
	}

	@Test
	void theCutFacesOfAnExplodedThreeDPieStandAtItsSlices()
	{
		// Each exploded slice shows the faces along its two edges, from its centre: nothing of it
		// reaches the far corner of the chart, which stays as beside a pie not exploded.
		Chart whole = chart(Gallery.PIE);
		whole.getView3D().setEnabled(true);
		BufferedImage corner = ChartTest.paint(whole).getSubimage(0, 0, 40, 40);
		TestLicense.remove();
		Chart chart = chart(Gallery.PIE);
		chart.getView3D().setEnabled(true);
		com.belnevo.chartfx.desktop.galleries.Pie pie = new com.belnevo.chartfx.desktop.galleries.Pie();
		pie.setExplodingMode(com.belnevo.chartfx.desktop.galleries.ExplodingMode.ALL);
		chart.setGalleryAttributes(pie);
		BufferedImage exploded = ChartTest.paint(chart).getSubimage(0, 0, 40, 40);
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < 40; x++)
				assertEquals(corner.getRGB(x, y), exploded.getRGB(x, y), x + "," + y);
	}

	@Test
	void aFlatSegmentWithoutAPenIsFilled()
	{
		// In 2D a segment is a filled rectangle; with no pen its outline is left out.
		com.belnevo.sfxnet.System.Drawing.Bitmap image = new com.belnevo.sfxnet.System.Drawing.Bitmap(50, 50);
		com.belnevo.chartfx.desktop.internal.Shape3DRenderer renderer = new com.belnevo.chartfx.desktop.internal.Shape3DRenderer(new com.belnevo.chartfx.desktop.internal.Attributes3D());
		renderer.drawSegment(new com.belnevo.chartfx.desktop.internal.GraphicsWrapper(com.belnevo.sfxnet.internal.Graphics2.fromImage(image)),
			new com.belnevo.chartfx.desktop.internal.Point3D(10, 10, 0), new com.belnevo.chartfx.desktop.internal.Point3D(30, 40, 0),
			new com.belnevo.sfxnet.System.Drawing.SolidBrush(com.belnevo.sfxnet.System.Drawing.Color.getMagenta()), null, null, 0, 0);
		assertEquals(20 * 30, ChartTest.count(image.getBufferedImage(), 0xff00ff));
	}
}
