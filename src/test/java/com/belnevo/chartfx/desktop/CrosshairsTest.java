/*
 * Checks crosshairs with the GET_TIP_DRAG style: a press, drag and release at one pixel report the
 * values under the mouse through the GetTip listener and leave the axis range unchanged. Over a
 * second pane, the Y value is read from that pane's own axis.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EnumSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CrosshairsTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void draggingTheCrosshairsTellsTheValuesUnderTheMouseAndZoomsNothing()
	{
		Chart chart = HitTestTest.chart(Gallery.LINES);
		chart.setCrosshairs(true);
		// The style set is read, extended and set back, so the added style reaches the chart.
		EnumSet<ChartStyles> styles = chart.getExtraStyle();
		styles.add(ChartStyles.GET_TIP_DRAG);
		chart.setExtraStyle(styles);
		ArrayList<String> tips = new ArrayList<>();
		chart.addGetTipListener(e -> tips.add(e.getText()));
		int x = chart.getAxisX().valueToPixel(3), y = chart.getAxisY().valueToPixel(14);
		// All three events use the same pixel with button 1 held down.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED })
			chart.dispatchEvent(new MouseEvent(chart, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		assertEquals("[3, 14]", tips.toString());
		// The X axis still runs from 0.5 to 4.5, so the drag zoomed nothing.
		assertEquals(0.5, chart.getAxisX().getMin());
		assertEquals(4.5, chart.getAxisX().getMax());
	}

	@Test
	void theCrosshairsOverASecondPaneTellTheValueOfItsAxis()
	{
		// The pane is set up before the first paint; the paint after it lays out the second pane's
		// axis before valueToPixel is used on it.
		Chart chart = HitTestTest.unpainted(Gallery.LINES);
		Pane second = new Pane();
		chart.getPanes().add(second);
		chart.getSeries().get(1).setPane(second);
		second.getAxisY().setMin(100);
		second.getAxisY().setMax(200);
		ChartTest.paint(chart);
		chart.setCrosshairs(true);
		EnumSet<ChartStyles> styles = chart.getExtraStyle();
		styles.add(ChartStyles.GET_TIP_DRAG);
		chart.setExtraStyle(styles);
		ArrayList<String> tips = new ArrayList<>();
		chart.addGetTipListener(e -> tips.add(e.getText()));
		// 150 is the middle of the second pane's range, 100 to 200.
		int x = chart.getAxisX().valueToPixel(2), y = second.getAxisY().valueToPixel(150);
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED })
			chart.dispatchEvent(new MouseEvent(chart, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		// Read on the lower pane's axis (100 to 200), not on the main pane's.
		assertEquals("[2, 150]", tips.toString());
	}
}
