/*
 * Round-trips charts through exportChart and importChart in the binary, template, XML, text and
 * bitmap formats. Each test checks either that settings and data come back through getters, or
 * that the painted picture matches byte for byte. Every test runs with TestLicense installed
 * beforehand and removed afterwards, so no licence state carries over between tests. Most tests
 * build their source with sample() and import into a fresh Chart. The export() helper writes into
 * memory, so imports can read from a ByteArrayInputStream and need no file.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.adornments.GradientBackground;
import com.belnevo.chartfx.desktop.adornments.GradientType;
import com.belnevo.chartfx.desktop.adornments.SolidBackground;
import com.belnevo.sfxnet.internal.FormatException;
import com.belnevo.sfxnet.internal.InvalidEnumArgumentException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.EnumSet;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportImportTest
{
	@BeforeEach
	void installLicense()
	{
		TestLicense.install();
	}

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** Two series of four points, a pie gallery and one title. */
	static Chart sample()
	{
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		// Series 0 holds 10, 11, 12, 13 and series 1 holds 20, 19, 18, 17, so get(1, 3) reads 17
		// as several tests expect.
		for (int point = 0; point < 4; point++)
		{
			chart.getData().set(0, point, 10 + point);
			chart.getData().set(1, point, 20 - point);
		}
		chart.setGallery(Gallery.PIE);
		// A single title, so a restored chart should report one title.
		chart.getTitles().add(new TitleDockable("Sales"));
		return chart;
	}

	/**
	 * Collects whatever exportChart writes into a byte array. For BITMAP these are image bytes,
	 * which tests compare directly to prove two charts paint the same.
	 */
	static byte[] export(Chart chart, FileFormat format)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		chart.exportChart(format, out);
		return out.toByteArray();
	}

	@Test
	void binaryFileBringsBackDataGalleryTitlesAndAxes(@TempDir Path folder)
	{
		Chart source = sample();
		// Axis scale, axis title and an X label are set so the import must restore more than data
		// and gallery.
		source.getAxisY().setMax(50);
		source.getAxisY().getTitle().setText("Amount");
		source.getAxisX().getLabels().set(1, "Feb");
		String file = folder.resolve("chart.cfx").toString();
		// This test goes through a real file in the JUnit temporary folder, unlike the
		// stream-based tests below.
		source.exportChart(FileFormat.BINARY, file);
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, file);
		assertEquals(Gallery.PIE, chart.getGallery());
		assertEquals(1, chart.getTitles().size());
		assertEquals(2, chart.getData().getSeries());
		assertEquals(17.0, chart.getData().get(1, 3));
		assertEquals(50.0, chart.getAxisY().getMax());
		assertEquals("Amount", chart.getAxisY().getTitle().getText());
		assertEquals("Feb", chart.getAxisX().getLabels().get(1));
	}

	@Test
	void aBinaryFileBringsBackAnAssemblyPaletteUnderTheProductNamespace()
	{
		// Shared resource part of the palette name; only the leading namespace before it is
		// expected to change on import.
		String resources = "|com.belnevo.chartfx.desktop.internal.Res.com.belnevo.chartfx.desktop.internal|Schemes|Pastel";
		Chart source = sample();
		source.setPalette("ChartFX.Base.Data" + resources);
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		// The palette name read back keeps the resource path but carries a different leading
		// namespace from the one that was set.
		assertEquals("ChartFX.WinForms.Data" + resources, chart.getPalette());
	}

	@Test
	void xmlBringsBackGalleryTitlesAndLabels()
	{
		Chart source = sample();
		source.getAxisX().getLabels().set(1, "Feb");
		Chart chart = new Chart();
		chart.importChart(FileFormat.XML, new ByteArrayInputStream(export(source, FileFormat.XML)));
		assertEquals(Gallery.PIE, chart.getGallery());
		assertEquals("Sales", chart.getTitles().get(0).getText());
		assertEquals("Feb", chart.getAxisX().getLabels().get(1));
	}

	@Test
	void textKeepsEverySeriesWithAndWithoutNames()
	{
		Chart unnamed = new Chart();
		// Without series names or axis labels, the text export must still carry both series and
		// every value.
		unnamed.importChart(FileFormat.TEXT, new ByteArrayInputStream(export(sample(), FileFormat.TEXT)));
		assertEquals(2, unnamed.getData().getSeries());
		assertEquals(10.0, unnamed.getData().get(0, 0));
		assertEquals(17.0, unnamed.getData().get(1, 3));

		Chart source = sample();
		// A series name and a point label give the text a header row and a label column, which
		// import must read apart from the values.
		source.getSeries().get(1).setText("Cost");
		source.getAxisX().getLabels().set(0, "Q1");
		Chart named = new Chart();
		named.importChart(FileFormat.TEXT, new ByteArrayInputStream(export(source, FileFormat.TEXT)));
		assertEquals(2, named.getData().getSeries());
		assertEquals("Cost", named.getSeries().get(1).getText());
		assertEquals("Q1", named.getAxisX().getLabels().get(0));
		assertEquals(17.0, named.getData().get(1, 3));

		Chart decimals = sample();
		decimals.getData().set(0, 0, 5.5);
		// With two decimals, point 0 exports as 5.50 and series 1 as 20.00, separated by a tab.
		decimals.getAxisY().getDataFormat().setDecimals(2);
		String text = new String(export(decimals, FileFormat.TEXT));
		assertTrue(text.contains("5.50\t20.00"), text);
	}

	@Test
	void templateAndContentsWithoutDataLeaveTheDataOut()
	{
		Chart chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(3);
		chart.getData().set(0, 2, 42);
		// A template brings the pie gallery but not the data. The target's own value of 42 at
		// series 0, point 2 must stay.
		chart.importChart(FileFormat.BINARY_TEMPLATE, new ByteArrayInputStream(export(sample(), FileFormat.BINARY_TEMPLATE)));
		assertEquals(Gallery.PIE, chart.getGallery());
		assertEquals(42.0, chart.getData().get(0, 2));

		Chart source = sample();
		// Leaving DATA out of the file contents means the importing chart ends up with zero series
		// but still gets the title.
		source.setFileContents(EnumSet.of(FileContents.GENERAL, FileContents.TITLES));
		Chart titlesOnly = new Chart();
		titlesOnly.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		assertEquals(1, titlesOnly.getTitles().size());
		assertEquals(0, titlesOnly.getData().getSeries());
	}

	@Test
	void aFileOfDataAloneIsPaintedInTheDefaultGallery()
	{
		Chart source = sample();
		source.setGallery(Gallery.BAR);
		// Only data is written, so the BAR gallery set here is not carried across. The target
		// stays on LINES and still paints the first series' colour.
		source.setFileContents(EnumSet.of(FileContents.DATA));
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0x4f81bd) > 50, "first series");
		assertEquals(Gallery.LINES, chart.getGallery());
	}

	@Test
	void resetGoesBackToTheDefaultsAlsoFromTheDefaultGallery()
	{
		Chart chart = sample();
		// LINES is also the gallery of a new chart, so this checks that reset restores the other
		// defaults even when the gallery is already the default.
		chart.setGallery(Gallery.LINES);
		chart.setBackColor(new java.awt.Color(0x20a060));
		chart.setPlotAreaBackground(new SolidBackground(new java.awt.Color(0x20a060)));
		// The expected back colour is read from a fresh chart rather than written out as a number.
		java.awt.Color back = new Chart().getBackColor();
		chart.reset();
		assertEquals(back, chart.getBackColor());
		assertEquals(Gallery.LINES, chart.getGallery());
		assertEquals(0, chart.getTitles().size());
		assertEquals(0, chart.getData().getSeries());
		// Fewer than 100 pixels of the custom plot colour may remain after reset.
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0x20a060) < 100, "the plot background");
	}

	@Test
	void aResetChartDrawsItsLinesAsANewChartDoes()
	{
		Chart reset = new Chart();
		reset.reset();
		// Slot 0 holds the reset chart's pixels and slot 1 the new chart's. Both get the same
		// series of 10, 15, 20.
		int[][] pixels = new int[2][];
		for (Chart chart : new Chart[] {reset, new Chart()})
		{
			chart.getData().setSeries(1);
			chart.getData().setPoints(3);
			for (int point = 0; point < 3; point++)
				chart.getData().set(0, point, 10 + 5 * point);
			// 400 by 300 is the area read back from ChartTest.paint and compared pixel for pixel.
			pixels[chart == reset ? 0 : 1] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
		}
		assertArrayEquals(pixels[1], pixels[0], "the series line keeps its width of 2");
	}

	@Test
	void bitmapIsAPictureOfTheChartAndCannotBeImported(@TempDir Path folder) throws Exception
	{
		Chart chart = sample();
		chart.setGallery(Gallery.BAR);
		File file = folder.resolve("chart.png").toFile();
		// BITMAP writes a picture readable by ImageIO.
		chart.exportChart(FileFormat.BITMAP, file.getPath());
		BufferedImage image = ImageIO.read(file);
		assertTrue(ChartTest.count(image, 0x4f81bd) > 500, "first series");
		// Import refuses the same format with InvalidEnumArgumentException.
		assertThrows(InvalidEnumArgumentException.class, () -> new Chart().importChart(FileFormat.BITMAP, file.getPath()));
	}

	@Test
	void importingAChartLeavesTheColoursOfOtherChartsAlone()
	{
		Chart source = sample();
		source.setBackColor(new java.awt.Color(0x20a060));
		// The imported chart is thrown away. A separate chart painted afterwards must contain no
		// pixel of the imported back colour.
		new Chart().importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		Chart other = sample();
		other.setGallery(Gallery.BAR);
		assertEquals(0, ChartTest.count(ChartTest.paint(other), 0x20a060));
	}

	@Test
	void aStreamThatIsNoChartIsRefused()
	{
		// Bytes that are no chart file raise FormatException rather than leaving a half-filled
		// chart.
		assertThrows(FormatException.class, () -> new Chart().importChart(FileFormat.BINARY, new ByteArrayInputStream("not a chart".getBytes())));
	}

	@Test
	void aBackColourSurvivesExportAndImport()
	{
		// format + "" in each message names the format whose round trip failed.
		for (FileFormat format : new FileFormat[] {FileFormat.BINARY, FileFormat.BINARY_TEMPLATE, FileFormat.XML})
		{
			Chart source = sample();
			source.setBackColor(new java.awt.Color(0x20a060));
			GradientBackground gradient = new GradientBackground(GradientType.VERTICAL);
			gradient.setColorFrom(java.awt.Color.red);
			gradient.setColorTo(java.awt.Color.blue);
			// A gradient stop at 0.25 checks that the position list is restored, not only the two
			// end colours.
			gradient.getPosition().add(0.25f);
			source.setChartBackground(gradient);
			source.setPlotAreaBackground(new SolidBackground(java.awt.Color.pink));
			Chart chart = new Chart();
			chart.importChart(format, new ByteArrayInputStream(export(source, format)));
			// Alpha is masked off so only the RGB of the back colour is compared.
			assertEquals(0x20a060, chart.getBackColor().getRGB() & 0xffffff, format + "");
			assertEquals(java.awt.Color.blue, ((GradientBackground)chart.getChartBackground()).getColorTo(), format + "");
			assertEquals(0.25f, ((GradientBackground)chart.getChartBackground()).getPosition().get(0), format + "");
			assertEquals(java.awt.Color.pink, ((SolidBackground)chart.getPlotAreaBackground()).getColor(), format + "");
		}
	}

	@Test
	void aSolidChartBackgroundIsPaintedTheSameAfterExportAndImport()
	{
		Chart source = sample();
		source.setChartBackground(new SolidBackground(new java.awt.Color(0x20a060)));
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		// Comparing two bitmap exports covers everything the solid background changes in the
		// picture.
		assertArrayEquals(export(source, FileFormat.BITMAP), export(chart, FileFormat.BITMAP));
	}

	@Test
	void anAxisStyleBitLabelAngleAndStaggerSurviveExportAndImport()
	{
		for (FileFormat format : new FileFormat[] {FileFormat.BINARY, FileFormat.XML})
		{
			Chart source = sample();
			// Turning forceZero off, a 45-degree label angle and staggering are each away from the
			// defaults this test relies on.
			source.getAxisY().setForceZero(false);
			source.getAxisX().setLabelAngle((short)45);
			source.getAxisX().setStaggered(true);
			Chart chart = new Chart();
			chart.importChart(format, new ByteArrayInputStream(export(source, format)));
			assertFalse(chart.getAxisY().isForceZero(), format + "");
			assertEquals(45, chart.getAxisX().getLabelAngle(), format + "");
			assertTrue(chart.getAxisX().isStaggered(), format + "");
		}
	}

	@Test
	void aVisibleDataGridSurvivesExportAndImport()
	{
		Chart source = sample();
		source.setGallery(Gallery.BAR);
		source.getDataGrid().setVisible(true);
		// A cyan header covering more than 1000 painted pixels shows the imported grid is both
		// visible and styled.
		source.getDataGrid().setBackColorHeader(new java.awt.Color(0x00ffff));
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0x00ffff) > 1000);
	}

	@Test
	void aChartIn3DIsPaintedTheSameAfterExportAndImport()
	{
		Chart source = sample();
		source.setGallery(Gallery.BAR);
		source.getView3D().setEnabled(true);
		// The source is painted before export so its pixels can be compared with the imported
		// chart's.
		BufferedImage before = ChartTest.paint(source);
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		BufferedImage after = ChartTest.paint(chart);
		assertArrayEquals(before.getRGB(0, 0, 400, 300, null, 0, 400), after.getRGB(0, 0, 400, 300, null, 0, 400));
	}

	@Test
	void customGridLinesAndSectionsTakeTheirLookFromTheChartAfterImport()
	{
		Chart source = sample();
		source.getAxisY().getCustomGridLines().add(new CustomGridLine(15, "limit"));
		source.getAxisY().getSections().add(new AxisSection());
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		// The grid line and section take their font and colour from the chart they belong to.
		// After import they must match the source's values.
		assertEquals(source.getAxisY().getCustomGridLines().get(0).getFont(), chart.getAxisY().getCustomGridLines().get(0).getFont());
		assertEquals(source.getAxisY().getSections().get(0).getBackColor(), chart.getAxisY().getSections().get(0).getBackColor());
	}

	@Test
	void aChartFontReadFromAFileReachesTheAxisLabels()
	{
		Chart source = sample();
		source.setChartFont(new java.awt.Font("Serif", java.awt.Font.ITALIC, 14));
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		// A chart font set on the source should reach the X axis font of the imported chart just
		// as it did on the source.
		assertEquals(source.getAxisX().getFont(), chart.getAxisX().getFont());
	}

	@Test
	void aBinaryExportLeavesThePictureOfTheChartAlone()
	{
		Chart chart = sample();
		chart.setGallery(Gallery.BAR);
		byte[] before = export(chart, FileFormat.BITMAP);
		// An export in between must not change what the chart paints, so the two bitmaps taken
		// around it are equal.
		export(chart, FileFormat.BINARY);
		assertArrayEquals(before, export(chart, FileFormat.BITMAP));
	}

	@Test
	void aLoadedChartMeasuresItsLabelsOnTheScaleOfItsData()
	{
		Chart source = sample();
		source.setGallery(Gallery.BAR);
		// A value of 500 widens the Y labels. The imported chart must lay them out the same,
		// giving identical bitmap bytes.
		source.getData().set(0, 0, 500);
		byte[] before = export(source, FileFormat.BITMAP);
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		assertArrayEquals(before, export(chart, FileFormat.BITMAP));
	}

	@Test
	void aZoomedAxisIsZoomedAgainAfterExportAndImport()
	{
		Chart source = sample();
		source.setGallery(Gallery.BAR);
		// The X axis shows only the view from 1 to 2. The imported chart must paint the same
		// zoomed picture.
		source.getAxisX().setScrollView(1, 2);
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		assertArrayEquals(export(source, FileFormat.BITMAP), export(chart, FileFormat.BITMAP));
	}

	@Test
	void aSecondaryAxisKeepsItsScaleAndLeavesTheMainOneAlone()
	{
		Chart source = sample();
		source.getAxisY().setMax(50);
		// Y and Y2 get different maxima, so a round trip that mixed the two axes would fail one of
		// the checks.
		source.getAxisY2().setMax(200);
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		assertEquals(50.0, chart.getAxisY().getMax());
		assertEquals(200.0, chart.getAxisY2().getMax());
	}

	@Test
	void anAxisPositionVisibilityFontAndLineSurviveExportAndImport()
	{
		for (FileFormat format : new FileFormat[] {FileFormat.BINARY, FileFormat.XML})
		{
			Chart source = sample();
			source.getAxisY().setPosition(AxisPosition.FAR);
			source.getAxisY().setVisible(false);
			// An italic serif font and a red axis line are both values away from the defaults.
			source.getAxisX().setFont(new java.awt.Font("Serif", java.awt.Font.ITALIC, 13));
			source.getAxisX().getLine().setColor(java.awt.Color.red);
			Chart chart = new Chart();
			chart.importChart(format, new ByteArrayInputStream(export(source, format)));
			assertEquals(AxisPosition.FAR, chart.getAxisY().getPosition(), format + "");
			assertFalse(chart.getAxisY().isVisible(), format + "");
			assertEquals(source.getAxisX().getFont(), chart.getAxisX().getFont(), format + "");
			assertEquals(java.awt.Color.red, chart.getAxisX().getLine().getColor(), format + "");
		}
	}

	@Test
	void anAxisDataFormatSurvivesExportAndImport()
	{
		for (FileFormat format : new FileFormat[] {FileFormat.BINARY, FileFormat.XML})
		{
			Chart source = sample();
			source.getAxisY().getDataFormat().setDecimals(2);
			// The target already holds the sample data, so after import the text export shows
			// point 0 as 10.00 and 20.00 in the imported two-decimal format.
			Chart chart = sample();
			chart.importChart(format, new ByteArrayInputStream(export(source, format)));
			assertTrue(new String(export(chart, FileFormat.TEXT)).contains("10.00\t20.00"), format + "");
		}
	}

	@Test
	void thePrintMarginsSurviveExportAndImport()
	{
		for (FileFormat format : new FileFormat[] {FileFormat.BINARY, FileFormat.XML})
		{
			Chart source = sample();
			// Insets take top, left, bottom, right, so each margin differs and a swap would show.
			source.getPrinter().setMargins(new java.awt.Insets(10, 20, 30, 40));
			Chart chart = new Chart();
			chart.importChart(format, new ByteArrayInputStream(export(source, format)));
			assertEquals(new java.awt.Insets(10, 20, 30, 40), chart.getPrinter().getMargins(), format + "");
		}
	}

	@Test
	void aCustomLegendItemReadFromXmlIsPainted()
	{
		Chart source = sample();
		source.setGallery(Gallery.BAR);
		CustomLegendItem item = new CustomLegendItem();
		item.setText("Extra");
		item.setColor(new java.awt.Color(0x20a060));
		source.getLegendBox().getCustomItems().add(item);
		// The XML import lands on a chart that already has data, and the custom legend item's
		// colour must then appear in more than 20 painted pixels.
		Chart chart = sample();
		chart.importChart(FileFormat.XML, new ByteArrayInputStream(export(source, FileFormat.XML)));
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0x20a060) > 20, "the item's marker");
	}

	@Test
	void anAxisLabelLayoutAndScaleSettingsSurviveExportAndImport()
	{
		for (FileFormat format : new FileFormat[] {FileFormat.BINARY, FileFormat.XML})
		{
			Chart source = sample();
			// Label step, first label, separation, scale unit, pixels per unit, auto-scroll and
			// custom steps all move off their defaults in one round trip.
			source.getAxisX().setLabelValue(2);
			source.getAxisX().setFirstLabel(1);
			source.getAxisY().setSeparation(12);
			source.getAxisY().setScaleUnit(10);
			source.getAxisX().setPixelsPerUnit(30);
			source.getAxisX().setAutoScroll(true);
			source.getAxisY().setCustomSteps(new double[] {5, 10});
			Chart chart = new Chart();
			chart.importChart(format, new ByteArrayInputStream(export(source, format)));
			assertEquals(2.0, chart.getAxisX().getLabelValue(), format + "");
			assertEquals(1, chart.getAxisX().getFirstLabel(), format + "");
			assertEquals(12, chart.getAxisY().getSeparation(), format + "");
			assertEquals(10.0, chart.getAxisY().getScaleUnit(), format + "");
			assertEquals(30.0, chart.getAxisX().getPixelsPerUnit(), format + "");
			assertTrue(chart.getAxisX().isAutoScroll(), format + "");
			assertArrayEquals(new double[] {5, 10}, chart.getAxisY().getCustomSteps(), format + "");
		}
	}

	@Test
	void galleryAttributesGivenToTheChartSurviveExportAndImport()
	{
		Chart source = sample();
		// Gallery attributes are a separate object given to the chart. After import they must come
		// back as a Pie with the same slice separation.
		com.belnevo.chartfx.desktop.galleries.Pie pie = new com.belnevo.chartfx.desktop.galleries.Pie();
		pie.setSliceSeparation(30);
		source.setGalleryAttributes(pie);
		Chart chart = new Chart();
		chart.importChart(FileFormat.BINARY, new ByteArrayInputStream(export(source, FileFormat.BINARY)));
		assertEquals(30, ((com.belnevo.chartfx.desktop.galleries.Pie)chart.getGalleryAttributes()).getSliceSeparation());
	}

	@Test
	void aChartResetAfterItsGanttWasPaintedIsPaintedAsANewChart()
	{
		Chart gantt = sample();
		gantt.setGallery(Gallery.GANTT);
		// Painting as a Gantt before reset is needed. The comparison then shows that reset also
		// clears layout left behind by that paint.
		ChartTest.paint(gantt);
		gantt.reset();
		int[][] pixels = new int[2][];
		for (Chart chart : new Chart[] {gantt, new Chart()})
		{
			chart.getData().setSeries(1);
			chart.getData().setPoints(3);
			for (int point = 0; point < 3; point++)
				chart.getData().set(0, point, 10 + 5 * point);
			pixels[chart == gantt ? 0 : 1] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
		}
		assertArrayEquals(pixels[1], pixels[0], "the plot gets back the room right of it that the Gantt's value labels took");
	}

	@Test
	void resetDropsTheCustomSteps()
	{
		Chart chart = sample();
		// Custom steps of 2 and 7 would change the Y scale. After reset the bitmap must equal that
		// of a reset chart that never had them.
		chart.getAxisY().setCustomSteps(new double[] {2, 7});
		chart.reset();
		Chart fresh = sample();
		fresh.reset();
		assertArrayEquals(export(fresh, FileFormat.BITMAP), export(chart, FileFormat.BITMAP));
	}

	@Test
	void anImportedAxisWithoutACustomFormatDropsTheOneItHad()
	{
		Chart source = sample();
		// The source uses three decimals and no custom format, while the target starts with its
		// own custom format.
		source.getAxisY().getLabelsFormat().setDecimals(3);
		Chart chart = sample();
		chart.getAxisY().getLabelsFormat().setCustomFormat("0.0#");
		chart.importChart(FileFormat.XML, new ByteArrayInputStream(export(source, FileFormat.XML)));
		// Formatting 5 on both axes shows that the target's custom format was dropped on import,
		// not kept alongside the imported decimals.
		assertEquals(source.getAxisY().getLabelsFormat().formatNumber(5), chart.getAxisY().getLabelsFormat().formatNumber(5));
	}
}
