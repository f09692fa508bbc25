/*
 * Exposes a crosstab data provider through the public IDataSource API by wrapping an internal
 * provider and forwarding each property to it. Locale, enum and data-source values are converted
 * between their public and internal forms on the way. The nested Resolver maps wrappers and
 * internal objects to each other and is registered with TypeRegistry when the class loads. Java
 * serialization writes a leading byte and then the internal provider through the desktop
 * serializer, and reading follows the same order.
 */
package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.chartfx.desktop.internal.DataSource2;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CrosstabDataProvider implements IDataSource, Serializable
{
    public CrosstabDataProvider()
    {
        // Starts with a new internal provider; every property below reads and writes that object,
        // so the wrapper holds no state of its own.
        this(new com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider());
    }
    
    public CrosstabDataProvider(IDataSource source)
    {
        // The source is unwrapped through IDataSource.Resolver to its internal object and cast to
        // DataSource2, so a non-null internal object of another type fails here with
        // ClassCastException.
        this(new com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider((DataSource2)IDataSource.Resolver.getNETObject(source)));
    }
    
    public String getDateFormat()
    {
        return internalProvider.getDateFormat();
    }
    
    public void setDateFormat(String value)
    {
        internalProvider.setDateFormat(value);
    }
    
    public java.util.Locale getCulture()
    {
        // Culture is kept in its internal form, and CultureInfo converts it to and from
        // java.util.Locale on every get and set.
        return CultureInfo.toLocale(internalProvider.getCulture());
    }
    
    public void setCulture(java.util.Locale value)
    {
        internalProvider.setCulture(CultureInfo.fromLocale(value));
    }
    
    public RowHeadingSettings getRowHeadingSettings()
    {
        return RowHeadingSettings.getEnumValue(internalProvider.getXValueMode());
    }
    
    public void setRowHeadingSettings(RowHeadingSettings value)
    {
        // A null setting throws before anything reaches the internal provider, so its XValueMode
        // is left unchanged.
        if(value == null)
            throw new IllegalArgumentException();
        internalProvider.setXValueMode(RowHeadingSettings.getUnderlyingValue(value));
    }
    
    public String getNullColumnHeading()
    {
        return internalProvider.getNullColumnHeading();
    }
    
    public void setNullColumnHeading(String value)
    {
        internalProvider.setNullColumnHeading(value);
    }
    
    public IDataSource getDataSource()
    {
        return (IDataSource)IDataSource.Resolver.getAPIObject(internalProvider.getDataSource());
    }
    
    public void setDataSource(IDataSource value)
    {
        internalProvider.setDataSource((DataSource2)IDataSource.Resolver.getNETObject(value));
    }
    
    public String getSeparator()
    {
        return internalProvider.getSeparator();
    }
    
    public void setSeparator(String value)
    {
        internalProvider.setSeparator(value);
    }
    
    /**
     * Every accessor, equals, hashCode and writeObject go through this field; within this class it
     * is assigned only by the wrapping constructor and by readObject.
     */
    protected com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider internalProvider = null;
    
    public CrosstabDataProvider(com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider _provider)
    {
        internalProvider = _provider;
    }
    
    public String toString()
    {
        return internalProvider.toString();
    }
    
    public boolean equals(Object dataProvider)
    {
        // Equality and hashCode both delegate to the internal provider, so two wrappers around the
        // same internal object are equal, while null or any other type gives false.
        CrosstabDataProvider _p = dataProvider instanceof CrosstabDataProvider ? (CrosstabDataProvider)dataProvider : null;
        if(_p == null)
            return false;
        return internalProvider.equals(_p.internalProvider);
    }

    @Override
    public int hashCode()
    {
        return internalProvider.hashCode();
    }
    
    public static class Resolver
    {
        public static void init()
        {
            // Pairs the public class with its internal class in TypeRegistry; the static block
            // below runs this once, when the class loads.
            TypeRegistry.register(CrosstabDataProvider.class, com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider.class);
        }
        
        public static Object getNETObject(Object apiObject)
        {
            if(apiObject == null)
                return null;
            if(apiObject instanceof CrosstabDataProvider)
                return ((CrosstabDataProvider)apiObject).internalProvider;
            throw new IllegalArgumentException();
        }
        
        public static Object getAPIObject(Object netObject)
        {
            if(netObject == null)
                return null;
            if(netObject instanceof com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider)
                return new CrosstabDataProvider((com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider)netObject);
            throw new IllegalArgumentException();
        }
    }
    
    static 
    {
        Resolver.init();
    }
    
    private static final long serialVersionUID = -1638480613205511750L;
    
    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        // readObject consumes this byte first and then reads the provider with the same false
        // flag, so both methods must keep the same order.
        stream.write(0);
        cfx70desktopSerializer serializer = new cfx70desktopSerializer();
        serializer.writeInternalObject(stream, internalProvider, false);
    }
    
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        byte majorVersion = stream.readByte();
        cfx70desktopSerializer serializer = new cfx70desktopSerializer();
        internalProvider = (com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider)serializer.readInternalObject(stream, false);
    }
}
