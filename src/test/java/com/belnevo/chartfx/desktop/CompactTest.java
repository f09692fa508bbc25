package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.internal.DataValues;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CompactTest
{
	private Chart chart;
	private com.belnevo.chartfx.desktop.internal.Chart inner;

	@BeforeEach
	void createChart()
	{
		TestLicense.install();
		chart = new Chart();
		inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		chart.getData().setSeries(1);
		chart.getData().setPoints(10);
		// 10, 1, 12, 3, 14, 5 ...: the first of each pair is the larger.
		for (int point = 0; point < 10; point++)
			chart.getData().set(0, point, point % 2 == 0 ? point + 10 : point);
	}

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** The values the chart shows: those of the compacted copy while compacted. */
	private double[] shown()
	{
		DataValues data = (DataValues) inner.getActiveData();
		double[] values = new double[data.getPoints()];
		for (int point = 0; point < values.length; point++)
			values[point] = data.getValue(0, point);
		return values;
	}

	@Test
	void compactShowsOneValuePerGroupAndUndoShowsTheOriginal()
	{
		chart.getData().compact(2);
		assertTrue(chart.getData().isCompacted());
		// The default formula takes the last value of each group.
		assertArrayEquals(new double[] {1, 3, 5, 7, 9}, shown());
		ChartTest.paint(chart);
		chart.getData().undoCompact();
		assertSame(inner.getData(), inner.getActiveData());
		assertArrayEquals(new double[] {10, 1, 12, 3, 14, 5, 16, 7, 18, 9}, shown());
	}

	@Test
	void aLastGroupOfOnePointIsShown()
	{
		// Ten points by three: 10 1 12, 3 14 5, 16 7 18, then 9 alone.
		chart.getData().compact(3);
		assertArrayEquals(new double[] {12, 5, 18, 9}, shown());
	}

	@Test
	void theFormulaOfTheValuesDecidesAndSetCompactedByWaitsForTheCommit()
	{
		((DataArray) chart.getData().getY()).setCompactFormula(CompactFormulas.getMax());
		chart.getData().setCompactedBy(2);
		assertSame(inner.getData(), inner.getActiveData());
		chart.getData().commitChanges();
		assertArrayEquals(new double[] {10, 12, 14, 16, 18}, shown());
	}

	@Test
	void withXValuesTheStepIsARangeOfX()
	{
		// Ten points half a unit apart: a step of 2 takes four points a group, not two.
		for (int point = 0; point < 10; point++)
			chart.getData().getX().set(0, point, point * 0.5);
		chart.getData().compact(2);
		// The groups end at whole steps of X (2, 4) and each shows its last value: X 0 to 2, 2.5 to
		// 4, then 4.5.
		assertArrayEquals(new double[] {14, 18, 9}, shown());
	}

	@Test
	void xValuesOffTheStepStillGroupAtWholeSteps()
	{
		// X 1 to 10 by 2: X 1-2, 3-4 ... as from 0, not a first group of X 1 to 4.
		for (int point = 0; point < 10; point++)
			chart.getData().getX().set(0, point, point + 1);
		chart.getData().compact(2);
		assertArrayEquals(new double[] {1, 3, 5, 7, 9}, shown());
	}
}
