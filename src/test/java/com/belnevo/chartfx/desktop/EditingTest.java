package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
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

	/**
	 * Drags the marker of series 0, point 1 up by two units of the Y axis, the window painting
	 * the plot between the moves; gives the picture painted during the drag. The mouse reaches
	 * the plot control at its place in the chart.
	 */
	static BufferedImage dragUp(Chart chart)
	{
		return drag(chart, chart.markerToPixel(0, 1), chart.getAxisY().valueToPixel(chart.getData().get(0, 1) + 2));
	}

	/** Drags from a pixel of the plot up or down to toY. */
	static BufferedImage drag(Chart chart, Point from, int toY)
	{
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		int x = plot.getLeft() + from.x, to = plot.getTop() + toY;
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, plot.getTop() + from.y, 1, false, MouseEvent.BUTTON1));
		ChartTest.paintPlot(chart);
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, to, 1, false, MouseEvent.BUTTON1));
		BufferedImage image = ChartTest.paintPlot(chart);
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_RELEASED, 0, 0, x, to, 1, false, MouseEvent.BUTTON1));
		return image;
	}

	@Test
	void draggingAMarkerChangesItsValueWhenTheUserMayAndNobodyObjects()
	{
		Chart chart = HitTestTest.chart(Gallery.LINES);
		// The toolbar puts the plot control below it.
		chart.getToolBar().setVisible(true);
		ChartTest.paint(chart);
		dragUp(chart);
		assertEquals(11, chart.getData().get(0, 1), 0.01);
		// Allowing other changes does not allow dragging.
		chart.setAllowChanges(EnumSet.of(AllowChanges.TITLES, AllowChanges.FONTS));
		assertEquals(EnumSet.of(AllowChanges.TITLES, AllowChanges.FONTS), chart.getAllowChanges());
		assertFalse(chart.isAllowDrag());

		chart.setAllowDrag(true);
		ArrayList<String> changes = new ArrayList<>();
		chart.addDataChangedByUserListener(e -> changes.add(e.getSeries() + "," + e.getPoint() + " " + Math.round(Double.parseDouble(e.getText()))));
		Point before = chart.markerToPixel(0, 1);
		BufferedImage image = dragUp(chart);
		assertEquals(13, chart.getData().get(0, 1), 0.3);
		assertEquals("[0,1 13]", changes.toString());
		// The picture shows the marker under the pointer, and no longer where it was.
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		Point after = chart.markerToPixel(0, 1);
		assertTrue(ChartTest.count(image.getSubimage(plot.getLeft() + after.x - 2, plot.getTop() + after.y - 2, 5, 5), 0x4f81bd) > 0, "marker at " + after);
		assertEquals(0, ChartTest.count(image.getSubimage(plot.getLeft() + before.x - 2, plot.getTop() + before.y - 2, 5, 5), 0x4f81bd), "marker left " + before);

		chart.addDataChangedByUserListener(e -> e.setHandled(true));
		dragUp(chart);
		assertEquals(13, chart.getData().get(0, 1), 0.3);

		// A clustered bar is dragged by its top.
		chart = HitTestTest.chart(Gallery.BAR);
		chart.setAllowDrag(true);
		dragUp(chart);
		assertEquals(13, chart.getData().get(0, 1), 0.3);
	}

	@Test
	void aMarkerSeenTurnedIn3DIsDraggedWhereItIsDrawnAndFollowsThePointer()
	{
		for (Gallery gallery : new Gallery[] { Gallery.LINES, Gallery.BAR })
		{
			Chart chart = HitTestTest.unpainted(gallery);
			chart.getView3D().setEnabled(true);
			chart.getView3D().setAngleX(30);
			chart.getView3D().setAngleY(300);
			chart.setAllowDrag(true);
			ArrayList<String> changes = new ArrayList<>();
			chart.addDataChangedByUserListener(e -> changes.add(e.getSeries() + "," + e.getPoint()));
			ChartTest.paint(chart);
			Point from = chart.markerToPixel(0, 1);
			drag(chart, from, from.y - 40);
			// The value axis is drawn shorter than the plot: 40 pixels take more units than in 2D.
			assertEquals(from.y - 40, chart.markerToPixel(0, 1).y, 2, gallery + " moved to " + chart.getData().get(0, 1));
			assertEquals("[0,1]", changes.toString(), gallery.toString());
		}
	}
}
