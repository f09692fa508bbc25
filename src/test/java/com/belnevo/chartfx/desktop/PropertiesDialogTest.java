/*
 * Builds the chart's properties dialog on the event thread and checks that its pages change the
 * chart. Each test gets the internal chart behind a public Chart through the resolver. It selects
 * tabs so that the pages create their controls, then queues a second task that finds controls by
 * name, sets them and calls the Apply or OK handler directly. The private peer field of Control is
 * opened by reflection so that the Swing lists behind controls can be worked and painted. An empty
 * invokeAndWait waits for the queued task before the public Chart is checked.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.internal.ComponentResources;
import com.belnevo.chartfx.desktop.internal.Internal.UI.PropertyFrame;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.CheckBox;
import com.belnevo.sfxnet.internal.Control;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ResourceSet;
import com.belnevo.sfxnet.internal.TabControl;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The dialog is built as showPropertiesDialog builds it, without showing its window. */
class PropertiesDialogTest
{
	/**
	 * The licence lives in a static field, so removing it after each test keeps it from reaching
	 * other tests.
	 */
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	/**
	 * Depth-first search that goes into each child before that child's later siblings and returns
	 * the first control with the name, or null if there is none.
	 */
	private static Control find(Control parent, String name)
	{
		for (int i = 0; i < parent.getControls().getCount(); i++)
		{
			Control child = (Control) parent.getControls().getItem(i);
			// name.equals rather than child.getName().equals, so a child without a name is passed
			// over instead of throwing.
			Control found = name.equals(child.getName()) ? child : find(child, name);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void theGeneralSeriesAndAxisPagesApplyWhatTheUserSets() throws Exception
	{
		TestLicense.install();
		Chart chart = new Chart();
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		// Read before the dialog exists, to prove that Apply leaves an untouched colour list's
		// value as it was.
		java.awt.Color interlaced = chart.getAxisY().getGrids().getInterlacedColor();
		java.lang.reflect.Field peer = Control.class.getDeclaredField("peer");
		peer.setAccessible(true);
		// As in a program, the dialog is built and used on the event thread, where its pages
		// create their controls when their tab is shown.
		SwingUtilities.invokeAndWait(() -> {
			// Null is passed for the point editor, so the dialog is not tied to any point.
			PropertyFrame dialog = new PropertyFrame(inner, null, inner.getDraw(), inner.getResourceSet("UI.PropertyFrame", Type.typeOf(ComponentResources.class)), 0);
			((TabControl) find(dialog, "tabPages")).setSelectedIndex(1);
			((TabControl) find(dialog, "tabPages")).setSelectedIndex(2);
			// Queued behind the work that the tab changes post, so the controls those pages create
			// can be found by name.
			SwingUtilities.invokeLater(() -> {
				((CheckBox) find(dialog, "check3D")).setChecked(true);
				((CheckBox) find(dialog, "checkPointLabels")).setChecked(true);
				// Set through Control's own setText; the test expects Apply to read the range from
				// these boxes, giving the 5 and 50 asserted below.
				find(dialog, "textMin").setText("5");
				find(dialog, "textMax").setText("50");
				// Picking a labels format writes the typed range in it ("¤5"), which Apply reads back.
				try
				{
					((JComboBox<?>) peer.get(find(dialog, "cbFormat"))).setSelectedIndex(2);
				}
				catch (IllegalAccessException e)
				{
					// Runnable cannot throw the checked reflection exception, so it is rethrown
					// unchecked and fails the event task.
					throw new IllegalStateException(e);
				}
				// Null sender and arguments: the click handler is called directly, without a
				// button press.
				dialog.btnApply_Click(null, null);
			});
		});
		// The outer invokeAndWait returns before the task that it queued with invokeLater has run.
		// This empty task waits behind that one, so the asserts see the applied values.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(chart.getView3D().isEnabled());
		assertTrue(chart.getAllSeries().getPointLabels().isVisible());
		assertEquals(5.0, chart.getAxisY().getMin());
		assertEquals(50.0, chart.getAxisY().getMax());
		// A colour list left untouched keeps its colour.
		assertEquals(interlaced, chart.getAxisY().getGrids().getInterlacedColor());
	}

	@Test
	void theSeriesPageShowsTheGalleryAndAppliesLines() throws Exception
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.setGallery(Gallery.BAR);
		ChartTest.paint(chart);
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		java.lang.reflect.Field peer = Control.class.getDeclaredField("peer");
		peer.setAccessible(true);
		// A one-element array lets the event-thread lambda hand the shown index back to the test
		// thread.
		int[] shown = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			PropertyFrame dialog = new PropertyFrame(inner, null, inner.getDraw(), inner.getResourceSet("UI.PropertyFrame", Type.typeOf(ComponentResources.class)), 0);
			((TabControl) find(dialog, "tabPages")).setSelectedIndex(1);
			SwingUtilities.invokeLater(() -> {
				try
				{
					// The list holds Lines, Bar, Area ...: Bar is shown, and Lines is picked.
					JComboBox<?> gallery = (JComboBox<?>) peer.get(find(dialog, "cbGallery"));
					// Read before the change: with the list in the order Lines, Bar, Area, index 1
					// proves that the dialog showed the chart's Bar gallery.
					shown[0] = gallery.getSelectedIndex();
					gallery.setSelectedIndex(0);
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
				dialog.btnApply_Click(null, null);
			});
		});
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(1, shown[0]);
		assertEquals(Gallery.LINES, chart.getGallery());
	}

