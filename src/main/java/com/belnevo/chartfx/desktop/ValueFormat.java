package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeMap;

/**
 * Defines the format of axis values or {@link PointData} labels.
 */
public final class ValueFormat implements java.io.Serializable
{
	/**
	 * Initializes a new instance of the {@link ValueFormat} object.
	 */
	public ValueFormat()
	{
		// All format settings live in the internal format object wrapped here.
		this(new com.belnevo.chartfx.desktop.internal.ValueFormat());
	}
	/**
	 * Gets the custom format string of the axis or {@link PointData} labels.
	 */
	public String getCustomFormat()
	{
		return internalFormat.getCustomFormat();
	}
	/**
	 * Sets the custom format string of the axis or {@link PointData} labels.
	 */
	public void setCustomFormat(String value)
	{
		internalFormat.setCustomFormat(value);
	}
	/**
	 * Gets the format of the axis or {@link PointData} labels.
	 */
	public AxisFormat getFormat()
	{
		return AxisFormat.getEnumValue(internalFormat.getFormatType());
	}
	/**
	 * Sets the format of the axis or {@link PointData} labels.
	 */
	public void setFormat(AxisFormat value)
	{
		// Null is rejected before conversion, so the current format type is kept.
		if(value == null)
			throw new IllegalArgumentException();
		internalFormat.setFormatType(AxisFormat.getUnderlyingValue(value));
	}
	/**
	 * Gets the number of decial places to be displayed for the axis or {@link PointData} labels.
	 */
	public int getDecimals()
	{
		return internalFormat.getDecimals();
	}
	/**
	 * Sets the number of decial places to be displayed for the axis or {@link PointData} labels.
	 */
	public void setDecimals(int value)
	{
		// No range check is done at this level; the value goes straight to the internal format.
		internalFormat.setDecimals(value);
	}
	/**
	 * Gets formating cultire for the axis or {@link PointData} labels.
	 */
	public java.util.Locale getCulture()
	{
		return com.belnevo.sfxnet.System.Globalization.CultureInfo.toLocale(internalFormat.getCulture());
	}
	/**
	 * Sets formating cultire for the axis or {@link PointData} labels.
	 */
	public void setCulture(java.util.Locale value)
	{
		// The Locale is converted to the internal culture type before it is stored.
		internalFormat.setCulture(com.belnevo.sfxnet.System.Globalization.CultureInfo.fromLocale(value));
	}
	/**
	 * Gets the value indicating whether the format is date-time.
	 */
	public boolean isDateTime()
	{
		return internalFormat.isDateTimeType();
	}
	/**
	 * Gets the value indicating whether the format is date.
	 */
	public boolean isDate()
	{
		return internalFormat.isDateType();
	}
	/**
	 * Gets the value indicating whether the format is time.
	 */
	public boolean isTime()
	{
		return internalFormat.isTimeType();
	}
	/**
	 * Gets the value indicating whether the format is a percentage.
	 */
	public boolean isPercentage()
	{
		return internalFormat.isPercentType();
	}

	/**
	 * Gets the text representation of the {@link ValueFormat}.
	 */
	@Override
	public String toString()
	{
		return internalFormat.getFormatName();
	}

	/**
	 * Returns a string representation of the double with the formatting specified by this object.
	 */
	public String formatNumber(double number)
	{
		return internalFormat.format(number);
	}
	/**
	 * Returns a string representation of the date-time object with the formatting specified by this object.
	 */
	public String formatDateTime(java.util.Date date)
	{
		// The Date is converted to the internal DateTime so the same format settings apply to both
		// numbers and dates.
		return internalFormat.format(com.belnevo.sfxnet.System.DateTime.fromDate(date));
	}
	/**
	 * Parses a number from the given string.
	 */
	public double parse(String numberString)
	{
		return internalFormat.parse(numberString);
	}




	/**
	 * Every accessor and formatting call goes through this field.
	 */
	protected com.belnevo.chartfx.desktop.internal.ValueFormat internalFormat = null;

	static
	{
		// Registers the API-to-internal mapping when the class loads.
		Resolver.init();
	}
	/**
	 * @hidden
	 */
	public ValueFormat(com.belnevo.chartfx.desktop.internal.ValueFormat internal)
	{
		internalFormat = internal;
	}
	/**
	 * @hidden
	 */
	public boolean equals(Object obj)
	{
		ValueFormat typedObj = obj instanceof ValueFormat ? (ValueFormat)obj : null;
		if(typedObj == null)
			return false;
		// Equality is decided by the internal format objects, not by wrapper identity.
		return internalFormat.equals(typedObj.internalFormat);
	}

	@Override
	public int hashCode()
	{
		return internalFormat.hashCode();
	}
	/**
	 * @hidden
	 */
	public static class Resolver
	{
		public static void init()
		{
			TypeMap.register(ValueFormat.class, com.belnevo.chartfx.desktop.internal.ValueFormat.class);
		}

		/**
		 * @hidden
		 */
		public static Object getNETObject(Object obj)
		{
			if(obj == null)
				return null;
			if(obj instanceof ValueFormat)
				return ((ValueFormat)obj).internalFormat;
			throw new IllegalArgumentException();
		}

		/**
		 * @hidden
		 */
		public static Object getAPIObject(Object obj)
		{
			if(obj == null)
				return null;
			if(obj instanceof com.belnevo.chartfx.desktop.internal.ValueFormat)
				return new ValueFormat((com.belnevo.chartfx.desktop.internal.ValueFormat)obj);
			throw new IllegalArgumentException();
		}
	}

	private static final long serialVersionUID = -2160474065891050330L;

	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
	{
		// Version byte first, then the binary payload; readObject reads them in the same order.
		out.write(0);
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		serializer.writeInternalObject(out, internalFormat, false);
	}
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		// Consumes the version byte so the payload read that follows starts at the right position.
		int version = in.readByte();
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		internalFormat = (com.belnevo.chartfx.desktop.internal.ValueFormat)serializer.readInternalObject(in, false);
	}
}
