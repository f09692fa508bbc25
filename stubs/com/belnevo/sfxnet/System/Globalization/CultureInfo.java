// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Globalization;

import java.util.Locale;

/**
 * A culture on a java.util.Locale: its name, its number and date formats, the direction of its
 * text, and the writing of values with the runtime's format strings ("N2", "0.00", "P" ...).
 */
public class CultureInfo extends com.belnevo.sfxnet.System.Object implements Cloneable
{
	private static final CultureInfo invariant = new CultureInfo(Locale.ROOT);

	private final Locale locale;
	private NumberFormat numberFormat;

	public CultureInfo(Locale locale)
	{
		this.locale = locale;
		this.numberFormat = new NumberFormat(locale);
	}

	/** The number symbols and patterns of a culture. */
	public static class NumberFormat implements Cloneable
	{
		final java.text.DecimalFormatSymbols symbols;
		int percentPattern;

		NumberFormat(Locale locale)
		{
			symbols = java.text.DecimalFormatSymbols.getInstance(locale);
		}

		public java.lang.String getDecimalSeparator()
		{
			return java.lang.String.valueOf(symbols.getDecimalSeparator());
		}

		public java.lang.String getCurrencySymbol()
		{
			return symbols.getCurrencySymbol();
		}

		/** 0 writes a positive percentage as "n %", 1 as "n%". */
		public void setPercentPattern(int pattern)
		{
			percentPattern = pattern;
		}
	}

	/** The date patterns of a culture. */
	public static class DateTimeFormat
	{
		private final Locale locale;

		DateTimeFormat(Locale locale)
		{
			this.locale = locale;
		}

		/** The culture's short date pattern with the whole year, as the runtime has it: "M/d/yyyy". */
		public java.lang.String getDatePattern()
		{
			return java.time.format.DateTimeFormatterBuilder.getLocalizedDateTimePattern(java.time.format.FormatStyle.SHORT, null,
				java.time.chrono.IsoChronology.INSTANCE, locale).replaceAll("(?<!y)y{1,2}(?!y)", "yyyy");
		}
	}

	/** The writing system of a culture. */
	public static class TextInfo
	{
		private final Locale locale;

		TextInfo(Locale locale)
		{
			this.locale = locale;
		}

		public boolean isRightToLeft()
		{
			return !java.awt.ComponentOrientation.getOrientation(locale).isLeftToRight();
		}
	}

	public static CultureInfo getCurrentCulture()
	{
		return new CultureInfo(Locale.getDefault(Locale.Category.FORMAT));
	}

	public static CultureInfo getCurrentUICulture()
	{
		return new CultureInfo(Locale.getDefault(Locale.Category.DISPLAY));
	}

	/** The culture that does not depend on the user's settings, for stored and internal texts. */
	public static CultureInfo getInvariantCulture()
	{
		return invariant;
	}

	public static CultureInfo fromLocale(Locale locale)
	{
		return locale == null ? null : new CultureInfo(locale);
	}

	public static Locale toLocale(CultureInfo culture)
	{
		return culture == null ? null : culture.locale;
	}

	/** The culture name such as "en-US"; empty for the invariant culture. */
	public java.lang.String getName()
	{
		return locale.toLanguageTag().equals("und") ? "" : locale.toLanguageTag();
	}

	public NumberFormat getNumberFormat()
	{
		return numberFormat;
	}

	public DateTimeFormat getDateTimeFormat()
	{
		return new DateTimeFormat(locale);
	}

	public TextInfo getTextInfo()
	{
		return new TextInfo(locale);
	}

	/** A copy whose number format can be changed without changing this culture. */
	public CultureInfo cloneInfo()
	{
		CultureInfo copy = new CultureInfo(locale);
		copy.numberFormat.percentPattern = numberFormat.percentPattern;
		return copy;
	}

	@Override
	protected boolean isEqual(com.belnevo.sfxnet.System.Object other)
	{
		return other instanceof CultureInfo && locale.equals(((CultureInfo)other).locale);
	}

	@Override
	protected int getHashCode()
	{
		return locale.hashCode();
	}

	@Override
	public java.lang.String toString()
	{
		return getName();
	}

