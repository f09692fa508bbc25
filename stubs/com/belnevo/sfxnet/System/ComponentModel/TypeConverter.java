// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.ComponentModel;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.NotSupportedException;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TypeDescriptorContext;

/**
 * Converts values of one type to text and back, in a culture. Text forms: numbers with the
 * culture's decimal separator, enum members by name, points as "x, y", colours by name or as
 * "r, g, b" / "a, r, g, b". A converter made without a type converts to text only.
 */
public class TypeConverter extends com.belnevo.sfxnet.System.Object
{
	private static final Type STRING = Type.typeOf(com.belnevo.sfxnet.System.String.class);

	private final Type type;

	public TypeConverter()
	{
		this(null);
	}

	public TypeConverter(Type type)
	{
		this.type = type;
	}

	public boolean canConvertTo(TypeDescriptorContext context, Type destinationType)
	{
		return destinationType == STRING;
	}

	public com.belnevo.sfxnet.System.Object convertTo(TypeDescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value, Type destinationType)
	{
		if (destinationType == STRING)
			return com.belnevo.sfxnet.System.String.fromString(toText(value, culture == null ? CultureInfo.getCurrentCulture() : culture));
		if (value != null && destinationType.isInstanceOfType(value))
			return value;
		throw new NotSupportedException("Cannot convert " + (value == null ? "null" : value.getType().getFullName()) + " to " + destinationType.getFullName() + ".");
	}

	public boolean canConvertFrom(TypeDescriptorContext context, Type sourceType)
	{
		// Unlike the runtime's base TypeConverter, which takes only an InstanceDescriptor as
		// source, this stub converts from text whenever it was made with a type.
		return type != null && sourceType == STRING;
	}

	public com.belnevo.sfxnet.System.Object convertFrom(TypeDescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value)
	{
		if (type != null && value instanceof com.belnevo.sfxnet.System.String)
			return fromText(value.toString().trim(), culture == null ? CultureInfo.getCurrentCulture() : culture, type);
		throw new NotSupportedException("Cannot convert " + (value == null ? "null" : value.getType().getFullName()) + (type == null ? "." : " to " + type.getFullName() + "."));
	}

	/** The choices for a value; null when the converter offers none. */
	public StandardValuesCollection getStandardValues(TypeDescriptorContext context)
	{
		return null;
	}

	public boolean getStandardValuesSupported(TypeDescriptorContext context)
	{
		return false;
	}

	private static String toText(com.belnevo.sfxnet.System.Object value, CultureInfo culture)
	{
		if (value == null)
			return "";
		// Points and colours are written with ", " in every culture, whereas the runtime's point
		// and colour converters join the parts with the culture's list separator.
		if (value instanceof Point2)
			return ((Point2)value).getX() + ", " + ((Point2)value).getY();
		if (value instanceof com.belnevo.sfxnet.System.Drawing.Color)
		{
			com.belnevo.sfxnet.System.Drawing.Color c = (com.belnevo.sfxnet.System.Drawing.Color)value;
			if (c.isNamedColor())
				return c.getName();
			return (c.getA() == 255 ? "" : c.getA() + ", ") + c.getR() + ", " + c.getG() + ", " + c.getB();
		}
		java.lang.Object api = com.belnevo.sfxnet.System.Object.getAPIObject(value);
		if (api instanceof java.lang.Double || api instanceof Float)
		{
			double d = ((Number)api).doubleValue();
			String text = d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long)d) : java.lang.Double.toString(d);
			return text.replace(".", culture.getNumberFormat().getDecimalSeparator());
		}
		return String.valueOf(api);
	}

	private static com.belnevo.sfxnet.System.Object fromText(String text, CultureInfo culture, Type type)
	{
		Class<?> c = type.getJavaClass();
		// Text is text in either form (a Java string stands for the runtime's).
		if (c == com.belnevo.sfxnet.System.String.class || c == String.class)
			return com.belnevo.sfxnet.System.String.fromString(text);
		if (c == com.belnevo.sfxnet.System.Int32.class || c == int.class)
			return com.belnevo.sfxnet.System.Int32.box(com.belnevo.sfxnet.System.Int32.parse(text, culture));
		if (c == com.belnevo.sfxnet.System.Int16.class || c == short.class)
			return com.belnevo.sfxnet.System.Int16.box(com.belnevo.sfxnet.System.Int16.parse(text, culture));
		if (c == com.belnevo.sfxnet.System.Int64.class)
			return com.belnevo.sfxnet.System.Int64.box(com.belnevo.sfxnet.System.Int64.parse(text, culture));
		if (c == com.belnevo.sfxnet.System.Byte.class)
			return com.belnevo.sfxnet.System.Byte.box(com.belnevo.sfxnet.System.Byte.parse(text, culture));
		if (c == com.belnevo.sfxnet.System.Single.class || c == float.class)
			return com.belnevo.sfxnet.System.Single.box(com.belnevo.sfxnet.System.Single.parse(text, culture));
		if (c == com.belnevo.sfxnet.System.Double.class || c == double.class)
			return com.belnevo.sfxnet.System.Double.box(com.belnevo.sfxnet.System.Double.parse(text, culture));
		if (c == com.belnevo.sfxnet.System.Boolean.class)
			return com.belnevo.sfxnet.System.Boolean.box(com.belnevo.sfxnet.System.Boolean.parse(text, culture));
		if (type.isEnum())
			return com.belnevo.sfxnet.System.Enum.parse(type, text, true);
		if (c == Point2.class || c == com.belnevo.sfxnet.System.Drawing.Color.class)
		{
			// Parts are split on a comma in every culture, not on the culture's list separator as
			// the runtime's point and colour converters do.
			String[] parts = text.split("\\s*,\\s*");
			int[] n = new int[parts.length];
			if (c == com.belnevo.sfxnet.System.Drawing.Color.class && parts.length == 1)
				return com.belnevo.sfxnet.System.Drawing.Color.fromName(text);
			for (int i = 0; i < parts.length; i++)
				n[i] = Integer.parseInt(parts[i]);
			if (c == Point2.class && n.length == 2)
				return new Point2(n[0], n[1]);
			if (n.length == 3)
				return com.belnevo.sfxnet.System.Drawing.Color.fromRgb(n[0], n[1], n[2]);
			if (n.length == 4)
				return com.belnevo.sfxnet.System.Drawing.Color.fromArgb(n[0], n[1], n[2], n[3]);
		}
		throw new NotSupportedException("Cannot convert \"" + text + "\" to " + type.getFullName() + ".");
	}

	/** The choices a converter offers for a value. */
	public static class StandardValuesCollection
	{
		private final java.lang.Object values;

		public StandardValuesCollection(java.lang.Object values)
		{
			this.values = values;
		}

		public java.lang.Object getValues()
		{
			return values;
		}
	}
}
