/*
 * Tests zooming and scrolling of a chart's axes, driven by direct axis calls, mouse presses and
 * drags, the wheel, keys and the scroll bar's hit area. Each test builds a fresh chart through
 * chart(), which calls TestLicense.install, and removeLicense undoes that after every test. The
 * chart is painted before pixels are read, so the plot rectangle and the value-to-pixel mapping
 * are set. Assertions check axis minimum and maximum, scroll position and size, bar pixels, and
 * the order of user events.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZoomTest
{
	/**
	 * Runs after every test, so what chart() installed does not carry over into the next test.
	 */
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** A bar chart of 20 points, values 10 to 29, without a border, painted once. */
	static Chart chart()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(20);
		for (int point = 0; point < 20; point++)
			chart.getData().set(0, point, 10 + point);
		chart.setGallery(Gallery.BAR);
		// Without a border the plot's pixels are the component's, as mouse events give them.
		chart.setChartBorder(null);
		// Painting lays out the plot; valueToPixel and getChartAreaRectangle rely on it.
		ChartTest.paint(chart);
		return chart;
	}

	/**
	 * Sends a left-button event with a click count of 1 at component coordinates; dispatchEvent
	 * handles it before returning, so assertions can follow at once.
	 */
	static void mouse(Chart chart, int id, int x, int y)
	{
		chart.dispatchEvent(new MouseEvent(chart, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void zoomToPercentageShowsHalfTheScaleAboutItsCentreAndZoomOffRestoresIt()
	{
		Chart chart = chart();
		ArrayList<String> events = new ArrayList<>();
		chart.addUserZoomingListener(e -> events.add("zooming"));
		chart.addUserZoomListener(e -> events.add("zoomed"));
		// The assertions expect a Y view of 30 units centred at 15, so 200 percent leaves 15 units
		// about the same centre. X keeps its centre of 10.5 to within one unit.
		chart.zoomToPercentage(200);
		assertEquals(15, chart.getAxisY().getMax() - chart.getAxisY().getMin(), 0.5);
		assertEquals(15, (chart.getAxisY().getMax() + chart.getAxisY().getMin()) / 2, 0.5);
		assertEquals(10.5, (chart.getAxisX().getMax() + chart.getAxisX().getMin()) / 2, 1);
		// Half of the 20 slots, whole.
		assertEquals(10, chart.getAxisX().getMax() - chart.getAxisX().getMin());
		// Each listener fires once, the zooming event before the zoomed one.
		assertEquals("[zooming, zoomed]", events.toString());
		// Turning zoom off restores the full category range, half a slot beyond points 1 and 20.
		chart.setZoom(false);
		assertEquals(0.5, chart.getAxisX().getMin());
		assertEquals(20.5, chart.getAxisX().getMax());
	}

	@Test
	void aDragZoomsToTheFrameAroundThePressAndTheZoomingEventCanCancelIt()
	{
		Chart chart = chart();
		chart.setZoom(true);
		AxisX x = chart.getAxisX();
		// The press is at value 8 and the drag ends just short of value 10, so the frame reaches
		// about 2 units each way, roughly 6 to 10. Widened to whole slots, that gives 5.5 to 10.5.
		int centre = x.valueToPixel(8), right = x.valueToPixel(10) - 2;
		Rectangle plot = chart.getChartAreaRectangle();
		int middle = plot.y + plot.height / 2;
		// The frame is centred on the press and reaches as far to the other side as the drag; a
		// category axis widens it to the whole slots of the points it touches.
		mouse(chart, MouseEvent.MOUSE_PRESSED, centre, middle);
		mouse(chart, MouseEvent.MOUSE_DRAGGED, right, middle + 20);
		mouse(chart, MouseEvent.MOUSE_RELEASED, right, middle + 20);
		assertEquals(5.5, x.getMin());
		assertEquals(10.5, x.getMax());

		// Off then on restores the full range and arms drag zooming again for the second drag.
		chart.setZoom(false);
		chart.setZoom(true);
		// Marking the zooming event handled cancels the zoom, so the minimum stays at 0.5.
		chart.addUserZoomingListener(e -> e.setHandled(true));
		mouse(chart, MouseEvent.MOUSE_PRESSED, centre, middle);
		mouse(chart, MouseEvent.MOUSE_DRAGGED, right, middle + 20);
		mouse(chart, MouseEvent.MOUSE_RELEASED, right, middle + 20);
		assertEquals(0.5, x.getMin());
	}

	@Test
	void anXAxisOfXValuesZoomsToTheFrameUnrounded()
	{
		Chart chart = chart();
		for (int point = 0; point < 20; point++)
			chart.getData().getX().set(0, point, point / 10.0);
		ChartTest.paint(chart);
		AxisX x = chart.getAxisX();
		Rectangle plot = chart.getChartAreaRectangle();
		chart.zoomToWindow(x.valueToPixel(0.45), plot.y, x.valueToPixel(1.25), plot.y + plot.height);
		assertEquals(0.45, x.getMin(), 0.01);
		assertEquals(1.25, x.getMax(), 0.01);
	}

	@Test
	void scrollingMovesTheZoomedViewWithinTheData()
	{
		Chart chart = chart();
		ArrayList<String> events = new ArrayList<>();
		chart.addUserScrollListener(e -> events.add("scroll"));
		AxisX x = chart.getAxisX();
		// A 4-unit view of 20 units leaves 16 scroll positions.
		x.zoom(3, 7);
		// 20 points span 20 units, 4 of them shown.
		assertEquals(16, x.getScrollSize());
		// The view's minimum follows the position: 0.5 + 10 is about 10.5.
		x.setScrollPosition(10);
		assertEquals(10, x.getScrollPosition());
		assertEquals(10.5, x.getMin(), 0.5);
		assertEquals(4, x.getMax() - x.getMin(), 1e-9);
		// Positions past the end clamp to 16, which puts the maximum at 20.5. Negative positions
		// clamp to 0 in the same way.
		x.setScrollPosition(100);
		assertEquals(16, x.getScrollPosition());
		assertEquals(20.5, x.getMax(), 0.5);
		x.setScrollPosition(-3);
		assertEquals(0.5, x.getMin());
		// One wheel notch moves the view by one unit, from 0.5 to 1.5.
		chart.dispatchEvent(new MouseWheelEvent(chart, MouseEvent.MOUSE_WHEEL, 0, 0, 200, 150, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
		assertEquals(1.5, x.getMin());
		// Clicked, with the highlight off (while on, the keys go to it), the chart takes the keys: Page Down
		// scrolls by the shown view.
		chart.getHighlight().setEnabled(false);
		mouse(chart, MouseEvent.MOUSE_PRESSED, 200, 150);
		mouse(chart, MouseEvent.MOUSE_RELEASED, 200, 150);
		// (Off-screen no component owns the focus: the key goes to the chart as if it did.)
		KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(chart, new KeyEvent(chart, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED));
		// Page Down moves the view by its own width: 1.5 + 4 = 5.5.
		assertEquals(5.5, x.getMin());
		// Only the wheel and the key raise scroll events; the setScrollPosition calls raise none.
		assertEquals("[scroll, scroll]", events.toString());
	}

	@Test
	void aZoomedAxisShowsAScrollBarWhoseArrowAndTrackScrollIt()
	{
		Chart chart = chart();
		ArrayList<String> events = new ArrayList<>();
		chart.addUserScrollListener(e -> events.add("scroll"));
		AxisX x = chart.getAxisX();
		// zoom(6, 10) puts the scroll position at 6.
		x.zoom(6, 10);
		ChartTest.paint(chart);
		Rectangle plot = chart.getChartAreaRectangle();
		// The bar runs along the X axis below its labels; its right arrow ends at the plot's right.
		int right = plot.x + plot.width - 4, y = plot.y + plot.height;
		// Walks down from the plot's bottom edge until the hit test reports the scroll bar, giving
		// up at 300 pixels.
		while (y < 300 && chart.hitTest(right, y).getHitType() != HitType.SCROLL)
			y++;
		assertTrue(y < 300 && y > plot.y + plot.height + 10, "a scroll bar below the labels");
		assertEquals(6, x.getScrollPosition());
		// A click 3 pixels into the bar at its right end steps the position by one, from 6 to 7.
		mouse(chart, MouseEvent.MOUSE_PRESSED, right, y + 3);
		mouse(chart, MouseEvent.MOUSE_RELEASED, right, y + 3);
		assertEquals(7, x.getScrollPosition());
		assertEquals(7, x.getMin());
		// The track beside the thumb pages.
		mouse(chart, MouseEvent.MOUSE_PRESSED, right - 20, y + 3);
		mouse(chart, MouseEvent.MOUSE_RELEASED, right - 20, y + 3);
		assertEquals(10, x.getScrollPosition());
		assertEquals("[scroll, scroll]", events.toString());
		// With the extra style set to DOUBLE_BUFFER alone, the same point no longer hits a scroll
		// bar.
		chart.setExtraStyle(java.util.EnumSet.of(ChartStyles.DOUBLE_BUFFER));
		assertNotEquals(HitType.SCROLL, chart.hitTest(right, y + 3).getHitType());
	}

	@Test
	void pixelsPerUnitShowWhatFitsAndAutoScrollShowsTheEnd()
	{
		Chart chart = chart();
		AxisX x = chart.getAxisX();
		// At 40 pixels per unit the view shows plotWidth / 40 units from 0.5, and the scroll size
		// is 20 minus that, rounded up.
		x.setPixelsPerUnit(40);
		ChartTest.paint(chart);
		double shown = chart.getChartAreaRectangle().width / 40.0;
		assertEquals(0.5, x.getMin());
		assertEquals(shown, x.getMax() - x.getMin(), 0.05);
		assertEquals((int)Math.ceil(20 - shown), x.getScrollSize());
		x.setScrollPosition(2);
		ChartTest.paint(chart);
		assertEquals(2.5, x.getMin());
		// Auto-scroll moves the view to the end of the data at the next paint. A position set
		// afterwards still applies.
		x.setAutoScroll(true);
		ChartTest.paint(chart);
		assertEquals(20.5, x.getMax(), 1e-9);
		x.setScrollPosition(2);
		ChartTest.paint(chart);
		assertEquals(2.5, x.getMin());
	}

	@Test
	void theFirstAndLastScrollPositionsShowTheEndsOfTheData()
	{
		Chart chart = chart();
		AxisX x = chart.getAxisX();
		// Views that begin part of a unit past a whole position.
		x.zoom(2.8, 6.8);
		x.setScrollPosition(0);
		assertEquals(0.5, x.getMin(), 1e-9);
		x.zoom(3.2, 7.2);
		x.setScrollPosition(x.getScrollSize());
		assertEquals(20.5, x.getMax(), 1e-9);
	}

	@Test
	void aZoomedChartPaintsNoBarOutsideThePlot()
	{
		Chart chart = chart();
		// Pixels of the bar colour in the unzoomed picture, kept to show that the next paint
		// differs.
		int unzoomed = ChartTest.count(ChartTest.paint(chart), 0x4f81bd);
		chart.getAxisX().zoom(3.2, 8);
		chart.getAxisY().zoom(0, 20);
		BufferedImage image = ChartTest.paint(chart);
		Rectangle plot = chart.getChartAreaRectangle();
		// The next paint shows the zoomed view, not the picture kept from before.
		assertNotEquals(unzoomed, ChartTest.count(image, 0x4f81bd));
		assertTrue(ChartTest.count(image, 0x4f81bd) > 1000, "bars in the plot");
		// The strips left of the plot and above it must hold no bar pixels once the view is
		// clipped.
		assertEquals(0, ChartTest.count(image.getSubimage(0, 0, plot.x, 300), 0x4f81bd), "left of the plot");
		assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 400, plot.y), 0x4f81bd), "above the plot");
	}

	@Test
	void aDragInOnePaneLeavesTheOtherPanesValuesAndAClickZoomsNothing()
	{
		Chart chart = chart();
		// The second series moves to a new pane, which has its own Y axis.
		chart.getData().setSeries(2);
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		ChartTest.paint(chart);
		chart.setZoom(true);
		AxisY upper = chart.getPanes().get(0).getAxes().get(0), lower = second.getAxes().get(0);
		double lowerMax = lower.getMax();
		int x = chart.getAxisX().valueToPixel(8), y = upper.valueToPixel(20);
		// A press and release with no drag leaves the X range at 0.5.
		mouse(chart, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(chart, MouseEvent.MOUSE_RELEASED, x, y);
		assertEquals(0.5, chart.getAxisX().getMin());
		mouse(chart, MouseEvent.MOUSE_PRESSED, x, y);
		// The frame is centred at 20 and reaches 5 units toward 15, so the upper axis spans 15 to
		// 25. The lower pane keeps its values.
		mouse(chart, MouseEvent.MOUSE_DRAGGED, x + 30, upper.valueToPixel(15));
		mouse(chart, MouseEvent.MOUSE_RELEASED, x + 30, upper.valueToPixel(15));
		assertEquals(25, upper.getMax(), 0.5);
		assertEquals(0, lower.getMin());
		assertEquals(lowerMax, lower.getMax());
	}

	@Test
	void zoomToPercentageZoomsEveryPaneAboutItsOwnCentre()
	{
		Chart chart = chart();
		chart.getData().setSeries(2);
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		ChartTest.paint(chart);
		AxisY upper = chart.getPanes().get(0).getAxes().get(0), lower = second.getAxes().get(0);
		double upperMax = upper.getMax(), lowerMax = lower.getMax();
		// Each pane's view from 0 to max halves to the range max/4 to 3·max/4; the assertions
		// allow 2 percent.
		chart.zoomToPercentage(200);
		// Each pane's axis shows half its view (0 to its maximum) about the middle.
		assertEquals(upperMax / 4, upper.getMin(), upperMax / 50);
		assertEquals(upperMax * 3 / 4, upper.getMax(), upperMax / 50);
		assertEquals(lowerMax / 4, lower.getMin(), lowerMax / 50);
		assertEquals(lowerMax * 3 / 4, lower.getMax(), lowerMax / 50);
	}
}
