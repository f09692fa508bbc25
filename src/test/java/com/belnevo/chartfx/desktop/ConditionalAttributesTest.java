/*
 * Tests conditional attributes on a four-bar chart of the values 5, 10, 15, 20, mostly by painting
 * it and counting GREEN pixels in the image. The tests check which points a value range colours,
 * how open ends, inversion and deactivation change that, and that edits made after a paint show in
 * the next one. They also check that a callback can withdraw attributes point by point and that a
 * compacted chart is judged by the values it shows. Each test builds a fresh chart under a test
 * license, which is removed afterwards.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConditionalAttributesTest
{
	/**
	 * An RGB value with no alpha, used both as the attributes' colour and as the colour counted in
	 * each painted image.
	 */
	private static final int GREEN = 0x00ff00;
	private Chart chart;

	@BeforeEach
	void createChart()
	{
		TestLicense.install();
		chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(4);
		// 5 + 5 * point gives 5, 10, 15, 20 for points 0 to 3.
		for (int point = 0; point < 4; point++)
			chart.getData().set(0, point, 5 + 5 * point);
		// Bars give each coloured point a filled area, large enough for pixel thresholds such as
		// 500.
		chart.setGallery(Gallery.BAR);
	}

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void pointsWhoseValueMeetsTheConditionTakeItsAttributes()
	{
		// Values 5, 10, 15, 20: the condition 10..20 takes in the last three points.
		chart.getConditionalAttributes().add(new ConditionalAttributes(10, 20, new Color(GREEN)));
		int three = ChartTest.count(ChartTest.paint(chart), GREEN);
		assertTrue(three > 500, "green bars");
		// An open lower end leaves out exactly 10, so only the points at 15 and 20 stay green.
		chart.getConditionalAttributes().get(0).getCondition().setFromOpen(true);
		chart.getConditionalAttributes().recalculate();
		int two = ChartTest.count(ChartTest.paint(chart), GREEN);
		// Two bars must still show green, but less than three did.
		assertTrue(two > 300 && two < three, two + " of " + three);
		// With a text the attributes have an entry in the legend, unless the legend is told not to show them.
		chart.getConditionalAttributes().add(new ConditionalAttributes(100, 200, new Color(GREEN)));
		chart.getConditionalAttributes().get(1).setText("High");
		// The range 100 to 200 takes in no value, so any green beyond two comes only from its
		// legend entry.
		int listed = ChartTest.count(ChartTest.paint(chart), GREEN);
		chart.getConditionalAttributes().setShowInLegend(false);
		assertTrue(listed > two && ChartTest.count(ChartTest.paint(chart), GREEN) == two, listed + " " + two);
	}

	@Test
	void theCallbackSeesEveryPointAndMayTakeTheAttributesAway()
	{
		chart.getConditionalAttributes().add(new ConditionalAttributes(10, 20, new Color(GREEN)));
		List<String> points = new ArrayList<>();
		// Each point is logged as point:attributes, and then every point's attributes are set to
		// -1.
		chart.addConditionalAttributesCallbackListener(e -> {
			points.add(e.getPoint() + ":" + e.getAttributes());
			e.setAttributes(-1);
		});
		// The first paint applies the attributes added before it.
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), GREEN));
		// Point 0 (value 5) is outside the range and logs -1; points 1 to 3 log 0, the index of
		// the only attributes.
		assertEquals(List.of("0:-1", "1:0", "2:0", "3:0"), points);
	}

	@Test
	void aCompactionIsColouredByTheValuesItShows()
	{
		// Only 15 and 20 fall in this range.
		chart.getConditionalAttributes().add(new ConditionalAttributes(15, 20, new Color(GREEN)));
		ChartTest.paint(chart);
		// Values 5, 10, 15, 20 by two show their last values, 10 and 20: the second bar is green.
		chart.getData().compact(2);
		assertTrue(ChartTest.count(ChartTest.paint(chart), GREEN) > 500);
	}

	@Test
	void conditionEndsAndInversion()
	{
		// Both ends are closed by default, so 10 and 20 are inside.
		Condition condition = new ConditionalAttributes(10, 20, Color.RED).getCondition();
		assertTrue(condition.evaluate(10) && condition.evaluate(20));
		condition.setFromOpen(true);
		condition.setToOpen(true);
		assertFalse(condition.evaluate(10) || condition.evaluate(20));
		condition.setInverse(true);
		// Inverted: 5 is outside the range and 20 is cut off by the open end, so both pass; 15 is
		// inside and fails.
		assertTrue(condition.evaluate(5) && condition.evaluate(20));
		assertFalse(condition.evaluate(15));
	}

	@Test
	void aConditionChangedAfterAPaintShowsInTheNextPaint()
	{
		// The range 10 to 10 takes in only point 1; raising its upper end to 20 takes in three
		// bars, more than twice the green of one.
		chart.getConditionalAttributes().add(new ConditionalAttributes(10, 10, new Color(GREEN)));
		int one = ChartTest.count(ChartTest.paint(chart), GREEN);
		chart.getConditionalAttributes().get(0).getCondition().setTo(20);
		int three = ChartTest.count(ChartTest.paint(chart), GREEN);
		assertTrue(one > 100 && three > 2 * one, one + " " + three);
		chart.getConditionalAttributes().get(0).getCondition().setActive(false);
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), GREEN));
	}
}
