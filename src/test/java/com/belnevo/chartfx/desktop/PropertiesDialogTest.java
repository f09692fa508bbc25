package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.internal.ComponentResources;
import com.belnevo.chartfx.desktop.internal.Internal.UI.PropertyFrame;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.CheckBox;
import com.belnevo.sfxnet.internal.Control;
import com.belnevo.sfxnet.internal.TabControl;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The dialog is built as showPropertiesDialog builds it, without showing its window. */
class PropertiesDialogTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	private static Control find(Control parent, String name)
	{
		for (int i = 0; i < parent.getControls().getCount(); i++)
		{
			Control child = (Control) parent.getControls().getItem(i);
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
		// As in a program, the dialog is built and used on the event thread, where its pages
		// create their controls when their tab is shown.
		SwingUtilities.invokeAndWait(() -> {
			PropertyFrame dialog = new PropertyFrame(inner, null, inner.getDraw(), inner.getResourceSet("UI.PropertyFrame", Type.typeOf(ComponentResources.class)), 0);
			((TabControl) find(dialog, "tabPages")).setSelectedIndex(1);
			((TabControl) find(dialog, "tabPages")).setSelectedIndex(2);
			SwingUtilities.invokeLater(() -> {
				((CheckBox) find(dialog, "check3D")).setChecked(true);
				((CheckBox) find(dialog, "checkPointLabels")).setChecked(true);
				find(dialog, "textMin").setText("5");
				find(dialog, "textMax").setText("50");
				dialog.btnApply_Click(null, null);
			});
		});
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(chart.getView3D().isEnabled());
		assertTrue(chart.getAllSeries().getPointLabels().isVisible());
		assertEquals(5.0, chart.getAxisY().getMin());
		assertEquals(50.0, chart.getAxisY().getMax());
	}
}
