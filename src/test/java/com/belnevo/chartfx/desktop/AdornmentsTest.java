package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.adornments.ImageBorder;
import com.belnevo.chartfx.desktop.adornments.ImageBorderType;
import com.belnevo.chartfx.desktop.adornments.SimpleBorder;
import com.belnevo.chartfx.desktop.adornments.SimpleBorderType;
import com.belnevo.chartfx.desktop.adornments.SolidBackground;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AdornmentsTest
{
	private static final int GREEN = 0x00ff00;
	private static final int MAGENTA = 0xff00ff;

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void anImageBorderAndASolidBackgroundPaintAroundTheChart()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.setChartBorder(new ImageBorder(ImageBorderType.EMBED, new Color(GREEN)));
		chart.setChartBackground(new SolidBackground(new Color(MAGENTA)));
		BufferedImage image = ChartTest.paint(chart);
		assertTrue(ChartTest.count(image.getSubimage(0, 0, 400, 8), GREEN) > 500, "border along the top");
		assertTrue(ChartTest.count(image, MAGENTA) > 20000, "background");
	}

	@Test
	void aSimpleBorderDrawsItsEdgesInItsColour()
	{
		TestLicense.install();
		Chart chart = new Chart();
		chart.setChartBorder(new SimpleBorder(SimpleBorderType.COLOR, new Color(GREEN)));
		BufferedImage image = ChartTest.paint(chart);
		assertEquals(300, ChartTest.count(image.getSubimage(0, 0, 1, 300), GREEN), "left edge");
		assertEquals(400, ChartTest.count(image.getSubimage(0, 0, 400, 1), GREEN), "top edge");
	}
}
