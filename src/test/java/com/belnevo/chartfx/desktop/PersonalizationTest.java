/*
 * Checks that a chart's personal settings are saved to and loaded from a per-name file in the
 * user's store, that a default can be set and restored, and that auto-load applies saved settings
 * at first paint. Each test points user.home at a fresh temporary folder in setUp, so the store
 * starts empty, and tearDown puts the old value back and removes the test license. Charts made
 * with the same name share one saved file, so one chart's save becomes another chart's load.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The user's store lies under the home folder, which points into a temporary folder here. */
class PersonalizationTest
{
	@TempDir
	Path home;
	private String oldHome;

	@BeforeEach
	void setUp()
	{
		TestLicense.install();
		// setProperty returns the previous value, which is kept so tearDown can put it back after
		// the test.
		oldHome = System.setProperty("user.home", home.toString());
	}

	@AfterEach
	void tearDown()
	{
		System.setProperty("user.home", oldHome);
		TestLicense.remove();
	}

	/**
	 * Gives a new chart a personalization name; charts with equal names read and write the same
	 * saved settings.
	 */
	static Chart named(String name)
	{
		Chart chart = new Chart();
		chart.getPersonalize().setName(name);
		return chart;
	}

	@Test
	void savedSettingsAreLoadedByAnotherChartOfTheSameName()
	{
		Chart chart = named("app/sales");
		chart.setGallery(Gallery.PIE);
		chart.setBackColor(new java.awt.Color(0x20a060));
		assertTrue(chart.getPersonalize().save());
		// The name "app/sales" is stored as the file app.sales.chf, with its slash turned into a
		// dot, and the file must not be empty.
		assertTrue(home.resolve(".belnevo-store/app.sales.chf").toFile().length() > 0);

		Chart other = named("app/sales");
		assertTrue(other.getPersonalize().load());
		assertEquals(Gallery.PIE, other.getGallery());
		// The mask drops the alpha byte, so only the red, green and blue of 0x20a060 are compared.
		assertEquals(0x20a060, other.getBackColor().getRGB() & 0xffffff);
		// A name that was never saved has no file, so load reports false.
		assertFalse(named("app/none").getPersonalize().load());
	}

	@Test
	void restoreDefaultGoesBackToTheSettingsSetAsDefault()
	{
		Chart chart = new Chart();
		chart.setGallery(Gallery.BAR);
		TitleDockable title = new TitleDockable();
		title.setText("Sales");
		chart.getTitles().add(title);
		// Nothing can be restored before setAsDefault, and the flag is false again once
		// restoreDefault has used the default.
		assertFalse(chart.getPersonalize().isCanRestore());
		chart.getPersonalize().setAsDefault();
		assertTrue(chart.getPersonalize().isCanRestore());
		chart.setGallery(Gallery.AREA);
		chart.getPersonalize().restoreDefault();
		assertEquals(Gallery.BAR, chart.getGallery());
		// The defaults go onto the title there is, rather than adding one.
		assertEquals(1, chart.getTitles().size());
		assertFalse(chart.getPersonalize().isCanRestore());
	}

	@Test
	void aCommandAfterRestoreDefaultsDoesNotLoadTheSavedSettingsAgain()
	{
		Chart saved = named("restore");
		saved.getView3D().setEnabled(true);
		saved.getPersonalize().save();

		Chart chart = named("restore");
		chart.getPersonalize().setAutoLoad(true);
		ChartTest.paint(chart);
		assertTrue(chart.getView3D().isEnabled());
		chart.getPersonalize().restoreDefault();
		// The legend's toolbar command, as a click on its button runs it.
		var commands = chart.nativeChart.getCommands();
		// The command list is indexed from FIRST_PREDEFINED, so the legend command's index is the
		// difference of the two underlying values.
		int index = CommandId.getUnderlyingValue(CommandId.LEGEND_BOX) - CommandId.getUnderlyingValue(CommandId.FIRST_PREDEFINED);
		commands.tryExecute(null, index, commands.getCommand(index), true, null);
		assertFalse(chart.getLegendBox().isVisible());
		// The command turns the legend off, and the 3D view stays off, so the restored defaults
		// were not replaced by the saved settings again.
		assertFalse(chart.getView3D().isEnabled());
	}

	@Test
	void autoLoadAppliesTheSavedSettingsWhenTheChartIsFirstDrawn()
	{
		Chart saved = named("auto");
		saved.setGallery(Gallery.PIE);
		saved.getPersonalize().save();

		Chart chart = named("auto");
		chart.getPersonalize().setAutoLoad(true);
		ChartTest.paint(chart);
		assertEquals(Gallery.PIE, chart.getGallery());
		// After auto-load has applied the saved settings, the chart can be restored.
		assertTrue(chart.getPersonalize().isCanRestore());
	}
}
