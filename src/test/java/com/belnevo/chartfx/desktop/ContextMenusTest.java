/*
 * Exercises context menus without a screen. Hit tests at pixel positions give the ChartContext
 * under a point, prepareMenu tells which menu it would show, and commands run through the inner
 * chart's command collection with that item as their target, as a menu item does. The setup paints
 * a two-series, three-point bar chart, so that hit tests and valueToPixel work on a laid-out
 * chart. The tests cover series, background, axis, title, custom grid line, section and legend
 * menus, and the colour submenu.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.CommandEventArgs;
import com.belnevo.chartfx.desktop.internal.CommandEventHandler;
import com.belnevo.chartfx.desktop.internal.CommandMenuItem;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A right click asks the item under the mouse for its menu, and a menu item runs its command on
 * that item (the menu itself needs a screen).
 */
class ContextMenusTest
{
	/**
	 * The public chart, used to set up the chart and read results.
	 */
	private Chart chart;
	/**
	 * The internal chart behind the same object; it answers hit tests and holds the command
	 * collection.
	 */
	private com.belnevo.chartfx.desktop.internal.Chart inner;

	@BeforeEach
	void createChart()
	{
		TestLicense.install();
		chart = new Chart();
		inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		chart.getData().setSeries(2);
		chart.getData().setPoints(3);
		for (int point = 0; point < 3; point++)
		{
			chart.getData().set(0, point, 10);
			chart.getData().set(1, point, 20);
		}
		chart.setGallery(Gallery.BAR);
		// Painting lays the chart out before any test converts values to pixels or hit-tests.
		ChartTest.paint(chart);
	}

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** The menu (its CommandId) that the item shows. */
	private static int menu(ChartContext item)
	{
		// prepareMenu returns an offset from FIRST_PREDEFINED; adding that base gives a value that
		// compares with the CONTEXT_MENU_* ids.
		return item.prepareMenu() + CommandId.getUnderlyingValue(CommandId.FIRST_PREDEFINED);
	}

	/** Runs the command as its item in the menu of the target does. */
	private void run(CommandId id, ChartContext target)
	{
		ICommandCollection commands = inner.getCommands();
		// The inverse of menu: a CommandId's underlying value less the FIRST_PREDEFINED base is
		// its index in the collection.
		int index = CommandId.getUnderlyingValue(id) - CommandId.getUnderlyingValue(CommandId.FIRST_PREDEFINED);
		// The sender is null and the target is the item the command acts on, as when the item's
		// menu runs it.
		commands.tryExecute(null, index, commands.getCommand(index), true, target);
	}

	@Test
	void seriesBackgroundAndAxisMenusActOnTheirItem()
	{
		// The second series' first bar, and the empty corner of the chart.
		int x = chart.getAxisX().valueToPixel(1) + 5;
		ChartContext bar = (ChartContext) inner.hitTest(x, chart.getAxisY().valueToPixel(15)).getSource();
		ChartContext background = (ChartContext) inner.hitTest(2, 298).getSource();
		assertEquals(CommandId.getUnderlyingValue(CommandId.CONTEXT_MENU_SERIES), menu(bar));
		assertEquals(CommandId.getUnderlyingValue(CommandId.CONTEXT_MENU_BACK), menu(background));
		// LINE on the bar changes only that bar's series; series 0 stays a bar.
		run(CommandId.LINE, bar);
		assertEquals(Gallery.LINES, chart.getSeries().get(1).getGallery());
		assertEquals(Gallery.BAR, chart.getSeries().get(0).getGallery());
		run(CommandId.LEGEND_BOX, background);
		assertFalse(chart.getLegendBox().isVisible());

		// The axis object is itself the ChartContext its menu is asked for.
		ChartContext axis = (ChartContext) AxisX.Resolver.getNETObject(chart.getAxisX());
		assertEquals(CommandId.getUnderlyingValue(CommandId.CONTEXT_MENU_AXIS), menu(axis));
		assertTrue(chart.getCommands().get(CommandId.AXIS_VISIBLE).isChecked());
		run(CommandId.AXIS_VISIBLE, axis);
		assertFalse(chart.getAxisX().isVisible());
		assertTrue(chart.getAxisY().isVisible());
		// A command that the axis does not take (as its Axes Options...) goes on to the chart.
		run(CommandId.SHOW_3D, axis);
		assertTrue(chart.getView3D().isEnabled());
	}

	@Test
	void twoLevelsPutsTheAxisLabelsInTwoRowsAsTheAxisPageDoes()
	{
		ChartContext axis = (ChartContext) AxisX.Resolver.getNETObject(chart.getAxisX());
		int height = chart.getChartAreaRectangle().height;
		// The labels take two rows, which takes height from the chart area; menu(axis) is called
		// again before the checked state is read.
		run(CommandId.AXIS_2LEVELS, axis);
		assertTrue(chart.getAxisX().isStaggered());
		assertTrue(chart.getChartAreaRectangle().height < height);
		menu(axis);
		assertTrue(chart.getCommands().get(CommandId.AXIS_2LEVELS).isChecked());
	}

