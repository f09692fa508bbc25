// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.internal.TimeSpan;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;

/**
 * The runtime's date and time value (no time zone), on a LocalDateTime. It is a value: copy
 * gives an independent one, assign overwrites this one. Formats are the runtime's: standard
 * ones of one letter ("d" short date, "D" long date, "t", "T", "f", "F", "g", "G", "M", "Y",
 * "s") or custom patterns such as "dd/MM/yyyy HH:mm", "MMM yy", "dddd", "h:mm tt".
 */
public final class DateTime extends Object
{
	/** Day 0 of the number form (OLE automation dates): 30 December 1899. */
	private static final LocalDateTime numberBase = LocalDateTime.of(1899, 12, 30, 0, 0);

	private LocalDateTime value;

	/** 1 January of year 1, midnight. */
	public DateTime()
	{
		this(LocalDateTime.of(1, 1, 1, 0, 0));
	}

	public DateTime(int year, int month, int day)
	{
		this(LocalDateTime.of(year, month, day, 0, 0));
	}

	public DateTime(java.util.Calendar calendar)
	{
		this(LocalDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId()));
	}

	private DateTime(LocalDateTime value)
	{
		this.value = value;
	}

	public static DateTime getNow()
	{
		return new DateTime(LocalDateTime.now());
	}

	/** The date of a java.util.Date (or SQL date or timestamp, whose toInstant may refuse) in the default time zone. */
	public static DateTime fromDate(java.util.Date date)
	{
		return new DateTime(LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(date.getTime()), java.time.ZoneId.systemDefault()));
	}

	public static java.util.Date toDate(DateTime time)
	{
		return java.util.Date.from(time.value.atZone(java.time.ZoneId.systemDefault()).toInstant());
	}

	/** The date of a number of days since 30 December 1899, the fraction being the time of day. */
	public static DateTime fromNumber(double days)
	{
		long millis = Math.round(days * 86400000d);
		return new DateTime(numberBase.plus(java.time.Duration.ofMillis(millis)));
	}

	/** The reverse of fromNumber. */
	public double toNumber()
	{
		return java.time.Duration.between(numberBase, value).toMillis() / 86400000d;
	}

	public DateTime copy()
	{
		return new DateTime(value);
	}

	/** Takes the value of another date. */
	public DateTime assign(DateTime other)
	{
		value = other.value;
		return this;
	}

	public int getYear()
	{
		return value.getYear();
	}

	public int getMonth()
	{
		return value.getMonthValue();
	}

	public int getDay()
	{
		return value.getDayOfMonth();
	}

	/** 0 for Sunday up to 6 for Saturday. */
	public int getDayOfWeek()
	{
		return value.getDayOfWeek().getValue() % 7;
	}

	/** The date at midnight. */
	public DateTime getDate()
	{
		return new DateTime(value.toLocalDate().atStartOfDay());
	}

	public static int daysInMonth(int year, int month)
	{
		return java.time.YearMonth.of(year, month).lengthOfMonth();
	}

	/** Sets the date, keeping the time of day. */
	public void setDate(int year, int month, int day)
	{
		value = java.time.LocalDate.of(year, month, day).atTime(value.toLocalTime());
	}

	public DateTime addDays(int days)
	{
		return new DateTime(value.plusDays(days));
	}

	public DateTime addSeconds(int seconds)
	{
		return new DateTime(value.plusSeconds(seconds));
	}

	public DateTime addMonths(int months)
	{
		return new DateTime(value.plusMonths(months));
	}

	public DateTime addYears(int years)
	{
		return new DateTime(value.plusYears(years));
	}

	public DateTime subtract(TimeSpan span)
	{
		return new DateTime(value.minus(java.time.Duration.ofMillis((long)span.getTotalMilliseconds())));
	}

	/** The time from other to this date. */
	public TimeSpan subtract(DateTime other)
	{
		return new TimeSpan(java.time.Duration.between(other.value, value).toMillis() * 10000L);
	}

	/** Negative when this date is earlier than other, 0 when equal, positive when later. */
	public int compareTo(DateTime other)
	{
		return value.compareTo(other.value);
	}

	/** Writes the date with a format of the runtime (see the class comment) and the culture's names. */
	@Override
	public java.lang.String toString(java.lang.String format, CultureInfo culture)
	{
		java.util.Locale locale = CultureInfo.toLocale(culture == null ? CultureInfo.getCurrentCulture() : culture);
		return formatter(format == null || format.isEmpty() ? "G" : format, locale).format(value);
	}

	/** The short date, such as 3/14/2026 in English. */
	public java.lang.String toDateString()
	{
		return toString("d", CultureInfo.getCurrentCulture());
	}

	@Override
	public java.lang.String toString()
	{
		return toString("G", CultureInfo.getCurrentCulture());
	}

	/** Reads a date in one of the culture's short or medium forms, with or without a time, its short date with the whole year, or in ISO form. */
	public static DateTime parse(java.lang.String text, CultureInfo culture)
	{
		java.util.Locale locale = CultureInfo.toLocale(culture);
		java.lang.String t = text.strip();
		for (java.lang.String f : new java.lang.String[] {"G", "g", "d", "s"})
		{
			try
			{
				return new DateTime(LocalDateTime.parse(t, formatter(f, locale)));
			}
			catch (java.time.format.DateTimeParseException e)
			{
				// try the next form
			}
		}
		for (FormatStyle style : new FormatStyle[] {FormatStyle.SHORT, FormatStyle.MEDIUM, FormatStyle.LONG})
		{
			try
			{
				return new DateTime(java.time.LocalDate.parse(t, DateTimeFormatter.ofLocalizedDate(style).withLocale(locale)).atStartOfDay());
			}
			catch (java.time.format.DateTimeParseException e)
			{
				// try the next form
			}
		}
		try
		{
			// the culture's short date with the whole year, as the runtime writes it: 1/15/2020
			return new DateTime(java.time.LocalDate.parse(t, formatter(culture.getDateTimeFormat().getDatePattern(), locale)).atStartOfDay());
		}
		catch (java.time.format.DateTimeParseException e)
		{
			// try the ISO form
		}
		try
		{
			return new DateTime(java.time.LocalDate.parse(t).atStartOfDay());
		}
		catch (java.time.format.DateTimeParseException e)
		{
			throw new com.belnevo.sfxnet.internal.FormatException("String was not recognized as a valid DateTime: " + text);
		}
	}

	/** Reads a date written exactly in the given format. */
	public static DateTime parseExact(java.lang.String text, java.lang.String format, CultureInfo culture)
	{
		try
		{
			java.time.temporal.TemporalAccessor t = formatter(format, CultureInfo.toLocale(culture)).parse(text.strip());
			java.time.LocalDate date = t.isSupported(java.time.temporal.ChronoField.EPOCH_DAY) ? java.time.LocalDate.from(t) : java.time.LocalDate.of(1, 1, 1);
			java.time.LocalTime time = t.isSupported(java.time.temporal.ChronoField.NANO_OF_DAY) ? java.time.LocalTime.from(t) : java.time.LocalTime.MIDNIGHT;
			return new DateTime(date.atTime(time));
		}
		catch (java.time.DateTimeException e)
		{
			throw new com.belnevo.sfxnet.internal.FormatException("String was not recognized as a valid DateTime: " + text);
		}
	}

	/** The text to read and, after tryParse, the date read. */
	public static final class TryParseArgs
	{
		public final java.lang.String text;
		public DateTime result;

		public TryParseArgs(java.lang.String text, DateTime result)
		{
			this.text = text;
			this.result = result;
		}
	}

	/** Reads args.text with the current culture into args.result; false when it is not a date. */
	public static boolean tryParse(TryParseArgs args)
	{
		try
		{
			args.result = parse(args.text, CultureInfo.getCurrentCulture());
			return true;
		}
		catch (RuntimeException e)
		{
			args.result = new DateTime();
			return false;
		}
	}

	/** The text, its exact format, the culture and the date styles (not used) to read; after tryParseExact, the date read. */
	public static final class TryParseExact_String_String_IFormatProvider_Enum_DateTime_r
	{
		public final java.lang.String text;
		public final java.lang.String format;
		public final CultureInfo culture;
		public DateTime result;

		public TryParseExact_String_String_IFormatProvider_Enum_DateTime_r(java.lang.String text, java.lang.String format, CultureInfo culture, int styles, DateTime result)
		{
			this.text = text;
			this.format = format;
			this.culture = culture;
			this.result = result;
		}
	}

	/** Reads args.text in exactly args.format into args.result; false when it does not match. */
	public static boolean tryParseExact(TryParseExact_String_String_IFormatProvider_Enum_DateTime_r args)
	{
		try
		{
			args.result = parseExact(args.text, args.format, args.culture);
			return true;
		}
		catch (RuntimeException e)
		{
			args.result = new DateTime();
			return false;
		}
	}

	/** The formatter of a standard or custom format of the runtime. */
	private static DateTimeFormatter formatter(java.lang.String format, java.util.Locale locale)
	{
		if (format.length() == 1)
		{
			switch (format.charAt(0))
			{
				case 'd': return localized(FormatStyle.SHORT, null, locale);
				case 'D': return localized(FormatStyle.LONG, null, locale);
				case 't': return localized(null, FormatStyle.SHORT, locale);
				case 'T': return localized(null, FormatStyle.MEDIUM, locale);
				case 'f': return localized(FormatStyle.LONG, FormatStyle.SHORT, locale);
				case 'F': return localized(FormatStyle.LONG, FormatStyle.MEDIUM, locale);
				case 'g': return localized(FormatStyle.SHORT, FormatStyle.SHORT, locale);
				case 'G': return localized(FormatStyle.SHORT, FormatStyle.MEDIUM, locale);
				case 'M': case 'm': return DateTimeFormatter.ofPattern("MMMM d", locale);
				case 'Y': case 'y': return DateTimeFormatter.ofPattern("MMMM yyyy", locale);
				case 's': return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", locale);
				default: break;
			}
		}
		return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(javaPattern(format)).toFormatter(locale);
	}

	private static DateTimeFormatter localized(FormatStyle date, FormatStyle time, java.util.Locale locale)
	{
		java.lang.String pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(date, time, java.time.chrono.IsoChronology.INSTANCE, locale);
		return new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern).toFormatter(locale);
	}

	/** A custom format of the runtime as a java.time pattern: letters mapped, other text quoted. */
	private static java.lang.String javaPattern(java.lang.String format)
	{
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < format.length())
		{
			char c = format.charAt(i);
			int n = 1;
			while (i + n < format.length() && format.charAt(i + n) == c)
				n++;
			switch (c)
			{
				case 'y': sb.append(n <= 2 ? "yy" : "yyyy"); break;
				case 'M': sb.append("M".repeat(Math.min(n, 4))); break;
				case 'd': sb.append(n == 3 ? "EEE" : n >= 4 ? "EEEE" : "d".repeat(n)); break;
				case 'h': case 'H': case 'm': case 's': sb.append(java.lang.String.valueOf(c).repeat(Math.min(n, 2))); break;
				case 'f': case 'F': sb.append("S".repeat(n)); break;
				case 't': sb.append("a"); break;
				case '\'': case '"':
					int end = format.indexOf(c, i + 1);
					end = end < 0 ? format.length() : end;
					sb.append('\'').append(format, i + 1, end).append('\'');
					n = end - i + 1;
					break;
				case '\\':
					if (i + 1 < format.length())
						sb.append('\'').append(format.charAt(i + 1)).append('\'');
					n = 2;
					break;
				default:
					if (Character.isLetter(c))
						sb.append('\'').append(java.lang.String.valueOf(c).repeat(n)).append('\'');
					else
						sb.append(java.lang.String.valueOf(c).repeat(n).replace("'", "''"));
					break;
			}
			i += n;
		}
		return sb.toString();
	}

	@Override
	java.lang.Object javaValue()
	{
		return toDate(this);
	}

	@Override
	protected boolean isEqual(Object other)
	{
		return other instanceof DateTime && ((DateTime)other).value.equals(value);
	}

	@Override
	protected int getHashCode()
	{
		return value.hashCode();
	}
}
