package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.EnumSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PanesTest
{
	private static final int FIRST_SERIES = 0x4f81bd;
	private static final int SECOND_SERIES = 0xc0504d;
	private static final int GRID = 0xececec;

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** The first and last pixel row holding the colour. */
	private static int[] rows(BufferedImage image, int rgb)
	{
		int[] rows = {-1, -1};
		for (int y = 0; y < image.getHeight(); y++)
			if (ChartTest.count(image.getSubimage(0, y, image.getWidth(), 1), rgb) > 0)
			{
				if (rows[0] < 0)
					rows[0] = y;
				rows[1] = y;
			}
		return rows;
	}

	/** A chart of two series, the first from 1 to 4, the second from 100 to 400. */
	private static Chart twoSeries()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		for (int point = 0; point < 4; point++)
		{
			chart.getData().set(0, point, point + 1);
			chart.getData().set(1, point, 100 * (point + 1));
		}
		return chart;
	}

	@Test
	void aSeriesInASecondPaneIsDrawnInThatPanesShareOfThePlot()
	{
		Chart chart = twoSeries();
		chart.setGallery(Gallery.BAR);
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		chart.getPanes().get(0).setProportion(2);
		second.setProportion(1);
		assertEquals(2, chart.getPanes().size());
		chart.getLegendBox().setVisible(false);
		BufferedImage image = ChartTest.paint(chart);
		int[] upper = rows(image, FIRST_SERIES);
		int[] lower = rows(image, SECOND_SERIES);
		assertTrue(upper[0] >= 0 && lower[0] >= 0, "both series drawn");
		// The main pane lies above the lower one and is about twice as high; each series fills
		// its own pane's height, the second reaching 400 on its own axis.
		assertTrue(upper[1] < lower[0], "main pane above the lower one");
		int upperHeight = upper[1] - upper[0];
		int lowerHeight = lower[1] - lower[0];
		assertTrue(upperHeight > lowerHeight * 3 / 2 && upperHeight < lowerHeight * 3, upperHeight + " / " + lowerHeight);
	}

	@Test
	void aSeriesBeyondItsAxisIsCutAtItsPane()
	{
		// The second series (100 to 400) on an axis up to 200: its bars end at its pane's top, not
		// over the pane above.
		Chart chart = twoSeries();
		chart.setGallery(Gallery.BAR);
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		second.getAxes().get(0).setMax(200);
		chart.getLegendBox().setVisible(false);
		BufferedImage image = ChartTest.paint(chart);
		// Pane bounds are in the plot's coordinates, which lie inside the 8 pixel border.
		assertEquals(second.getBoundingRectangle().y + 8, rows(image, SECOND_SERIES)[0]);
	}

	@Test
	void aSeriesWhosePaneIsRemovedGoesBackToTheMainPanesAxis()
	{
		Chart chart = twoSeries();
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		ChartTest.paint(chart);
		chart.getPanes().removeAt(1);
		ChartTest.paint(chart);
		// The main pane's axis takes the series' range again (up to 400), not only the first's 1 to 4.
		assertEquals(chart.getPanes().get(0), chart.getSeries().get(1).getPane());
		assertTrue(chart.getAxisY().getMax() >= 400, "main axis up to " + chart.getAxisY().getMax());
	}

	@Test
	void aSeriesInASecondPaneStaysThereThroughExportAndImport()
	{
		TestLicense.install();
		for (FileFormat format : new FileFormat[] {FileFormat.BINARY, FileFormat.XML})
		{
			Chart source = new Chart();
			Pane second = new Pane();
			source.getPanes().add(second);
			source.getSeries().get(1).setPane(second);
			Chart chart = new Chart();
			chart.importChart(format, new ByteArrayInputStream(ExportImportTest.export(source, format)));
			BufferedImage image = ChartTest.paint(chart);
			int[] upper = rows(image, FIRST_SERIES);
			assertTrue(upper[0] >= 0 && upper[1] < rows(image, SECOND_SERIES)[0], format + "");
		}
	}

	@Test
	void thePaneBackColourAndTitleArePainted()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Pane second = new Pane();
		// A title given before the pane joins the chart is laid out with it.
		second.setTitle(new TitleDockable("Lower pane"));
		second.getTitle().setTextColor(new Color(0xff00ff));
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		second.setBackColor(new Color(0x123456));
		// One given to a pane already in the chart takes the chart's title colours (black text).
		chart.getPanes().get(0).setTitle(new TitleDockable("Upper pane"));
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, 0x123456) > 5000, "back colour");
		assertTrue(ChartTest.count(image, 0xff00ff) > 20, "title");
		Rectangle upper = chart.getPanes().get(0).getBoundingRectangle();
		assertTrue(ChartTest.count(image.getSubimage(upper.x + 8, upper.y + 8 - 16, upper.width, 16), 0x000000) > 20, "upper title");
		Rectangle bounds = second.getBoundingRectangle();
		assertTrue(bounds.width > 100 && bounds.height > 50, bounds.toString());
	}

	@Test
	void theXAxisGridLinesRunInThePanesAndNotBetweenThem()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		second.getTitle().setText("Lower pane");
		BufferedImage image = ChartTest.paint(chart);
		Rectangle upper = chart.getPanes().get(0).getBoundingRectangle();
		Rectangle lower = second.getBoundingRectangle();
		// The right third of the strip between the panes (the lower pane's title lies at its left),
		// in the image's coordinates (8 pixels of border).
		int x = upper.x + upper.width * 2 / 3 + 8;
		BufferedImage strip = image.getSubimage(x, upper.y + upper.height + 8 + 1, upper.width / 3, lower.y - upper.y - upper.height - 2);
		assertEquals(0, ChartTest.count(strip, GRID), "grid between the panes");
		assertTrue(ChartTest.count(image.getSubimage(x, lower.y + 8, upper.width / 3, lower.height), GRID) > 50, "grid in the lower pane");
	}

	@Test
	void thePanesOfAHorizontalChartStandSideBySideApart()
	{
		Chart chart = twoSeries();
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		chart.getAllSeries().setHorizontal(true);
		chart.getLegendBox().setVisible(false);
		ChartTest.paint(chart);
		// The first pane on the right, the second on its left, each with its share of the width.
		Rectangle first = chart.getPanes().get(0).getBoundingRectangle();
		Rectangle left = second.getBoundingRectangle();
		assertTrue(left.x + left.width < first.x && left.width > 50, left + " / " + first);
	}

	@Test
	void inThreeDTheUpperPanesFloorLeavesTheLowerPanesTitleClear()
	{
		Chart chart = twoSeries();
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		chart.getPanes().get(0).setBackColor(new Color(0x123456));
		second.getTitle().setText("Lower pane");
		second.getTitle().setTextColor(new Color(0xff00ff));
		chart.getView3D().setEnabled(true);
		BufferedImage image = ChartTest.paint(chart);
		// The upper pane's floor ends in a line of its back colour at the front, above the title.
		assertTrue(rows(image, 0x123456)[1] < rows(image, 0xff00ff)[0]);
	}

	@Test
	void draggingTheSplitterMovesTheShareBetweenThePanes()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		EnumSet<AllowChanges> allow = chart.getAllowChanges();
		allow.add(AllowChanges.RESIZE_PANES);
		chart.setAllowChanges(allow);
		ChartTest.paint(chart);
		Rectangle upper = chart.getPanes().get(0).getBoundingRectangle();
		// Pane bounds are in the plot's coordinates, which lie inside the 8 pixel border.
		int x = upper.x + upper.width / 2 + 8;
		int y = (upper.y + upper.height + second.getBoundingRectangle().y) / 2 + 8;
		ZoomTest.mouse(chart, MouseEvent.MOUSE_MOVED, x, y);
		// Over the splitter between stacked panes the cursor shows the up and down drag.
		assertEquals(Cursor.S_RESIZE_CURSOR, chart.getCursor().getType());
		ZoomTest.mouse(chart, MouseEvent.MOUSE_PRESSED, x, y);
		ZoomTest.mouse(chart, MouseEvent.MOUSE_DRAGGED, x, y - 40);
		ZoomTest.mouse(chart, MouseEvent.MOUSE_RELEASED, x, y - 40);
		double first = chart.getPanes().get(0).getProportion();
		assertTrue(first < 0.8, "upper share " + first);
		assertEquals(2, first + second.getProportion(), 1e-9);
		ChartTest.paint(chart);
		assertTrue(chart.getPanes().get(0).getBoundingRectangle().height < upper.height - 20);
	}

	@Test
	void aPanesAxisOnTheFarSideStandsRightOfThePane()
	{
		Chart chart = twoSeries();
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		chart.getLegendBox().setVisible(false);
		second.getAxisY().setPosition(AxisPosition.FAR);
		second.getAxisY().setTextColor(Color.red);
		BufferedImage image = ChartTest.paint(chart);
		// Its labels (0 to 400) beside the pane's right edge, none over the pane.
		Rectangle pane = second.getBoundingRectangle();
		int right = pane.x + pane.width + 8;
		assertTrue(ChartTest.count(image.getSubimage(right, pane.y + 8, image.getWidth() - right, pane.height), 0xff0000) > 30, "labels right of the pane");
		assertEquals(0, ChartTest.count(image.getSubimage(pane.x + 8, pane.y + 8, pane.width - 4, pane.height), 0xff0000), "labels over the pane");
	}

	@Test
	void anAxisAddedToAPaneComesAfterItsMainAxis()
	{
		Chart chart = twoSeries();
		chart.getPanes().get(0).getAxes().add(new AxisY());
		chart.getLegendBox().setVisible(false);
		BufferedImage image = ChartTest.paint(chart);
		// The series keep the main axis and are drawn.
		assertEquals(2, chart.getPanes().get(0).getAxes().size());
		assertTrue(ChartTest.count(image, FIRST_SERIES) > 30 && ChartTest.count(image, SECOND_SERIES) > 30);
	}

	@Test
	void anAxisAddedToAPaneStandsBeyondTheMainAxisLabels()
	{
		Chart chart = twoSeries();
		AxisY added = new AxisY();
		chart.getPanes().get(0).getAxes().add(added);
		chart.getSeries().get(1).setAxisY(added);
		chart.getAxisY().setTextColor(Color.blue);
		added.setTextColor(Color.red);
		BufferedImage image = ChartTest.paint(chart);
		// Its labels (0 to 400) whole left of the main axis' (0 to 4), none over them.
		int[] main = ChartTest.box(image, 0x0000ff), second = ChartTest.box(image, 0xff0000);
		assertTrue(second[0] > 8 && second[2] < main[0], second[0] + ".." + second[2] + " / " + main[0]);
	}

	@Test
	void anAxisAddedToALaterPaneIsPaintedAndScalesItsSeries()
	{
		Chart chart = twoSeries();
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		AxisY added = new AxisY();
		second.getAxes().add(added);
		chart.getSeries().get(1).setAxisY(added);
		added.setTextColor(Color.red);
		chart.getLegendBox().setVisible(false);
		ChartTest.paint(chart);
		// Made smaller after a paint, the series still fills the pane: its axis takes the new range.
		for (int point = 0; point < 4; point++)
			chart.getData().set(1, point, point + 1);
		BufferedImage image = ChartTest.paint(chart);
		Rectangle pane = second.getBoundingRectangle();
		assertTrue(ChartTest.count(image, 0xff0000) > 20, "labels of the added axis");
		assertTrue(rows(image, SECOND_SERIES)[0] < pane.y + 8 + pane.height / 4, rows(image, SECOND_SERIES)[0] + " / " + pane);
	}

	@Test
	void eachPaneSetsItsBarsSideBySideInItsOwnColumns()
	{
		Chart chart = twoSeries();
		chart.setGallery(Gallery.BAR);
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		ChartTest.paint(chart);
		// The one series of each pane takes the first column, so both bars of a point stand alike.
		for (int point = 0; point < 4; point++)
			assertEquals(chart.markerToPixel(0, point).x, chart.markerToPixel(1, point).x, "point " + point);
	}

	@Test
	void anAxisSetAsAPanesMainAxisStandsInThatPane()
	{
		Chart chart = twoSeries();
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		AxisY axis = new AxisY();
		axis.setTextColor(Color.red);
		second.setAxisY(axis);
		chart.getLegendBox().setVisible(false);
		BufferedImage image = ChartTest.paint(chart);
		// Its labels beside the lower pane, and the series on it drawn there.
		Rectangle pane = second.getBoundingRectangle();
		assertTrue(ChartTest.count(image.getSubimage(0, pane.y + 8, pane.x + 8, pane.height), 0xff0000) > 20, "labels");
		Rectangle upper = chart.getPanes().get(0).getBoundingRectangle();
		assertTrue(rows(image, SECOND_SERIES)[0] > upper.y + upper.height + 8);
	}

	@Test
	void theSplitterOfAHorizontalChartLiesInTheGapLeftOfTheFirstPane()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getAllSeries().setHorizontal(true);
		Pane second = new Pane();
		chart.getPanes().add(second);
		EnumSet<AllowChanges> allow = chart.getAllowChanges();
		allow.add(AllowChanges.RESIZE_PANES);
		chart.setAllowChanges(allow);
		ChartTest.paint(chart);
		// The first pane stands at the right, the second at its left; the splitter is between.
		Rectangle first = chart.getPanes().get(0).getBoundingRectangle(), left = second.getBoundingRectangle();
		ZoomTest.mouse(chart, MouseEvent.MOUSE_MOVED, (left.x + left.width + first.x) / 2 + 8, first.y + first.height / 2 + 8);
		assertEquals(Cursor.W_RESIZE_CURSOR, chart.getCursor().getType());
	}

	@Test
	void panesWhoseTitlesNeedMoreThanThePlotsHeightGetNoNegativeHeight()
	{
		// Three titled panes in a chart 140 high: the titles need more than the plot's height.
		TestLicense.install();
		Chart chart = new Chart();
		chart.setGallery(Gallery.BAR);
		chart.getLegendBox().setVisible(false);
		chart.getPanes().get(0).setTitle(new TitleDockable("Upper pane"));
		for (int series = 1; series < 3; series++)
		{
			Pane pane = new Pane();
			chart.getPanes().add(pane);
			pane.getTitle().setText("Pane " + series);
			chart.getSeries().get(series).setPane(pane);
		}
		chart.setSize(400, 140);
		BufferedImage image = new BufferedImage(400, 140, BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D graphics = image.createGraphics();
		chart.paint(graphics);
		graphics.dispose();
		for (int index = 0; index < 3; index++)
		{
			Rectangle bounds = chart.getPanes().get(index).getBoundingRectangle();
			assertTrue(bounds.height > 0, index + " " + bounds);
		}
	}
}
