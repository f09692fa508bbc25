package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EnumSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EditingTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** Drags the marker of series 0, point 1 up by two units of the Y axis. */
	static void dragUp(Chart chart)
	{
		Point from = chart.markerToPixel(0, 1);
		int to = chart.getAxisY().valueToPixel(chart.getData().get(0, 1) + 2);
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, from.x, from.y, 1, false, MouseEvent.BUTTON1));
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, from.x, to, 1, false, MouseEvent.BUTTON1));
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_RELEASED, 0, 0, from.x, to, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void draggingAMarkerChangesItsValueWhenTheUserMayAndNobodyObjects()
	{
		Chart chart = HitTestTest.chart(Gallery.LINES);
		dragUp(chart);
		assertEquals(11, chart.getData().get(0, 1), 0.01);
		// Allowing other changes does not allow dragging.
		chart.setAllowChanges(EnumSet.of(AllowChanges.TITLES, AllowChanges.FONTS));
		assertEquals(EnumSet.of(AllowChanges.TITLES, AllowChanges.FONTS), chart.getAllowChanges());
		assertFalse(chart.isAllowDrag());

		chart.setAllowDrag(true);
		ArrayList<String> changes = new ArrayList<>();
		chart.addDataChangedByUserListener(e -> changes.add(e.getSeries() + "," + e.getPoint() + " " + e.getText()));
		dragUp(chart);
		assertEquals(13, chart.getData().get(0, 1), 0.3);
		assertEquals("[0,1 13]", changes.toString());

		chart.addDataChangedByUserListener(e -> e.setHandled(true));
		dragUp(chart);
		assertEquals(13, chart.getData().get(0, 1), 0.3);
	}
}
