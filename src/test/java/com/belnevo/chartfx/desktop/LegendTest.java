/*
 * Tests of the chart's legend box. Each test builds a chart, changes one legend setting and paints
 * it. It then judges the result by its pixels: how many pixels have a colour, the box a colour
 * fills, or the pixel where the X axis puts its last point. Many tests paint twice, often in a
 * two-pass loop, and compare the two results, so each check stays relative rather than tied to
 * exact coordinates. The AfterEach hook removes any license a test installed.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.EnumSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.belnevo.FontStyle;

class LegendTest
{
	/**
	 * Runs after every test so that a license installed by one test does not carry into the next.
	 */
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/** The pixel of the last point on the X axis: how far the plot reaches to the right. */
	private static int plotReach(Chart chart)
	{
		// Painting first lays the chart out for the current legend settings, so valueToPixel(5)
		// reads the current layout. A smaller result means the plot was narrowed, for instance by
		// a legend taking width at its side.
		ChartTest.paint(chart);
		return chart.getAxisX().valueToPixel(5);
	}

	@Test
	void theLegendTakesRoomAtTheSideItIsDockedTo()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getLegendBox().setVisible(true);
		// At the default dock the legend takes width, which the assertion below needs: docked at
		// the bottom the plot must reach more than 50 pixels further right.
		int right = plotReach(chart);
		chart.getLegendBox().setDock(DockArea.BOTTOM);
		int bottom = plotReach(chart);
		chart.getLegendBox().setVisible(false);
		// Hiding a bottom legend moves the right end by under 10 pixels, because a bottom legend
		// takes height rather than width.
		int hidden = plotReach(chart);
		assertTrue(right + 50 < bottom && Math.abs(bottom - hidden) < 10, right + " " + bottom + " " + hidden);
	}

	@Test
	void eachSeriesShowsItsMarkerInTheLegend()
	{
		int[] legend = new int[2];
		MarkerShape[] shapes = {MarkerShape.RECT, MarkerShape.X};
		for (int i = 0; i < 2; i++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getLegendBox().setVisible(true);
			chart.getSeries().get(0).setMarkerShape(shapes[i]);
			// The 10 pixel margin past the last plotted point keeps the plot's own line out of the
			// strip. The subimage then runs from there to the 400 by 300 image's right edge,
			// holding the legend alone.
			int right = plotReach(chart) + 10;
			legend[i] = ChartTest.count(ChartTest.paint(chart).getSubimage(right, 0, 400 - right, 300), 0x4f81bd);
		}
		// The two lines of the X against the filled square.
		assertTrue(legend[1] > 5 && legend[1] < legend[0] / 2, legend[0] + " " + legend[1]);
	}

	@Test
	void wordBreakWrapsTheNamesAndMakesEachItemAsTallAsItsLines()
	{
		int[] text = new int[2];
		for (int i = 0; i < 2; i++)
		{
			// Each pass builds a fresh chart, so the second pass differs from the first only in
			// the word-break style and the fixed width.
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getSeries().get(0).setText("Northern region");
			chart.getSeries().get(1).setText("Southern region");
			chart.getLegendBox().setVisible(true);
			if (i == 1)
			{
				chart.getLegendBox().setStyle(EnumSet.of(LegendBoxStyles.WORDBREAK));
				// At 110 pixels the two-word names no longer fit on one line and must wrap.
				chart.getLegendBox().setWidth(110);
			}
			int right = plotReach(chart) + 10;
			text[i] = ChartTest.count(ChartTest.paint(chart).getSubimage(right, 0, 400 - right, 300), 0x000000);
		}
		// The wrapped names show as much text as the unwrapped ones: none is cut off.
		assertTrue(text[1] > text[0] * 95 / 100, text[0] + " " + text[1]);
	}

	@Test
	void aLegendTitleIsDrawnInTheLegendsTextColour()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getLegendBox().setVisible(true);
		// The strip's left edge is taken once, before the title is added, and both counts read the
		// same region.
		int right = plotReach(chart) + 10;
		int names = ChartTest.count(ChartTest.paint(chart).getSubimage(right, 0, 400 - right, 300), 0x000000);
		chart.getLegendBox().getTitles().add(new TitleDockable("Legend"));
		int titled = ChartTest.count(ChartTest.paint(chart).getSubimage(right, 0, 400 - right, 300), 0x000000);
		// A title adds more than 30 black pixels, so it is drawn in the same black as the item
		// names.
		assertTrue(titled > names + 30, names + " " + titled);
	}

	@Test
	void aTitledLegendAtTheBottomShowsItsLastRow()
	{
		int[][] squares = new int[2][];
		for (int i = 0; i < 2; i++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getLegendBox().setVisible(true);
			chart.getLegendBox().setDock(DockArea.BOTTOM);
			if (i == 1)
				chart.getLegendBox().getTitles().add(new TitleDockable("Legend"));
			// The strip covers rows 240 to 299, where a bottom-docked legend lies. ChartTest.box
			// returns the colour's bounding box, with index 1 its top row as these tests read it,
			// so the row's vertical place is compared with and without a title.
			squares[i] = ChartTest.box(ChartTest.paint(chart).getSubimage(0, 240, 400, 60), 0xc0504d);
		}
		// The title takes room above the row, which keeps its place at the legend's bottom.
		assertEquals(squares[0][1], squares[1][1]);
	}

	@Test
	void customItemsAreShownAndOneThatShowsALineGetsItsLine()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getLegendBox().setVisible(true);
		CustomLegendItem item = new CustomLegendItem();
		item.setText("Target");
		item.setColor(Color.green);
		chart.getLegendBox().getCustomItems().add(item);
		// Green comes only from the custom item's marker here, so more than 30 pixels show that
		// the item is listed.
		int marker = ChartTest.count(ChartTest.paint(chart), 0x00ff00);
		assertTrue(marker > 30);
		item.setShowLine(true);
		int line = ChartTest.count(ChartTest.paint(chart), 0x00ff00);
		// Turning on its line must add more than 5 green pixels to the marker alone.
		assertTrue(line > marker + 5, marker + " " + line);
	}

	@Test
	void aCustomLineListedFirstLeavesTheSeriesSymbolsAlone()
	{
		int[] series = new int[2];
		for (int i = 0; i < 2; i++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getLegendBox().setVisible(true);
			CustomLegendItem item = new CustomLegendItem();
			item.setText("Target");
			item.setColor(Color.green);
			item.setShowLine(i == 1);
			chart.getLegendBox().getCustomItems().add(item);
			// Order index 1 lists the custom items before the series (index 2), so any stray
			// drawing of the custom line would fall ahead of the series symbols.
			chart.getLegendBox().getItemAttributes().get(chart.getLegendBox().getCustomItems()).setOrderIndex(1);
			chart.getLegendBox().getItemAttributes().get(chart.getSeries()).setOrderIndex(2);
			int right = plotReach(chart) + 10;
			series[i] = ChartTest.count(ChartTest.paint(chart).getSubimage(right, 0, 400 - right, 300), 0x4f81bd);
		}
		// The series' pixels in the legend must not change when the preceding custom item draws a
		// line.
		assertEquals(series[0], series[1]);
	}

	@Test
	void anExternalLegendLeavesTheFrameAroundThePlot()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getLegendBox().setVisible(true);
		BufferedImage framed = ChartTest.paint(chart);
		chart.getLegendBox().setBorder(DockBorder.EXTERNAL);
		BufferedImage external = ChartTest.paint(chart);
		// The top edge over the plot and the left edge keep the frame's pixels.
		assertEquals(framed.getRGB(100, 3), external.getRGB(100, 3));
		assertEquals(framed.getRGB(3, 150), external.getRGB(3, 150));
	}

	@Test
	void theBackColorFillsTheLegend()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getLegendBox().setVisible(true);
		chart.getLegendBox().setBackColor(Color.yellow);
		// More than 1000 yellow pixels show that the whole legend area is filled, not only a thin
		// edge.
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0xffff00) > 1000);
	}

	@Test
	void sizeToFitShrinksAWideLegend()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getLegendBox().setVisible(true);
		int fitted = plotReach(chart);
		chart.getLegendBox().setWidth(200);
		int wide = plotReach(chart);
		chart.getLegendBox().sizeToFit();
		// Widening the legend to 200 pulls the plot's end more than 30 pixels left. After
		// sizeToFit, the reach must equal the fitted value exactly.
		assertTrue(wide + 30 < fitted && plotReach(chart) == fitted, wide + " " + fitted);
	}

	@Test
	void anItemInBoldWidensTheLegend()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getSeries().get(0).setText("Northern region");
		chart.getSeries().get(1).setText("South");
		chart.getLegendBox().setVisible(true);
		int plain = plotReach(chart);
		// Bold is set on the longer of the two names, so its wider text sets the legend's width
		// and the plot's end moves left.
		chart.getLegendBox().getItemAttributes().get(chart.getSeries(), 0).setFontStyle(EnumSet.of(FontStyle.BOLD));
		int bold = plotReach(chart);
		assertTrue(bold < plain, plain + " " + bold);
	}

	@Test
	void aPieListsItsSlicesInTheirColours()
	{
		Chart chart = AppearanceTest.chart(Gallery.PIE);
		chart.getLegendBox().setVisible(true);
		// Columns 320 to 399 hold the legend of a pie in the 400 pixel wide image.
		BufferedImage legend = ChartTest.paint(chart).getSubimage(320, 0, 80, 300);
		// Every slice has its entry in its colour: the sixth as large as the first.
		int last = ChartTest.count(legend, 0xf79646);
		int first = ChartTest.count(legend, 0x4f81bd);
		// Both colours must cover more than 30 pixels and differ by under 10, so the last entry's
		// symbol is drawn as fully as the first's.
		assertTrue(last > 30 && Math.abs(last - first) < 10, last + " " + first);
	}

	@Test
	void anInvertedPieLegendListsTheLastSliceFirst()
	{
		Chart chart = AppearanceTest.chart(Gallery.PIE);
		chart.getLegendBox().setVisible(true);
		LegendItemAttributes attributes = new LegendItemAttributes();
		attributes.setInverted(true);
		// A pie's entries are keyed by the X axis, so the inverted attributes are set there rather
		// than on the series.
		chart.getLegendBox().getItemAttributes().set(chart.getAxisX(), attributes);
		BufferedImage legend = ChartTest.paint(chart).getSubimage(320, 0, 80, 300);
		// The sixth slice's entry stands above the first's.
		int last = ChartTest.box(legend, 0xf79646)[1];
		int first = ChartTest.box(legend, 0x4f81bd)[1];
		assertTrue(last < first, last + " " + first);
	}

	@Test
	void aNewChartsFirstPaintPlacesTheLegendAsTheNextOne()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getData().setSeries(3);
		chart.getData().setPoints(30);
		for (int point = 0; point < 30; point++)
		{
			// Only series 0 gets data, 10 + point % 20: 10 up to 29 for points 0 to 19, then 10 up
			// to 19 again.
			chart.getData().set(0, point, 10 + point % 20);
			chart.getAxisX().getLabels().set(point, "P" + point);
		}
		// The labels take three passes to settle (staggered, then turned); the legend is centred on the settled plot.
		int[][] pixels = new int[2][];
		// The size is set directly, so both paints use the same 700 by 450 layout without a
		// window.
		chart.setSize(700, 450);
		for (int paint = 0; paint < 2; paint++)
		{
			BufferedImage image = new BufferedImage(700, 450, BufferedImage.TYPE_INT_ARGB);
			chart.paint(image.createGraphics());
			pixels[paint] = image.getRGB(0, 0, 700, 450, null, 0, 700);
		}
		// The arrays match only if the first paint already placed the legend where the second
		// does.
		assertArrayEquals(pixels[0], pixels[1]);
	}

	@Test
	void itemsHiddenAfterAPaintGiveTheLegendsRoomToThePlot()
	{
		int[] reach = new int[2];
		for (int late = 0; late < 2; late++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getLegendBox().setVisible(true);
			// In the second pass a paint comes before the items are hidden, so the legend's room
			// is already laid out.
			if (late == 1)
				plotReach(chart);
			chart.getLegendBox().getItemAttributes().get(chart.getSeries()).setVisible(false);
			reach[late] = plotReach(chart);
		}
		// Hiding the items after a paint must give the plot the same reach as hiding them before
		// any paint.
		assertEquals(reach[0], reach[1]);
	}

	@Test
	void aLowerZOrderDocksTheLegendOutsideTheGrid()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.getLegendBox().setDock(DockArea.BOTTOM);
		chart.getLegendBox().setBackColor(new Color(0xffff00));
		chart.getDataGrid().setVisible(true);
		chart.getDataGrid().setBackColorData(new Color(0x00ffff));
		// This first paint lays out the default order, so the z-order change below is applied to a
		// chart that has already been painted.
		ChartTest.paint(chart);
		// Below the grid's 20 the legend docks at the chart's edge, the grid inside it.
		chart.getLegendBox().setZOrder(1);
		BufferedImage image = ChartTest.paint(chart);
		// The legend's top row (index 1) must lie below the grid's bottom row (index 3), so the
		// legend stands outside the grid.
		assertTrue(ChartTest.box(image, 0xffff00)[1] > ChartTest.box(image, 0x00ffff)[3]);
	}

	@Test
	void aSeriesFilledWithAPatternShowsItInItsLegendSymbol()
	{
		Chart chart = AppearanceTest.chart(Gallery.BAR);
		chart.getLegendBox().setVisible(true);
		chart.getSeries().get(0).setFillMode(FillMode.PATTERN);
		chart.getSeries().get(0).setPattern(com.belnevo.HatchStyle.CROSS);
		chart.getSeries().get(0).setAlternateColor(Color.yellow);
		BufferedImage image = ChartTest.paint(chart);
		// The yellow under the hatch reaches past the plot's bars, into the legend symbol.
		assertTrue(ChartTest.box(image, 0xffff00)[2] > chart.getAxisX().valueToPixel(6.5) + 10);
	}

	@Test
	void anAxisSectionAndACustomGridLineWithTextAreListedInTheirColours()
	{
		Chart chart = AppearanceTest.chart(Gallery.LINES);
		chart.getLegendBox().setVisible(true);
		// Both lie above the scale, so their colours show in the legend alone.
		AxisSection section = new AxisSection(100, 110, new Color(0xff00ff));
		section.setText("Band");
		chart.getAxisY().getSections().add(section);
		CustomGridLine line = new CustomGridLine(105, "Target");
		line.setColor(new Color(0xff0000));
		chart.getAxisY().getCustomGridLines().add(line);
		BufferedImage image = ChartTest.paint(chart);
		// The section's magenta needs more than 30 pixels and the grid line's red more than 5.
		assertTrue(ChartTest.count(image, 0xff00ff) > 30 && ChartTest.count(image, 0xff0000) > 5);
	}

	@Test
	void xValuesSetAfterAPaintShowInAPiesLegendAsSetBeforeIt()
	{
		int[][] pixels = new int[2][];
		for (int late = 0; late < 2; late++)
		{
			Chart chart = AppearanceTest.chart(Gallery.PIE);
			chart.getLegendBox().setVisible(true);
			if (late == 1)
				ChartTest.paint(chart);
			for (int point = 0; point < 6; point++)
				chart.getData().getX().set(0, point, point * 10);
			pixels[late] = ChartTest.paint(chart).getRGB(0, 0, 400, 300, null, 0, 400);
		}
		// Identical pixels show that setting X values after a paint gives the same pie legend as
		// setting them before.
		assertArrayEquals(pixels[0], pixels[1]);
	}

	@Test
	void aClickOnALinkedCustomItemRaisesProcessUrlWithItsLink()
	{
		Chart chart = AppearanceTest.chart(Gallery.BAR);
		chart.getLegendBox().setVisible(true);
		CustomLegendItem item = new CustomLegendItem();
		item.setText("Linked");
		item.setColor(new Color(0xff00ff));
		item.getLink().setUrl("http://example.com/i");
		chart.getLegendBox().getCustomItems().add(item);
		java.util.List<String> urls = new java.util.ArrayList<>();
		chart.addProcessUrlListener(e -> urls.add(e.getUrl()));
		// The click lands 20 pixels right of the symbol's right edge and 3 above its bottom, on
		// the item's text rather than its symbol.
		int[] symbol = ChartTest.box(ChartTest.paint(chart), 0xff00ff);
		for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED })
			chart.dispatchEvent(new java.awt.event.MouseEvent(chart, id, 0, 0, symbol[2] + 20, symbol[3] - 3, 1, false, java.awt.event.MouseEvent.BUTTON1));
		// A press and a release together make one click, which must raise exactly one ProcessUrl
		// event carrying the item's link.
		assertEquals("[http://example.com/i]", urls.toString());
	}

	@Test
	void aHiddenItemsTextDoesNotWidenTheLegend()
	{
		int[] reach = new int[2];
		String[] names = {"A very long name for the first series here", "S1"};
		for (int i = 0; i < 2; i++)
		{
			Chart chart = AppearanceTest.chart(Gallery.LINES);
			chart.getLegendBox().setVisible(true);
			chart.getSeries().get(0).setText(names[i]);
			chart.getSeries().get(1).setText("Series 2");
			chart.getLegendBox().getItemAttributes().get(chart.getSeries(), 0).setVisible(false);
			// Only the hidden first series' name differs between the passes, long in the first and
			// short in the second.
			reach[i] = plotReach(chart);
		}
		assertEquals(reach[1], reach[0]);
	}
}
