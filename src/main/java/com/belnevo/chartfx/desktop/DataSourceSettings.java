/*
 * Presents data-source settings as a public object that forwards to a wrapped internal settings
 * instance. The style EnumSet, the field map collection and the data source each pass through
 * their own converters. The nested Resolver maps between the wrapper and the internal type and is
 * registered with TypeRegistry in the static block. Serialization writes a zero byte followed by
 * the internal object through cfx70desktopSerializer, and reading consumes them in the same order.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.dataproviders.IDataSource;
import com.belnevo.chartfx.desktop.internal.DataSource2;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.Serializable;

// Public wrapper around an internal implementation object.
public final class DataSourceSettings implements Serializable
{
	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(DataSourceSettings.class, com.belnevo.chartfx.desktop.internal.DataSourceSettings.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
				return null;
			if (obj instanceof DataSourceSettings)
				return ((DataSourceSettings)obj).internalSettings;
        	throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
				return null;
			if (obj instanceof com.belnevo.chartfx.desktop.internal.DataSourceSettings)
				return new DataSourceSettings((com.belnevo.chartfx.desktop.internal.DataSourceSettings)obj);
        	throw new IllegalArgumentException();
		}
	}

	static
	{
		DataSourceSettings.Resolver.init();
	}

	private static final long serialVersionUID = 6136357351170386920L;

	public DataSourceSettings()
	{
		super();
		// Field initializers run before this body wherever the field is declared, so the null
		// initializer on internalSettings cannot overwrite this assignment.
		internalSettings = new com.belnevo.chartfx.desktop.internal.DataSourceSettings();
	}

	protected com.belnevo.chartfx.desktop.internal.DataSourceSettings internalSettings = null;

	public DataSourceSettings(com.belnevo.chartfx.desktop.internal.DataSourceSettings internalObject)
	{
		internalSettings = internalObject;
	}

	@Override
	public boolean equals(Object obj)
	{
		DataSourceSettings second;
    
		second = (obj instanceof DataSourceSettings) ? (DataSourceSettings)obj : null;  
		
		if (second == null)
			return false;  
    	
		return this.internalSettings.equals(second.internalSettings);
	}

	@Override
	public int hashCode()
	{
		// Returns 0 when no internal object is set and otherwise the internal hash, matching
		// equals, which also compares the internal objects.
		return (this.internalSettings == null) ? 0 : this.internalSettings.hashCode();
	}

	public FieldMapCollection getFields()
	{
		return (FieldMapCollection)FieldMapCollection.Resolver.getAPIObject(this.internalSettings.getFieldMaps());
	}

	public java.util.EnumSet<DataSourceStyles> getStyle()
	{
		return DataSourceStyles.getEnumSetValue(this.internalSettings.getStyle());
	}

	public void setStyle(java.util.EnumSet<DataSourceStyles> value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		// The EnumSet collapses into the internal style value through
		// DataSourceStyles.getUnderlyingValue, after null has been rejected above.
		this.internalSettings.setStyle(DataSourceStyles.getUnderlyingValue(value));
	}

	public IDataSource getDataSource()
	{
		return (IDataSource)IDataSource.Resolver.getAPIObject(this.internalSettings.getDataSourceItem());
	}

	public void setDataSource(IDataSource value)
	{
		// Unwraps the public data source and casts it to DataSource2; an unwrapped object of any
		// other type raises ClassCastException.
		this.internalSettings.setDataSource((DataSource2)IDataSource.Resolver.getNETObject(value));
	}

	public String getLabelSeparator()
	{
		return this.internalSettings.getLabelSeparator();
	}

	public void setLabelSeparator(String value)
	{
		this.internalSettings.setLabelSeparator(value);
	}

	public void reloadData()
	{
		// The public reloadData maps to the internal refresh.
		this.internalSettings.refresh();
	}

	@Override
    public String toString()
	{
		return this.internalSettings.toString();
	}

	private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException
	{
		out.write(0);
		new cfx70desktopSerializer().writeInternalObject(out, this.internalSettings, false);
	}

	private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		// The leading byte must be read first so the serializer starts at the same stream position
		// where writeObject began writing the internal object.
		int version = in.readByte();
		this.internalSettings = (com.belnevo.chartfx.desktop.internal.DataSourceSettings)new cfx70desktopSerializer().readInternalObject(in, false);
	}
}
