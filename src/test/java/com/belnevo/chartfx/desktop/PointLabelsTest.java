package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PointLabelsTest
{
	private static final int MAGENTA = 0xff00ff;
	private Chart chart;

	@BeforeEach
	void createChart()
	{
		TestLicense.install();
		chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(3);
		for (int point = 0; point < 3; point++)
			chart.getData().set(0, point, 10 * (point + 1));
		chart.setGallery(Gallery.BAR);
		chart.getAllSeries().getPointLabels().setTextColor(new Color(MAGENTA));
	}

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@Test
	void visibleLabelsAreDrawnWithTheTextTheEventGives()
	{
		List<String> texts = new ArrayList<>();
		chart.addGetPointLabelListener(e -> {
			texts.add(e.getSeries() + "/" + e.getPoint() + "=" + e.getText());
			e.setText("label " + e.getPoint());
		});
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), MAGENTA));
		assertTrue(texts.isEmpty(), "no labels while hidden");
		chart.getAllSeries().getPointLabels().setVisible(true);
		assertTrue(ChartTest.count(ChartTest.paint(chart), MAGENTA) > 30);
		assertEquals(List.of("0/0=10", "0/1=20", "0/2=30"), texts);
	}

	@Test
	void aHandledEventLeavesTheLabelOut()
	{
		chart.getAllSeries().getPointLabels().setVisible(true);
		chart.addGetPointLabelListener(e -> e.setHandled(true));
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), MAGENTA));
	}
}
