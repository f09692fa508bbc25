/*
 * Converts arrays of Color to and from comma-separated hex RGB text, and can describe an array
 * value as an InstanceDescriptor. convertTo and convertFrom are the inverse pair for strings, and
 * the can* methods report which targets and sources are accepted. Anything else goes to
 * TypeConverterBase.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Byte;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ConverterContext;
import com.belnevo.sfxnet.internal.InstanceDescriptor;
import com.belnevo.sfxnet.internal.TextBuffer;
import com.belnevo.sfxnet.internal.TypeConverterBase;

public class ColorArrayConverter extends TypeConverterBase
{
	public ColorArrayConverter(Type type)
	{
		super(type);
	}
	
	@Override
	public boolean canConvertTo(ConverterContext context, Type destinationType)
	{
		if (destinationType == Type.typeOf(com.belnevo.sfxnet.System.String.class))
		{
			return true;
		}
		if (destinationType == Type.typeOf(InstanceDescriptor.class))
		{
			return true;
		}
		return super.canConvertTo(context, destinationType);
	}
	
	@Override
	public Object convertTo(ConverterContext context, CultureInfo culture, Object value, Type destinationType)
	{
		if (destinationType == Type.typeOf(com.belnevo.sfxnet.System.String.class))
		{
			// A value that is not a Color array becomes null here, so the result is an empty
			// string, not an error.
			Color[] array = Array.isArrayOf(value, Color.class) ? (Color[])(Array.unwrap((Array)value)) : null;

			TextBuffer sb = new TextBuffer();
			if (array != null)
			{
				for (Color c : array)
				{
					// Only red, green and blue are formatted, so alpha is not kept; e.g. (255,
					// 128, 0) is written as "#FF8000," with its separator.
					sb.appendFormat("#{0:X2}{1:X2}{2:X2},", Byte.box(c.getR()), Byte.box(c.getG()), Byte.box(c.getB()));
				}
			}

			// drop the trailing separator
			if (sb.getLength() > 0)
			{
				// For two colors this gives "#FF0000,#00FF00"; with no colors the buffer is empty
				// and is left as is.
				sb.setLength(sb.getLength() - 1);
			}
			return com.belnevo.sfxnet.System.String.fromString(sb.toString());
		}
		if (destinationType == Type.typeOf(InstanceDescriptor.class))
		{
			// Finds a constructor on the value's runtime type that takes one Color[] and pairs it
			// with the value as its only argument.
			return new InstanceDescriptor(value.getType().getConstructor(new Type[] { Type.typeOf(Color[].class) }), Array.wrap(new Object[] { value }));
		}
		return super.convertTo(context, culture, value, destinationType);
	}
	
	@Override
	public boolean canConvertFrom(ConverterContext context, Type sourceType)
	{
		if (sourceType == Type.typeOf(com.belnevo.sfxnet.System.String.class))
		{
			return true;
		}
		return super.canConvertFrom(context, sourceType);
	}
	
	@Override
	public Object convertFrom(ConverterContext context, CultureInfo culture, Object value)
	{
		String stringValue = value instanceof com.belnevo.sfxnet.System.String ? com.belnevo.sfxnet.System.String.unbox(value) : null;
		if (stringValue != null)
		{
			// Each comma-separated part becomes one Color through GraphicsUtil.parseHexColor, so
			// "#FF0000,#00FF00" yields a two-element array.
			String[] parts = com.belnevo.sfxnet.System.String.split(stringValue, new char[] { ',' });
			Color[] array = Color.createArray(parts.length);
			int index = 0;
			for (String s : parts)
			{
				array[index].assign(GraphicsUtil.parseHexColor(s));
				index++;
			}

			return Array.wrap(array);
		}
		return super.convertFrom(context, culture, value);
	}
	
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