	@Test
	void bringToFrontMovesTheSeriesFirstAndKeepsItShown()
	{
		chart.getSeries().get(1).setText("North");
		ChartContext bar = (ChartContext) inner.hitTest(chart.getAxisX().valueToPixel(1) + 5, chart.getAxisY().valueToPixel(15)).getSource();
		run(CommandId.BRING_SERIES_TO_FRONT, bar);
		assertEquals("North", chart.getSeries().get(0).getText());
		assertTrue(chart.getSeries().get(0).isVisible());
	}

	@Test
	void axisTitleAndLegendOpenTheirOwnMenus()
	{
		chart.setChartBorder(null);
		chart.getTitles().add(new TitleDockable("Title"));
		chart.getAxisY().getSections().add(new AxisSection(12, 14, java.awt.Color.ORANGE));
		chart.getAxisY().getCustomGridLines().add(new CustomGridLine(17, "Target"));
		ChartTest.paint(chart);
		// X value 0.5 is taken as the plot's left edge, so ten pixels left of it falls on the Y
		// axis.
		int plotLeft = chart.getAxisX().valueToPixel(0.5);
		ChartContext axis = (ChartContext) inner.hitTestDefault(plotLeft - 10, chart.getAxisY().valueToPixel(15)).getSource();
		ChartContext title = (ChartContext) inner.hitTestDefault(chart.getAxisX().valueToPixel(2), 8).getSource();
		assertEquals(CommandId.getUnderlyingValue(CommandId.CONTEXT_MENU_AXIS), menu(axis));
		assertEquals(CommandId.getUnderlyingValue(CommandId.CONTEXT_MENU_TITLE), menu(title));
		// Between the bars: a custom grid line, a section (the menu of its axis), the plot.
		int between = chart.getAxisX().valueToPixel(2.5);
		assertEquals(CommandId.getUnderlyingValue(CommandId.CONTEXT_MENU_CUSTOM_GRID_LINE), menu((ChartContext) inner.hitTestDefault(between, chart.getAxisY().valueToPixel(17)).getSource()));
		assertEquals(CommandId.getUnderlyingValue(CommandId.CONTEXT_MENU_AXIS), menu((ChartContext) inner.hitTestDefault(between, chart.getAxisY().valueToPixel(13)).getSource()));
		assertEquals(CommandId.getUnderlyingValue(CommandId.CONTEXT_MENU_BACK), menu((ChartContext) inner.hitTestDefault(between, chart.getAxisY().valueToPixel(5)).getSource()));
		ChartContext legend = null;
		// Scans down x = 340 until the hit is the legend box; the loop stops at the first such
		// row.
		for (int y = 0; y < 300 && legend == null; y++)
			if (inner.hitTestDefault(340, y).getIndex() == HitType.getUnderlyingValue(HitType.LEGEND_BOX))
				legend = (ChartContext) inner.hitTestDefault(340, y).getSource();
		assertEquals(CommandId.getUnderlyingValue(CommandId.CONTEXT_MENU_TOOL), menu(legend));
		// The legend's dock commands move it.
		run(CommandId.TOOL_LEFT, legend);
		assertEquals(DockArea.LEFT, chart.getLegendBox().getDock());
	}

	/** Hands the menu's queries to the chart's command handlers, as the context menu does. */
	private void update(com.belnevo.sfxnet.System.Object sender, CommandEventArgs args)
	{
		// Reached by name through the CommandEventHandler built with "update", so the method's
		// name and parameters must stay as they are.
		inner.getCommands().notifyUpdate(args);
	}

	@Test
	void theColorMenuLaysItsColoursOutInColumnsAndOpeningItRunsNothing()
	{
		ChartContext background = (ChartContext) inner.hitTest(2, 298).getSource();
		java.awt.Color plot = chart.getPlotAreaColor();
		ICommandCollection commands = inner.getCommands();
		var popup = new com.belnevo.sfxnet.internal.CommandPopup();
		// The COLOR command is found with indexOf, and the popup is filled as the context menu
		// fills it, with the background as target.
		CommandMenuItem.populateMenu(commands, commands.getCommand(commands.indexOf(CommandId.getUnderlyingValue(CommandId.COLOR))), popup,
				null, true, new CommandEventHandler(this, "update"), background);
		int columns = 0;
		// Each bar break starts a new column, so the count of breaks is the count of columns.
		for (int i = 0; i < popup.getMenuItems().getCount(); i++)
			columns += popup.getMenuItems().getItem(i).isBarBreak() ? 1 : 0;
		// 16 colours in a grid of 4 columns of 4.
		assertEquals(16, popup.getMenuItems().getCount());
		assertEquals(4, columns);
		// Building the menu must not apply any colour to the plot.
		assertEquals(plot, chart.getPlotAreaColor());
	}
}
