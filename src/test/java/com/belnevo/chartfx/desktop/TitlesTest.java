package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TitlesTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** Counts the pixels of the colour in the rows from top (inclusive) to bottom (exclusive). */
	private static int count(BufferedImage image, int rgb, int top, int bottom)
	{
		return ChartTest.count(image.getSubimage(0, top, image.getWidth(), bottom - top), rgb);
	}

	@Test
	void titlesAreDrawnAtTheEdgeOfTheirDock()
	{
		TestLicense.install();
		Chart chart = new Chart();
		TitleDockable top = new TitleDockable("Top title");
		top.setTextColor(new Color(0xff00ff));
		top.setFont(new Font("Dialog", Font.BOLD, 16));
		chart.getTitles().add(top);
		TitleDockable bottom = new TitleDockable("Bottom title");
		bottom.setDock(DockArea.BOTTOM);
		bottom.setTextColor(new Color(0x00ff00));
		chart.getTitles().add(bottom);
		assertEquals(2, chart.getTitles().size());
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(count(image, 0xff00ff, 0, 60) > 50, "top title");
		// The chart border takes the top 8 rows; the title lies below it.
		assertEquals(0, count(image, 0xff00ff, 0, 8), "top title clear of the border");
		assertEquals(0, count(image, 0xff00ff, 60, 300));
		assertTrue(count(image, 0x00ff00, 240, 300) > 20, "bottom title");
		assertEquals(0, count(image, 0x00ff00, 0, 240));
		// A title docked elsewhere after a paint is painted there by the next one.
		top.setDock(DockArea.BOTTOM);
		image = ChartTest.paint(chart);
		assertEquals(0, count(image, 0xff00ff, 0, 60), "top title moved");
		assertTrue(count(image, 0xff00ff, 200, 300) > 50, "top title at the bottom");
		// A removed title leaves the collection and the picture.
		assertTrue(chart.getTitles().remove(bottom));
		assertEquals(1, chart.getTitles().size());
		assertEquals(0, count(ChartTest.paint(chart), 0x00ff00, 0, 300), "removed title");
	}

	@Test
	void aClickOnALinkedTitleRaisesProcessUrlWithItsLink()
	{
		TestLicense.install();
		Chart chart = new Chart();
		TitleDockable title = new TitleDockable("Linked title");
		title.setTextColor(new Color(0xff00ff));
		title.getLink().setUrl("http://example.com/t");
		chart.getTitles().add(title);
		ArrayList<String> urls = new ArrayList<>();
		chart.addProcessUrlListener(e -> urls.add(e.getUrl()));
		BufferedImage image = ChartTest.paint(chart);
		// The title is centred at the top; this is a row through its text.
		int y = 0;
		while (count(image, 0xff00ff, y, y + 1) == 0)
			y++;
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
			chart.dispatchEvent(new MouseEvent(chart, id, 0, 0, 200, y + 4, 1, false, MouseEvent.BUTTON1));
		assertEquals("[http://example.com/t]", urls.toString());
	}
}
