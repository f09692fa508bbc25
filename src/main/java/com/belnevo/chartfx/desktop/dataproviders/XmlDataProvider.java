package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;

import java.io.InputStream;
import java.util.Locale;

/**
 * <p>
 * The XmlDataProvider enables the Chart to load its data from an XML stream or
 * file.</p>
 *
 * <p>
 * When you use XmlDataProvider you need to specify the columns used.</p>
 *
 * @see XmlColumn
 * @see XmlColumnCollection
 */
public final class XmlDataProvider implements IDataSource {

    /**
     * Public wrapper. Settings are written directly to fields of the inner provider.
     */
    private _XMLDataProvider provider;

    protected static XmlDataProvider wrap(_XMLDataProvider wrapper) {
        return new XmlDataProvider(wrapper);
    }

    private XmlDataProvider(_XMLDataProvider wrapper) {
        provider = wrapper;
    }

    /**
     * Creates an instance of the XmlDataProvider class.
     */
    public XmlDataProvider() {
        provider = new _XMLDataProvider();
    }

    /**
     * <p>
     * Loads data from the file with specified name, which are represented by
     * the specified columns.</p>
     *
     * @param fileName The path to the file from which to load the data.
     */
    public void load(String fileName) {
        provider.load(fileName);
    }

    /**
     * <p>
     * Loads data from the specified stream, which are represented by the
     * specified columns.</p>
     *
     * @param stream The stream containing data.
     */
    public void load(InputStream stream) {
        provider.load(stream);
    }

    /**
     * <p>
     * Parses the XML string and extracts the data represented by the specified
     * columns.</p>
     *
     * @param xml The XML string to parse.
     */
    public void loadXML(String xml) {
        provider.loadXMLString(xml);
    }

    /**
     * <p>
     * Gets or sets a CultureInfo value which is used in date format.</p>
     */
    public Locale getCulture() {
        // Reads the culture held by the inner provider and converts it back to a Locale.
        return CultureInfo.toLocale(provider.culture);
    }

    public void setCulture(Locale value) {
        // Each call stores a new CultureInfo built from the given Locale.
        provider.culture = new CultureInfo(value);
    }

    /**
     * <p>
     * Gets or sets the string which is used to define date format.</p>
     */
    public String getDateFormat() {
        return provider.dateFormat;
    }

    public void setDateFormat(String value) {
        // Stored as given, without validation.
        provider.dateFormat = value;
    }

    /**
     * Gets the collection of XMLColumn instances that represent the columns of
     * this XmlDataProvider.
     *
     * @see XmlDataProvider#load(String)
     * @see XmlDataProvider#load(InputStream)
     * @see XmlDataProvider#loadXML(String)
     */
    public XmlColumnCollection getColumns() {
        // Returns the provider's own collection, so columns added here apply to later loads.
        return provider.getColumns();
    }

    /**
     * <p>
     * Gets or sets a value which indicates whether each row represented at
     * separate element.</p>
     *
     * <center>
     * <table border="0">
     * <tr>
     * <td valign="top">
     * <pre>
     *
     * &lt;Country&gt; &lt;Continent&gt;Europe&lt;/Continent&gt;
     * &lt;Population&gt;60&lt;/Population&gt;
     * &lt;Name&gt;Italy&lt;/Name&gt; &lt;/Country&gt;
     * &lt;Country&gt; &lt;Continent&gt;Europe&lt;/Continent&gt;
     * &lt;Population&gt;143&lt;/Population&gt;
     * &lt;Name&gt;Russia&lt;/Name&gt; &lt;/Country&gt;
     *
     * </pre>
     * <strong>RowsAsElements == true</strong>
     * </td>
     * <td valign="top">
     * <pre>
     *
     * &lt;Rows&gt; &lt;Row&gt;
     * &lt;Continent&gt;Europe&lt;/Continent&gt;
     * &lt;Population&gt;60&lt;/Population&gt;
     * &lt;Name&gt;Italy&lt;/Name&gt; &lt;/Row&gt;
     * &lt;Row&gt;
     * &lt;Continent&gt;Europe&lt;/Continent&gt;
     * &lt;Population&gt;143&lt;/Population&gt;
     * &lt;Name&gt;Russia&lt;/Name&gt; &lt;/Row&gt;
     * &lt;/Rows&gt;
     *
     * </pre>
     * <strong>RowsAsElements == false</strong>
     * </td>
     * </tr>
     * </table>
     * </center>
     *
     * @see XmlDataProvider#load(String)
     * @see XmlDataProvider#load(InputStream)
     * @see XmlDataProvider#loadXML(String)
     */
    public boolean isRowsAsElements() {
        return provider.rowsAsElements;
    }

    public void setRowsAsElements(boolean value) {
        // Both inner flags receive the same value; the getter reads only the first.
        provider.rowsAsElements = value;
        provider.columnsAsElements = value;
    }

    public static class Resolver {

        public static Object getNETObject(Object apiObj) {
            // Null is not accepted here and throws IllegalArgumentException; IDataSource.Resolver
            // handles null before delegating.
            if(apiObj instanceof XmlDataProvider)
                return ((XmlDataProvider) apiObj).provider;

            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object netObj) {
            if(netObj instanceof _XMLDataProvider)
                return XmlDataProvider.wrap((_XMLDataProvider) netObj);

            throw new IllegalArgumentException();
        }
    }

}