	@Test
	void theSeriesPageOpenedFromAPointKeepsTheSeriesOwnColourAndMarker() throws Exception
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.setGallery(Gallery.BAR);
		chart.getSeries().get(1).setColor(java.awt.Color.magenta);
		chart.getSeries().get(1).setMarkerShape(MarkerShape.TRIANGLE);
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		SwingUtilities.invokeAndWait(() -> {
			// As the Properties item of a point's menu opens it: on the Series page, for that point.
			com.belnevo.chartfx.desktop.internal.PointEditor point = new com.belnevo.chartfx.desktop.internal.PointEditor(inner, 1, 2, true, false);
			PropertyFrame dialog = new PropertyFrame(inner, point, inner.getDraw(), inner.getResourceSet("UI.PropertyFrame", Type.typeOf(ComponentResources.class)), 1);
			((TabControl) find(dialog, "tabPages")).setSelectedIndex(1);
			// Apply with no control touched: the asserts check that applying the page does not
			// overwrite the series colour and marker set above.
			SwingUtilities.invokeLater(() -> dialog.btnApply_Click(null, null));
		});
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(java.awt.Color.magenta, chart.getSeries().get(1).getColor());
		assertEquals(MarkerShape.TRIANGLE, chart.getSeries().get(1).getMarkerShape());
	}

	@Test
	void applyOnTheAxisPageKeepsAnAutomaticStep() throws Exception
	{
		TestLicense.install();
		Chart chart = new Chart();
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		ChartTest.paint(chart);
		SwingUtilities.invokeAndWait(() -> {
			PropertyFrame dialog = new PropertyFrame(inner, null, inner.getDraw(), inner.getResourceSet("UI.PropertyFrame", Type.typeOf(ComponentResources.class)), 0);
			((TabControl) find(dialog, "tabPages")).setSelectedIndex(1);
			((TabControl) find(dialog, "tabPages")).setSelectedIndex(2);
			// Apply with every axis control left as the dialog filled it, including the step.
			SwingUtilities.invokeLater(() -> dialog.btnApply_Click(null, null));
		});
		SwingUtilities.invokeAndWait(() -> {});
		// A step the user left on "Auto" follows a new range instead of staying at the old one.
		chart.getAxisY().setMin(0);
		chart.getAxisY().setMax(1000);
		assertTrue(chart.getAxisY().getStep() >= 100, "step " + chart.getAxisY().getStep());
	}

	/**
	 * Pre-order list of every descendant, each control before its children. The parent itself is
	 * not included.
	 */
	private static List<Control> all(Control parent)
	{
		List<Control> found = new ArrayList<>();
		for (int i = 0; i < parent.getControls().getCount(); i++)
		{
			Control child = (Control) parent.getControls().getItem(i);
			found.add(child);
			found.addAll(all(child));
		}
		return found;
	}

	/** The pixels of a list's shown item that differ from its background. */
	private static int drawnPixels(JComboBox<?> combo)
	{
		// A fixed 100 by 21 size, so that the layout and the scanned window do not depend on a
		// screen. doLayout places the list's parts before painting.
		combo.setSize(100, 21);
		combo.doLayout();
		BufferedImage image = new BufferedImage(combo.getWidth(), combo.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		combo.paint(g);
		g.dispose();
		// The background is sampled inside the two-pixel margin. The scan covers x 4 to 75 and y 2
		// to 18 of the 100 by 21 image, leaving the rightmost 24 columns out.
		int background = image.getRGB(4, 2), count = 0;
		for (int y = 2; y < image.getHeight() - 2; y++)
			for (int x = 4; x < image.getWidth() - 24; x++)
				if (image.getRGB(x, y) != background)
					count++;
		return count;
	}

	@Test
	void thePagesShowReadableTextAndFilledListsAndOkAnswersTrue() throws Exception
	{
		TestLicense.install();
		Chart chart = new Chart();
		com.belnevo.chartfx.desktop.internal.Chart inner = (com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(chart);
		// An array holder, so the dialog built in one event task can be used in the next.
		PropertyFrame[] dialog = new PropertyFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new PropertyFrame(inner, null, inner.getDraw(), inner.getResourceSet("UI.PropertyFrame", Type.typeOf(ComponentResources.class)), 0);
			((TabControl) find(dialog[0], "tabPages")).setSelectedIndex(1);
			((TabControl) find(dialog[0], "tabPages")).setSelectedIndex(2);
		});
		// Each control is shown by a Swing component, its peer. Headless there is no screen
		// resolution to scale the layouts by, so the widths are read from the layouts themselves.
		List<ResourceSet> layouts = new ArrayList<>();
		// The dialog's layout and its three pages' layouts. Their ".Size" entries give the widths
		// that labels and buttons must fit.
		for (String name : List.of("UI.PropertyFrame", "UI.GeneralPage", "UI.SeriesPage", "UI.AxisPage"))
			layouts.add(inner.getResourceSet(name, Type.typeOf(ComponentResources.class)));
		java.lang.reflect.Field peer = Control.class.getDeclaredField("peer");
		peer.setAccessible(true);
		// Lists that must paint their selected item; an empty one would draw at most the 20 stray
		// pixels the threshold allows.
		List<String> lists = List.of("cbAxes", "cbStacked", "cbGallery", "cbScheme", "cbFormat");
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				for (Control control : all(dialog[0]))
				{
					JComponent shown = (JComponent) peer.get(control);
					// Only labels and buttons give text; any other component gives "" and skips
					// the width check.
					String text = shown instanceof JLabel ? ((JLabel) shown).getText() : shown instanceof AbstractButton ? ((AbstractButton) shown).getText() : "";
					// A name with a Size entry in several layouts is checked against each of them.
					if (!text.isEmpty())
						for (ResourceSet layout : layouts)
							if (layout.getObject(control.getName() + ".Size") instanceof Image2 size)
								assertTrue(shown.getPreferredSize().width <= size.getWidth(), text + " fits");
					if (lists.contains(control.getName()))
						assertTrue(drawnPixels((JComboBox<?>) shown) > 20, control.getName() + " shows its item");
					// Index 2 is picked before OK, so the Currency format asserted at the end
					// comes from this list.
					if ("cbFormat".equals(control.getName()))
						((JComboBox<?>) shown).setSelectedIndex(2);
				}
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
			// OK is called in this same task, not queued, so the format is applied by the time
			// invokeAndWait returns. The test expects a dialog result of 1.
			dialog[0].btnOk_Click(null, null);
			assertEquals(1, dialog[0].getDialogResult());
		});
		assertEquals(AxisFormat.CURRENCY, chart.getAxisY().getLabelsFormat().getFormat());
	}
}
