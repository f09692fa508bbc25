/*
 * Tests that each data provider fills a Chart when passed to setDataSource. The providers covered
 * are delimited text, a JDBC result set, lists of values or beans, XML, and a crosstab wrapped
 * around another provider. Each test builds a source and binds it, then reads back series and
 * point counts, series names, X-axis labels, values and X values. Field maps and styles go on
 * getDataSourceSettings before binding, because the tests expect them applied during the bind.
 * JDBC tests open in-memory H2 databases, each under its own name.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.dataproviders.CrosstabDataProvider;
import com.belnevo.chartfx.desktop.dataproviders.JDBCDataProvider;
import com.belnevo.chartfx.desktop.dataproviders.ListProvider;
import com.belnevo.chartfx.desktop.dataproviders.TextProvider;
import com.belnevo.chartfx.desktop.dataproviders.XmlDataProvider;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.EnumSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DataProviderTest
{
	/**
	 * A header row plus three rows: the text column becomes the labels and the two numeric columns
	 * become series Sales (0) and Cost (1), giving 2 series by 3 points; Cost in Mar is series 1,
	 * point 2, value 6.
	 */
	static final String SALES = "Month,Sales,Cost\nJan,10,4\nFeb,12,5\nMar,9,6\n";

	/**
	 * The license is installed before every test and removed after it, so each Chart is built with
	 * it in place.
	 */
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

	@Test
	void textProviderFillsSeriesNamesLabelsAndValues()
	{
		Chart chart = new Chart();
		chart.setDataSource(new TextProvider(SALES));
		// The gallery is chosen after binding, so binding does not depend on it.
		chart.setGallery(Gallery.BAR);
		// The chart gets its window after it was bound, as in a program; the text reads only once.
		javax.swing.JPanel window = new javax.swing.JPanel();
		window.add(chart);
		window.addNotify();
		// Two series, not three: the Month column went to labels.
		assertEquals(2, chart.getData().getSeries());
		assertEquals(3, chart.getData().getPoints());
		assertEquals("Cost", chart.getSeries().get(1).getText());
		assertEquals("Feb", chart.getAxisX().getLabels().get(1));
		assertEquals(6.0, chart.getData().get(1, 2));
		// 0xc0504d is the palette's second series colour, so more than 500 such pixels means the
		// Cost bars were painted.
		assertTrue(ChartTest.count(ChartTest.paint(chart), 0xc0504d) > 500, "second series");
	}

	@Test
	void textDatesInTheCultureFormatBecomeXValues()
	{
		TextProvider text = new TextProvider("Day,Value\n1/1/2020,5\n1/3/2020,7\n");
		// Under the US culture "1/3/2020" reads month first, as January 3; the date column becomes
		// X values, and point 1 of series 0 holds that date's number.
		text.setCulture(java.util.Locale.US);
		Chart chart = new Chart();
		chart.setDataSource(text);
		assertEquals(Chart.dateToNumber(new java.util.GregorianCalendar(2020, 0, 3).getTime()), chart.getData().getX().get(0, 1));
	}

	@Test
	void jdbcResultSetFillsTheChartAndDatesGoToXOrLabels() throws Exception
	{
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:sales"))
		{
			Statement statement = connection.createStatement();
			statement.execute("create table sales(mon varchar(10), dt date, amount double)");
			statement.execute("insert into sales values ('Jan', DATE '2020-01-01', 10.5), ('Feb', DATE '2020-02-01', 12)");
			Chart chart = new Chart();
			// mon is text and becomes the labels, leaving amount as the only series; H2 reports
			// unquoted identifiers in upper case, hence "AMOUNT".
			chart.setDataSource(new JDBCDataProvider(statement.executeQuery("select mon, amount from sales")));
			assertEquals(1, chart.getData().getSeries());
			assertEquals("AMOUNT", chart.getSeries().get(0).getText());
			assertEquals("Feb", chart.getAxisX().getLabels().get(1));
			assertEquals(12.0, chart.getData().get(0, 1));

			Chart dated = new Chart();
			dated.setDataSource(new JDBCDataProvider(statement.executeQuery("select dt, amount from sales")));
			// A date column in first place goes to X values rather than labels.
			assertEquals(Chart.dateToNumber(java.sql.Date.valueOf("2020-02-01")), dated.getData().getX().get(0, 1));

			Chart labelled = new Chart();
			// DATES_AS_LABELS sends the same dates to the labels instead; their text depends on
			// the date format, so the check only looks for the year's digits and two differing
			// labels.
			labelled.getDataSourceSettings().setStyle(EnumSet.of(DataSourceStyles.DATES_AS_LABELS));
			labelled.setDataSource(new JDBCDataProvider(statement.executeQuery("select dt, amount from sales")));
			String label = labelled.getAxisX().getLabels().get(1);
			assertTrue(label.contains("20") && !label.equals(labelled.getAxisX().getLabels().get(0)), label);
		}
	}

	@Test
	void jdbcColumnsAreNamedByTheirAliasesAndNullsAreHidden() throws Exception
	{
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:alias"))
		{
			Statement statement = connection.createStatement();
			statement.execute("create table t(amt double, qty int)");
			statement.execute("insert into t values (10, 1), (null, null)");
			Chart chart = new Chart();
			// The alias, not the column name, names the series; the second row's nulls become
			// Chart.HIDDEN in both series at point 1.
			chart.setDataSource(new JDBCDataProvider(statement.executeQuery("select amt as sales, qty from t")));
			assertEquals("SALES", chart.getSeries().get(0).getText());
			assertEquals(Chart.HIDDEN, chart.getData().get(0, 1));
			assertEquals(Chart.HIDDEN, chart.getData().get(1, 1));
		}
	}

	@Test
	void jdbcDecimalsKeepTheirDigits() throws Exception
	{
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:decimal"))
		{
			Statement statement = connection.createStatement();
			statement.execute("create table t(amount decimal(12, 2))");
			// 12345678.91 has ten significant digits, more than a float keeps, so the equality
			// fails if the decimal is narrowed on the way in.
			statement.execute("insert into t values (12345678.91)");
			Chart chart = new Chart();
			chart.setDataSource(new JDBCDataProvider(statement.executeQuery("select amount from t")));
			assertEquals(12345678.91, chart.getData().get(0, 0));
		}
	}

	@Test
	void listAndXmlProvidersFillTheChart()
	{
		ListProvider list = new ListProvider();
		list.add("Country", Arrays.<Object>asList("USA", "Japan"));
		list.add("Price", Arrays.<Object>asList(1000.0, 2000.0));
		Chart chart = new Chart();
		chart.setDataSource(list);
		// Binding the same provider a second time is expected to leave the same series, labels and
		// values as one bind.
		chart.setDataSource(list);
		assertEquals("Price", chart.getSeries().get(0).getText());
		assertEquals("Japan", chart.getAxisX().getLabels().get(1));
		assertEquals(2000.0, chart.getData().get(0, 1));

		XmlDataProvider xml = new XmlDataProvider();
		// The COLUMN elements declare names and types; the first ROW gives its values as
		// attributes and the second as child elements, and both forms are read.
		xml.loadXML("<DATA><COLUMN NAME=\"Name\" TYPE=\"String\"/><COLUMN NAME=\"People\" TYPE=\"Integer\"/>"
				+ "<ROW Name=\"Italy\" People=\"60\"/><ROW><Name>Russia</Name><People>143</People></ROW></DATA>");
		// Rebinding the same chart replaces the list's data with the XML's: the String column
		// gives labels, the Integer column the one series.
		chart.setDataSource(xml);
		assertEquals("People", chart.getSeries().get(0).getText());
		assertEquals("Russia", chart.getAxisX().getLabels().get(1));
		assertEquals(143.0, chart.getData().get(0, 1));
	}

	@Test
	void listProviderReadsDecimalValues()
	{
		ListProvider list = new ListProvider();
		list.add("Month", Arrays.<Object>asList("Jan", "Feb"));
		list.add("Amount", Arrays.<Object>asList(new java.math.BigDecimal("10.25"), new java.math.BigDecimal("12345678.91")));
		Chart chart = new Chart();
		chart.setDataSource(list);
		assertEquals("Feb", chart.getAxisX().getLabels().get(1));
		assertEquals(12345678.91, chart.getData().get(0, 1));
	}

	@Test
	void listCalendarsBecomeXValues()
	{
		ListProvider list = new ListProvider();
		// Calendar months count from zero, so (2020, 1, 15) is February 15.
		list.add("Day", Arrays.<Object>asList(new java.util.GregorianCalendar(2020, 0, 15), new java.util.GregorianCalendar(2020, 1, 15)));
		list.add("Value", Arrays.<Object>asList(5.0, 7.0));
		Chart chart = new Chart();
		chart.setDataSource(list);
		assertEquals(Chart.dateToNumber(new java.util.GregorianCalendar(2020, 1, 15)), chart.getData().getX().get(0, 1));
	}

	@Test
	void xmlFloatColumnsAreRead()
	{
		XmlDataProvider xml = new XmlDataProvider();
		// 1.5 and 2.25 are exact in binary, so a Float column compares equal to the double
		// literal.
		xml.loadXML("<DATA><COLUMN NAME=\"Rate\" TYPE=\"Float\"/><ROW Rate=\"1.5\"/><ROW Rate=\"2.25\"/></DATA>");
		Chart chart = new Chart();
		chart.setDataSource(xml);
		assertEquals(2.25, chart.getData().get(0, 1));
	}

	@Test
	void xmlDatesInTheCultureShortFormBecomeXValues()
	{
		XmlDataProvider xml = new XmlDataProvider();
		xml.loadXML("<DATA><COLUMN NAME=\"Day\" TYPE=\"Date\"/><COLUMN NAME=\"V\" TYPE=\"Double\"/><ROW Day=\"1/15/2020\" V=\"1\"/></DATA>");
		// The culture is set after loadXML yet still governs how "1/15/2020" is read, as January
		// 15.
		xml.setCulture(java.util.Locale.US);
		Chart chart = new Chart();
		chart.setDataSource(xml);
		assertEquals(Chart.dateToNumber(new java.util.GregorianCalendar(2020, 0, 15).getTime()), chart.getData().getX().get(0, 0));
	}

	@Test
	void crosstabTurnsColumnHeadingsIntoSeriesAndRowHeadingsIntoLabels()
	{
		Chart chart = new Chart();
		chart.getDataSourceSettings().getFields().add(new FieldMap("Year", FieldUsage.ROW_HEADING));
		chart.getDataSourceSettings().getFields().add(new FieldMap("Product", FieldUsage.COLUMN_HEADING));
		chart.getDataSourceSettings().getFields().add(new FieldMap("Sales", FieldUsage.VALUE));
		// Distinct Product values A and B become series and distinct Years 2001 and 2002 become
		// points; 2002 has no B row, and A in 2002 gives 30 at series 0, point 1.
		chart.setDataSource(new CrosstabDataProvider(new TextProvider("Year,Product,Sales\n2001,A,10\n2001,B,20\n2002,A,30\n")));
		assertEquals(2, chart.getData().getSeries());
		assertEquals("B", chart.getSeries().get(1).getText());
		assertEquals("2002", chart.getAxisX().getLabels().get(1));
		assertEquals(30.0, chart.getData().get(0, 1));
	}

	@Test
	void transposedCrosstabMakesRowHeadingsSeriesAndColumnHeadingsPoints() throws Exception
	{
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:crosstab"))
		{
			Statement statement = connection.createStatement();
			statement.execute("create table t(yr varchar, product varchar, amount double)");
			statement.execute("insert into t values ('2001', 'Tea', 10), ('2001', 'Coffee', 20), ('2002', 'Tea', 30), ('2002', 'Coffee', 40), ('2003', 'Tea', 50)");
			Chart chart = new Chart();
			// Field names are upper case to match the column names H2 reports.
			chart.getDataSourceSettings().getFields().add(new FieldMap("YR", FieldUsage.ROW_HEADING));
			chart.getDataSourceSettings().getFields().add(new FieldMap("PRODUCT", FieldUsage.COLUMN_HEADING));
			chart.getDataSourceSettings().getFields().add(new FieldMap("AMOUNT", FieldUsage.VALUE));
			chart.getDataSourceSettings().setStyle(EnumSet.of(DataSourceStyles.TRANSPOSE));
			// Transposed, the years 2001 to 2003 become series and the products become points in
			// first-seen order, Tea then Coffee: 2002 Tea is (1, 0) = 30 and 2001 Coffee is (0, 1)
			// = 20.
			chart.setDataSource(new CrosstabDataProvider(new JDBCDataProvider(statement.executeQuery("select * from t"))));
			assertEquals(3, chart.getData().getSeries());
			assertEquals("2003", chart.getSeries().get(2).getText());
			assertEquals("Coffee", chart.getAxisX().getLabels().get(1));
			assertEquals(30.0, chart.getData().get(1, 0));
			assertEquals(20.0, chart.getData().get(0, 1));
		}
	}

	@Test
	void fieldsPickTheColumnsAndTransposeSwapsSeriesAndPoints()
	{
		Chart chart = new Chart();
		// Only the mapped columns are used: Cost becomes the one series and Month the labels,
		// while Sales is dropped, so Feb's cost 5 sits at (0, 1).
		chart.getDataSourceSettings().getFields().add(new FieldMap("Cost", FieldUsage.VALUE));
		chart.getDataSourceSettings().getFields().add(new FieldMap("Month", FieldUsage.LABEL));
		chart.setDataSource(new TextProvider(SALES));
		assertEquals(1, chart.getData().getSeries());
		assertEquals("Cost", chart.getSeries().get(0).getText());
		assertEquals(5.0, chart.getData().get(0, 1));

		Chart transposed = new Chart();
		// Transposing SALES makes the rows Jan, Feb and Mar the series and the columns Sales and
		// Cost the labelled points, so Mar's cost 6 sits at (2, 1).
		transposed.getDataSourceSettings().setStyle(EnumSet.of(DataSourceStyles.TRANSPOSE));
		transposed.setDataSource(new TextProvider(SALES));
		assertEquals(3, transposed.getData().getSeries());
		assertEquals("Mar", transposed.getSeries().get(2).getText());
		assertEquals("Cost", transposed.getAxisX().getLabels().get(1));
		assertEquals(6.0, transposed.getData().get(2, 1));
	}

	@Test
	void textIsoDatesInTheirDateFormatBecomeXValues()
	{
		TextProvider text = new TextProvider("Day,Sales\n2020-01-15,5\n2020-02-15,7\n");
		// An explicit pattern lets ISO dates become X values without a culture.
		text.setDateFormat("yyyy-MM-dd");
		Chart chart = new Chart();
		chart.setDataSource(text);
		assertEquals(Chart.dateToNumber(new java.util.GregorianCalendar(2020, 1, 15).getTime()), chart.getData().getX().get(0, 1));
	}

	@Test
	void xmlDecimalColumnsAreRead()
	{
		XmlDataProvider xml = new XmlDataProvider();
		// The column is declared in code before loadXML, in place of COLUMN elements in the text.
		xml.getColumns().add(new com.belnevo.chartfx.desktop.dataproviders.XmlColumn("Amount", java.math.BigDecimal.class));
		xml.loadXML("<DATA><ROW Amount=\"12345678.91\"/></DATA>");
		Chart chart = new Chart();
		chart.setDataSource(xml);
		assertEquals(12345678.91, chart.getData().get(0, 0));
	}

	@Test
	void keepScaleKeepsTheAxisScaleWhenDataAreBoundAgain()
	{
		Chart chart = new Chart();
		chart.getDataSourceSettings().setStyle(EnumSet.of(DataSourceStyles.KEEP_SCALE));
		chart.setDataSource(new TextProvider(SALES));
		// The first paint fixes the Y scale for values up to 12; with KEEP_SCALE the rebind to
		// values up to 300 keeps that maximum.
		ChartTest.paint(chart);
		double max = chart.getAxisY().getMax();
		chart.setDataSource(new TextProvider("Month,Sales\nJan,100\nFeb,300\n"));
		ChartTest.paint(chart);
		assertEquals(max, chart.getAxisY().getMax());
	}

	@Test
	void xmlElementRowsOfAColumnWithADescriptionAreRead()
	{
		XmlDataProvider xml = new XmlDataProvider();
		// A DESCRIPTION attribute on COLUMN does not stop element-form rows from being read.
		xml.loadXML("<DATA><COLUMN NAME=\"V\" TYPE=\"Double\" DESCRIPTION=\"Sales volume\"/><ROW><V>4</V></ROW><ROW><V>7</V></ROW></DATA>");
		Chart chart = new Chart();
		chart.setDataSource(xml);
		assertEquals(7.0, chart.getData().get(0, 1));
	}

	/**
	 * A bean with a Number property and a double property; each instance bound is expected to be
	 * one point.
	 */
	public static class Sale
	{
		public Number getAmount() { return 4; }
		public double getCost() { return 2.5; }
	}

	@Test
	void beansWithAPropertyOfAnotherTypeAreBound()
	{
		Chart chart = new Chart();
		chart.setDataSource(new ListProvider(new Sale[] { new Sale(), new Sale() }));
		// Series 0, point 1 is the second bean, and its expected value 2.5 is getCost's.
		assertEquals(2.5, chart.getData().get(0, 1));
	}
}
