/*
 * Runs the standalone ChartExample program and checks that the image it writes shows both series
 * colours.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleTest
{
	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void exampleWritesItsChartAsAnImage(@TempDir Path folder) throws Exception
	{
		TestLicense.install();
		File file = folder.resolve("chart.png").toFile();
		// Loads the class by name from the default package, so it is not needed at compile time.
		// The array is cast to Object so it goes in as main's single argument and is not spread
		// out as varargs.
		Class.forName("ChartExample").getMethod("main", String[].class).invoke(null, (Object) new String[] { file.getPath() });
		BufferedImage image = ImageIO.read(file);
		assertTrue(ChartTest.count(image, 0x4f81bd) > 1000, "first series");
		assertTrue(ChartTest.count(image, 0xc0504d) > 1000, "second series");
	}
}
