/*
 * Exercises the chart's commands, toolbar and menu bar. The tests run commands by id, click
 * toolbar buttons with synthetic mouse events, paint drop-down entries and check which regions are
 * asked to repaint. Each test starts from a licensed bar chart with one series and three points,
 * built in createChart, and the licence is removed afterward. Several tests swap Swing's
 * RepaintManager for one that records dirty rectangles, then restore the old manager in a finally
 * block. Toolbar item bounds come from each item's commandState and are relative to the bar's
 * renderer, which sits within the chart.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.internal.CheckableCommand;
import com.belnevo.chartfx.desktop.internal.CommandMenuItem;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.chartfx.desktop.internal.LabelEventArgs;
import com.belnevo.chartfx.desktop.internal.MenuSettings;
import com.belnevo.chartfx.desktop.internal.ToolTipException;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest
{
	/**
	 * Rebuilt before each test, so no state carries over between tests.
	 */
	private Chart chart;

	@BeforeEach
	void createChart()
	{
		TestLicense.install();
		chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(3);
		chart.setGallery(Gallery.BAR);
	}

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** Runs the command as a click on its menu item does. */
	private void run(CommandId id)
	{
		// Commands are indexed from FIRST_PREDEFINED: an id whose underlying value is
		// FIRST_PREDEFINED plus 5 runs the command at index 5.
		ICommandCollection commands = ((com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart)).getCommands();
		int index = CommandId.getUnderlyingValue(id) - CommandId.getUnderlyingValue(CommandId.FIRST_PREDEFINED);
		commands.tryExecute(null, index, commands.getCommand(index), true, null);
	}

	/** Presses and releases the left button over the toolbar item, as the user does. */
	private void click(int item)
	{
		com.belnevo.chartfx.desktop.internal.ToolBar bar = chart.nativeChart.getToolBar();
		// The item lies in the bar's own control, which lies in the chart.
		com.belnevo.sfxnet.internal.ObjectState bounds = bar.getItemToolBarItem(item).commandState;
		// The renderer's left and top are added to the item bounds to reach chart coordinates, and
		// the point is the item's centre. Callers paint the chart first so that the bar has been
		// placed.
		int x = bar.getRenderer().getLeft() + bounds.getX() + bounds.getWidth() / 2, y = bar.getRenderer().getTop() + bounds.getY() + bounds.getHeight() / 2;
		// A move, a press and a release at the same point are dispatched in that order, as a real
		// click delivers them.
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false, MouseEvent.NOBUTTON));
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * An entry of the gallery drop-down is measured and painted as its menu does: wide enough for
	 * its caption, which it draws right of the image column.
	 */
	@Test
	void dropDownEntriesShowTheirCaptions()
	{
		ICommandCollection commands = ((com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart)).getCommands();
		// indexOf maps a command id's underlying value to the command's position in the
		// collection.
		CheckableCommand gallery = commands.getCommand(commands.indexOf(CommandId.getUnderlyingValue(CommandId.GALLERY)));
		int lines = commands.indexOf(CommandId.getUnderlyingValue(CommandId.LINE));
		MenuSettings settings = new MenuSettings(commands, gallery, null, false, null, null);
		CommandMenuItem.executeCommand(commands, gallery.getStyle());
		BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_ARGB);
		Graphics2 graphics = Graphics2.fromGraphics2D(image.createGraphics());
		// The measuring pass writes the entry's width and height into getMirrorX and getMirrorY,
		// which then size the bounds for the painting pass.
		LabelEventArgs size = new LabelEventArgs(graphics, null, lines, 0);
		commands.getRenderer().renderElement(commands, size, settings.m_flags, commands.getCommand(lines), lines);
		assertTrue(size.getMirrorX() > 40, "entry width " + size.getMirrorX());
		ObjectState bounds = new ObjectState(0, 0, size.getMirrorX(), size.getMirrorY());
		commands.getRenderer().renderOverlay(commands, new ToolTipException(graphics, null, bounds, lines, 0, lines, 0), settings.m_flags, commands.getCommand(lines), lines);
		// Counts opaque dark pixels from x = 26 onward, right of the image column. A packed RGB
		// below 0x404040 means a red channel of at most 0x40.
		int text = 0;
		for (int y = 0; y < size.getMirrorY(); y++)
			for (int x = 26; x < size.getMirrorX(); x++)
				if ((image.getRGB(x, y) & 0xffffff) < 0x404040 && (image.getRGB(x, y) >>> 24) != 0)
					text++;
		assertTrue(text > 20, "caption pixels " + text);
	}

	/** A palette's entry as its menu paints it: the owner's swatches alone, no command image over them. */
	@Test
	void paletteEntriesShowTheirColoursAlone()
	{
		ICommandCollection commands = ((com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart)).getCommands();
		CheckableCommand palette = commands.getCommand(commands.indexOf(CommandId.getUnderlyingValue(CommandId.PALETTE_SELECTOR)));
		MenuSettings settings = new MenuSettings(commands, palette, null, false, null, null);
		CommandMenuItem.executeCommand(commands, palette.getStyle());
		// Each entry is drawn into its own 90 by 20 image, and the second pass adds flag 4 to the
		// menu flags. The images must match pixel for pixel, so that flag must change nothing in a
		// palette entry.
		BufferedImage[] entries = new BufferedImage[2];
		for (int i = 0; i < 2; i++)
		{
			entries[i] = new BufferedImage(90, 20, BufferedImage.TYPE_INT_ARGB);
			commands.getRenderer().renderOverlay(commands, new ToolTipException(Graphics2.fromGraphics2D(entries[i].createGraphics()), null, new ObjectState(0, 0, 90, 20), 0, 0, 0, 0),
					settings.m_flags | (i == 0 ? 0 : 4), palette, 0);
		}
		for (int y = 0; y < 20; y++)
			for (int x = 0; x < 90; x++)
				assertEquals(entries[1].getRGB(x, y), entries[0].getRGB(x, y), x + "," + y);
	}

	@Test
	void aClickOnAToolbarButtonRunsItsCommand()
	{
		List<Integer> events = new ArrayList<>();
		chart.addInternalCommandListener(e -> events.add(e.getCommandId()));
		chart.getToolBar().setVisible(true);
		ChartTest.paint(chart);
		// Item 8 of the default toolbar is expected to be the Show 3D button, and 3D starts off.
		// One click should turn 3D on and raise exactly one command event.
		assertEquals(CommandId.getUnderlyingValue(CommandId.SHOW_3D), chart.getToolBar().get(8).getCommandId());
		assertFalse(chart.getView3D().isEnabled());
		click(8);
		assertTrue(chart.getView3D().isEnabled());
		assertEquals(List.of(CommandId.getUnderlyingValue(CommandId.SHOW_3D)), events);
	}

	@Test
	void aToolbarShownAfterTheFirstPaintHasTheChartRepaintedAndIsPlaced()
	{
		List<Rectangle> dirty = new ArrayList<>();
		// The current manager is kept for restoring. The replacement only records dirty rectangles
		// and does not pass them on, so nothing is actually repainted while it is installed.
		RepaintManager manager = RepaintManager.currentManager(chart);
		RepaintManager.setCurrentManager(new RepaintManager()
		{
			@Override
			public void addDirtyRegion(JComponent component, int x, int y, int width, int height)
			{
				dirty.add(new Rectangle(x, y, width, height));
			}
		});
		try
		{
			ChartTest.paint(chart);
			// Drops what the first paint queued, so only the requests caused by showing the bar
			// remain.
			dirty.clear();
			chart.getToolBar().setVisible(true);
		}
		finally
		{
			RepaintManager.setCurrentManager(manager);
		}
		// A window repaints where the bar goes, and that paint places the bar.
		assertTrue(dirty.stream().anyMatch(r -> r.contains(200, 20)), dirty.toString());
		// This paint lays out the newly shown bar, which click needs before it can locate item 8.
		ChartTest.paint(chart);
		click(8);
		assertTrue(chart.getView3D().isEnabled());
		// A command that changes its state has its button repainted.
		com.belnevo.chartfx.desktop.internal.ToolBar bar = chart.nativeChart.getToolBar();
		ObjectState item = bar.getItemToolBarItem(8).commandState;
		// The button's centre in chart coordinates, worked out as in click; the repaint caused by
		// disabling the command must cover it.
		int x = bar.getRenderer().getLeft() + item.getX() + item.getWidth() / 2, y = bar.getRenderer().getTop() + item.getY() + item.getHeight() / 2;
		dirty.clear();
		RepaintManager.setCurrentManager(new RepaintManager()
		{
			@Override
			public void addDirtyRegion(JComponent component, int x, int y, int width, int height)
			{
				dirty.add(new Rectangle(x, y, width, height));
			}
		});
		try
		{
			// Disabling a command that is currently enabled changes its state, which should queue
			// a repaint over its button.
			chart.getCommands().get(CommandId.SHOW_3D).setEnabled(false);
		}
		finally
		{
			RepaintManager.setCurrentManager(manager);
		}
		assertTrue(dirty.stream().anyMatch(r -> r.contains(x, y)), dirty.toString());
	}

	/** The part of the image that the element's own control covers. */
	private static BufferedImage area(BufferedImage image, com.belnevo.chartfx.desktop.internal.ChartElement3 element)
	{
		// getSubimage shares pixels with the whole image and throws RasterFormatException if the
		// bounds reach past it.
		com.belnevo.sfxnet.internal.ObjectState r = element.getRenderer().getBounds();
		return image.getSubimage(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	@Test
	void theBarsAndTheLegendArePaintedOnceEachInTheirOwnPlace()
	{
		com.belnevo.chartfx.desktop.internal.Chart nat = chart.nativeChart;
		// The legend symbol colour is counted inside the legend box before either bar is shown.
		// Showing both bars must leave that count unchanged, so the legend is painted once, within
		// its box.
		int legend = ChartTest.count(area(ChartTest.paint(chart), nat.getLegendBox()), 0x4f81bd);
		chart.getToolBar().setVisible(true);
		chart.getMenuBar().setVisible(true);
		BufferedImage image = ChartTest.paint(chart);
		assertEquals(legend, ChartTest.count(area(image, nat.getLegendBox()), 0x4f81bd), "the legend's symbol");
		for (com.belnevo.chartfx.desktop.internal.ToolBar bar : List.of(nat.getToolBar(), nat.getMenuBar()))
		{
			com.belnevo.sfxnet.internal.ObjectState item = bar.getItemToolBarItem(0).commandState;
			// The first item of each bar must lie vertically within the bar's own strip.
			assertTrue(item.getY() >= 0 && item.getBottom() <= bar.getRenderer().getHeight(), item.toString());
		}
		// The menu bar's captions show in its strip, in the text colour of items that are available.
		BufferedImage menu = area(image, nat.getMenuBar());
		// Counts pixels whose blue channel is below 0x50 in the menu bar's strip; more than 100
		// shows that captions were drawn.
		int ink = 0;
		for (int y = 0; y < menu.getHeight(); y++)
			for (int x = 0; x < menu.getWidth(); x++)
				if ((menu.getRGB(x, y) & 0xff) < 0x50)
					ink++;
		assertTrue(ink > 100, "menu captions: " + ink);
	}

	@Test
	void aToolbarDockedAtASideShowsItsButtonsBelowItsTurnedCaption()
	{
		chart.getToolBar().setVisible(true);
		chart.getToolBar().setDock(DockArea.LEFT);
		com.belnevo.chartfx.desktop.internal.ToolBar bar = chart.nativeChart.getToolBar();
		BufferedImage strip = area(ChartTest.paint(chart), bar);
		int ink = 0;
		// Scans from the top of item 1 down to the bottom of the strip, counting pixels whose blue
		// channel is below 0xa0.
		for (int y = bar.getItemToolBarItem(1).commandState.getY(); y < strip.getHeight(); y++)
			for (int x = 0; x < strip.getWidth(); x++)
				if ((strip.getRGB(x, y) & 0xff) < 0xa0)
					ink++;
		assertTrue(ink > 50, "buttons: " + ink);
	}

	@Test
	void theMenuBarIsLaidOutAnewForANewChartFont()
	{
		chart.getMenuBar().setVisible(true);
		ChartTest.paint(chart);
		com.belnevo.chartfx.desktop.internal.ToolBar bar = chart.nativeChart.getMenuBar();
		int width = bar.getItemToolBarItem(0).commandState.getWidth();
		chart.setChartFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));
		// Nothing is painted between the font change and the check, so setting the font must
		// itself lay out the menu bar again. A 20-point font widens the first item by more than 10
		// pixels.
		assertTrue(bar.getItemToolBarItem(0).commandState.getWidth() > width + 10, width + " -> " + bar.getItemToolBarItem(0).commandState.getWidth());
	}

	@Test
	void menuCommandsChangeTheChart()
	{
		run(CommandId.LEGEND_BOX);
		assertFalse(chart.getLegendBox().isVisible());
		run(CommandId.PIE);
		assertEquals(Gallery.PIE, chart.getGallery());
	}

	@Test
	void axisCommandsReachTheirAxis()
	{
		boolean grid = chart.getAxisY().getGrids().getMajor().isVisible();
		run(CommandId.AXIS_GRID);
		assertEquals(!grid, chart.getAxisY().getGrids().getMajor().isVisible());
		run(CommandId.AXIS_INTERLACED);
		assertTrue(chart.getAxisY().getGrids().isInterlaced());
		assertTrue(chart.getAxisX().isVisible());
		run(CommandId.AXIS_XVISIBLE);
		assertFalse(chart.getAxisX().isVisible());
	}

	@Test
	void aShownToolbarSetToShowNoImagesIsRepaintedWithItsCaptions()
	{
		chart.getToolBar().setVisible(true);
		ChartTest.paint(chart);
		com.belnevo.chartfx.desktop.internal.ToolBar bar = chart.nativeChart.getToolBar();
		// The width of item 2 while images are shown, compared after images are turned off.
		int width = bar.getItemToolBarItem(2).commandState.getWidth();
		List<Rectangle> dirty = new ArrayList<>();
		RepaintManager manager = RepaintManager.currentManager(chart);
		RepaintManager.setCurrentManager(new RepaintManager()
		{
			@Override
			public void addDirtyRegion(JComponent component, int x, int y, int width, int height)
			{
				dirty.add(new Rectangle(x, y, width, height));
			}
		});
		try
		{
			chart.getToolBar().setShowImages(false);
		}
		finally
		{
			RepaintManager.setCurrentManager(manager);
		}
		// The window repaints the bar, whose "Print..." now takes the room of its caption.
		com.belnevo.sfxnet.internal.ObjectState strip = bar.getRenderer().getBounds();
		// The strip's centre must fall inside a recorded dirty rectangle.
		assertTrue(dirty.stream().anyMatch(r -> r.contains(strip.getX() + strip.getWidth() / 2, strip.getY() + strip.getHeight() / 2)), dirty.toString());
		// Without images the item is sized for its caption, so it widens by more than 10 pixels
		// with no further paint.
		assertTrue(bar.getItemToolBarItem(2).commandState.getWidth() > width + 10, width + " -> " + bar.getItemToolBarItem(2).commandState.getWidth());
	}

	@Test
	void aCaptionSetOnAPaintedChartIsLaidOutInItsMenuBarAsBeforeTheFirstPaint()
	{
		// Pass 0 sets the caption on an unpainted chart and pass 1 after a first paint. Each pass
		// stores 400 times 300 packed pixels, and the two arrays must be equal.
		int[][] pixels = new int[2][];
		for (int pass = 0; pass < 2; pass++)
		{
			Chart chart = new Chart();
			chart.getMenuBar().setVisible(true);
			if (pass == 1)
				ChartTest.paint(chart);
			chart.getCommands().get(CommandId.FILE).setText("Datei und mehr");
			pixels[pass] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
		}
		assertTrue(java.util.Arrays.equals(pixels[0], pixels[1]));
	}

	@Test
	void aCommandSetCheckedIsCheckedAndUncheckedAgain()
	{
		// Both a plain toggle and the gallery command, which owns a drop-down, must take and drop
		// the checked state.
		for (CommandId id : new CommandId[] {CommandId.SHOW_3D, CommandId.GALLERY})
		{
			Command command = chart.getCommands().get(id);
			command.setChecked(true);
			assertTrue(command.isChecked(), id.toString());
			command.setChecked(false);
			assertFalse(command.isChecked(), id.toString());
		}
	}

	@Test
	void anItemInsertedPastTheEndOfTheToolbarGoesLast()
	{
		int length = chart.getToolBar().getLength();
		// An index three past the end is not rejected; the item is appended at index length.
		chart.getToolBar().insert(length + 3, new ToolBarItem(CommandId.SHOW_3D));
		assertEquals(length + 1, chart.getToolBar().getLength());
		assertEquals(CommandId.getUnderlyingValue(CommandId.SHOW_3D), chart.getToolBar().get(length).getCommandId());
	}

	@Test
	void theCommandsAreCopiedIntoTheCallersArray()
	{
		CommandCollection commands = new Chart().getCommands();
		Command[] copy = new Command[commands.size()];
		// copyTo fills the caller's array from index 0. With an array of exactly size() entries,
		// the last slot must be filled as well.
		commands.copyTo(copy, 0);
		assertEquals(commands.iterator().next(), copy[0]);
		assertTrue(copy[copy.length - 1] != null);
	}

	@Test
	void retainAllKeepsSubCommandsItHoldsAndRefusesToDropOthers()
	{
		SubCommandCollection sub = chart.getCommands().get(CommandId.STACKED_SELECTOR).getSubCommands();
		// A snapshot of the sub-commands, and a copy of it with one extra value the collection
		// does not hold.
		List<Integer> all = new ArrayList<>(sub);
		List<Integer> more = new ArrayList<>(all);
		more.add(987654);
		// Every held value is in more, so nothing is removed and retainAll returns false. The
		// extra value is simply ignored.
		assertFalse(sub.retainAll(more));
		assertEquals(all, new ArrayList<>(sub));
		// Removal is unsupported: retainAll may not report "unchanged" while it keeps what it was
		// asked to drop.
		assertThrows(UnsupportedOperationException.class, () -> sub.retainAll(all.subList(0, 1)));
	}
}
