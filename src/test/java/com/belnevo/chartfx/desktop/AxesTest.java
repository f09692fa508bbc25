package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AxesTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void theScaleSetOnAnAxisMapsValuesToPixels()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		AxisY axis = chart.getAxisY();
		axis.setMin(0);
		axis.setMax(100);
		ChartTest.paint(chart);
		assertEquals(0, axis.getMin());
		assertEquals(100, axis.getMax());
		assertTrue(axis.valueToPixel(0) > axis.valueToPixel(100), "up the plot");
		assertEquals(50, axis.pixelToValue(axis.valueToPixel(50)), 1);
		axis.setInverted(true);
		ChartTest.paint(chart);
		assertTrue(axis.valueToPixel(0) < axis.valueToPixel(100), "inverted");

		// Bars of values beyond the maximum end at the top of the plot.
		chart.setGallery(Gallery.BAR);
		axis.setInverted(false);
		axis.setMax(20);
		BufferedImage image = ChartTest.paint(chart);
		int top = axis.valueToPixel(20);
		assertTrue(ChartTest.count(image.getSubimage(0, top, 400, 300 - top), 0x4f81bd) > 1000, "bars in the plot");
		assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 400, top - 1), 0x4f81bd), "above the plot");
	}

	@Test
	void resetScaleGivesAPaintedAxisItsAutomaticScaleAgain()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		AxisY axis = chart.getAxisY();
		axis.setMin(5);
		axis.setMax(25);
		ChartTest.paint(chart);
		axis.resetScale();
		ChartTest.paint(chart);
		assertEquals(0, axis.getMin());
		assertEquals(40, axis.getMax());
	}

	@Test
	void aScaleSetMakesTheAxisManualAndAutoScaleGivesTheDataItsScaleBack()
	{
		// As the axis page does: a range typed in makes the axis manual, and Auto makes it automatic again.
		Chart chart = AppearanceTest.chart(Gallery.BAR);
		AxisY axis = chart.getAxisY();
		axis.setMin(-10);
		axis.setMax(100);
		ChartTest.paint(chart);
		assertFalse(axis.isAutoScale());
		axis.setAutoScale(true);
		ChartTest.paint(chart);
		assertEquals(0, axis.getMin());
		assertEquals(40, axis.getMax());
	}

	@Test
	void markersOfValuesBeyondTheMaximumStayOnThePlot()
	{
		// The first series' marker of 30 stands whole on the plot's top edge; the second's of 32, 36, 40 not above it.
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().setMax(30);
		BufferedImage image = ChartTest.paint(chart);
		int top = chart.nativeChart.getDraw().getTop() + chart.getAxisY().valueToPixel(30);
		assertTrue(ChartTest.count(image.getSubimage(0, top - 3, 400, 3), 0x4f81bd) > 0, "edge marker");
		assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 400, top), 0xc0504d), "above the plot");
	}

	@Test
	void theLabelsTakeTheFontOfTheChart()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		ChartTest.paint(chart);
		int left = chart.getAxisX().valueToPixel(0);
		// The wider labels of the chart's font push the plot to the right.
		chart.setChartFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 30));
		ChartTest.paint(chart);
		assertTrue(chart.getAxisX().valueToPixel(0) > left + 15, left + " " + chart.getAxisX().valueToPixel(0));
	}

	@Test
	void aScaleSetOnAPaintedChartGivesItsLabelsTheirRoom()
	{
		Chart set = AppearanceTest.chart(Gallery.LINES);
		set.getAxisY().setMax(100000);
		ChartTest.paint(set);
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		ChartTest.paint(chart);
		// The wider labels of the new scale get the room they get when set before the first paint.
		chart.getAxisY().setMax(100000);
		ChartTest.paint(chart);
		assertEquals(set.getAxisX().valueToPixel(0), chart.getAxisX().valueToPixel(0));
	}

	@Test
	void aLabelSetOnAPaintedChartShowsOnTheNextPaint()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisX().setTextColor(Color.red);
		int before = ChartTest.count(ChartTest.paint(chart), 0xff0000);
		chart.getAxisX().getLabels().set(0, "WWWWWWWW");
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0xff0000) > before + 100, "the new label");
	}

	@Test
	void aTitleSetOnAPaintedChartShowsOnTheNextPaint()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		ChartTest.paint(chart);
		int left = chart.getAxisX().valueToPixel(0);
		chart.getAxisY().getTitle().setText("Amount");
		chart.getAxisY().getTitle().setTextColor(Color.blue);
		// In its colour, in its room beside the labels.
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0x0000ff) > 30, "the title");
		assertTrue(chart.getAxisX().valueToPixel(0) > left + 10, left + " " + chart.getAxisX().valueToPixel(0));
	}

	@Test
	void theAlignmentOfAnAxisTitlePlacesItAlongTheAxis()
	{
		// The X title near, centred and far; the Y title, read upwards, near at the bottom.
		int[][] x = new int[3][], y = new int[3][];
		for (int alignment = 0; alignment < 3; alignment++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getAxisX().getTitle().setText("Month");
			chart.getAxisX().getTitle().setTextColor(Color.blue);
			chart.getAxisX().getTitle().setAlignment(com.belnevo.StringAlignment.getEnumValue(alignment));
			chart.getAxisY().getTitle().setText("Amount");
			chart.getAxisY().getTitle().setTextColor(Color.red);
			chart.getAxisY().getTitle().setAlignment(com.belnevo.StringAlignment.getEnumValue(alignment));
			BufferedImage image = ChartTest.paint(chart);
			x[alignment] = ChartTest.box(image, 0x0000ff);
			y[alignment] = ChartTest.box(image, 0xff0000);
		}
		assertTrue(x[0][2] < x[1][0] && x[1][2] < x[2][0], "left to right");
		assertTrue(y[0][1] > y[1][3] && y[1][1] > y[2][3], "bottom to top");
	}

	@Test
	void theDecimalsOfTheLabelsFormatShowOnTheLabels()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		ChartTest.paint(chart);
		int left = chart.getAxisX().valueToPixel(0);
		chart.getAxisY().getLabelsFormat().setDecimals(2);
		chart.getAxisY().setNotify(true);
		java.util.ArrayList<String> labels = new java.util.ArrayList<>();
		chart.addGetAxisLabelListener(e -> labels.add(e.getText()));
		ChartTest.paint(chart);
		assertTrue(labels.contains("20.00"), labels.toString());
		// The wider labels take more room beside the plot.
		assertTrue(chart.getAxisX().valueToPixel(0) > left, "relaid out");
	}

	@Test
	void aCustomLabelsFormatSetOnAPaintedChartShowsOnTheNextPaint()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		ChartTest.paint(chart);
		int left = chart.getAxisX().valueToPixel(0);
		chart.getAxisY().getLabelsFormat().setCustomFormat("0.00");
		ChartTest.paint(chart);
		// "40.00" is wider than "40".
		assertTrue(chart.getAxisX().valueToPixel(0) > left, left + " " + chart.getAxisX().valueToPixel(0));
	}

	@Test
	void anAutomaticScaleEndsOnALabelledStep()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		for (int point = 0; point < 6; point++)
			chart.getData().set(0, point, 100 + point * 14);
		ChartTest.paint(chart);
		// Data up to 170: the top goes out to the step after it, where a label and grid line stand.
		AxisY axis = chart.getAxisY();
		assertTrue(axis.getMax() >= 170, axis.getMax() + "");
		assertEquals(0, axis.getMax() % axis.getStep(), axis.getMax() + " step " + axis.getStep());
	}

	@Test
	void theDefaultStyleForcesZeroUntilForceZeroIsCleared()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		for (int point = 0; point < 6; point++)
		{
			chart.getData().set(0, point, 1000 + point);
			chart.getData().set(1, point, 1002);
		}
		ChartTest.paint(chart);
		assertEquals(0, chart.getAxisY().getMin());
		chart.getAxisY().setForceZero(false);
		ChartTest.paint(chart);
		assertEquals(1000, chart.getAxisY().getMin());
	}

	@Test
	void aLogScaleHasRoomForItsTopLabel()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getData().set(0, 2, 1000);
		chart.getData().set(1, 3, 2);
		ChartTest.paint(chart);
		// A linear scale to 1000 makes room for its label "1000"; a log scale to 1000 needs the same.
		int linear = chart.getAxisX().valueToPixel(-0.5);
		chart = AppearanceTest.chart(Gallery.LINES);
		chart.getData().set(0, 2, 1000);
		chart.getData().set(1, 3, 2);
		chart.getAxisY().setLogBase(10);
		ChartTest.paint(chart);
		assertEquals(1000, chart.getAxisY().getMax());
		assertEquals(linear, chart.getAxisX().valueToPixel(-0.5));
	}

	@Test
	void aScaleUnitLeavesTheScaleInDataValues()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().setScaleUnit(10);
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(chart.getAxisY().getMax() >= 40 && ChartTest.count(image, 0x4f81bd) > 100, "series drawn on the scale");
	}

	@Test
	void sectionsGridsAxisLineAndTitleAreDrawnInTheirColours()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().getSections().add(new AxisSection(10, 20, new Color(0xffe0e0)));
		chart.getAxisX().getSections().add(new AxisSection(3, 4, new Color(0xc0ffc0)));
		CustomGridLine line = new CustomGridLine(25, "Limit");
		line.setColor(Color.red);
		chart.getAxisY().getCustomGridLines().add(line);
		chart.getAxisY().getLine().setColor(Color.green);
		chart.getAxisY().getGrids().setInterlaced(true);
		chart.getAxisY().getGrids().setInterlacedColor(new Color(0xe0e0ff));
		chart.getAxisY().getTitle().setText("Amount");
		chart.getAxisY().getTitle().setTextColor(Color.blue);
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, 0xffe0e0) > 2000, "section");
		// The X section runs the plot's height over the Y axis's bands (crossed by lines alone).
		int x = (chart.getAxisX().valueToPixel(3) + chart.getAxisX().valueToPixel(4)) / 2 + 8;
		int top = chart.getAxisY().valueToPixel(40) + 8;
		int height = chart.getAxisY().valueToPixel(0) + 8 - top;
		assertTrue(ChartTest.count(image.getSubimage(x, top, 1, height), 0xc0ffc0) > height - 30, "X section");
		assertTrue(ChartTest.count(image, 0xff0000) > 100, "custom grid line");
		// The Y axis's custom line runs over the X section too.
		int y = chart.getAxisY().valueToPixel(25) + 8;
		assertTrue(ChartTest.count(image.getSubimage(x - 5, y - 2, 10, 5), 0xff0000) >= 10, "custom line over the X section");
		assertTrue(ChartTest.count(image, 0xe0e0ff) > 2000, "interlaced bands");
		assertTrue(ChartTest.count(image, 0x00ff00) > 100, "axis line colour");
		assertTrue(ChartTest.count(image, 0x0000ff) > 30, "title");
	}

	@Test
	void aSectionOfTheValueAxisOfAHorizontalChartStandsAcrossItsValues()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAllSeries().setHorizontal(true);
		chart.getAxisY().getSections().add(new AxisSection(10, 20, new Color(0xc0ffc0)));
		int[] box = ChartTest.box(ChartTest.paint(chart), 0xc0ffc0);
		assertEquals(chart.getAxisY().valueToPixel(10) + 8, box[0], 1);
		assertEquals(chart.getAxisY().valueToPixel(20) + 8, box[2], 1);
		assertTrue(box[3] - box[1] > 150, "the plot's height");
	}

	@Test
	void theXAxisOfPointsFillsItsInterlacedBands()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisX().getGrids().setInterlaced(true);
		chart.getAxisX().getGrids().setInterlacedColor(new Color(0xe0e0ff));
		BufferedImage image = ChartTest.paint(chart);
		// A band from the first point to the second, none from the second to the third (below the series).
		int first = chart.getAxisX().valueToPixel(1) + 8, second = chart.getAxisX().valueToPixel(2) + 8, third = chart.getAxisX().valueToPixel(3) + 8;
		int y = chart.getAxisY().valueToPixel(5) + 8;
		assertEquals(second - first - 4, ChartTest.count(image.getSubimage(first + 2, y, second - first - 4, 1), 0xe0e0ff));
		assertEquals(0, ChartTest.count(image.getSubimage(second + 2, y, third - second - 4, 1), 0xe0e0ff));
	}

	@Test
	void theMinorLinesOfALogScaleStepInPowers()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		for (int point = 0; point < 6; point++)
			chart.getData().set(0, point, Math.pow(10, point));
		AxisY axis = chart.getAxisY();
		axis.setLogBase(10);
		axis.setMinorStep(0.1);
		axis.getGrids().getMinor().setVisible(true);
		axis.getGrids().getMinor().setColor(Color.red);
		BufferedImage image = ChartTest.paint(chart);
		// Between the steps 10 and 20 two lines, a tenth and a fifth of a power up from 10.
		int top = axis.valueToPixel(20) + 8, bottom = axis.valueToPixel(10) + 8;
		int[] lines = ChartTest.box(image.getSubimage(0, top + 1, 400, bottom - top - 2), 0xff0000);
		assertEquals(axis.valueToPixel(Math.pow(10, 1.2)) + 8, top + 1 + lines[1]);
		assertEquals(axis.valueToPixel(Math.pow(10, 1.1)) + 8, top + 1 + lines[3]);
	}

	@Test
	void theGridLinesAndLabelsInASectionTakeItsColours()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		AxisSection section = new AxisSection(15, 25, new Color(0xffe0e0));
		section.getGrids().getMajor().setColor(Color.red);
		section.setTextColor(Color.blue);
		chart.getAxisY().getSections().add(section);
		BufferedImage image = ChartTest.paint(chart);
		// The grid line (red at the grid's half alpha over the section) and the label of 20 alone.
		int y = chart.getAxisY().valueToPixel(20) + 8;
		int[] line = ChartTest.box(image, 0xff7070), label = ChartTest.box(image, 0x0000ff);
		assertTrue(line[1] == y && line[3] == y && line[2] - line[0] > 250, java.util.Arrays.toString(line) + " " + y);
		assertTrue(label[1] < y && label[3] > y && label[2] < line[0], java.util.Arrays.toString(label));
	}

	@Test
	void theLabelsInASectionTakeItsFontStyle()
	{
		int[] pixels = new int[2];
		for (int bold = 0; bold < 2; bold++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			AxisSection section = new AxisSection(15, 25, new Color(0xffe0e0));
			section.setTextColor(Color.blue);
			section.setFontStyle(bold == 1 ? java.util.EnumSet.of(com.belnevo.FontStyle.BOLD) : java.util.EnumSet.noneOf(com.belnevo.FontStyle.class));
			chart.getAxisY().getSections().add(section);
			pixels[bold] = ChartTest.count(ChartTest.paint(chart), 0x0000ff);
		}
		// The label of 20, drawn bold, takes more of its colour's pixels.
		assertTrue(pixels[0] > 5 && pixels[1] > pixels[0] * 2, java.util.Arrays.toString(pixels));
	}

	@Test
	void theTicksInASectionTakeItsTickMark()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().getLine().setColor(Color.red);
		AxisSection section = new AxisSection(15, 25, new Color(0xffe0e0));
		section.getGrids().getMajor().setTickMark(TickMark.CROSS);
		chart.getAxisY().getSections().add(section);
		BufferedImage image = ChartTest.paint(chart);
		// Inside the plot, right of the axis, the tick of 20 alone.
		int x = chart.getAxisX().valueToPixel(0.5) + 8;
		assertEquals(3, ChartTest.count(image.getSubimage(x + 1, chart.getAxisY().valueToPixel(20) + 8, 3, 1), 0xff0000));
		assertEquals(0, ChartTest.count(image.getSubimage(x + 1, chart.getAxisY().valueToPixel(30) + 8, 3, 1), 0xff0000));
	}

	@Test
	void theSecondaryAxisIsPaintedOnTheFarSide()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY2().getLine().setColor(Color.green);
		chart.getSeries().get(1).setAxisY(chart.getAxisY2());
		// A custom line on the X axis stands upright with its text turned beside it; one on the far
		// axis lies across the plot as on the near one, its text above it.
		CustomGridLine upright = new CustomGridLine(2, "Upright mark");
		upright.setTextColor(new Color(0xff00ff));
		chart.getAxisX().getCustomGridLines().add(upright);
		CustomGridLine across = new CustomGridLine(30, "Across");
		across.setTextColor(new Color(0x0000ff));
		chart.getAxisY2().getCustomGridLines().add(across);
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image.getSubimage(200, 0, 200, 300), 0x00ff00) > 100, "far axis line");
		int x = chart.getAxisX().valueToPixel(2) + 8;
		assertTrue(ChartTest.count(image.getSubimage(x - 20, 0, 40, 300), 0xff00ff) > 30, "upright text");
		int y = chart.getAxisY2().valueToPixel(30) + 8;
		assertTrue(ChartTest.count(image.getSubimage(0, y - 20, 400, 20), 0x0000ff) > 30, "across text");
	}

	/** Paints the chart with a date X axis and gives the X labels it painted. */
	private static java.util.List<String> paintDateLabels(Chart chart)
	{
		chart.getAxisX().getLabelsFormat().setFormat(AxisFormat.DATE);
		// With Notify set, each label passes through the GetAxisLabel event.
		chart.getAxisX().setNotify(true);
		java.util.ArrayList<String> labels = new java.util.ArrayList<>();
		chart.addGetAxisLabelListener(e -> {
			if (e.getAxis().isHorizontal())
				labels.add(e.getText());
		});
		ChartTest.paint(chart);
		return labels;
	}

	@Test
	void aDateAxisLabelsWholeMonths()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(6);
		java.util.Calendar day = new java.util.GregorianCalendar(2024, 0, 1);
		for (int point = 0; point < 6; point++, day.add(java.util.Calendar.MONTH, 1))
		{
			chart.getData().getX().set(0, point, Chart.dateToNumber(day.getTime()));
			chart.getData().getY().set(0, point, 5 + point);
		}
		chart.setGallery(Gallery.SCATTER);
		java.util.List<String> labels = paintDateLabels(chart);
		// Two months a label on this width; the default style (AutoFirstLabel) puts each label
		// painted (after those the layout measured) on the last day of its month.
		assertEquals(60, chart.getAxisX().getStep());
		assertEquals("[1/31/24, 3/31/24, 5/31/24]", labels.subList(labels.size() - 3, labels.size()).toString());
	}

	@Test
	void aDateAxisLabelsNothingBeforeItsMinimum()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(3);
		for (int point = 0; point < 3; point++)
		{
			chart.getData().getX().set(0, point, Chart.dateToNumber(new java.util.GregorianCalendar(2021, 2, 1 + point * 2, 10, 0).getTime()));
			chart.getData().getY().set(0, point, 5 + point);
		}
		java.util.List<String> labels = paintDateLabels(chart);
		// A label a day from 3/1/21 10:00: the first at the midnight after it, none at the one before.
		assertEquals("3/2/21", labels.get(0));
	}

	@Test
	void labelsThatRunIntoEachOtherAreStaggeredByTheDefaultStyle()
	{
		int[] rows = new int[2];
		for (int auto = 0; auto < 2; auto++)
		{
			// Weekly dates: on this width a label is wider than the room between two ticks.
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getData().setPoints(8);
			java.util.Calendar day = new java.util.GregorianCalendar(2024, 0, 1);
			for (int point = 0; point < 8; point++, day.add(java.util.Calendar.DAY_OF_MONTH, 7))
				for (int series = 0; series < 2; series++)
				{
					chart.getData().getX().set(series, point, Chart.dateToNumber(day.getTime()));
					chart.getData().getY().set(series, point, 10 + point);
				}
			chart.getAxisX().getLabelsFormat().setFormat(AxisFormat.DATE);
			chart.getAxisX().setTextColor(Color.red);
			java.util.EnumSet<AxisStyles> style = chart.getAxisX().getStyle();
			if (auto == 0)
				style.remove(AxisStyles.AUTO_LABEL_LAYOUT);
			chart.getAxisX().setStyle(style);
			chart.getAxisX().getTitle().setText("Weeks");
			chart.getAxisX().getTitle().setTextColor(Color.blue);
			BufferedImage image = ChartTest.paint(chart);
			int lastLabel = 0, firstTitle = image.getHeight();
			for (int y = 0; y < image.getHeight(); y++)
			{
				boolean label = ChartTest.count(image.getSubimage(0, y, image.getWidth(), 1), 0xff0000) > 0;
				rows[auto] += label ? 1 : 0;
				lastLabel = label ? y : lastLabel;
				if (ChartTest.count(image.getSubimage(0, y, image.getWidth(), 1), 0x0000ff) > 0)
					firstTitle = Math.min(firstTitle, y);
			}
			// The axis title stands beyond the labels' rows.
			assertTrue(firstTitle > lastLabel, lastLabel + " " + firstTitle);
		}
		// AutoLabelLayout (in the default style) puts every other label in a second row.
		assertTrue(rows[1] > rows[0] * 3 / 2, rows[0] + " " + rows[1]);
	}

	@Test
	void theLabelAtTheEndOfTheAxisIsWholeBesideTheLegend()
	{
		int[] reach = new int[2];
		for (int legend = 0; legend < 2; legend++)
		{
			// X values 0..7000: the label of the scale's top is centred on the right end of the plot.
			Chart chart = AppearanceTest.chart(Gallery.SCATTER);
			for (int point = 0; point < 6; point++)
				for (int series = 0; series < 2; series++)
					chart.getData().getX().set(series, point, 1400 * point);
			chart.getLegendBox().setVisible(legend == 1);
			chart.getAxisX().setTextColor(Color.red);
			BufferedImage image = ChartTest.paint(chart);
			int end = chart.getAxisX().valueToPixel(chart.getAxisX().getMax());
			for (int x = end; x < image.getWidth(); x++)
				if (ChartTest.count(image.getSubimage(x, 0, 1, image.getHeight()), 0xff0000) > 0)
					reach[legend] = x - end;
		}
		// Docked beside the plot, the legend leaves the room that the label reaches past the plot.
		assertTrue(reach[0] > 8, "reach " + reach[0]);
		assertEquals(reach[0], reach[1]);
	}

	@Test
	void theOutsideTextOfACustomGridLineIsWholeBesideThePlot()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		CustomGridLine line = new CustomGridLine(15, "Minimum stock level");
		line.setOutsideText(true);
		line.setTextColor(Color.red);
		chart.getAxisY().getCustomGridLines().add(line);
		BufferedImage image = ChartTest.paint(chart);
		// Left of the plot, the text takes the room it needs (the axis lays the margin out for it).
		int[] box = ChartTest.box(image, 0xff0000);
		int width = image.createGraphics().getFontMetrics(line.getFont()).stringWidth(line.getText());
		assertTrue(box[0] > 0 && box[2] - box[0] + 1 >= width - 4, box[0] + ".." + box[2] + " " + width);
	}

	@Test
	void aCustomGridLineWithoutItsLineShowsItsTextAlone()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		CustomGridLine line = new CustomGridLine(15, "Target");
		line.setColor(Color.red);
		line.setTextColor(Color.blue);
		line.setShowLine(false);
		chart.getAxisY().getCustomGridLines().add(line);
		BufferedImage image = ChartTest.paint(chart);
		assertEquals(0, ChartTest.count(image, 0xff0000));
		assertTrue(ChartTest.count(image, 0x0000ff) > 10, "text");
	}

	@Test
	void insertingACustomGridLineByTextAddsItAtThatPlace()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		CustomGridLineCollection lines = chart.getAxisY().getCustomGridLines();
		lines.add(new CustomGridLine(10, "Low"));
		lines.add(new CustomGridLine(90, "High"));
		lines.insert(1, "Middle");
		assertEquals(3, lines.size());
		assertEquals("Low", lines.get(0).getText());
		assertEquals("Middle", lines.get(1).getText());
		assertEquals("High", lines.get(2).getText());
		assertEquals(90, lines.get(2).getValue());
		ChartTest.paint(chart);
	}

	@Test
	void styleHideTextLeavesTheLabelsOut()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().setTextColor(Color.red);
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0xff0000) > 50);
		// The Show Labels command off (style HideText): the ticks stay, the labels go.
		java.util.EnumSet<AxisStyles> style = chart.getAxisY().getStyle();
		style.add(AxisStyles.HIDE_TEXT);
		chart.getAxisY().setStyle(style);
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), 0xff0000));
	}

	@Test
	void aLabelTurnedAlongTheAxisIsWholeBelowAndAboveThePlot()
	{
		for (int far = 0; far < 2; far++)
		{
			Chart chart = AppearanceTest.chart(Gallery.BAR);
			String text = "A rather long first category";
			chart.getAxisX().getLabels().set(0, text);
			chart.getAxisX().setLabelAngle((short)45);
			// Deeper than half the room beside the plot, it is whole when the labels may take all they need.
			chart.getAxisX().setMaxSizePercentage(0);
			chart.getAxisX().setTextColor(Color.red);
			if (far == 1)
				chart.getAxisX().setPosition(AxisPosition.FAR);
			BufferedImage image = ChartTest.paint(chart);
			// The first label, left of its tick below the plot (right of it above), spans as many rows as columns.
			int tick = chart.getAxisX().valueToPixel(0);
			int x0 = far == 1 ? tick - 8 : 0, x1 = far == 1 ? image.getWidth() : tick + 8;
			int[] box = ChartTest.box(image.getSubimage(x0, 0, x1 - x0, image.getHeight()), 0xff0000);
			int turned = (int)(image.createGraphics().getFontMetrics(chart.getAxisX().getFont()).stringWidth(text) * Math.sqrt(0.5)) - 4;
			assertTrue((far == 1 || box[2] - box[0] >= turned) && box[3] - box[1] >= turned, far + ": " + java.util.Arrays.toString(box) + " " + turned);
		}
	}

	@Test
	void aLabelTurnedDownIsWholeBelowThePlot()
	{
		Chart chart = AppearanceTest.chart(Gallery.BAR);
		String text = "A rather long last category";
		chart.getAxisX().getLabels().set(5, text);
		chart.getAxisX().setLabelAngle((short)-45);
		chart.getAxisX().setTextColor(Color.red);
		BufferedImage image = ChartTest.paint(chart);
		// Down to the right from its tick, below the plot, within the chart.
		int bottom = chart.getAxisY().valueToPixel(0) + 8, tick = chart.getAxisX().valueToPixel(5) + 8;
		int[] box = ChartTest.box(image, 0xff0000);
		int turned = (int)(image.createGraphics().getFontMetrics(chart.getAxisX().getFont()).stringWidth(text) * Math.sqrt(0.5)) - 4;
		assertTrue(box[1] > bottom && box[2] - tick >= turned && box[2] < image.getWidth() - 4, java.util.Arrays.toString(box) + " " + bottom + " " + tick + " " + turned);
	}

	@Test
	void theMajorTickMarksStandOnTheSideTheirTickMarkGives()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().getLine().setColor(Color.red);
		chart.getAxisY().getGrids().getMajor().setTickMark(TickMark.INSIDE);
		int[] box = ChartTest.box(ChartTest.paint(chart), 0xff0000);
		// Inside the plot, right of the axis line.
		int line = chart.getAxisX().valueToPixel(chart.getAxisX().getMin()) + 8;
		assertTrue(box[0] == line && box[2] >= line + 3, java.util.Arrays.toString(box) + " " + line);
	}

	@Test
	void aVerticalAxisTurnsItsLabelsByTheirAngle()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().setMax(100000);
		chart.getAxisY().setTextColor(Color.red);
		int[] spread = new int[2];
		int[] left = new int[2];
		for (int turned = 0; turned < 2; turned++)
		{
			// Turned on the painted chart, as the axis menu's Vertical Labels does.
			chart.getAxisY().setLabelAngle((short)(turned * 90));
			BufferedImage image = ChartTest.paint(chart);
			left[turned] = chart.getAxisX().valueToPixel(1);
			int[] box = ChartTest.box(image.getSubimage(0, 0, left[turned], 300), 0xff0000);
			spread[turned] = box[2] - box[0] + 1;
		}
		// "100000" upright takes a strip of about a line's height, and the plot gets the rest.
		assertTrue(spread[0] > 35 && spread[1] < 18, spread[0] + " " + spread[1]);
		assertTrue(left[1] < left[0] - 20, left[0] + " " + left[1]);
	}

	@Test
	void labelsTurnedByTheDefaultStyleAreWholeBelowThePlot()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(8);
		for (int point = 0; point < 8; point++)
		{
			chart.getData().set(0, point, 120 + point * 37.5);
			chart.getData().set(1, point, 400 - point * 31);
			chart.getAxisX().getLabels().set(point, "Category " + point);
		}
		chart.setGallery(Gallery.LINES);
		chart.getAxisX().setTextColor(Color.red);
		// A wide Y title leaves a plot where two rows of labels run into each other: they are turned,
		// and the wider plot that turned labels leave would take two rows again.
		chart.getAxisY().getTitle().setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 36));
		chart.getAxisY().getTitle().setText("Big");
		chart.setSize(640, 430);
		BufferedImage image = new BufferedImage(640, 430, BufferedImage.TYPE_INT_ARGB);
		chart.paint(image.createGraphics());
		int[] box = ChartTest.box(image, 0xff0000);
		int width = image.createGraphics().getFontMetrics(chart.getAxisX().getFont()).stringWidth("Category 0");
		assertTrue(box[3] - box[1] >= width - 4 && box[3] < image.getHeight() - 4, box[1] + ".." + box[3] + " " + width);
	}

	@Test
	void aMinimumSetBeforeTheFirstPaintGivesItsLabelTheRoom()
	{
		int[] left = new int[2];
		for (int painted = 0; painted < 2; painted++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getData().set(0, 5, 400);
			if (painted == 1)
				ChartTest.paint(chart);
			chart.getAxisY().setMin(-200);
			ChartTest.paint(chart);
			left[painted] = chart.getAxisX().valueToPixel(0);
		}
		// The label "-200", off the step the first layout walks by (300 from 0), is measured as on a painted chart.
		assertEquals(left[1], left[0]);
	}

	@Test
	void aSecondaryAxisShownOnAPaintedChartTakesTheRoomOfOneShownBefore()
	{
		int[] right = new int[2];
		for (int painted = 0; painted < 2; painted++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			if (painted == 1)
				ChartTest.paint(chart);
			// Read first here, the axis is measured on the scale it takes when shown.
			chart.getAxisY2().setVisible(true);
			ChartTest.paint(chart);
			right[painted] = chart.getAxisX().valueToPixel(5);
		}
		assertEquals(right[0], right[1]);
	}

	@Test
	void labelsTurnedBesideAnUprightAxisStandApart()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		for (int point = 0; point < 6; point++)
			chart.getData().set(0, point, 10000 + point * 15000);
		AxisY axis = chart.getAxisY();
		axis.setLabelAngle((short)90);
		BufferedImage image = ChartTest.paint(chart);
		// Turned up from its tick, a label takes its width along the axis: the step leaves the widest that room.
		int widest = image.createGraphics().getFontMetrics(axis.getFont()).stringWidth(Integer.toString((int)axis.getMax()));
		assertTrue(axis.valueToPixel(0) - axis.valueToPixel(axis.getStep()) > widest, axis.getStep() + " " + widest);
	}

	@Test
	void turnedLabelsOfACrowdedCategoryAxisStandApart()
	{
		// Forty points: turned up, the labels are still thicker than their slots.
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getData().setPoints(40);
		for (int point = 0; point < 40; point++)
			chart.getAxisX().getLabels().set(point, "Item " + (point + 1));
		chart.getAxisX().setTextColor(Color.red);
		BufferedImage image = ChartTest.paint(chart);
		int[] box = ChartTest.box(image, 0xff0000);
		// The labels shown, each a run of columns with red in it, stand apart.
		int apart = 0;
		for (int x = box[0], last = 0; x <= box[2]; x++)
		{
			int red = ChartTest.count(image.getSubimage(x, box[1], 1, box[3] - box[1] + 1), 0xff0000);
			apart += red > 0 && last == 0 ? 1 : 0;
			last = red;
		}
		assertTrue(apart >= 15, apart + "");
	}

	@Test
	void aStepSetOnACategoryAxisLabelsEveryFewPoints()
	{
		Chart chart = AppearanceTest.chart(Gallery.BAR);
		chart.getAxisX().setStep(2);
		chart.getAxisX().setNotify(true);
		java.util.ArrayList<String> labels = new java.util.ArrayList<>();
		chart.addGetAxisLabelListener(e -> {
			if (e.getAxis().isHorizontal())
				labels.add(e.getText());
		});
		ChartTest.paint(chart);
		assertEquals("[1, 3, 5]", labels.subList(labels.size() - 3, labels.size()).toString());
		assertTrue(!labels.contains("2"), labels.toString());
	}

	@Test
	void theMinorTickMarksStandAtTheMinorSteps()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().getLine().setColor(Color.red);
		chart.getAxisY().setMinorStep(1);
		chart.getAxisY().getGrids().getMinor().setTickMark(TickMark.OUTSIDE);
		BufferedImage image = ChartTest.paint(chart);
		// At 1, no label's value: a tick outside the plot, left of the axis line.
		int line = chart.getAxisX().valueToPixel(chart.getAxisX().getMin()) + 8, y = chart.getAxisY().valueToPixel(1) + 8;
		assertTrue(ChartTest.count(image.getSubimage(line - 4, y, 4, 1), 0xff0000) > 0, "minor tick");
	}

	@Test
	void aScaleWithoutForceZeroStartsNearItsData()
	{
		// Data from 10 to 40: below half the top, still no zero once ForceZero is cleared.
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().setForceZero(false);
		ChartTest.paint(chart);
		assertTrue(chart.getAxisY().getMin() > 0 && chart.getAxisY().getMin() <= 10, chart.getAxisY().getMin() + "");
	}

	@Test
	void labelsTurnedInANarrowChartAreLaidOutAgainWhenItIsWidened()
	{
		TestLicense.install();
		int[][] boxes = new int[2][];
		for (int resized = 0; resized < 2; resized++)
		{
			Chart chart = new Chart();
			chart.getData().setSeries(3);
			chart.getData().setPoints(30);
			for (int point = 0; point < 30; point++)
			{
				chart.getData().set(0, point, 10 + point % 20);
				chart.getAxisX().getLabels().set(point, "P" + point);
			}
			chart.getAxisX().setTextColor(Color.red);
			// At 600 the labels are turned; widened to 1000 they take two rows, as when first painted at 1000.
			if (resized == 1)
			{
				chart.setSize(600, 560);
				chart.paint(new BufferedImage(600, 560, BufferedImage.TYPE_INT_ARGB).createGraphics());
			}
			chart.setSize(1000, 560);
			BufferedImage image = new BufferedImage(1000, 560, BufferedImage.TYPE_INT_ARGB);
			chart.paint(image.createGraphics());
			boxes[resized] = ChartTest.box(image, 0xff0000);
		}
		assertArrayEquals(boxes[0], boxes[1]);
	}

	@Test
	void labelsKeepToTheirShareOfTheChartAndSpaceTheirLines()
	{
		// Long labels beside horizontal bars take the share of the room beside the plot set (50% by default).
		Chart chart = AppearanceTest.chart(Gallery.BAR);
		chart.getAllSeries().setHorizontal(true);
		for (int point = 0; point < 6; point++)
			chart.getAxisX().getLabels().set(point, "Southern region, retail and online " + point);
		chart.getAxisX().setMaxSizePercentage(20);
		ChartTest.paint(chart);
		assertTrue(chart.getAxisY().valueToPixel(0) < 400 / 5 + 10, "a fifth of the chart");
		// The lines of a label stand LineSpacing apart: the labels below the plot take more room.
		chart = AppearanceTest.chart(Gallery.BAR);
		chart.getAxisX().getLabels().set(0, "Q1\nyear");
		ChartTest.paint(chart);
		int bottom = chart.getAxisY().valueToPixel(0);
		chart.getAxisX().setLineSpacing(2.5);
		ChartTest.paint(chart);
		assertTrue(chart.getAxisY().valueToPixel(0) < bottom - 20, "lines spread");
	}

	@Test
	void axisStylesIgnoreLabelsAlignThemAndSetTheirFlags()
	{
		// IgnoreLabels: the X axis shows what it shows with no labels.
		Chart chart = AppearanceTest.chart(Gallery.BAR);
		BufferedImage plain = ChartTest.paint(chart);
		chart.getAxisX().getLabels().set(0, "January");
		java.util.function.BiConsumer<Axis, AxisStyles> add = (axis, bit) -> {
			java.util.EnumSet<AxisStyles> style = axis.getStyle();
			style.add(bit);
			axis.setStyle(style);
		};
		add.accept(chart.getAxisX(), AxisStyles.IGNORE_LABELS);
		assertArrayEquals(plain.getRGB(0, 0, 400, 300, null, 0, 400), ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400));
		// LeftAligned starts the labels 0 and 100 at one x; at the far side FixRightAligned ends them at one x.
		for (int far = 0; far < 2; far++)
		{
			AxisY axis = chart.getAxisY();
			axis.setMin(0);
			axis.setMax(100);
			axis.setStep(20);
			axis.setTextColor(Color.red);
			axis.setPosition(far == 1 ? AxisPosition.FAR : AxisPosition.NEAR);
			add.accept(axis, far == 1 ? AxisStyles.FIX_RIGHT_ALIGNED : AxisStyles.LEFT_ALIGNED);
			BufferedImage image = ChartTest.paint(chart);
			int[] zero = ChartTest.box(image.getSubimage(0, axis.valueToPixel(0) - 8, 400, 16), 0xff0000);
			int[] hundred = ChartTest.box(image.getSubimage(0, axis.valueToPixel(100) - 8, 400, 16), 0xff0000);
			assertEquals(zero[far * 2], hundred[far * 2], 1.0, far + "");
		}
		// Inverted, AutoScale and Notify set through the style are the axis' flags.
		chart = AppearanceTest.chart(Gallery.BAR);
		java.util.List<String> labels = new java.util.ArrayList<String>();
		chart.addGetAxisLabelListener(e -> labels.add(e.getText()));
		add.accept(chart.getAxisY(), AxisStyles.INVERTED);
		add.accept(chart.getAxisY(), AxisStyles.NOTIFY);
		java.util.EnumSet<AxisStyles> style = chart.getAxisY().getStyle();
		style.remove(AxisStyles.AUTO_SCALE);
		chart.getAxisY().setStyle(style);
		ChartTest.paint(chart);
		assertTrue(chart.getAxisY().valueToPixel(10) < chart.getAxisY().valueToPixel(40), "inverted");
		assertEquals(10, chart.getAxisY().getMin(), "the data as it is");
		assertFalse(labels.isEmpty(), "GetAxisLabel raised");
	}

	@Test
	void logStepsBetweenTheDecadesAndTheEndsAreLabelledByTheirStyles()
	{
		Chart[] chart = {AppearanceTest.chart(Gallery.LINES)};
		double[] values = {2, 5, 9, 30, 70, 90};
		for (int point = 0; point < 6; point++)
			chart[0].getData().set(0, point, values[point]);
		chart[0].getAxisY().setLogBase(10);
		// The Y labels painted (GetAxisLabel) with the style bit added to the Y axis' style.
		java.util.function.Function<AxisStyles, String> labels = bit -> {
			java.util.EnumSet<AxisStyles> style = chart[0].getAxisY().getStyle();
			if (bit != null)
				style.add(bit);
			chart[0].getAxisY().setStyle(style);
			chart[0].getAxisY().setNotify(true);
			java.util.Set<String> seen = new java.util.LinkedHashSet<>();
			chart[0].addGetAxisLabelListener(e -> seen.add(e.getAxis().isHorizontal() ? "" : e.getText()));
			ChartTest.paint(chart[0]);
			seen.remove("");
			return seen.toString();
		};
		assertEquals("[1, 10, 100]", labels.apply(null));
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100]", labels.apply(AxisStyles.SHOW_INTERMEDIATE_LOG_LABELS));
		// A scale of 3 to 97 by 20 shows its ends too with ShowEnds.
		chart[0] = AppearanceTest.chart(Gallery.BAR);
		chart[0].getAxisY().setMin(3);
		chart[0].getAxisY().setMax(97);
		chart[0].getAxisY().setStep(20);
		assertEquals("[3, 20, 40, 60, 80, 97]", labels.apply(AxisStyles.SHOW_ENDS));
	}

	@Test
	void gridFrontDrawsTheGridOverTheBarsAndNotClippedLetsTheLineRunPastThePlot()
	{
		// GRID_FRONT: the grid line at 20 darkens the bar of 25 left of point 4's middle.
		Chart chart = AppearanceTest.chart(Gallery.BAR);
		chart.getAxisY().getGrids().getMajor().setColor(Color.black);
		java.util.EnumSet<AxisStyles> style = chart.getAxisY().getStyle();
		style.add(AxisStyles.GRID_FRONT);
		chart.getAxisY().setStyle(style);
		BufferedImage image = ChartTest.paint(chart);
		int x = chart.getAxisX().valueToPixel(4) + 8, y = chart.getAxisY().valueToPixel(20) + 8;
		assertEquals(0, ChartTest.count(image.getSubimage(x - 6, y, 3, 1), 0x4f81bd), "grid over the bar");
		// NOT_CLIPPED: the line of 25 .. 35 runs on above the top of a plot 0 .. 20.
		chart = AppearanceTest.chart(Gallery.LINES);
		chart.getAxisY().setMax(20);
		style.remove(AxisStyles.GRID_FRONT);
		style.add(AxisStyles.NOT_CLIPPED);
		chart.getAxisY().setStyle(style);
		image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image.getSubimage(0, 0, 400, chart.getAxisY().valueToPixel(20) + 6), 0x4f81bd) > 20, "line above the plot");
	}

	@Test
	void aLogScaleOfDataBelowOneCoversItsDecades()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(6);
		double[] values = {0.02, 0.05, 0.1, 0.3, 0.6, 0.9};
		for (int point = 0; point < 6; point++)
			chart.getData().set(0, point, values[point]);
		chart.setGallery(Gallery.LINES);
		chart.getAxisY().setLogBase(10);
		chart.getAxisY().getLabelsFormat().setDecimals(2);
		chart.getAxisY().setNotify(true);
		java.util.Set<String> labels = new java.util.LinkedHashSet<>();
		chart.addGetAxisLabelListener(e -> labels.add(e.getAxis().isHorizontal() ? "" : e.getText()));
		ChartTest.paint(chart);
		labels.remove("");
		// The default style's ForceZero leaves data below 1 their own first decade.
		assertEquals("[0.01, 0.10, 1.00]", labels.toString());
		assertTrue(chart.getAxisY().valueToPixel(0.9) < chart.getAxisY().valueToPixel(0.02) - 150, "the line climbs");
	}

	@Test
	void withoutAutoFirstLabelTheLabelsStartAtTheMinimum()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		AxisY axis = chart.getAxisY();
		axis.setMin(10);
		axis.setMax(90);
		axis.setStep(15);
		java.util.EnumSet<AxisStyles> style = axis.getStyle();
		style.remove(AxisStyles.AUTO_FIRST_LABEL);
		axis.setStyle(style);
		axis.setNotify(true);
		java.util.ArrayList<String> labels = new java.util.ArrayList<>();
		chart.addGetAxisLabelListener(e -> labels.add(e.getText()));
		ChartTest.paint(chart);
		assertEquals("[10, 25, 40, 55, 70, 85]", labels.subList(labels.size() - 6, labels.size()).toString());
	}

	@Test
	void showEndsOnALogAxisLabelsItsEndsAsValues()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		AxisY axis = chart.getAxisY();
		axis.setLogBase(10);
		java.util.EnumSet<AxisStyles> style = axis.getStyle();
		style.add(AxisStyles.SHOW_ENDS);
		axis.setStyle(style);
		axis.setNotify(true);
		java.util.ArrayList<String> labels = new java.util.ArrayList<>();
		chart.addGetAxisLabelListener(e -> labels.add(e.getText()));
		ChartTest.paint(chart);
		// The scale runs from 1 (its minimum 0 read as log 0) to 100: the end is the label 1.
		assertEquals("[1, 10, 100]", labels.subList(labels.size() - 3, labels.size()).toString());
		assertFalse(labels.contains("0"), labels.toString());
		// Ends between the decades are labelled too, the maximum among the unlabelled steps.
		axis.setMin(3);
		axis.setMax(500);
		labels.clear();
		ChartTest.paint(chart);
		assertEquals("[3, 10, 100, 500]", labels.subList(labels.size() - 4, labels.size()).toString());
	}

	@Test
	void theAutomaticMinorStepDividesAStepOfTwentyAtEverySize()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getData().set(0, 5, 58);
		chart.getAxisY().getGrids().getMinor().setVisible(true);
		ChartTest.paint(chart);
		// 0..60 in steps of 20 (asked 12 for five labels): minor lines every 10, as at other sizes.
		assertEquals(20, chart.getAxisY().getStep());
		assertEquals(10, chart.getAxisY().getMinorStep());
	}

	@Test
	void theSectionsOfAnAxisAreCopiedOutAndOnlyAHeldSectionIsRemoved()
	{
		AxisSectionCollection sections = AppearanceTest.chart(Gallery.LINES).getAxisX().getSections();
		AxisSection section = new AxisSection(1, 2, Color.RED);
		sections.add(section);
		AxisSection[] copy = new AxisSection[2];
		sections.copyTo(copy, 1);
		assertEquals(section, copy[1]);
		assertFalse(sections.remove(new AxisSection(3, 4, Color.BLUE)));
		assertTrue(sections.remove(section));
	}

	@Test
	void retainAllTakesOutTheLabelsNotKept()
	{
		LabelCollection labels = AppearanceTest.chart(Gallery.LINES).getAxisX().getLabels();
		labels.add("Jan");
		labels.add("Feb");
		assertTrue(labels.retainAll(java.util.List.of("Feb")));
		assertArrayEquals(new Object[] { "Feb" }, labels.toArray());
	}

	@Test
	void aCopyOfAnAxisGridsHasGridLinesOfItsOwn()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		BufferedImage before = ChartTest.paint(chart);
		com.belnevo.chartfx.desktop.internal.Grids copy = new com.belnevo.chartfx.desktop.internal.Grids();
		copy.copyFrom(chart.nativeChart.getAxisY().getGrids());
		copy.getMajorLines().setColor(com.belnevo.sfxnet.System.Drawing.Color.fromArgb(0xffff0000));
		// The axis keeps drawing its grid lines as before.
		BufferedImage after = ChartTest.paint(chart);
		assertArrayEquals(before.getRGB(0, 0, 400, 300, null, 0, 400), after.getRGB(0, 0, 400, 300, null, 0, 400));
	}

	@Test
	void resettingAnAxisTextColourBringsBackTheColourOfItsLabels()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		int black = ChartTest.count(ChartTest.paint(chart), 0x000000);
		chart.nativeChart.getAxisY().setTextColor(com.belnevo.sfxnet.System.Drawing.Color.fromArgb(0xff0000ff));
		chart.nativeChart.getAxisY().resetTextColor();
		assertEquals(black, ChartTest.count(ChartTest.paint(chart), 0x000000));
	}

	@Test
	void resettingACustomGridLineColourBringsBackTheColourOfItsText()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		CustomGridLine line = new CustomGridLine(15, "Limit");
		chart.getAxisY().getCustomGridLines().add(line);
		BufferedImage before = ChartTest.paint(chart);
		line.setTextColor(java.awt.Color.red);
		((com.belnevo.chartfx.desktop.internal.CustomGridLine) line.internalLine).resetColor();
		BufferedImage after = ChartTest.paint(chart);
		assertArrayEquals(before.getRGB(0, 0, 400, 300, null, 0, 400), after.getRGB(0, 0, 400, 300, null, 0, 400));
	}
}
