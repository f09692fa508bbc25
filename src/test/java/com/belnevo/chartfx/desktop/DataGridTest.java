package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import javax.swing.text.JTextComponent;

class DataGridTest
{
	private static final int HEADER = 0x00ffff;
	private static final int DATA = 0xffff00;

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void aVisibleGridIsDrawnWithItsHeaderAndDataColours()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		for (int point = 0; point < 4; point++)
		{
			chart.getData().set(0, point, point + 1);
			chart.getData().set(1, point, point + 2);
		}
		chart.getDataGrid().setBackColorHeader(new Color(HEADER));
		chart.getDataGrid().setBackColorData(new Color(DATA));
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), HEADER));
		chart.getDataGrid().setVisible(true);
		var image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image, HEADER) > 1000, "header");
		assertTrue(ChartTest.count(image, DATA) > 1000, "data cells");
		// The grid lies under the plot, at the bottom of the chart, one row per series.
		assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 400, 200), DATA));
		int rows = 0;
		for (int y = 200; y < 300; y++)
			if (ChartTest.count(image.getSubimage(0, y, 400, 1), DATA) > 100)
				rows++;
		assertTrue(rows > 30, rows + " pixel rows of data cells");
		// In 3D the grid keeps its size (the depth is no spacing of its cells).
		chart.getView3D().setEnabled(true);
		assertEquals(ChartTest.count(image, DATA), ChartTest.count(ChartTest.paint(chart), DATA));
	}

	@Test
	void aDoubleClickOnACellOpensAnEditorWhoseEnterChangesTheValueAndRaisesDataChangedByUser()
	{
		Chart chart = editableGrid();
		ArrayList<String> changes = new ArrayList<>();
		chart.addDataChangedByUserListener(e -> changes.add(e.getSeries() + "," + e.getPoint() + " " + e.getText()));
		// The data cells: one row a series, one column a point; this is series 0, point 3.
		Rectangle cells = dataCells(chart);
		JTextComponent editor = doubleClick(chart, cells.x + cells.width - 10, cells.y + cells.height / 4);
		editor.setText("77");
		pressEnter(editor);
		assertEquals(77.0, chart.getData().get(0, 3));
		assertEquals("[0,3 77]", changes.toString());
	}

	@Test
	void aSeriesHeaderEditedInTheGridNamesTheSeries()
	{
		Chart chart = editableGrid();
		// The header of the first row, at the left of the rows.
		Rectangle cells = dataCells(chart);
		JTextComponent editor = doubleClick(chart, cells.x + 30, cells.y + cells.height / 4);
		assertEquals("Series 1", editor.getText());
		editor.setText("North");
		pressEnter(editor);
		assertEquals("North", chart.getSeries().get(0).getText());
	}

	@Test
	void anXValueEditedInTheGridChangesTheXValue()
	{
		Chart chart = editableGrid();
		for (int point = 0; point < 4; point++)
			chart.getData().getX().set(1, point, point);
		chart.getData().set(0, 3, 5);
		// X values of each series apart: each series' row of values has a row of X values above it.
		Rectangle cells = dataCells(chart);
		JTextComponent editor = doubleClick(chart, cells.x + cells.width - 10, cells.y + 5);
		editor.setText("9");
		pressEnter(editor);
		assertEquals(9.0, chart.getData().getX().get(0, 3));
		assertEquals(5.0, chart.getData().get(0, 3));
	}

	/** A chart of 2 series x 4 points with an editable data grid, its data cells in DATA. */
	private static Chart editableGrid()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		chart.getDataGrid().setVisible(true);
		chart.getDataGrid().setReadOnly(false);
		chart.getDataGrid().setBackColorData(new Color(DATA));
		return chart;
	}

	/** Paints the chart and gives the rectangle around the grid's data cells. */
	private static Rectangle dataCells(Chart chart)
	{
		var image = ChartTest.paint(chart);
		Rectangle cells = null;
		for (int y = 200; y < 300; y++)
			for (int x = 0; x < 400; x++)
				if ((image.getRGB(x, y) & 0xffffff) == DATA)
					cells = cells == null ? new Rectangle(x, y, 1, 1) : cells.union(new Rectangle(x, y, 1, 1));
		return cells;
	}

	/** Double-clicks the grid at (x, y) and gives the editor it opens. */
	private static JTextComponent doubleClick(Chart chart, int x, int y)
	{
		for (int clicks = 1; clicks <= 2; clicks++)
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				chart.dispatchEvent(new MouseEvent(chart, id, 0, 0, x, y, clicks, false, MouseEvent.BUTTON1));
		return editor(chart);
	}

	/** Enter in the editor; it gives the focus back to the chart, and headless the editor is told so here. */
	private static void pressEnter(JTextComponent editor)
	{
		editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		for (FocusListener listener : editor.getFocusListeners())
			listener.focusLost(new FocusEvent(editor, FocusEvent.FOCUS_LOST));
	}

	private static JTextComponent editor(Container parent)
	{
		for (Component c : parent.getComponents())
		{
			JTextComponent found = c instanceof JTextComponent ? (JTextComponent) c : c instanceof Container ? editor((Container) c) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void verticalInterlacingBandsTheColumnsOfItsAlternateText()
	{
		// The cells of odd columns (here the last, point 3) take the alternate text colour and so the alternate back colour.
		Chart chart = editableGrid();
		Rectangle cells = dataCells(chart);
		chart.getDataGrid().setInterlaced(Interlaced.VERTICAL);
		chart.getDataGrid().setBackColorDataAlternate(new Color(HEADER));
		var image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image.getSubimage(cells.x + cells.width - 10, cells.y, 5, cells.height), HEADER) > 50);
	}

	@Test
	void theFirstPaintShowsThePointHeadersAsLaterPaintsDo()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(6);
		chart.getAxisX().getLabels().set(0, "Jan");
		chart.getDataGrid().setVisible(true);
		var first = ChartTest.paint(chart).getRGB(0, 200, 400, 100, null, 0, 400);
		assertArrayEquals(ChartTest.paint(chart).getRGB(0, 200, 400, 100, null, 0, 400), first);
	}

	@Test
	void theXAxisTitleLeavesThePointHeadersToTheLabels()
	{
		TestLicense.install();
		int[][] pixels = new int[2][];
		for (int pass = 0; pass < 2; pass++)
		{
			Chart chart = new Chart();
			chart.getData().setSeries(2);
			chart.getData().setPoints(4);
			chart.getDataGrid().setVisible(true);
			if (pass == 1)
				chart.getAxisX().getTitle().setText("Month");
			var image = ChartTest.paint(chart);
			com.belnevo.sfxnet.internal.ObjectState grid = chart.nativeChart.getDataGrid().getRenderer().getBounds();
			pixels[pass] = image.getRGB(grid.getX(), grid.getY(), grid.getWidth(), grid.getHeight(), null, 0, grid.getWidth());
		}
		assertArrayEquals(pixels[0], pixels[1]);
	}

	@Test
	void aZoomedXAxisLeavesEachPointUnderItsHeader()
	{
		TestLicense.install();
		int[][] pixels = new int[2][];
		for (int pass = 0; pass < 2; pass++)
		{
			Chart chart = new Chart();
			chart.getData().setSeries(2);
			chart.getData().setPoints(8);
			chart.getDataGrid().setVisible(true);
			ChartTest.paint(chart);
			// The plot shows points 4 to 6, the grid all of them.
			if (pass == 1)
				chart.getAxisX().zoom(3.5, 6.5);
			var image = ChartTest.paint(chart);
			com.belnevo.sfxnet.internal.ObjectState grid = chart.nativeChart.getDataGrid().getRenderer().getBounds();
			pixels[pass] = image.getRGB(grid.getX(), grid.getY(), grid.getWidth(), grid.getHeight(), null, 0, grid.getWidth());
		}
		assertArrayEquals(pixels[0], pixels[1]);
	}

	@Test
	void aCellWhoseAttributesSetNoFontStyleKeepsTheGridsFont()
	{
		TestLicense.install();
		int[][] pixels = new int[2][];
		for (int pass = 0; pass < 2; pass++)
		{
			Chart chart = new Chart();
			chart.getData().setSeries(2);
			chart.getData().setPoints(4);
			chart.getDataGrid().setVisible(true);
			CellAttributes cell = new CellAttributes();
			cell.setTextColor(Color.BLUE);
			// The second pass sets the style that keeps the grid's font (no style bit) outright.
			if (pass == 1)
				cell.setFontStyle(java.util.EnumSet.noneOf(com.belnevo.FontStyle.class));
			chart.getDataGrid().getCells().set(0, 1, cell);
			pixels[pass] = ChartTest.paint(chart).getRGB(0, 200, 400, 100, null, 0, 400);
		}
		assertArrayEquals(pixels[1], pixels[0]);
	}

	@Test
	void aCellSetBoldIsDrawnBolderThanTheGridsFont()
	{
		TestLicense.install();
		int[] text = new int[2];
		for (int pass = 0; pass < 2; pass++)
		{
			Chart chart = new Chart();
			chart.getData().setSeries(2);
			chart.getData().setPoints(4);
			chart.getDataGrid().setVisible(true);
			CellAttributes cell = new CellAttributes();
			cell.setTextColor(Color.BLUE);
			if (pass == 1)
				cell.setFontStyle(java.util.EnumSet.of(com.belnevo.FontStyle.BOLD));
			chart.getDataGrid().getCells().set(0, 1, cell);
			text[pass] = ChartTest.count(ChartTest.paint(chart), 0x0000ff);
		}
		assertTrue(text[1] > text[0] * 5 / 4, text[0] + " " + text[1]);
	}

	@Test
	void eachSeriesRowShowsAMarkerOfItsSeriesColour()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		chart.getSeries().get(1).setColor(new Color(0xff00ff));
		chart.getDataGrid().setVisible(true);
		chart.getDataGrid().setBackColorData(new Color(DATA));
		var image = ChartTest.paint(chart);
		int top = 0;
		while (ChartTest.count(image.getSubimage(0, top, 400, 1), DATA) < 100)
			top++;
		// Below the plot, the second row's header marker is the only magenta.
		assertTrue(ChartTest.count(image.getSubimage(0, top, 400, 300 - top), 0xff00ff) > 4, "marker of series 1");
	}

	@Test
	void aPiesPointHeadersShowMarkersOfTheirPointsColours()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(3);
		chart.getData().setPoints(4);
		chart.setGallery(Gallery.PIE);
		chart.getDataGrid().setVisible(true);
		chart.getDataGrid().setBackColorData(new Color(DATA));
		var image = ChartTest.paint(chart);
		int top = 0;
		while (ChartTest.count(image.getSubimage(0, top, 400, 1), DATA) < 100)
			top++;
		// The header row over the data holds a marker in each point's colour, as the legend does.
		var header = image.getSubimage(0, top - 14, 400, 12);
		assertTrue(ChartTest.count(header, 0x4f81bd) > 4 && ChartTest.count(header, 0xc0504d) > 4, "markers of points 0 and 1");
	}
	@Test
	void aScrolledGridHeadsItsColumnsWithThePointsShown()
	{
		TestLicense.install();
		int[][] headers = new int[2][];
		for (int pass = 0; pass < 2; pass++)
		{
			Chart chart = new Chart();
			chart.getData().setSeries(4);
			chart.getData().setPoints(8);
			for (int series = 0; series < 4; series++)
				for (int point = 0; point < 8; point++)
					chart.getData().set(series, point, 10 * series + point + 10);
			chart.getDataGrid().setVisible(true);
			chart.getDataGrid().setBackColorHeader(new Color(HEADER));
			// The first grid, painted, is scrolled two points on; the second names its points as the third on.
			if (pass == 0)
			{
				ChartTest.paint(chart);
				chart.getDataGrid().setScrollPosition(2);
			}
			else
				for (int point = 0; point < 8; point++)
					chart.getAxisX().getLabels().set(point, Integer.toString(point + 3));
			// The header row of the first six columns, which both grids show.
			headers[pass] = gridRows(chart, 300, 15);
		}
		assertArrayEquals(headers[1], headers[0]);
	}

	@Test
	void xValuesSharedByTheSeriesHeadTheColumnsWhenAskedTo()
	{
		TestLicense.install();
		int[][] headers = new int[2][];
		for (int pass = 0; pass < 2; pass++)
		{
			Chart chart = new Chart();
			chart.getData().setSeries(2);
			chart.getData().setPoints(4);
			for (int point = 0; point < 4; point++)
			{
				chart.getData().set(0, point, point + 1);
				chart.getData().set(1, point, point + 2);
				// The first chart's X values, shared by its series, head its columns; the second names its points so.
				if (pass == 0)
					chart.getData().getX().set(0, point, 7 * point + 5);
				else
					chart.getAxisX().getLabels().set(point, Integer.toString(7 * point + 5));
			}
			chart.getDataGrid().setXValuesAsHeaders(true);
			chart.getDataGrid().setVisible(true);
			chart.getDataGrid().setBackColorHeader(new Color(HEADER));
			headers[pass] = gridRows(chart, 400, 15);
		}
		assertArrayEquals(headers[1], headers[0]);
	}

	@Test
	void xValuesOfEachSeriesLeaveThePointsHeadingTheColumns()
	{
		TestLicense.install();
		int[][] headers = new int[2][];
		for (int pass = 0; pass < 2; pass++)
		{
			// The first chart's series have X values of their own (hidden in the grid); the second has none.
			Chart chart = new Chart();
			chart.getData().setSeries(2);
			chart.getData().setPoints(4);
			for (int point = 0; point < 4; point++)
			{
				chart.getData().set(0, point, point + 1);
				chart.getData().set(1, point, point + 2);
				if (pass == 0)
				{
					chart.getData().getX().set(0, point, point + 3);
					chart.getData().getX().set(1, point, point + 5);
				}
			}
			chart.getDataGrid().setVisible(true);
			chart.getDataGrid().setHideXValues(true);
			chart.getDataGrid().setBackColorHeader(new Color(HEADER));
			headers[pass] = gridRows(chart, 400, 15);
		}
		assertArrayEquals(headers[1], headers[0]);
	}

	@Test
	void aHiddenSeriesHasNoRowInTheGrid()
	{
		TestLicense.install();
		int[][] grids = new int[2][];
		for (int pass = 0; pass < 2; pass++)
		{
			// The first chart hides its second series; the second has only the first and third.
			Chart chart = new Chart();
			chart.getData().setSeries(3 - pass);
			chart.getData().setPoints(4);
			for (int series = 0; series < 3 - pass; series++)
				for (int point = 0; point < 4; point++)
					chart.getData().set(series, point, 10 * series * (1 + pass) + point + 10);
			if (pass == 0)
				chart.getSeries().get(1).setVisible(false);
			else
				chart.getSeries().get(1).setText("Series 3");
			chart.getDataGrid().setVisible(true);
			chart.getDataGrid().setShowMarkers(false);
			chart.getDataGrid().setBackColorHeader(new Color(HEADER));
			grids[pass] = gridRows(chart, 400, 0);
		}
		assertArrayEquals(grids[1], grids[0]);
	}

	/** The painted grid from its header row down (HEADER coloured): width wide, height tall, or to the bottom when 0. */
	private static int[] gridRows(Chart chart, int width, int height)
	{
		var image = ChartTest.paint(chart);
		int top = 200;
		while ((image.getRGB(200, top) & 0xffffff) != HEADER)
			top++;
		return image.getRGB(0, top, width, height == 0 ? image.getHeight() - top : height, null, 0, width);
	}

	@Test
	void aMaxSizeSetOnAPaintedGridSizesItAsSetBefore()
	{
		int[][] pixels = new int[2][];
		for (int late = 0; late < 2; late++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getData().setSeries(8);
			chart.getDataGrid().setVisible(true);
			if (late == 1)
				ChartTest.paint(chart);
			chart.getDataGrid().setMaxSizePercentage((short)60);
			pixels[late] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
		}
		assertArrayEquals(pixels[0], pixels[1]);
	}

	@Test
	void aScrolledGridWhoseColumnsFillItsWidthShowsItsLastColumnWhole()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(40);
		for (int point = 0; point < 40; point++)
			for (int series = 0; series < 2; series++)
				chart.getData().set(series, point, 555);
		chart.getDataGrid().setVisible(true);
		chart.getDataGrid().setTextColorData(Color.red);
		// At this width 13 columns of 37 pixels fill the grid to the pixel.
		chart.setSize(600, 450);
		var image = new java.awt.image.BufferedImage(600, 450, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		var graphics = image.createGraphics();
		chart.paint(graphics);
		graphics.dispose();
		// Every column shows two whole 555, the last one too: 13 times the first column's.
		int column = ChartTest.count(image.getSubimage(111, 300, 37, 150), 0xff0000);
		assertTrue(column > 20);
		assertEquals(13 * column, ChartTest.count(image.getSubimage(111, 300, 481, 150), 0xff0000));
	}
}
