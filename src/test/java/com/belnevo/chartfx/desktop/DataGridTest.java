package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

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
	}

	@Test
	void editingACellChangesTheValueAndRaisesDataChangedByUser() throws Exception
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(2);
		chart.getData().setPoints(4);
		chart.getDataGrid().setVisible(true);
		ChartTest.paint(chart);
		ArrayList<String> changes = new ArrayList<>();
		chart.addDataChangedByUserListener(e -> changes.add(e.getSeries() + "," + e.getPoint() + " " + e.getText()));
		// What the in-place editor does on Enter: select the cell (row 2, column 3 past the headers), commit.
		Object grid = chart.getDataGrid().internalBar;
		Object rows = field(grid, "rows").get(grid), columns = field(grid, "columns").get(grid);
		field(rows, "selectedIndex").setInt(rows, 2);
		field(columns, "selectedIndex").setInt(columns, 3);
		Method commit = grid.getClass().getDeclaredMethod("commitEdit", String.class);
		commit.setAccessible(true);
		commit.invoke(grid, "99");
		assertEquals(99.0, chart.getData().get(1, 2));
		assertEquals("[1,2 99]", changes.toString());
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
	private static Field field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
