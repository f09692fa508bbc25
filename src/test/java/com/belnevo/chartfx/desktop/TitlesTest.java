package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.text.JTextComponent;

import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;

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
		// A title docked elsewhere or coloured anew after a paint is painted so by the next one.
		top.setDock(DockArea.BOTTOM);
		image = ChartTest.paint(chart);
		assertEquals(0, count(image, 0xff00ff, 0, 60), "top title moved");
		assertTrue(count(image, 0xff00ff, 200, 300) > 50, "top title at the bottom");
		bottom.setTextColor(new Color(0x0000ff));
		image = ChartTest.paint(chart);
		assertEquals(0, count(image, 0x00ff00, 0, 300), "old colour");
		assertTrue(count(image, 0x0000ff, 200, 300) > 20, "new colour");
		// A removed title leaves the collection and the picture.
		assertTrue(chart.getTitles().remove(bottom));
		assertEquals(1, chart.getTitles().size());
		assertEquals(0, count(ChartTest.paint(chart), 0x00ff00, 0, 300), "removed title");
	}

	@Test
	void aTitleLimitedToThePlotAreaSpansThePlotOnly()
	{
		TestLicense.install();
		Chart chart = new Chart();
		TitleDockable title = new TitleDockable("Top");
		title.setBackColor(new Color(0xff00ff));
		title.setPlotAreaOnly(true);
		chart.getTitles().add(title);
		BufferedImage image = ChartTest.paint(chart);
		// The strip lies over the plot, not over the Y axis's labels left of it.
		assertTrue(ChartTest.count(image.getSubimage(200, 0, 20, 40), 0xff00ff) > 100, "over the plot");
		assertEquals(0, ChartTest.count(image.getSubimage(0, 0, 40, 40), 0xff00ff), "left of the plot");
	}

	@Test
	void aHorizontalChartDrawsItsTitleInItsColour()
	{
		Chart chart = AppearanceTest.chart(Gallery.BAR);
		TitleDockable title = new TitleDockable("Top title");
		title.setTextColor(new Color(0xff00ff));
		chart.getTitles().add(title);
		chart.getAllSeries().setHorizontal(true);
		assertTrue(count(ChartTest.paint(chart), 0xff00ff, 0, 60) > 50, "title after the series");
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

	/** The in-place editor the chart shows, if any. */
	private static JTextComponent editor(Container parent)
	{
		for (Component child : parent.getComponents())
		{
			JTextComponent found = child instanceof JTextComponent ? (JTextComponent) child : child instanceof Container ? editor((Container) child) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void theTitlesMenuEditsItsTextInPlace()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setPoints(4);
		chart.getTitles().add(new TitleDockable("Old title"));
		ChartTest.paint(chart);
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		ChartContext title = (ChartContext) inner.hitTestDefault(200, 12).getSource();
		// Edit Title in the title's menu opens an editor on it; leaving the editor keeps its text.
		ICommandCollection commands = inner.getCommands();
		int index = CommandId.getUnderlyingValue(CommandId.EDIT_TITLE) - CommandId.getUnderlyingValue(CommandId.FIRST_PREDEFINED);
		commands.tryExecute(null, index, commands.getCommand(index), true, title);
		JTextComponent editor = editor(chart);
		assertEquals("Old title", editor.getText());
		// Its text is as large as the painted title's: 12 points at 96 dpi are 16 pixels.
		assertEquals(16, editor.getFont().getSize2D());
		editor.setText("New title");
		for (FocusListener listener : editor.getFocusListeners())
			listener.focusLost(new FocusEvent(editor, FocusEvent.FOCUS_LOST));
		assertEquals(1, chart.getTitles().size());
		assertEquals("New title", chart.getTitles().get(0).getText());
		assertEquals(4, chart.getData().getPoints(), "the chart keeps its data");
		assertEquals(null, editor(chart));
	}

	@Test
	void aTitleRestoredFromItsOwnStateCanStillBeEdited()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getTitles().add(new TitleDockable("Old title"));
		ChartTest.paint(chart);
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		com.belnevo.chartfx.desktop.internal.Title title = (com.belnevo.chartfx.desktop.internal.Title) inner.hitTestDefault(200, 12).getSource();
		title.restoreState(title.saveState());
		// Edit Title in the title's menu still opens an editor on it.
		ICommandCollection commands = inner.getCommands();
		int index = CommandId.getUnderlyingValue(CommandId.EDIT_TITLE) - CommandId.getUnderlyingValue(CommandId.FIRST_PREDEFINED);
		commands.tryExecute(null, index, commands.getCommand(index), true, title);
		assertEquals("Old title", editor(chart).getText());
	}
}
