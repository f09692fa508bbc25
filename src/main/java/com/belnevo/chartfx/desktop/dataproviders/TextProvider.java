package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.chartfx.desktop.internal.DelimitedTextSource;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.internal.TextReader;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.util.Locale;

/**
 * <p>
 * The TextProvider is a static text-based data provider for raw data. </p>
 */
public class TextProvider implements IDataSource, Serializable {

    /**
     * Changing this value makes streams written earlier fail to deserialize.
     */
    private static final long serialVersionUID = -2102010033200575540L;

    static {
        // Runs once when the class loads, so the class pairing made by Resolver.init exists before
        // any instance or resolver call.
        Resolver.init();
    }

    /**
     * Initializes a new instance of the TextProvider class.
     */
    public TextProvider() {
        // The field initializer for provider runs before the delegated constructor's body, so the
        // "= null" never overwrites the wrapped object.
        this(new DelimitedTextSource());
    }

    public TextProvider(DelimitedTextSource wrapper) {
        this.provider = wrapper;
    }

    /**
     * Initializes a new instance of the TextProvider class from a string.
     */
    public TextProvider(String source) {
        this(new DelimitedTextSource(source));
    }

    /**
     * Initializes a new instance of the TextProvider class.
     */
    public TextProvider(Reader reader) {
        this(new DelimitedTextSource(new TextReader(reader)));
    }

    /**
     * Gets or sets the separators characters.
     */
    public String getSeparators() {
        return provider.getSeparators();
    }

    public void setSeparators(String value) {
        provider.setSeparators(value);
    }

    /**
     * Gets or sets the Format string value that represents how date values are
     * parsed to string values.
     */
    public String getDateFormat() {
        return provider.getDateFormat();
    }

    public void setDateFormat(String value) {
        provider.setDateFormat(value);
    }

    /**
     * Gets or sets the culture data used for parsing.
     */
    public Locale getCulture() {
        return CultureInfo.toLocale(provider.getCulture());
    }

    public void setCulture(Locale value) {
        provider.setCulture(CultureInfo.fromLocale(value));
    }

    /**
     * Replaces the loaded text with the given string. The reader overload does the same for stream
     * input.
     */
    public void open(String source) {
        provider.openText(source);
    }

    /**
     * Loads data from the specified stream.
     */
    public void open(Reader reader) {
        provider.attachSource(new TextReader(reader));
    }

    public void close() {
        provider.close();
    }

    protected DelimitedTextSource provider = null;

    public static class Resolver {

        public static void init() {
            TypeRegistry
                    .register(
                    TextProvider.class,
                    DelimitedTextSource.class);
        }

        /**
         * Null maps to null. Any other type throws IllegalArgumentException.
         */
        public static Object getNETObject(Object apiObj) {
            if(apiObj == null)
                return null;

            if(apiObj instanceof TextProvider)
                return ((TextProvider) apiObj).provider;

            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object netObj) {
            if(netObj == null)
                return null;

            // Builds a new wrapper on every call without caching.
            if(netObj instanceof DelimitedTextSource)
                return new TextProvider((DelimitedTextSource) netObj);

            throw new IllegalArgumentException();
        }
    }

    public String toString() {
        return provider.toString();
    }

    public boolean equals(Object obj) {
        TextProvider dp
                = (obj instanceof TextProvider ? (TextProvider) obj : null);
        if(dp == null) {
            return false;
        }
        // Equality is decided by the wrapped objects. Null and other types are never equal.
        return provider.equals(dp.provider);
    }

    public int hashCode() {
        return provider.hashCode();
    }

    /**
     * Stream format is one byte (0) followed by the inner object. readObject must mirror this
     * order.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        // Write out a version field
        s.write(0);
        // Write out the object
        new cfx70desktopSerializer().writeInternalObject(s, provider, false);
    }

    /**
     * Deserialization skips constructors and field initializers, so provider is set only here. The
     * leading byte is read to keep the stream aligned.
     */
    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        // Read in the version field
        int version = (int) s.readByte();
        // Read in the object
        provider = (DelimitedTextSource)
                new cfx70desktopSerializer().readInternalObject(s, false);
    }
}
