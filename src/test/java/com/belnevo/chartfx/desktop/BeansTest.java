/*
 * Checks that a chart works as a JavaBean: setters and getters found by introspection take effect,
 * and a chart or data provider comes back from Java serialization with its data. Each test
 * installs the test licence first and removes it afterward. The copy helper round-trips an object
 * through an in-memory object stream.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belnevo.chartfx.desktop.dataproviders.CrosstabDataProvider;
import com.belnevo.chartfx.desktop.dataproviders.TextProvider;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BeansTest
{
	@BeforeEach
	void installLicense()
	{
		TestLicense.install();
	}

	@AfterEach
	void removeLicense()
	{
		TestLicense.remove();
	}

	@SuppressWarnings("unchecked")
	static <T> T copy(T value) throws Exception
	{
		// Writes the whole object graph to a byte array and reads it back through a new stream, so
		// everything reachable must be serializable. The cast is unchecked, so a wrong T fails
		// only where the caller uses the result.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(value);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			return (T)in.readObject();
		}
	}

	@Test
	void builderToolsSeeTheChartPropertiesThroughItsBeanInfo() throws Exception
	{
		Chart chart = new Chart();
		// If introspection reports no property of this name, findFirst().get() throws
		// NoSuchElementException and the test fails.
		PropertyDescriptor gallery = Arrays.stream(Introspector.getBeanInfo(Chart.class).getPropertyDescriptors())
				.filter(p -> p.getName().equals("gallery")).findFirst().get();
		gallery.getWriteMethod().invoke(chart, Gallery.AREA);
		assertEquals(Gallery.AREA, gallery.getReadMethod().invoke(chart));

		// A property that holds an object: a new secondary Y axis.
		PropertyDescriptor axisY2 = Arrays.stream(Introspector.getBeanInfo(Chart.class).getPropertyDescriptors())
				.filter(p -> p.getName().equals("axisY2")).findFirst().get();
		AxisY axis = new AxisY();
		axis.getTitle().setText("Second");
		axisY2.getWriteMethod().invoke(chart, axis);
		assertEquals("Second", ((AxisY)axisY2.getReadMethod().invoke(chart)).getTitle().getText());
		// Setting axisY2 adds to the chart's Y axes, so the primary axis and the new one make two.
		assertEquals(2, chart.getAxesY().size());

		// A builder reads every property, also once the chart has painted its sample data.
		ChartTest.paint(chart);
		// Every reported getter is called and write-only properties are skipped; a getter that
		// throws fails the test.
		for (PropertyDescriptor property : Introspector.getBeanInfo(Chart.class).getPropertyDescriptors())
			if (property.getReadMethod() != null)
				property.getReadMethod().invoke(chart);
		assertEquals(null, chart.getDataSource());
	}

	@Test
	void aSerializedChartComesBackWithItsDataAndSettings() throws Exception
	{
		Chart chart = copy(ExportImportTest.sample());
		assertEquals(Gallery.PIE, chart.getGallery());
		assertEquals("Sales", chart.getTitles().get(0).getText());
		assertEquals(17.0, chart.getData().get(1, 3));
	}

	@Test
	void serializedProvidersComeBackWithTheirData() throws Exception
	{
		// The semicolon separator keeps "12,5" as one field, and the German locale reads its comma
		// as the decimal mark, which gives 12.5.
		TextProvider text = new TextProvider("Month;Sales\nJan;10\nFeb;12,5\n");
		text.setSeparators(";");
		text.setCulture(java.util.Locale.GERMANY);
		Chart chart = new Chart();
		chart.setDataSource(copy(text));
		assertEquals(12.5, chart.getData().get(0, 1));

		// The field maps are added before the crosstab source is assigned. Year gives the rows,
		// Product the columns and Sales the values, so year 2002 for product A reads 30.
		chart.getDataSourceSettings().getFields().add(new FieldMap("Year", FieldUsage.ROW_HEADING));
		chart.getDataSourceSettings().getFields().add(new FieldMap("Product", FieldUsage.COLUMN_HEADING));
		chart.getDataSourceSettings().getFields().add(new FieldMap("Sales", FieldUsage.VALUE));
		chart.setDataSource(copy(new CrosstabDataProvider(new TextProvider("Year,Product,Sales\n2001,A,10\n2002,A,30\n"))));
		assertEquals(30.0, chart.getData().get(0, 1));
	}
}
