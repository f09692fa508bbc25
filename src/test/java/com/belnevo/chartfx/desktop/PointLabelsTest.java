/*
 * Tests how point labels are produced and drawn on a three-point bar chart with the values 10, 20
 * and 30 and magenta labels. The get-point-label listener records each label's series, point, axis
 * and text, and it can also replace the text or mark the label handled, which leaves that label
 * undrawn. Drawn labels are found by counting or boxing magenta pixels in the painted image, and
 * bar or marker pixels by the series colour 0x4f81bd. Together these check format, scale unit,
 * axis, placement, rotation, rich text, palette colour, the label box and the organizer.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.StringAlignment;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PointLabelsTest
{
	/**
	 * createChart sets the label text to this colour, so the magenta pixels in a painted image are
	 * taken to be labels.
	 */
	private static final int MAGENTA = 0xff00ff;
	private Chart chart;

	@BeforeEach
	void createChart()
	{
		TestLicense.install();
		chart = new Chart();
		chart.getData().setSeries(1);
		chart.getData().setPoints(3);
		// Series 0 gets 10, 20 and 30 for points 0, 1 and 2.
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
		// While the labels are hidden, no magenta is drawn and the listener is never called.
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), MAGENTA));
		assertTrue(texts.isEmpty(), "no labels while hidden");
		chart.getAllSeries().getPointLabels().setVisible(true);
		assertTrue(ChartTest.count(ChartTest.paint(chart), MAGENTA) > 30);
		// The event carries the value as its text before the listener replaces it, and there is
		// one event per point in point order.
		assertEquals(List.of("0/0=10", "0/1=20", "0/2=30"), texts);
	}

	@Test
	void aSeriesOrAPointFormatsItsOwnLabels()
	{
		List<String> texts = new ArrayList<>();
		chart.addGetPointLabelListener(e -> texts.add(e.getText()));
		chart.getAllSeries().getPointLabels().setVisible(true);
		chart.getSeries().get(0).getPointLabels().setFormat("%v units");
		// Point 2's own format wins over its series' format, so it reads "top 30", while points 0
		// and 1 take "%v units".
		chart.getPoints().get(0, 2).getPointLabels().setFormat("top %v");
		ChartTest.paint(chart);
		assertEquals(List.of("10 units", "20 units", "top 30"), texts);
	}

	@Test
	void aSeriesOnASecondAxisWritesItsLabelsAsThatAxis()
	{
		List<String> texts = new ArrayList<>();
		// " main" is added for any axis other than Y2, so the plain expected texts show that every
		// event named Y2.
		chart.addGetPointLabelListener(e -> texts.add(e.getText() + (e.getAxis().equals(chart.getAxisY2()) ? "" : " main")));
		chart.getSeries().get(0).setAxisY(chart.getAxisY2());
		chart.getAxisY2().getLabelsFormat().setDecimals(2);
		chart.getAllSeries().getPointLabels().setVisible(true);
		ChartTest.paint(chart);
		// The two decimals set on Y2 give "10.00" and not the main axis's format.
		assertEquals(List.of("10.00", "20.00", "30.00"), texts);
	}

	@Test
	void labelsAreWrittenInTheScaleUnitOfTheAxis()
	{
		List<String> texts = new ArrayList<>();
		chart.addGetPointLabelListener(e -> texts.add(e.getText()));
		chart.getAxisY().setScaleUnit(10);
		chart.getAllSeries().getPointLabels().setVisible(true);
		ChartTest.paint(chart);
		// A scale unit of 10 divides each value, so 10, 20 and 30 become 1, 2 and 3.
		assertEquals(List.of("1", "2", "3"), texts);
	}

	@Test
	void aHandledEventLeavesTheLabelOut()
	{
		chart.getAllSeries().getPointLabels().setVisible(true);
		chart.addGetPointLabelListener(e -> e.setHandled(true));
		// Every event is marked handled, so no label is drawn.
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), MAGENTA));
	}

	/** The box of the label pixels: left, top, right, bottom. */
	private static int[] labelBox(BufferedImage image)
	{
		return ChartTest.box(image, MAGENTA);
	}

	@Test
	void labelsTurnAlignAndMoveWithTheirSettings()
	{
		// The label of the first bar alone is drawn.
		chart.addGetPointLabelListener(e -> e.setHandled(e.getPoint() != 0));
		PointLabelAttributes labels = chart.getAllSeries().getPointLabels();
		labels.setVisible(true);
		int[] plain = labelBox(ChartTest.paint(chart));
		// The width is right minus left and the height is bottom minus top.
		assertTrue(plain[2] - plain[0] > plain[3] - plain[1], "flat labels are wider than high");
		labels.setAngle((short)90);
		int[] turned = labelBox(ChartTest.paint(chart));
		assertTrue(turned[3] - turned[1] > turned[2] - turned[0], "turned labels run upwards");
		labels.setAngle((short)0);
		labels.setLineAlignment(StringAlignment.CENTER);
		int[] centred = labelBox(ChartTest.paint(chart));
		// With CENTER, the label's bottom is more than 4 pixels lower than in the plain placement.
		assertTrue(centred[3] > plain[3] + 4, "centred on the top of the bar, not above it");
		labels.setLineAlignment(StringAlignment.FAR);
		labels.setOffset(new Point(30, 30));
		int[] moved = labelBox(ChartTest.paint(chart));
		// The 30, 30 offset moves the box's left and top by 30 pixels each, within one pixel.
		assertEquals(plain[0] + 30, moved[0], 1);
		assertEquals(plain[1] + 30, moved[1], 1);
	}

	@Test
	void aHorizontalBarsLabelStandsBeyondItsEnd()
	{
		chart.addGetPointLabelListener(e -> e.setHandled(e.getPoint() != 0));
		chart.getAllSeries().getPointLabels().setVisible(true);
		chart.getAllSeries().setHorizontal(true);
		BufferedImage image = ChartTest.paint(chart);
		int[] box = labelBox(image);
		// Clear of the bar's fill, which ends just left of it on the same rows.
		assertEquals(0, ChartTest.count(image.getSubimage(box[0], box[1], box[2] - box[0] + 1, box[3] - box[1] + 1), 0x4f81bd));
		// The 6 columns just left of the box hold more than 10 bar pixels, so the label starts
		// right at the bar's end.
		assertTrue(ChartTest.count(image.getSubimage(box[0] - 6, box[1], 6, box[3] - box[1] + 1), 0x4f81bd) > 10);
	}

	@Test
	void richTextLabelsReadTheirMarkup()
	{
		// "<b>10</b>" is drawn as a bold 10, not written out.
		chart.addGetPointLabelListener(e -> e.setHandled(e.getPoint() != 0));
		PointLabelAttributes labels = chart.getAllSeries().getPointLabels();
		labels.setVisible(true);
		int[] plain = labelBox(ChartTest.paint(chart));
		labels.setRichText(true);
		labels.setFormat("<b>%v</b>");
		int[] rich = labelBox(ChartTest.paint(chart));
		// If the tags were written out, the label would be several characters wider, and a bound
		// of one and a half times the plain width rules that out.
		assertTrue(rich[2] - rich[0] < (plain[2] - plain[0]) * 3 / 2, "as wide as the value");
	}

	@Test
	void labelsStandOnTheirPointsIn3D()
	{
		chart.setGallery(Gallery.LINES);
		chart.getView3D().setEnabled(true);
		chart.getView3D().setRotated(true);
		chart.getView3D().setAngleX(30);
		chart.getView3D().setAngleY(30);
		chart.addGetPointLabelListener(e -> e.setHandled(e.getPoint() != 0));
		chart.getAllSeries().getPointLabels().setVisible(true);
		BufferedImage image = ChartTest.paint(chart);
		int[] box = labelBox(image);
		// The first point's marker (in the series colour) lies just under its label.
		assertTrue(ChartTest.count(image.getSubimage(box[0], box[3], box[2] - box[0], 12), 0x4f81bd) > 10);
	}

	@Test
	void aRadarLabelsEachPointOnceWithItsValue()
	{
		chart.getData().setSeries(2);
		for (int point = 0; point < 3; point++)
			chart.getData().set(1, point, 5 + point);
		chart.setGallery(Gallery.RADAR);
		chart.getAllSeries().getPointLabels().setVisible(true);
		List<String> texts = new ArrayList<>();
		chart.addGetPointLabelListener(e -> texts.add(e.getSeries() + "/" + e.getPoint() + "=" + e.getText()));
		ChartTest.paint(chart);
		// Events come series by series, and each point of each series gets exactly one label;
		// series 1 holds 5, 6 and 7.
		assertEquals(List.of("0/0=10", "0/1=20", "0/2=30", "1/0=5", "1/1=6", "1/2=7"), texts);
	}

	@Test
	void pieLabelsShowTheShareOfEachSlice()
	{
		List<String> texts = new ArrayList<>();
		chart.addGetPointLabelListener(e -> texts.add(e.getText()));
		chart.setGallery(Gallery.PIE);
		chart.getAllSeries().getPointLabels().setVisible(true);
		assertTrue(ChartTest.count(ChartTest.paint(chart), MAGENTA) > 30);
		// Each text is the slice's share of the total of 60: 10/60 rounds to 17%, 20/60 to 33% and
		// 30/60 to 50%.
		assertEquals(List.of("17%", "33%", "50%"), texts);
	}

	@Test
	void labelsWithoutAColourTakeThePalettesLabelColour()
	{
		// HighContrast writes white on black; two pies put their labels outside, with leader lines.
		Chart pies = new Chart();
		pies.getData().setSeries(2);
		pies.getData().setPoints(4);
		for (int point = 0; point < 4; point++)
			for (int series = 0; series < 2; series++)
				pies.getData().set(series, point, 10 + point + series);
		pies.setGallery(Gallery.PIE);
		pies.setPalette("HighContrast");
		int without = ChartTest.count(ChartTest.paint(pies), 0xffffff);
		pies.getAllSeries().getPointLabels().setVisible(true);
		// No label colour is set, yet the labels add more than 150 white pixels over the
		// unlabelled chart, so their colour comes from the palette.
		assertTrue(ChartTest.count(ChartTest.paint(pies), 0xffffff) > without + 150);
	}

	@Test
	void aLabelStandsInItsBoxOfBackColourAndBorder()
	{
		// The first of two series has the box, with the organizer off and on.
		chart.getData().setSeries(2);
		PointLabelAttributes labels = chart.getSeries().get(0).getPointLabels();
		labels.setVisible(true);
		labels.setBackColor(new Color(0x00ff00));
		labels.setBorderColor(new Color(0x0000ff));
		labels.setBorderWidth((short)2);
		// Both organizer states are painted with the same settings, and each must show the green
		// back colour and the blue border.
		for (boolean organizer : new boolean[] {false, true})
		{
			chart.getAllSeries().getPointLabelOrganizer().setEnabled(organizer);
			BufferedImage image = ChartTest.paint(chart);
			assertTrue(ChartTest.count(image, 0x00ff00) > 100, "back colour, organizer " + organizer);
			assertTrue(ChartTest.count(image, 0x0000ff) > 60, "border, organizer " + organizer);
		}
	}

	@Test
	void theOrganizerSpreadsLabelsThatMeet()
	{
		// Two series with the same values put their labels on one spot.
		chart.getData().setSeries(2);
		for (int point = 0; point < 3; point++)
			chart.getData().set(1, point, 10 * (point + 1));
		chart.setGallery(Gallery.LINES);
		chart.getAllSeries().getPointLabels().setVisible(true);
		// Series 1 repeats series 0's values, so with the organizer off the two labels of each
		// point lie together.
		int[] together = labelBox(ChartTest.paint(chart));
		chart.getAllSeries().getPointLabelOrganizer().setAutoArrange(true);
		int[] spread = labelBox(ChartTest.paint(chart));
		// After auto-arranging, the bottom of the labels' box lies more than 8 pixels lower.
		assertTrue(spread[3] > together[3] + 8, "one of each pair moves below its point");
	}

	@Test
	void aNegativeBarsLabelStandsBelowItsEnd()
	{
		// Only point 0 is negative, and only its label is left undrawn by nothing.
		chart.getData().set(0, 0, -10);
		chart.addGetPointLabelListener(e -> e.setHandled(e.getPoint() != 0));
		chart.getAllSeries().getPointLabels().setVisible(true);
		BufferedImage image = ChartTest.paint(chart);
		int[] box = labelBox(image);
		// Clear of the bar's fill, which ends just above it in the same columns.
		assertEquals(0, ChartTest.count(image.getSubimage(box[0], box[1], box[2] - box[0] + 1, box[3] - box[1] + 1), 0x4f81bd));
		// The 8 rows just above the box hold bar pixels, so the label sits right below the
		// negative bar's end.
		assertTrue(ChartTest.count(image.getSubimage(box[0], box[1] - 8, box[2] - box[0] + 1, 8), 0x4f81bd) > 10);
	}

	@Test
	void theLabelSettingsOfTheSameSeriesAreOneKeyInAHashSet()
	{
		PointLabelAttributes first = chart.getAllSeries().getPointLabels();
		PointLabelAttributes again = chart.getAllSeries().getPointLabels();
		assertTrue(first.equals(again));
		// The set keeps a single entry only if the two equal objects also give the same hash code.
		assertEquals(1, new java.util.HashSet<>(List.of(first, again)).size());
	}
}
