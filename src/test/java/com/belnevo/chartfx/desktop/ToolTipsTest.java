/*
 * Checks the tooltip text for a point: a default of series name, label and value on separate
 * lines, then a user format, and then a listener that changes the text.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belnevo.sfxnet.internal.Point2;

import java.awt.Point;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ToolTipsTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void theTipOfAPointFollowsTheFormatAndTheGetTipEvent()
	{
		Chart chart = HitTestTest.chart(Gallery.LINES);
		chart.getSeries().get(0).setText("North");
		chart.getAxisX().getLabels().set(1, "Feb");
		Point pixel = chart.markerToPixel(0, 1);
		// The tip the tool tip timer asks for when the mouse rests at the point.
		Point2 at = new Point2(pixel.x, pixel.y);
		// The point's text, label and value: series 0 is "North" and label 1 is "Feb".
		assertEquals("North\nFeb\n11", chart.nativeChart.getToolTip(at));
		chart.setToolTipFormat("%s %l: %v");
		assertEquals("North Feb: 11", chart.nativeChart.getToolTip(at));
		// The listener receives the formatted text, series 0 and point 1, and its result replaces
		// the tip.
		chart.addGetTipListener(e -> e.setText(e.getText() + " (" + e.getSeries() + "," + e.getPoint() + ")"));
		assertEquals("North Feb: 11 (0,1)", chart.nativeChart.getToolTip(at));
	}
}
