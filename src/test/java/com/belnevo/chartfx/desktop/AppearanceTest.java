/*
 * Checks how series and point appearance settings show up in painted charts. Each test builds a
 * chart with chart(), changes fill, border, marker, line, colour or palette settings, and paints
 * it through ChartTest. It then counts pixels of an exact RGB value, or takes a bounding box, and
 * compares results across runs. Most tests build a new chart per variant, so one variant's
 * settings never reach the next. The license is installed when a chart is built and removed after
 * each test.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.HatchStyle;
import com.belnevo.LineCap;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppearanceTest
{
	private static final int FIRST_SERIES = 0x4f81bd;

	/**
	 * Undoes the install done in chart(), so license state does not carry into the next test.
	 */
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/**
	 * Builds the fixture shared by every test: two series of six points. Series 0 rises 10, 15, …,
	 * 35 and series 1 falls 40, 36, …, 20. The license is installed before the Chart is
	 * constructed.
	 */
	static Chart chart(Gallery gallery)
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(6);
		for (int point = 0; point < 6; point++)
		{
			chart.getData().set(0, point, 10 + point * 5);
			chart.getData().set(1, point, 40 - point * 4);
		}
		chart.setGallery(gallery);
		// Keeps legend drawing out of the pixel counts, so counted colours come from the plot.
		chart.getLegendBox().setVisible(false);
		return chart;
	}

	@Test
	void seriesAreFilledWithTheirColourAndPattern()
	{
		Chart chart = chart(Gallery.BAR);
		// Only series 0 is patterned: yellow is its alternate colour and FIRST_SERIES is its line
		// colour, while series 1 keeps a plain fill in its own colour.
		chart.getSeries().get(0).setFillMode(FillMode.PATTERN);
		chart.getSeries().get(0).setPattern(HatchStyle.CROSS);
		chart.getSeries().get(0).setAlternateColor(Color.yellow);
		chart.getSeries().get(1).setColor(new Color(0x20c020));
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, 0xffff00) > 300, "pattern over the alternate colour");
		assertTrue(ChartTest.count(image, FIRST_SERIES) > 100, "pattern lines in the series colour");
		assertTrue(ChartTest.count(image, 0x20c020) > 500, "second series colour");
	}

	@Test
	void attributesOfAPointInEverySeriesAreDrawn()
	{
		Chart chart = chart(Gallery.BAR);
		// getPoints().get(3) is not tied to a series, so the magenta must cover point 3 of both
		// bars.
		chart.getPoints().get(3).setColor(Color.magenta);
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0xff00ff) > 300);
	}

	@Test
	void aHiddenBorderIsNotDrawn()
	{
		Chart chart = chart(Gallery.BAR);
		// The effect is NONE, so the border is drawn flat in red and red can be counted; the same
		// series is then repainted with the border hidden.
		chart.getSeries().get(0).getBorder().setEffect(BorderEffect.NONE);
		chart.getSeries().get(0).getBorder().setColor(Color.red);
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0xff0000) > 100);
		chart.getSeries().get(0).getBorder().setVisible(false);
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), 0xff0000));
		// A line's markers are outlined by the border too.
		chart.getSeries().get(0).getBorder().setVisible(true);
		chart.setGallery(Gallery.LINES);
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0xff0000) > 50, "marker outlines");
	}

	@Test
	void theDefaultDarkBorderEffectShadesTheBordersFromTheBarColour()
	{
		Chart chart = chart(Gallery.BAR);
		// Without antialiasing, edge pixels keep the exact shade instead of being blended, so an
		// exact RGB match can be counted.
		chart.setAntialiasing(false);
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0x903c3a) > 300, "darker shade of the second series colour");
	}

	@Test
	void markersTakeTheShapeAndSizeOfTheSeries()
	{
		int[] pixels = new int[3];
		short[] sizes = {3, 3, 8};
		MarkerShape[] shapes = {MarkerShape.NONE, MarkerShape.RECT, MarkerShape.RECT};
		for (int i = 0; i < 3; i++)
		{
			Chart chart = chart(Gallery.LINES);
			chart.getSeries().get(0).setMarkerShape(shapes[i]);
			chart.getSeries().get(0).setMarkerSize(sizes[i]);
			pixels[i] = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
		}
		// Expected order is no marker < size 3 < size 8, with size 8 adding at least 600 pixels
		// over size 3.
		assertTrue(pixels[0] < pixels[1] && pixels[1] + 600 < pixels[2], pixels[0] + " " + pixels[1] + " " + pixels[2]);
	}

	@Test
	void aLineTakesItsCapsAndTheBorderUsedForLines()
	{
		// Round caps reach past the line's ends; the border used for lines draws the line in its width.
		int[][] boxes = new int[3][];
		int[] pixels = new int[3];
		for (int i = 0; i < 3; i++)
		{
			Chart chart = chart(Gallery.LINES);
			chart.getAllSeries().setMarkerShape(MarkerShape.NONE);
			chart.getAllSeries().getLine().setWidth((short)(i == 2 ? 1 : 8));
			chart.getAllSeries().getLine().setStartCap(i == 1 ? LineCap.ROUND : LineCap.FLAT);
			chart.getAllSeries().getLine().setEndCap(i == 1 ? LineCap.ROUND : LineCap.FLAT);
			chart.getAllSeries().getBorder().setWidth((short)8);
			chart.getAllSeries().getBorder().setUseForLines(i == 2);
			BufferedImage image = ChartTest.paint(chart);
			boxes[i] = ChartTest.box(image, FIRST_SERIES);
			pixels[i] = ChartTest.count(image, FIRST_SERIES);
		}
		// Elements 0 and 2 of the round-capped box must lie outside those of the flat-capped box.
		assertTrue(boxes[1][0] < boxes[0][0] && boxes[1][2] > boxes[0][2], boxes[0][0] + ".." + boxes[0][2] + " " + boxes[1][0] + ".." + boxes[1][2]);
		assertEquals(pixels[0], pixels[2]);
	}

	@Test
	void aRadarAndALineDrawTheMarkersOfTheirSeriesAtTheirStep()
	{
		int[] pixels = new int[3];
		// pixels is reused for both galleries; all three entries are rewritten before each check
		// at i == 2.
		for (Gallery gallery : new Gallery[] {Gallery.RADAR, Gallery.LINES})
		for (int i = 0; i < 3; i++)
		{
			Chart chart = chart(gallery);
			chart.getSeries().get(0).setMarkerShape(i == 0 ? MarkerShape.NONE : MarkerShape.RECT);
			chart.getSeries().get(0).setMarkerSize((short)8);
			chart.getSeries().get(0).setMarkerStep((short)(i == 2 ? 2 : 1));
			pixels[i] = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
			// Markers of 17 pixels at the six points, then at every second one.
			if (i == 2)
				assertTrue(pixels[0] + 500 < pixels[2] && pixels[2] + 500 < pixels[1], gallery + " " + pixels[0] + " " + pixels[1] + " " + pixels[2]);
		}
	}

	@Test
	void aRadarMarksTheEvenPointsAtAStepOfTwo()
	{
		int[] pixels = new int[3];
		for (int i = 0; i < 3; i++)
		{
			Chart chart = chart(Gallery.RADAR);
			chart.getData().setPoints(5);
			chart.getSeries().get(0).setMarkerShape(i == 0 ? MarkerShape.NONE : MarkerShape.RECT);
			chart.getSeries().get(0).setMarkerSize((short)8);
			chart.getSeries().get(0).setMarkerStep((short)i);
			// On the first pass pixels[0] is still 0, so it stores the plain line count; later
			// passes subtract it, leaving only marker pixels.
			pixels[i] = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES) - pixels[0];
		}
		// Points 0, 2 and 4 of five: three markers of five, not four.
		assertTrue(pixels[2] * 10 < pixels[1] * 7, pixels[1] + " " + pixels[2]);
	}

	@Test
	void theColourOfARadarPointDoesNotPassToTheNextPoints()
	{
		Chart chart = chart(Gallery.RADAR);
		// Colours only point 1 of series 0.
		chart.getPoints().get(0, 1).setColor(Color.magenta);
		BufferedImage image = ChartTest.paint(chart);
		int own = ChartTest.count(image, 0xff00ff), series = ChartTest.count(image, FIRST_SERIES);
		// Magenta must appear, but in less than half the amount of the series colour; spreading it
		// over the later points would break that.
		assertTrue(own > 20 && own * 2 < series, own + " " + series);
	}

	@Test
	void aRadarPointTakesItsOwnLabel()
	{
		Chart chart = chart(Gallery.RADAR);
		java.util.List<String> labels = new java.util.ArrayList<>();
		// Records each label as "series,point text", so exactly one entry means only the
		// configured point got a label.
		chart.addGetPointLabelListener(e -> labels.add(e.getSeries() + "," + e.getPoint() + " " + e.getText()));
		chart.getPoints().get(0, 2).getPointLabels().setVisible(true);
		chart.getPoints().get(0, 2).getPointLabels().setFormat("top %v");
		ChartTest.paint(chart);
		// Point 2 of series 0 is 10 + 2*5 = 20, which %v fills in.
		assertEquals("[0,2 top 20]", labels.toString());
	}

	@Test
	void antialiasingSmoothsTheEdges()
	{
		Chart chart = chart(Gallery.LINES);
		int smooth = colours(ChartTest.paint(chart));
		chart.setAntialiasing(false);
		int sharp = colours(ChartTest.paint(chart));
		assertTrue(smooth > sharp + 50, smooth + " " + sharp);
	}

	/**
	 * Counts distinct ARGB values over the whole image; blended edge pixels add new values, so an
	 * antialiased paint should give more.
	 */
	private static int colours(BufferedImage image)
	{
		java.util.Set<Integer> found = new java.util.HashSet<>();
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				found.add(image.getRGB(x, y));
		return found.size();
	}

	@Test
	void multipleColoursColourEachPointOfBarsAndLines()
	{
		for (Gallery gallery : new Gallery[] {Gallery.BAR, Gallery.LINES})
		{
			Chart chart = chart(gallery);
			// One series: multiple colours now vary by point, not by series.
			chart.getData().setSeries(1);
			chart.getAllSeries().setMultipleColors(true);
			// Markers of 17 pixels, so a line point is told by its marker, not its segment alone.
			chart.getAllSeries().setMarkerSize((short)8);
			BufferedImage image = ChartTest.paint(chart);
			assertTrue(ChartTest.count(image, 0xc0504d) > 250, gallery + ": second point in the second colour");
			assertTrue(ChartTest.count(image, 0x9bbb59) > 250, gallery + ": third point in the third colour");
		}
	}

	@Test
	void eachSchemeGivesItsOwnSeriesColours()
	{
		String[] schemes = {"Schemes.Earth", "Schemes.Pastel", "Schemes.Bold"};
		int[] firstColours = {0x8c6d46, 0xaec6cf, 0xff0000};
		for (int i = 0; i < schemes.length; i++)
		{
			Chart chart = chart(Gallery.BAR);
			chart.setPalette(schemes[i]);
			BufferedImage image = ChartTest.paint(chart);
			for (int j = 0; j < schemes.length; j++)
				assertEquals(i == j, ChartTest.count(image, firstColours[j]) > 500, schemes[i] + " painted in the first colour of " + schemes[j]);
			// The mask drops the alpha byte so only RGB is compared.
			assertEquals(firstColours[i], chart.getSeries().get(0).getColor().getRGB() & 0xffffff, schemes[i] + " series colour read back");
		}
	}

	@Test
	void theHighContrastSchemeGivesTheChartItsBackgroundAndTextColours()
	{
		Chart chart = chart(Gallery.BAR);
		chart.setPalette("HighContrast.HighContrast");
		BufferedImage image = ChartTest.paint(chart);
		// Black around the plot (its own 40000 pixels) as within it; the axis labels white on it.
		int black = ChartTest.count(image, 0x000000), white = ChartTest.count(image, 0xffffff);
		assertTrue(black > 55000, "black chart: " + black);
		// The upper bound keeps white to label text, not a white background.
		assertTrue(white > 100 && white < 2000, "white labels alone: " + white);
	}

	@Test
	void aPaletteFromAFolderNamedWithPipesIsLoaded(@TempDir Path folder) throws IOException
	{
		try (InputStream in = Chart.class.getClassLoader().getResourceAsStream("com/belnevo/chartfx/desktop/internal/Res/com/belnevo/chartfx/desktop/internal/Schemes.bin"))
		{
			// Copies the bundled palette file into the temporary folder under a new name, so it is
			// loaded from the folder and not from the classpath.
			Files.copy(in, folder.resolve("Custom.bin"));
		}
		Chart chart = chart(Gallery.BAR);
		// The name is folder, file and scheme joined by pipes; getPalette must return it
		// unchanged.
		String name = folder + "|Custom|Bold";
		chart.setPalette(name);
		assertEquals(name, chart.getPalette());
		// 0xff0000 is also what eachSchemeGivesItsOwnSeriesColours expects from Schemes.Bold.
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0xff0000) > 500, "painted in the first colour of Bold");
	}

	@Test
	void aMarkerSizeOfZeroDrawsNoMarkers()
	{
		int[] pixels = new int[2];
		for (int i = 0; i < 2; i++)
		{
			Chart chart = chart(Gallery.LINES);
			if (i == 0)
				chart.getSeries().get(0).setMarkerShape(MarkerShape.NONE);
			else
				chart.getSeries().get(0).setMarkerSize((short)0);
			pixels[i] = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
		}
		// A marker size of 0 must paint exactly what MarkerShape.NONE paints.
		assertEquals(pixels[0], pixels[1]);
	}

	@Test
	void aSeriesOwnVolumeSetsTheWidthOfItsBars()
	{
		int[] pixels = new int[2];
		for (int i = 0; i < 2; i++)
		{
			Chart chart = chart(Gallery.BAR);
			chart.getSeries().get(0).setVolume((short)(i == 0 ? 75 : 30));
			pixels[i] = ChartTest.count(ChartTest.paint(chart), FIRST_SERIES);
		}
		// Volume 30 against 75 is a ratio of 0.4, so the narrower bars must cover less than half
		// the pixels.
		assertTrue(pixels[1] < pixels[0] / 2, pixels[0] + " " + pixels[1]);
	}
}
