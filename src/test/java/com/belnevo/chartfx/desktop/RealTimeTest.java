/*
 * Tests the real-time buffer of a chart with one series, a four-point buffer and no points at the
 * start. Values go in through beginAddData, writes at indices counted from the first new point,
 * and endAddData. The tests check where the points and their labels land in Scroll and Loop modes,
 * for single points, batches, inserts and a resized buffer, and what a paint shows. A second
 * beginAddData before endAddData, or an endAddData without a begin, throws.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.sfxnet.internal.InvalidOperationException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RealTimeTest
{
	/**
	 * Replaced before each test, and again when a test calls createChart itself.
	 */
	private Chart chart;

	@BeforeEach
	void createChart()
	{
		TestLicense.install();
		chart = new Chart();
		chart.getData().setSeries(1);
		chart.getRealTime().setBufferSize(4);
		// Zero points, so the buffer starts empty and the first add fills it from index 0.
		chart.getData().setPoints(0);
	}

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** Adds the values one point at a time, as a caller feeding live data does. */
	private void add(int from, int to)
	{
		for (int value = from; value <= to; value++)
		{
			chart.getRealTime().beginAddData(1, RealTimeAction.APPEND);
			// Index 0 is the one new point opened by beginAddData, not the oldest point of the
			// buffer.
			chart.getData().set(0, 0, value);
			// Both flags are false: labels do not scroll with the data and the view is not moved
			// to the newest point. Other tests turn each flag on.
			chart.getRealTime().endAddData(false, false);
		}
	}

	/** Adds the values as one batch of points. */
	private void addBatch(int... values)
	{
		chart.getRealTime().beginAddData(values.length, RealTimeAction.APPEND);
		for (int point = 0; point < values.length; point++)
			chart.getData().set(0, point, values[point]);
		chart.getRealTime().endAddData(false, false);
	}

	private double[] values()
	{
		// getPoints gives the filled point count, at most the buffer size, so the array is never
		// longer than four here.
		double[] values = new double[chart.getData().getPoints()];
		for (int point = 0; point < values.length; point++)
			values[point] = chart.getData().get(0, point);
		return values;
	}

	private String labels()
	{
		String[] labels = new String[chart.getData().getPoints()];
		for (int point = 0; point < labels.length; point++)
			labels[point] = chart.getAxisX().getLabels().get(point);
		return String.join(" ", labels);
	}

	@Test
	void scrollKeepsTheNewestPointsInOrder()
	{
		// Points 10 to 13 fill all four slots, yet the buffer does not report full until later
		// adds push 10 and 11 out.
		add(10, 13);
		assertFalse(chart.getRealTime().isBufferFull());
		assertArrayEquals(new double[] {10, 11, 12, 13}, values());
		add(14, 15);
		assertTrue(chart.getRealTime().isBufferFull());
		assertArrayEquals(new double[] {12, 13, 14, 15}, values());
		ChartTest.paint(chart);
	}

	@Test
	void loopWritesOverTheOldestPointsInPlace()
	{
		chart.getRealTime().setMode(RealTimeMode.LOOP);
		add(10, 15);
		assertEquals(4, chart.getData().getPoints());
		// In Loop mode 14 overwrites 10 in slot 0 and 15 overwrites 11 in slot 1. Slots 2 and 3
		// still hold 12 and 13.
		assertArrayEquals(new double[] {14, 15, 12, 13}, values());
	}

	@Test
	void loopShowsItsMarkerAcrossThePlotAtTheBufferHead()
	{
		chart.getRealTime().setMode(RealTimeMode.LOOP);
		chart.getRealTime().getLoopMarker().setColor(java.awt.Color.RED);
		add(10, 15);
		// The box of the red pixels is read as left, top, right and bottom. The marker is under 3
		// pixels wide and over 150 tall, so it is a thin line across the plot.
		int[] marker = ChartTest.box(ChartTest.paint(chart), 0xff0000);
		assertTrue(marker[2] - marker[0] < 3 && marker[3] - marker[1] > 150, java.util.Arrays.toString(marker));
		// The next point moves the head, and the marker with it, one point to the right.
		add(16, 16);
		assertTrue(ChartTest.box(ChartTest.paint(chart), 0xff0000)[0] > marker[2]);
	}

	@Test
	void batchesKeepTheirOrderAcrossTheFill()
	{
		addBatch(10, 20, 30);
		assertArrayEquals(new double[] {10, 20, 30}, values());
		addBatch(40, 50, 60);
		assertTrue(chart.getRealTime().isBufferFull());
		// Six values in a four-point buffer: 10 and 20 drop out. Adding 70 and 80 next drops 30
		// and 40.
		assertArrayEquals(new double[] {30, 40, 50, 60}, values());
		addBatch(70, 80);
		assertArrayEquals(new double[] {50, 60, 70, 80}, values());

		// A fresh chart, for the same batches in Loop mode.
		createChart();
		chart.getRealTime().setMode(RealTimeMode.LOOP);
		addBatch(10, 20, 30);
		addBatch(40, 50, 60);
		// 10, 20, 30 and 40 fill slots 0 to 3, then 50 and 60 wrap round to slots 0 and 1, giving
		// 50 60 30 40.
		assertArrayEquals(new double[] {50, 60, 30, 40}, values());
	}

	@Test
	void labelsScrollWithTheDataWhenEndAddDataSaysSo()
	{
		for (int point = 0; point < 6; point++)
		{
			chart.getRealTime().beginAddData(1, RealTimeAction.APPEND);
			chart.getData().set(0, 0, point);
			chart.getAxisX().getLabels().set(0, "t" + point);
			// The first flag set to true moves the labels with their values. Of six points the
			// buffer keeps t2 to t5, read here at positions 1 to 4.
			chart.getRealTime().endAddData(true, false);
		}
		ChartTest.paint(chart);
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		assertEquals("t2", inner.getAxisX().formatLabel(1, 0));
		assertEquals("t5", inner.getAxisX().formatLabel(4, 0));
	}

	@Test
	void insertedLabelsStayWithTheirValuesAcrossTheFill()
	{
		for (int point = 0; point < 6; point++)
		{
			// INSERT puts the new point first, so the newest value and label lead: after three
			// adds the order is t2 t1 t0.
			chart.getRealTime().beginAddData(1, RealTimeAction.INSERT);
			chart.getData().set(0, 0, point);
			chart.getAxisX().getLabels().set(0, "t" + point);
			chart.getRealTime().endAddData(false, false);
			if (point == 2)
				assertEquals("t2 t1 t0", labels());
		}
		// Full at four points, an insert drops the oldest point at the end. Six inserts leave 5 4
		// 3 2.
		assertArrayEquals(new double[] {5, 4, 3, 2}, values());
		assertEquals("t5 t4 t3 t2", labels());
	}

	@Test
	void insertedBatchesKeepTheirPointsAcrossTheFill()
	{
		for (int point = 0; point < 9; point += 3)
		{
			// Within a batch of three, index 0 holds the lowest value, yet the check shows the
			// batch newest first. After the second batch the order is t5 t4 t3 followed by the t2
			// kept from the first.
			chart.getRealTime().beginAddData(3, RealTimeAction.INSERT);
			for (int i = 0; i < 3; i++)
			{
				chart.getData().set(0, i, point + i);
				chart.getAxisX().getLabels().set(i, "t" + (point + i));
			}
			chart.getRealTime().endAddData(false, false);
			if (point == 3)
				assertEquals("t5 t4 t3 t2", labels());
		}
		assertArrayEquals(new double[] {8, 7, 6, 5}, values());
		assertEquals("t8 t7 t6 t5", labels());
	}

	@Test
	void beginAddDataMustBePairedWithEndAddData()
	{
		chart.getRealTime().beginAddData(1, RealTimeAction.APPEND);
		// Nesting is refused while a batch is open. After the pair closes, a lone endAddData is
		// refused too.
		assertThrows(InvalidOperationException.class, () -> chart.getRealTime().beginAddData(1, RealTimeAction.APPEND));
		chart.getRealTime().endAddData(false, false);
		assertThrows(InvalidOperationException.class, () -> chart.getRealTime().endAddData(false, false));
	}

	@Test
	void aFullScrollingBufferShowsTheNewPointOnTheNextPaint()
	{
		add(10, 13);
		java.awt.image.BufferedImage before = ChartTest.paint(chart);
		// The buffer is full: a new point scrolls the others to the left.
		add(90, 90);
		java.awt.image.BufferedImage after = ChartTest.paint(chart);
		// Compares the 400 by 300 pictures pixel by pixel; more than 500 changed pixels means the
		// scroll was drawn.
		int changed = 0;
		for (int y = 0; y < 300; y++)
			for (int x = 0; x < 400; x++)
				changed += before.getRGB(x, y) != after.getRGB(x, y) ? 1 : 0;
		assertTrue(changed > 500, "changed pixels " + changed);
	}

	@Test
	void aFillingBufferScrollsToItsNewestPoint()
	{
		// At 40 pixels a point about five show: an add that scrolls brings the newest (the 8th) to the right end.
		chart.getRealTime().setBufferSize(20);
		chart.getAxisX().setPixelsPerUnit(40);
		for (int value = 0; value < 8; value++)
		{
			chart.getRealTime().beginAddData(1, RealTimeAction.APPEND);
			chart.getData().set(0, 0, value);
			chart.getRealTime().endAddData(false, true);
			ChartTest.paint(chart);
		}
		assertEquals(8.5, chart.getAxisX().getMax(), 1e-9);
	}

	@Test
	void aResizedBufferDropsTheLabelsWithItsData()
	{
		chart.getRealTime().setBufferSize(6);
		for (int point = 0; point < 11; point++)
		{
			// Before this resize the six-point buffer holds t3 to t8. Shrinking it to four and
			// adding t9 and t10 leaves two older slots whose labels were dropped, so the axis
			// shows the numbers 1 and 2 for them.
			if (point == 9)
				chart.getRealTime().setBufferSize(4);
			chart.getRealTime().beginAddData(1, RealTimeAction.APPEND);
			chart.getData().set(0, 0, point);
			chart.getAxisX().getLabels().set(0, "t" + point);
			chart.getRealTime().endAddData(false, false);
		}
		ChartTest.paint(chart);
		com.belnevo.chartfx.desktop.internal.Axis axis = ((com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart)).getAxisX();
		assertEquals("1 2 t9 t10", axis.formatLabel(1, 0) + " " + axis.formatLabel(2, 0) + " " + axis.formatLabel(3, 0) + " " + axis.formatLabel(4, 0));
	}

	@Test
	void aLoopLineBreaksAtItsMarker()
	{
		chart.getRealTime().setMode(RealTimeMode.LOOP);
		chart.getRealTime().getLoopMarker().setColor(java.awt.Color.RED);
		add(10, 15);
		java.awt.image.BufferedImage image = ChartTest.paint(chart);
		int[] marker = ChartTest.box(image, 0xff0000);
		// Just right of the marker, before the oldest point (12), no line from the newest (15).
		int line = 0;
		// Counts pixels just right of the marker, across its full height, whose blue exceeds red
		// by over 60, as in the first series colour. Zero means no segment joins the newest point
		// to the oldest.
		for (int x = marker[2] + 2; x < marker[2] + 10; x++)
			for (int y = marker[1]; y <= marker[3]; y++)
				line += (image.getRGB(x, y) & 0xff) - (image.getRGB(x, y) >> 16 & 0xff) > 60 ? 1 : 0;
		assertEquals(0, line);
	}
}
