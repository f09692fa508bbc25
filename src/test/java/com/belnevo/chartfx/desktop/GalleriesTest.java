package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GalleriesTest
{
	/** The first two series colours of the Default palette. */
	private static final int FIRST = 0x4f81bd, SECOND = 0xc0504d;

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	private static Chart chart(Gallery gallery)
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(6);
		for (int point = 0; point < 6; point++)
		{
			chart.getData().set(0, point, 10 + 2 * point);
			chart.getData().set(1, point, 13 - point);
		}
		chart.setGallery(gallery);
		return chart;
	}

	@Test
	void everyGalleryDrawsItsDataInThePaletteColours()
	{
		// Pies, doughnuts and pyramids colour by point; a bubble's second series holds the sizes; a
		// pareto draws its first series alone.
		Gallery[] galleries = { Gallery.BAR, Gallery.LINES, Gallery.AREA, Gallery.SCATTER, Gallery.STEP, Gallery.CURVE,
			Gallery.CURVE_AREA, Gallery.PIE, Gallery.DOUGHNUT, Gallery.RADAR, Gallery.PYRAMID, Gallery.PARETO, Gallery.BUBBLE };
		for (Gallery gallery : galleries)
		{
			BufferedImage image = ChartTest.paint(chart(gallery));
			assertTrue(ChartTest.count(image, FIRST) > 150, gallery + " first colour");
			assertTrue(gallery == Gallery.BUBBLE || gallery == Gallery.PARETO || ChartTest.count(image, SECOND) > 150, gallery + " second colour");
			TestLicense.remove();
		}
		// A candlestick takes four series (the two ends, then open and close): its wicks take the
		// first series' colour and a rising body the second's.
		Chart candles = chart(Gallery.CANDLESTICK);
		candles.getData().setSeries(4);
		for (int point = 0; point < 6; point++)
			for (int series = 0; series < 4; series++)
				candles.getData().set(series, point, new double[] { 15, 20, 23, 26 }[series] + point);
		BufferedImage image = ChartTest.paint(candles);
		assertTrue(ChartTest.count(image, FIRST) > 150 && ChartTest.count(image, SECOND) > 150, "candlestick");
		TestLicense.remove();
		Chart pie = chart(Gallery.DOUGHNUT);
		com.belnevo.chartfx.desktop.galleries.Pie attributes = new com.belnevo.chartfx.desktop.galleries.Pie();
		attributes.setExplodingMode(com.belnevo.chartfx.desktop.galleries.ExplodingMode.ALL);
		pie.setGalleryAttributes(attributes);
		assertTrue(pie.getGallery() == Gallery.DOUGHNUT && ChartTest.count(ChartTest.paint(pie), SECOND) > 150, "exploded doughnut");
	}

	@Test
	void aPyramidLabelsEachSegmentWithItsShare()
	{
		// Each series stands its own pyramid; the first one's segments alone carry labels, no stray value.
		Chart chart = chart(Gallery.PYRAMID);
		java.util.List<String> texts = new java.util.ArrayList<>();
		chart.addGetPointLabelListener(e -> {
			texts.add(e.getText());
			e.setHandled(e.getSeries() != 0);
		});
		chart.getAllSeries().getPointLabels().setVisible(true);
		chart.getAllSeries().getPointLabels().setTextColor(new java.awt.Color(0xff00ff));
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(texts.containsAll(java.util.List.of("11%", "13%", "16%", "18%", "20%", "22%")) && !texts.contains("10"), texts.toString());
		assertTrue(ChartTest.count(image.getSubimage(0, 0, 130, 300), 0xff00ff) > 60 && ChartTest.count(image.getSubimage(130, 0, 270, 300), 0xff00ff) == 0, "labels on the first pyramid");
	}

	@Test
	void aCurveOfMultipleColoursDrawsEachSpanInItsPointsColour()
	{
		// Beside its markers, the third point's colour draws the spans that end there (one a series).
		Chart chart = chart(Gallery.CURVE);
		chart.getAllSeries().setMultipleColors(true);
		int third = ChartTest.count(ChartTest.paint(chart), 0x9bbb59);
		assertTrue(third > 90, "spans in the colour of their points");
	}

	@Test
	void aHorizontalCandlestickRunsItsWicksThroughItsBodies()
	{
		// Low, open, close, high: every body rises (the second colour), its wick (the first) through its middle.
		Chart chart = chart(Gallery.CANDLESTICK);
		chart.getData().setSeries(4);
		for (int point = 0; point < 6; point++)
			for (int series = 0; series < 4; series++)
				chart.getData().set(series, point, new double[] { 10, 13, 19, 22 }[series] + point);
		chart.getAllSeries().setHorizontal(true);
		BufferedImage image = ChartTest.paint(chart);
		double[] sum = new double[2], count = new double[2];
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < 260; x++)
			{
				int rgb = image.getRGB(x, y) & 0xffffff, part = rgb == FIRST ? 0 : rgb == SECOND ? 1 : -1;
				if (part >= 0)
				{
					sum[part] += y;
					count[part]++;
				}
			}
		assertTrue(count[0] > 100 && count[1] > 500 && Math.abs(sum[0] / count[0] - sum[1] / count[1]) < 1.5, "wicks through the bodies");
	}

	@Test
	void aParetoLabelsEachBarWithTheValueItShows()
	{
		// The first series (10 up to 20) stands from its largest value down.
		Chart chart = chart(Gallery.PARETO);
		java.util.List<String> texts = new java.util.ArrayList<>();
		chart.addGetPointLabelListener(e -> texts.add(e.getText()));
		chart.getAllSeries().getPointLabels().setVisible(true);
		ChartTest.paint(chart);
		assertTrue(texts.equals(java.util.List.of("20", "18", "16", "14", "12", "10")), texts.toString());
	}

	@Test
	void aParetosAxisLabelsStandUnderTheirPointsBars()
	{
		// The same points given from the largest down draw the same picture, each label under its bar.
		double[][] values = { { 12, 30, 7, 22, 3 }, { 30, 22, 12, 7, 3 } };
		String[][] labels = { { "Ants", "Bees", "Cats", "Dogs", "Eels" }, { "Bees", "Dogs", "Ants", "Cats", "Eels" } };
		int[][] pixels = new int[2][];
		for (int i = 0; i < 2; i++)
		{
			Chart chart = chart(Gallery.PARETO);
			chart.getData().setSeries(1);
			chart.getData().setPoints(5);
			for (int point = 0; point < 5; point++)
			{
				chart.getData().set(0, point, values[i][point]);
				chart.getAxisX().getLabels().set(point, labels[i][point]);
			}
			pixels[i] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
			TestLicense.remove();
		}
		assertTrue(java.util.Arrays.equals(pixels[0], pixels[1]));
	}

	@Test
	void aContourIsTheSurfaceSeenFromAbove()
	{
		// Eight series of ten points: the rows run up the plot, so its top strip is all bands.
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(8);
		chart.getData().setPoints(10);
		for (int series = 0; series < 8; series++)
			for (int point = 0; point < 10; point++)
				chart.getData().set(series, point, Math.sin(series * 0.5) * Math.cos(point * 0.4) * 10 + 10);
		chart.setGallery(Gallery.CONTOUR);
		BufferedImage image = ChartTest.paint(chart);
		int bands = 0;
		for (int y = 50; y < 80; y++)
			for (int x = 70; x < 230; x++)
			{
				int rgb = image.getRGB(x, y);
				if ((rgb & 255) > ((rgb >> 16) & 255) + 40)
					bands++;
			}
		assertTrue(bands > 30 * 160 * 9 / 10, "the top of the plot is coloured");
	}

	@Test
	void aHorizontalSurfaceAndContourDrawTheirDataTurned()
	{
		// The series cross: the surface spans more values near the last point (up the plot) than near the first.
		for (Gallery gallery : new Gallery[] { Gallery.SURFACE, Gallery.CONTOUR })
		{
			Chart chart = chart(gallery);
			chart.getAllSeries().setHorizontal(true);
			BufferedImage image = ChartTest.paint(chart);
			int[] rows = new int[2];
			for (int row = 0; row < 2; row++)
				for (int x = 0; x < 260; x++)
				{
					int rgb = image.getRGB(x, chart.getAxisX().valueToPixel(row == 0 ? 5.5 : 1.5));
					if ((rgb & 255) > ((rgb >> 16) & 255) + 40)
						rows[row]++;
				}
			assertTrue(gallery == Gallery.SURFACE ? rows[0] > rows[1] + 50 : rows[1] > 120 && rows[0] > 120, gallery + ": " + rows[0] + " " + rows[1]);
			TestLicense.remove();
		}
	}

	@Test
	void ganttBarsLieAlongTheValueAxis()
	{
		// The first series' bars: their rows (categories) run up the plot, each bar wider than tall.
		BufferedImage image = ChartTest.paint(chart(Gallery.GANTT));
		int left = Integer.MAX_VALUE, right = -1, top = Integer.MAX_VALUE, bottom = -1;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth() * 2 / 3; x++)
				if ((image.getRGB(x, y) & 0xffffff) == FIRST)
				{
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
		// The bottom row holds the first point (10), the top row the last (20): the top bar is longer.
		int lowRow = 0, highRow = 0;
		for (int x = 0; x < image.getWidth() * 2 / 3; x++)
		{
			if ((image.getRGB(x, bottom - 2) & 0xffffff) == FIRST)
				lowRow++;
			if ((image.getRGB(x, top + 2) & 0xffffff) == FIRST)
				highRow++;
		}
		int barHeight = 0;
		while ((image.getRGB(left + 2, bottom - barHeight) & 0xffffff) == FIRST)
			barHeight++;
		assertTrue(right > left && lowRow > 2 * barHeight, "a Gantt bar is wider than tall");
		assertTrue(highRow > lowRow, "values run along the horizontal axis");
	}

	@Test
	void ganttBarsRunFromTheirYFromValues()
	{
		// The first series' bars run from four below their values (6 up to 16): none reaches left of 5.
		Chart chart = chart(Gallery.GANTT);
		for (int point = 0; point < 6; point++)
			chart.getData().getYFrom().set(0, point, 6 + 2 * point);
		BufferedImage image = ChartTest.paint(chart);
		int left = Integer.MAX_VALUE;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth() * 2 / 3; x++)
				if ((image.getRGB(x, y) & 0xffffff) == FIRST)
					left = Math.min(left, x);
		assertTrue(left != Integer.MAX_VALUE && left >= chart.getAxisY().valueToPixel(5), "bars start at YFrom: " + left);
	}

	@Test
	void stackedPiesShareThePlotAndOverlappingBarsOneColumn()
	{
		// Stacked, the two series' pies lie in one area the height of the plot, not side by side in halves: the
		// first series outside, its first two points half of it.
		Chart pie = chart(Gallery.PIE);
		pie.getData().set(0, 1, 60);
		com.belnevo.chartfx.desktop.galleries.Pie stacked = new com.belnevo.chartfx.desktop.galleries.Pie();
		stacked.setStacked(true);
		pie.setGalleryAttributes(stacked);
		BufferedImage image = ChartTest.paint(pie);
		int top = Integer.MAX_VALUE, bottom = -1;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < 260; x++)
				if ((image.getRGB(x, y) & 0xffffff) == FIRST || (image.getRGB(x, y) & 0xffffff) == SECOND)
				{
					top = Math.min(top, y);
					bottom = y;
				}
		assertTrue(bottom - top > 180, "one pie: " + top + " to " + bottom);
		// Overlapping, the second series' bars (13 down to 8) stand over the first's (10 up to 20) in its column.
		Chart bars = chart(Gallery.BAR);
		com.belnevo.chartfx.desktop.galleries.Bar overlap = new com.belnevo.chartfx.desktop.galleries.Bar();
		overlap.setOverlap(true);
		bars.setGalleryAttributes(overlap);
		BufferedImage columns = ChartTest.paint(bars);
		boolean shared = false;
		for (int x = 0; x < 260 && !shared; x++)
			shared = ChartTest.count(columns.getSubimage(x, 0, 1, 300), FIRST) > 20 && ChartTest.count(columns.getSubimage(x, 0, 1, 300), SECOND) > 20;
		assertTrue(shared, "both series in one column");
	}

	@Test
	void aStackedPieShowsEverySeriesInItsRing()
	{
		// Series 0 has only its first point, series 1 only its second: the first colour's ring lies around the second's.
		Chart pie = chart(Gallery.PIE);
		for (int point = 0; point < 6; point++)
			for (int series = 0; series < 2; series++)
				pie.getData().set(series, point, point == series ? 1 : 0);
		com.belnevo.chartfx.desktop.galleries.Pie stacked = new com.belnevo.chartfx.desktop.galleries.Pie();
		stacked.setStacked(true);
		pie.setGalleryAttributes(stacked);
		BufferedImage image = ChartTest.paint(pie);
		assertTrue(ChartTest.count(image, FIRST) > 1000 && ChartTest.count(image, SECOND) > 1000, "both series");
	}

	@Test
	void aLinePointTakesTheMarkerShapeAndSizeOfItsOwn()
	{
		// A circle of 21 pixels on the third point of the first series: far more of its colour than the series' squares.
		int plain = ChartTest.count(ChartTest.paint(chart(Gallery.LINES)), FIRST);
		TestLicense.remove();
		Chart chart = chart(Gallery.LINES);
		chart.getPoints().get(0, 2).setMarkerShape(MarkerShape.CIRCLE);
		chart.getPoints().get(0, 2).setMarkerSize((short)10);
		int own = ChartTest.count(ChartTest.paint(chart), FIRST);
		assertTrue(own > plain + 200, plain + " " + own);
	}

	@Test
	void anAreaOnAnInvertedAxisMarksItsFirstPoint()
	{
		// The markers stand at every point: the one at the right end (the first point on an
		// inverted axis) reaches as far right as the last point's does on a plain one.
		int[] right = new int[2];
		for (int inverted = 0; inverted < 2; inverted++)
		{
			BufferedImage[] images = new BufferedImage[2];
			for (int marked = 0; marked < 2; marked++)
			{
				TestLicense.remove();
				Chart chart = chart(Gallery.AREA);
				chart.getAxisX().setInverted(inverted == 1);
				if (marked == 0)
					chart.getAllSeries().setMarkerShape(MarkerShape.NONE);
				images[marked] = ChartTest.paint(chart);
			}
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 400; x++)
					if (images[0].getRGB(x, y) != images[1].getRGB(x, y))
						right[inverted] = Math.max(right[inverted], x);
		}
		assertTrue(right[1] >= right[0] - 2, right[0] + " " + right[1]);
	}

	@Test
	void aHorizontalChartTurnsItsLinesAndMarkers()
	{
		Chart chart = chart(Gallery.LINES);
		chart.getAllSeries().setHorizontal(true);
		BufferedImage image = ChartTest.paint(chart);
		// The first series' points (10 to 20) run up the plot, rising values to the right: its line
		// spans more of the height (all the categories) than of the width (half the values).
		int left = Integer.MAX_VALUE, right = -1, top = Integer.MAX_VALUE, bottom = -1, topX = 0, bottomX = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth() * 2 / 3; x++)
				if ((image.getRGB(x, y) & 0xffffff) == FIRST)
				{
					left = Math.min(left, x);
					right = Math.max(right, x);
					if (y < top)
						topX = x;
					top = Math.min(top, y);
					bottom = y;
					bottomX = x;
				}
		assertTrue(bottom - top > right - left && topX > bottomX, "the line follows the turned axes");
		assertTrue(ChartTest.count(image.getSubimage(300, 0, 100, 300), 0) > 50, "the legend keeps its text");

		// A pareto's bars lie along the value axis, the shortest at the top, where its running total ends far right.
		Chart pareto = chart(Gallery.PARETO);
		pareto.getAllSeries().setHorizontal(true);
		BufferedImage totals = ChartTest.paint(pareto);
		int first = -1, near = Integer.MAX_VALUE, far = -1;
		for (int y = 0; y < totals.getHeight() && (first < 0 || y < first + 12); y++)
			for (int x = 0; x < 260; x++)
				if (ChartTest.count(totals.getSubimage(x, y, 1, 1), FIRST) == 1)
				{
					first = first < 0 ? y : first;
					near = Math.min(near, x);
					far = Math.max(far, x);
				}
		assertTrue(near < 60 && far > 200, "the pareto's top row: " + near + " to " + far);

		// An area (and a curve area) lies along the value axis: the second series (13 down to 8) is widest at the bottom.
		for (Gallery gallery : new Gallery[] { Gallery.AREA, Gallery.CURVE_AREA })
		{
			Chart area = chart(gallery);
			area.getAllSeries().setHorizontal(true);
			BufferedImage filled = ChartTest.paint(area);
			int low = 0, high = 0;
			for (int x = 0; x < 260; x++)
			{
				if ((filled.getRGB(x, bottom - 4) & 0xffffff) == SECOND)
					low++;
				if ((filled.getRGB(x, top + 4) & 0xffffff) == SECOND)
					high++;
			}
			assertTrue(low > high + 20 && high > 20, gallery + " runs from the value axis");
		}
	}

	@Test
	void stackedBarsStandOnTheSeriesBelowAndPerSeriesGalleriesMix()
	{
		Chart chart = chart(Gallery.BAR);
		chart.getAllSeries().setStacked(Stacked.NORMAL);
		BufferedImage image = ChartTest.paint(chart);
		// Some column of the plot (left of the legend) holds both bars, the second series wholly above the first.
		boolean stacked = false;
		for (int x = 0; x < image.getWidth() * 2 / 3 && !stacked; x++)
		{
			int lowestSecond = -1, highestFirst = Integer.MAX_VALUE;
			for (int y = 0; y < image.getHeight(); y++)
			{
				int rgb = image.getRGB(x, y) & 0xffffff;
				if (rgb == SECOND)
					lowestSecond = y;
				else if (rgb == FIRST)
					highestFirst = Math.min(highestFirst, y);
			}
			stacked = lowestSecond >= 0 && highestFirst != Integer.MAX_VALUE && lowestSecond < highestFirst;
		}
		assertTrue(stacked, "second series stacked on the first");
		// A line's gallery does not stack: its values stay as they are (largest 20, not 28).
		Chart lines = chart(Gallery.LINES);
		lines.getAllSeries().setStacked(Stacked.NORMAL);
		ChartTest.paint(lines);
		assertTrue(lines.getAxisY().getMax() < 25, "lines keep their values");

		Chart mixed = chart(Gallery.BAR);
		mixed.getSeries().get(1).setGallery(Gallery.LINES);
		BufferedImage both = ChartTest.paint(mixed);
		int bars = ChartTest.count(both, FIRST), line = ChartTest.count(both, SECOND);
		assertTrue(bars > 5000 && line > 150 && line < bars / 4, "bars and a line");
	}

	@Test
	void aSeriesNotStackedStartsAStackThatTheNextOnesStandOn()
	{
		// The third series, not stacked, opens a second column; the fourth stands on it there.
		Chart chart = chart(Gallery.BAR);
		chart.getData().setSeries(4);
		for (int point = 0; point < 6; point++)
			for (int series = 2; series < 4; series++)
				chart.getData().set(series, point, 5 + series);
		chart.getAllSeries().setStacked(Stacked.NORMAL);
		chart.getSeries().get(2).setStacked(false);
		BufferedImage plot = ChartTest.paint(chart).getSubimage(0, 0, 260, 300);
		int[] third = ChartTest.box(plot, 0x9bbb59), fourth = ChartTest.box(plot, 0x8064a2);
		assertTrue(third[0] == fourth[0] && third[2] == fourth[2] && third[1] > fourth[3] && third[1] - fourth[3] <= 3,
			java.util.Arrays.toString(third) + " " + java.util.Arrays.toString(fourth));
	}

	@Test
	void stackedCubesKeepTheirColumns()
	{
		// A cube's gallery does not stack: stacked, its cubes stay as wide as side by side, none hidden.
		int flat = ChartTest.count(ChartTest.paint(chart(Gallery.CUBE)), FIRST);
		TestLicense.remove();
		Chart chart = chart(Gallery.CUBE);
		chart.getAllSeries().setStacked(Stacked.NORMAL);
		int stacked = ChartTest.count(ChartTest.paint(chart), FIRST);
		assertTrue(Math.abs(stacked - flat) < flat / 10, flat + " " + stacked);
	}

	@Test
	void aCounterclockwiseRadarKeepsItsSpokesAndLabels()
	{
		// Counterclockwise the walk turns the other way: the spoke labels (black) stay, as clockwise.
		Chart chart = chart(Gallery.RADAR);
		com.belnevo.chartfx.desktop.galleries.Radar radar = new com.belnevo.chartfx.desktop.galleries.Radar();
		radar.setClockwise(false);
		chart.setGalleryAttributes(radar);
		int labels = ChartTest.count(ChartTest.paint(chart).getSubimage(0, 0, 260, 300), 0);
		assertTrue(labels > 50, "labels: " + labels);
	}

	@Test
	void aRadarFillsItsWebWithThePlotAreaColourAndShadesIt()
	{
		// The web takes the plot area colour; with Shadows its wedges darken from it, one to the next.
		int[] plain = new int[2];
		for (int shadows = 0; shadows < 2; shadows++)
		{
			Chart chart = chart(Gallery.RADAR);
			chart.setPlotAreaColor(new java.awt.Color(0xc8dcff));
			com.belnevo.chartfx.desktop.galleries.Radar radar = new com.belnevo.chartfx.desktop.galleries.Radar();
			radar.setShadows(shadows == 1);
			chart.setGalleryAttributes(radar);
			plain[shadows] = ChartTest.count(ChartTest.paint(chart), 0xc8dcff);
			TestLicense.remove();
		}
		assertTrue(plain[0] > 10000 && plain[1] > 500 && plain[1] < plain[0] / 3, plain[0] + " " + plain[1]);
	}

	@Test
	void pieLabelsOutsideWithoutLinesStandEachBesideItsSlice()
	{
		// Without lines each label stands at its slice's edge, moved only off the label before it:
		// the six shares show as much text as inside the slices.
		int[] text = new int[2];
		for (int inside = 0; inside < 2; inside++)
		{
			Chart chart = chart(Gallery.PIE);
			chart.getData().setSeries(1);
			com.belnevo.chartfx.desktop.galleries.Pie pie = new com.belnevo.chartfx.desktop.galleries.Pie();
			pie.setLabelsInside(inside == 1);
			pie.setShowLines(false);
			chart.setGalleryAttributes(pie);
			chart.getAllSeries().getPointLabels().setVisible(true);
			chart.getAllSeries().getPointLabels().setTextColor(java.awt.Color.MAGENTA);
			text[inside] = ChartTest.count(ChartTest.paint(chart), 0xff00ff);
			TestLicense.remove();
		}
		assertTrue(text[0] > text[1] * 9 / 10, "outside " + text[0] + ", inside " + text[1]);
	}

	@Test
	void aHorizontalStepRunsAlongThePointsBeforeItTurnsToTheNextValue()
	{
		// Turned, the first series' step leaves its first point (10, at the foot) up the plot and
		// turns to the second value (12) at the second point: beside the first marker no line runs
		// along the values.
		Chart chart = chart(Gallery.STEP);
		chart.getAllSeries().setHorizontal(true);
		BufferedImage plot = ChartTest.paint(chart).getSubimage(0, 0, 260, 300);
		int foot = ChartTest.box(plot, FIRST)[3] - 2;
		int run = ChartTest.count(plot.getSubimage(0, foot, 260, 1), FIRST);
		assertTrue(run < 10, "along the values at the first point: " + run);
	}

	@Test
	void theVolumeSetsTheShareOfTheSlotTheBarsTake()
	{
		// At a volume of 100 (no gap) the bars take the whole slot, not the default 75 percent of it.
		int plain = ChartTest.count(ChartTest.paint(chart(Gallery.BAR)), FIRST);
		TestLicense.remove();
		Chart chart = chart(Gallery.BAR);
		chart.getAllSeries().setVolume((short)100);
		int full = ChartTest.count(ChartTest.paint(chart), FIRST);
		assertTrue(full > plain * 5 / 4, plain + " " + full);
	}

	@Test
	void aRadarPointWithoutSeriesMarkersShowsItsOwnMarkerAndLabel()
	{
		// The series has no markers; the third point's own marker (10 pixels) and label show on it.
		Chart chart = chart(Gallery.RADAR);
		chart.getAllSeries().setMarkerShape(MarkerShape.NONE);
		int plain = ChartTest.count(ChartTest.paint(chart), FIRST);
		chart.getPoints().get(0, 2).setMarkerShape(MarkerShape.RECT);
		chart.getPoints().get(0, 2).setMarkerSize((short)10);
		chart.getPoints().get(0, 2).getPointLabels().setVisible(true);
		java.util.List<String> texts = new java.util.ArrayList<>();
		chart.addGetPointLabelListener(e -> texts.add(e.getText()));
		int own = ChartTest.count(ChartTest.paint(chart), FIRST);
		assertTrue(own > plain + 200 && texts.equals(java.util.List.of("14")), plain + " " + own + " " + texts);
	}

	@Test
	void aPieMarginAndAFourthHighLowSeriesSetAfterAPaintShowAsSetBefore()
	{
		for (Gallery gallery : new Gallery[] { Gallery.PIE, Gallery.HIGH_LOW_CLOSE })
		{
			int[][] pixels = new int[2][];
			for (int late = 0; late < 2; late++)
			{
				Chart chart = chart(gallery);
				chart.getData().setSeries(4);
				chart.getAllSeries().getPointLabels().setVisible(gallery == Gallery.PIE);
				if (late == 1)
					ChartTest.paint(chart);
				if (gallery == Gallery.PIE)
					((com.belnevo.chartfx.desktop.galleries.Pie)chart.getGalleryAttributes()).setMaximumLabelMargin(5);
				else
					((com.belnevo.chartfx.desktop.galleries.HighLow)chart.getGalleryAttributes()).setHighLowClose4Series(true);
				pixels[late] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
				TestLicense.remove();
			}
			assertArrayEquals(pixels[0], pixels[1], gallery.toString());
		}
	}

	@Test
	void aLineOverStackedBarsIsDrawnOverEveryBar()
	{
		// A third series drawn as a line at 5, within the stacked bars of the first two: its whole
		// line and markers show (a fifth of it between the bars alone when the bars covered it).
		Chart chart = chart(Gallery.BAR);
		chart.getLegendBox().setVisible(false);
		chart.getData().setSeries(3);
		for (int point = 0; point < 6; point++)
			chart.getData().set(2, point, 5);
		chart.getAllSeries().setStacked(Stacked.NORMAL);
		chart.getSeries().get(2).setGallery(Gallery.LINES);
		int green = ChartTest.count(ChartTest.paint(chart), 0x9bbb59);
		assertTrue(green > 250, "line pixels " + green);
	}

	@Test
	void aParetoPointsOwnColourGoesWithItsBar()
	{
		// The largest value's own colour is on the first bar, wherever the point stands in the data.
		double[][] values = { { 12, 30, 7 }, { 30, 12, 7 } };
		int[][] boxes = new int[2][];
		for (int i = 0; i < 2; i++)
		{
			Chart chart = chart(Gallery.PARETO);
			chart.getData().setSeries(1);
			chart.getData().setPoints(3);
			for (int point = 0; point < 3; point++)
				chart.getData().set(0, point, values[i][point]);
			chart.getPoints().get(0, 1 - i).setColor(java.awt.Color.magenta);
			boxes[i] = ChartTest.box(ChartTest.paint(chart), 0xff00ff);
			TestLicense.remove();
		}
		assertArrayEquals(boxes[1], boxes[0]);
	}

	@Test
	void aRadarSkipsAFirstValueOffItsScale()
	{
		// The first value (40) lies past the scale's end (25): no line runs to the plot's corner.
		Chart chart = chart(Gallery.RADAR);
		chart.getData().set(0, 0, 40);
		chart.getAxisY().setMin(0);
		chart.getAxisY().setMax(25);
		int corner = ChartTest.count(ChartTest.paint(chart).getSubimage(0, 0, 60, 40), FIRST);
		assertTrue(corner == 0, "first series in the corner: " + corner);
	}

	@Test
	void anInvertedPyramidOfEvenHeightsFillsItsHeight()
	{
		// Walked from the first point, each segment ends at its running share of the height.
		Chart chart = chart(Gallery.PYRAMID);
		com.belnevo.chartfx.desktop.internal.Galleries.Pyramid pyramid = new com.belnevo.chartfx.desktop.internal.Galleries.Pyramid();
		pyramid.setDistributeHeight(true);
		pyramid.setInverted(true);
		chart.setGalleryAttributes(new com.belnevo.chartfx.desktop.galleries.Pyramid(pyramid));
		int[] box = ChartTest.box(ChartTest.paint(chart).getSubimage(0, 0, 300, 300), 0xf79646);
		assertTrue(box[3] - box[1] > 15 && box[1] < 100, "last segment " + java.util.Arrays.toString(box));
	}
}