	/**
	 * Writes a value with an optional format: numbers with the standard formats C, D, E, F, G, N,
	 * P, R, X (each with an optional precision) or a custom pattern such as "#,##0.00"; dates by
	 * their own format; anything else through toString.
	 */
	public java.lang.String formatValue(java.lang.Object value, java.lang.String format)
	{
		java.lang.Object v = com.belnevo.sfxnet.System.Object.getAPIObject(value);
		if (v instanceof java.util.Date)
			return com.belnevo.sfxnet.System.DateTime.fromDate((java.util.Date)v).toString(format, this);
		if (!(v instanceof Number))
			return value == null ? "" : value.toString();
		Number n = (Number)v;
		boolean integral = !(n instanceof java.lang.Double || n instanceof Float || n instanceof java.math.BigDecimal);
		if (format == null || format.isEmpty())
			format = "G";
		char kind = Character.toUpperCase(format.charAt(0));
		java.lang.String digits = format.substring(1);
		if ("CDEFGNPRX".indexOf(kind) < 0 || !digits.matches("\\d*"))
			return custom(format, n);
		int precision = digits.isEmpty() ? -1 : Integer.parseInt(digits);
		switch (kind)
		{
			case 'D':
				return java.lang.String.format(locale, "%0" + Math.max(precision, 1) + "d", n.longValue());
			case 'X':
				java.lang.String hex = Long.toHexString(n.longValue());
				hex = format.charAt(0) == 'X' ? hex.toUpperCase() : hex;
				return "0".repeat(Math.max(0, precision - hex.length())) + hex;
			case 'E':
				java.lang.String[] parts = java.lang.String.format(locale, "%." + (precision < 0 ? 6 : precision) + "E", n.doubleValue()).split("E");
				int exponent = Integer.parseInt(parts[1]);
				return parts[0] + format.charAt(0) + (exponent < 0 ? "-" : "+") + java.lang.String.format("%03d", Math.abs(exponent));
			case 'F':
				return pattern("0" + decimals(precision)).format(n);
			case 'N':
				return pattern("#,##0" + decimals(precision)).format(n);
			case 'C':
				java.text.NumberFormat currency = java.text.NumberFormat.getCurrencyInstance(locale);
				currency.setMinimumFractionDigits(precision < 0 ? 2 : precision);
				currency.setMaximumFractionDigits(precision < 0 ? 2 : precision);
				return currency.format(n);
			case 'P':
				return pattern("#,##0" + decimals(precision)).format(n.doubleValue() * 100)
					+ (numberFormat.percentPattern == 1 ? "" : " ") + numberFormat.symbols.getPercent();
			default:
				if (integral)
					return java.lang.Long.toString(n.longValue());
				return pattern("0." + "#".repeat(precision <= 0 ? 15 : precision)).format(n);
		}
	}

	/**
	 * Reads a number written with this culture's symbols: sign, group separators, decimals and
	 * an exponent; with integral set, only a whole number is accepted (as a Long, else a Double).
	 */
	public Number parseNumber(java.lang.String text, boolean integral)
	{
		java.lang.String t = text.strip();
		if (t.startsWith("+"))
			t = t.substring(1);
		java.text.DecimalFormat f = pattern("#,##0.###");
		f.setParseBigDecimal(true);
		java.text.ParsePosition pos = new java.text.ParsePosition(0);
		Number n = f.parse(t, pos);
		java.math.BigDecimal d = n instanceof java.math.BigDecimal && pos.getIndex() == t.length() ? (java.math.BigDecimal)n : null;
		if (d == null && !integral)
		{
			try
			{
				d = new java.math.BigDecimal(t.replace(java.lang.String.valueOf(numberFormat.symbols.getGroupingSeparator()), "")
					.replace(numberFormat.symbols.getDecimalSeparator(), '.'));
			}
			catch (NumberFormatException e)
			{
				// not a number
			}
		}
		if (d == null || integral && d.stripTrailingZeros().scale() > 0)
			throw new com.belnevo.sfxnet.internal.FormatException("Input string was not in a correct format.");
		if (integral)
			return d.toBigInteger().longValue();
		return d.doubleValue();
	}

	/** The decimals part of a pattern: 2 places when no precision is given, none for 0. */
	private static java.lang.String decimals(int precision)
	{
		int places = precision < 0 ? 2 : precision;
		return places == 0 ? "" : "." + "0".repeat(places);
	}

	/**
	 * Writes a number with a custom pattern. Its exponent, written E0, E-0 or E+0 (or with e), goes
	 * to DecimalFormat as E0, which signs a negative exponent alone; E+ signs the others with '+'.
	 */
	private java.lang.String custom(java.lang.String format, Number n)
	{
		java.util.regex.Matcher exponent = java.util.regex.Pattern.compile("([eE])([+-]?)0").matcher(format);
		if (!exponent.find())
			return pattern(format).format(n);
		boolean plus = exponent.group(2).equals("+");
		java.text.DecimalFormatSymbols symbols = (java.text.DecimalFormatSymbols)numberFormat.symbols.clone();
		if (exponent.group(1).equals("e"))
			symbols.setExponentSeparator("e");
		java.text.DecimalFormat f = pattern(exponent.replaceAll("E0"));
		f.setDecimalFormatSymbols(symbols);
		java.text.FieldPosition digits = new java.text.FieldPosition(java.text.NumberFormat.Field.EXPONENT);
		StringBuffer text = f.format(n, new StringBuffer(), digits);
		if (plus && text.charAt(digits.getBeginIndex() - 1) != symbols.getMinusSign())
			text.insert(digits.getBeginIndex(), '+');
		return text.toString();
	}

	private java.text.DecimalFormat pattern(java.lang.String pattern)
	{
		java.text.DecimalFormat f = new java.text.DecimalFormat(pattern, numberFormat.symbols);
		f.setRoundingMode(java.math.RoundingMode.HALF_UP);
		return f;
	}
}
