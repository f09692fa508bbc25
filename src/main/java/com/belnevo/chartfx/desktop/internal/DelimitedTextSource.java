/*
 * Reads delimited text line by line, split on commas and tabs by default, and exposes it as rows
 * whose columns are described by ColumnProperty descriptors. getProperties, run by the first
 * moveNext if not called before, reads the first line and sometimes the second to name the columns
 * and infer each type as Double, DateTime or String. moveNext keeps one line read ahead and hands
 * the pending line to previousLine. getCurrent splits previousLine into fieldValues and returns
 * the source itself, from which each ColumnProperty converts its field with the culture and date
 * format. parseField leaves its text in the shared currentField, so callers read it before the
 * next call.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.FormatException;
import com.belnevo.sfxnet.internal.TextBuffer;
import com.belnevo.sfxnet.internal.TextLineReader;
import com.belnevo.sfxnet.internal.TextReaderFactory;

public class DelimitedTextSource
  extends com.belnevo.sfxnet.System.Object
  implements DataCursor, IDataBindable
{
  private static class ColumnProperty
    extends FieldAccessor
  {
    /**
     * Position of this column's text in fieldValues.
     */
    private int columnIndex = 0;
    
    public ColumnProperty(int index, String name, Type type)
    {
      super(name, type);
      columnIndex = index;
    }
    
    @Override
    public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object component)
    {
      // The component is the source returned by getCurrent, so the value comes from the row last
      // split there.
      DelimitedTextSource textSource = (DelimitedTextSource)component;
      String text = textSource.fieldValues[columnIndex];
      if ((text == null) || (com.belnevo.sfxnet.System.String.getLength(text) == 0)) {
        return null;
      }
      try
      {
        // The type code selects an Int32, Double or exact-format DateTime parse with the source's
        // culture; any other type yields the text unchanged.
        switch (Type.getTypeCode(propertyType))
        {
        case 9: 
          return Int32.box(Int32.parse(text, textSource.culture));
        case 14: 
          return com.belnevo.sfxnet.System.Double.box(com.belnevo.sfxnet.System.Double.parse(text, textSource.culture));
        case 16: 
          return DateTime.parseExact(text, textSource.dateFormat, textSource.culture);
        }
        return com.belnevo.sfxnet.System.String.fromString(text);
      }
      catch (FormatException e) {}
      // values that cannot be parsed are returned as text
      return com.belnevo.sfxnet.System.String.fromString(text);
    }
    
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other)
    {
      super.copyFrom((ColumnProperty)other);
      columnIndex = ((ColumnProperty)other).columnIndex;
      return this;
    }
  }
  
  /**
   * Carries the line, its length and the scan position into parseField, which moves position past
   * the field and the separator that ended it.
   */
  private static class TokenCursor
  {
    public String text = null;
    public int length = 0;
    public int position = 0;
    public boolean inferTypes = false;
    
    private TokenCursor(String text, int length, int position, boolean inferTypes)
    {
      this.text = text;
      this.length = length;
      this.position = position;
      this.inferTypes = inferTypes;
    }
  }
  
  private TextLineReader source = null;
  private char[] separatorChars = null;
  /**
   * Line read ahead by getProperties or moveNext; null once the reader is exhausted.
   */
  private String currentLine = null;
  /**
   * The row exposed by the last successful moveNext, which getCurrent splits.
   */
  private String previousLine = null;
  private TextBuffer fieldBuffer = null;
  private String currentField = null;
  private int fieldCount = 0;
  private boolean hasHeaderRow = false;
  /**
   * Counts as part of a number in parseField; setCulture sets it from the culture.
   */
  private char decimalSeparator = ' ';
  /**
   * True when openText created the reader; moveNext then closes it after the last row.
   */
  private boolean ownsSource = false;
  private PropertyDescriptorCollection propertyDescriptors = null;
  private String dateFormat = null;
  private String[] fieldValues = null;
  private CultureInfo culture = null;
  
  public DelimitedTextSource() {}
  
  public DelimitedTextSource(String text)
  {
    openText(text);
  }
  
  public DelimitedTextSource(TextLineReader reader)
  {
    attachSource(reader);
  }
  
  public com.belnevo.sfxnet.System.Object getCurrent()
  {
    // Fields past the end of a short line are set to null: with three columns, "1,2" gives "1",
    // "2" and null.
    int position = 0;
    int lineLength = com.belnevo.sfxnet.System.String.getLength(previousLine);
    for (int k = 0; k < fieldCount; k++)
    {
      TokenCursor cursor = new TokenCursor(previousLine, lineLength, position, false);
      int flags = parseField(cursor);
      position = cursor.position;
      fieldValues[k] = currentField;
      if ((flags & 0x8) != 0)
      {
        k++;
        while (k < fieldCount) {
          fieldValues[(k++)] = null;
        }
      }
    }
    return this;
  }
  
  /**
   * Always -1, and setPosition does nothing, so moveNext is the only way through the rows.
   */
  public int getPosition()
  {
    return -1;
  }
  
  public void setPosition(int position) {}
  
  public int getCount()
  {
    return -1;
  }
  
  public int getFlags()
  {
    int i = 0;
    if (hasHeaderRow) {
      i |= 0x1;
    }
    return i;
  }
  
  public String getSeparators()
  {
    return Array.wrap(separatorChars).toText();
  }
  
  public void setSeparators(String separators)
  {
    separatorChars = com.belnevo.sfxnet.System.String.toCharArray(separators);
  }
  
  public String getDateFormat()
  {
    return dateFormat;
  }
  
  public void setDateFormat(String format)
  {
    dateFormat = format;
  }
  
  public CultureInfo getCulture()
  {
    return culture;
  }
  
  public void setCulture(CultureInfo cultureInfo)
  {
    culture = cultureInfo;
    // Only the first character of the culture's decimal separator is used.
    decimalSeparator = com.belnevo.sfxnet.System.String.charAt(culture.getNumberFormat().getDecimalSeparator(), 0);
  }
  
  /**
   * Restores comma and tab separators and the US culture, and drops the cached descriptors so the
   * next getProperties reads the new text; dateFormat is kept.
   */
  private void resetState()
  {
    separatorChars = new char[] { ',', '\t' };
    fieldBuffer = new TextBuffer();
    hasHeaderRow = false;
    decimalSeparator = '.';
    culture = CultureInfo.fromLocale(java.util.Locale.US);
    propertyDescriptors = null;
  }
  
  public void openText(String text)
  {
    source = TextReaderFactory.create(text);
    ownsSource = true;
    resetState();
  }
  
  public void attachSource(TextLineReader reader)
  {
    source = reader;
    ownsSource = false;
    resetState();
  }
  
  public void close()
  {
    if (source != null)
    {
      source.close();
      source = null;
    }
    propertyDescriptors = null;
  }
  
  /**
   * Saves and loads the text not yet read with the separators, the date format and the culture,
   * so a restored source reads the same rows. Saving puts a reader over the same text in place of
   * the one it empties.
   */
  public void serialize(boolean writing, IPropertyNotifier notifier)
  {
    String text = null;
    if (writing && source != null)
    {
      text = source.readToEnd();
      source = TextReaderFactory.create(text);
    }
    IPropertyNotifier.StringPropertyArgs textArgs = new IPropertyNotifier.StringPropertyArgs("Text", text);
    IPropertyNotifier.StringPropertyArgs separatorArgs = new IPropertyNotifier.StringPropertyArgs("Separators", separatorChars == null ? null : getSeparators());
    IPropertyNotifier.StringPropertyArgs dateFormatArgs = new IPropertyNotifier.StringPropertyArgs("DateFormat", dateFormat);
    IPropertyNotifier.StringPropertyArgs cultureArgs = new IPropertyNotifier.StringPropertyArgs("Culture", culture == null ? null : culture.getName());
    notifier.notifyStringProperty(textArgs);
    notifier.notifyStringProperty(separatorArgs);
    notifier.notifyStringProperty(dateFormatArgs);
    notifier.notifyStringProperty(cultureArgs);
    // A source never opened stays as a new one is.
    if (!writing && textArgs.text != null)
    {
      openText(textArgs.text);
      setSeparators(separatorArgs.text);
      dateFormat = dateFormatArgs.text;
      setCulture(CultureInfo.fromLocale(java.util.Locale.forLanguageTag(cultureArgs.text)));
    }
  }
  
  public void addDataChanged(DataChangedListener listener) {}
  
  public void removeDataChanged(DataChangedListener listener) {}
  
  public PropertyDescriptorCollection getProperties()
  {
    // Descriptors are built once per opened text; later calls return the cache.
    if (propertyDescriptors != null) {
      return propertyDescriptors;
    }
    boolean hasLegend = false;
    if (dateFormat == null) {
      dateFormat = culture.getDateTimeFormat().getDatePattern();
    }
    currentLine = source.readLine();
    // A leading separator means the first cell is blank: the line is taken as a header, and column
    // 0 becomes a String column named "Legend".
    char first = com.belnevo.sfxnet.System.String.charAt(currentLine, 0);
    for (char separator : separatorChars)
    {
      if (first == separator)
      {
        hasHeaderRow = true;
        hasLegend = hasHeaderRow;
        break;
      }
    }
    ArrayList columns = new ArrayList();
    // Stays true only while every first-line field infers as String: "Month,Sales" is read as a
    // header, while "1,2" is read as data with columns named "1" and "2".
    boolean allText = true;
    int lineLength = com.belnevo.sfxnet.System.String.getLength(currentLine);
    int position = 0;
    int columnIndex = 0;
    if (hasLegend)
    {
      // Skips the leading separator so the next field read is the first named column.
      position++;
      columns.add(new ColumnProperty(0, "Legend", Type.typeOf(com.belnevo.sfxnet.System.String.class)));
      columnIndex++;
    }
    while (true)
    {
      TokenCursor cursor = new TokenCursor(currentLine, lineLength, position, true);
      int flags = parseField(cursor);
      position = cursor.position;
      Type type = inferFieldType(flags);
      String name = com.belnevo.sfxnet.System.String.trim(currentField);
      // A blank name falls back to the column index formatted with the culture, such as "2".
      if (com.belnevo.sfxnet.System.String.getLength(name) == 0)
      {
        Int32 boxedIndex = Int32.box(columnIndex);
        name = boxedIndex.toString(culture);
      }
      columns.add(new ColumnProperty(columnIndex, name, type));
      if (type != Type.typeOf(com.belnevo.sfxnet.System.String.class)) {
        allText = false;
      }
      // At the end of the line the column count is fixed and fieldValues is sized to match.
      if ((flags & 0x8) != 0)
      {
        fieldCount = columns.getCount();
        fieldValues = new String[fieldCount];
        // the first line is a header: infer the column types from the next line
        if (allText || hasHeaderRow)
        {
          // After this read, currentLine holds the first data row, which the first moveNext
          // exposes; with no header the first line itself stays pending as the first row.
          currentLine = source.readLine();
          int dataLength = com.belnevo.sfxnet.System.String.getLength(currentLine);
          int dataPosition = 0;
          int index = 0;
          // The row label field is parsed only to move past it; column 0 keeps its String type.
          if (hasLegend)
          {
            cursor = new TokenCursor(currentLine, dataLength, dataPosition, true);
            parseField(cursor);
            dataPosition = cursor.position;
            index++;
          }
          while (index < fieldCount)
          {
            cursor = new TokenCursor(currentLine, dataLength, dataPosition, true);
            int fieldFlags = parseField(cursor);
            dataPosition = cursor.position;
            Type fieldType = inferFieldType(fieldFlags);
            ColumnProperty column = (ColumnProperty)columns.getItemObject(index);
            // Each column is rebuilt with its header name and the type inferred from the data
            // field at the same index, so "Jan,10" types Sales as Double.
            columns.setItemObject(index, new ColumnProperty(index, column.getName(), fieldType));
            index++;
          }
          hasHeaderRow = true;
        }
        PropertyDescriptor[] descriptors = (PropertyDescriptor[])Array.unwrap(columns.toArray(Type.typeOf(PropertyDescriptor.class)));
        propertyDescriptors = new PropertyDescriptorCollection(descriptors);
        return propertyDescriptors;
      }
      columnIndex++;
    }
  }
  
  /**
   * Builds the descriptors on first use. previousLine takes the pending line and the next one is
   * read; with no line pending it returns false, closing the reader only when this object opened
   * it.
   */
  public boolean moveNext()
  {
    if (propertyDescriptors == null) {
      getProperties();
    }
    previousLine = currentLine;
    if (previousLine == null)
    {
      if (ownsSource && source != null)
      {
        source.close();
        source = null;
      }
      return false;
    }
    currentLine = source.readLine();
    return true;
  }
  
  /**
   * Reads one field starting at the cursor position. The result holds 0x1 for a
   * numeric field and 0x2 for any other field when types are inferred, and 0x8
   * once the end of the line is reached.
   */
  private int parseField(TokenCursor cursor)
  {
    int fieldLength = 0;
    boolean inQuotes = false;
    boolean numeric = true;
    boolean escaped = false;
    int flags = 0;
    boolean done = false;
    fieldBuffer.setLength(0);
    // Stops at '\0', at an unquoted separator (consumed but not stored) or at the end of the text.
    while (!done && (cursor.position < cursor.length))
    {
      char c = com.belnevo.sfxnet.System.String.charAt(cursor.text, cursor.position);
      switch (c)
      {
      case '\0': 
        done = true;
        escaped = false;
        break;
      case '"': 
        // A quote right after an unquoted backslash replaces the buffered backslash with a literal
        // quote; any other quote opens or closes a quoted span. Either way the field is no longer
        // numeric.
        if (escaped && !inQuotes) {
          fieldBuffer.setCharAt(fieldLength - 1, '"');
        } else {
          inQuotes = !inQuotes;
        }
        numeric = false;
        escaped = false;
        break;
      case '\\': 
        if (inQuotes)
        {
          fieldBuffer.append("\\");
          fieldLength++;
          break;
        }
        // Outside quotes a backslash is buffered as a placeholder that a following 'n', 't' or
        // quote overwrites; a second backslash clears the escape without storing anything, so two
        // backslashes give one.
        escaped = !escaped;
        if (escaped)
        {
          fieldBuffer.append('\\');
          fieldLength++;
          numeric = false;
        }
        break;
      case 'n': 
        if (escaped)
        {
          // An escaped n becomes a CR LF pair: the placeholder turns into '\r' and '\n' is
          // appended, so fieldLength grows by one.
          fieldBuffer.setCharAt(fieldLength - 1, '\r');
          fieldBuffer.append('\n');
        }
        else
        {
          fieldBuffer.append('n');
        }
        fieldLength++;
        numeric = false;
        escaped = false;
        break;
      case 't': 
        if (escaped)
        {
          // An escaped t reuses the placeholder slot, so the length is unchanged.
          fieldBuffer.setCharAt(fieldLength - 1, '\t');
        }
        else
        {
          fieldBuffer.append('t');
          fieldLength++;
        }
        numeric = false;
        escaped = false;
        break;
      case '\n': 
        // a line break before any content is skipped
        if (fieldLength == 0)
        {
          escaped = false;
          break;
        }
        // otherwise it is handled like any other character
      default: 
        {
          boolean keep = true;
          // Digits, '-' and the decimal separator keep a field numeric; a separator inside quotes
          // is stored as content, and outside quotes it ends the field.
          if (((c < '0') || (c > '9')) && (c != decimalSeparator) && (c != '-'))
          {
            for (char separator : separatorChars)
            {
              if (c == separator)
              {
                keep = inQuotes;
                done = !inQuotes;
                break;
              }
            }
            if (!done) {
              numeric = false;
            }
          }
          if (keep)
          {
            fieldBuffer.append(c);
            fieldLength++;
          }
          escaped = false;
          break;
        }
      }
      cursor.position++;
    }
    currentField = fieldBuffer.toString();
    if (cursor.inferTypes)
    {
      if (numeric) {
        flags |= 0x1;
      } else {
        flags |= 0x2;
      }
    }
    // Example: for "1,2," the second field stops at the trailing comma with position equal to
    // length, so it carries 0x8 and no empty third field is read.
    if (cursor.position == cursor.length) {
      flags |= 0x8;
    }
    return flags;
  }
  
  /**
   * Numeric-looking fields that parse as Double become Double; the rest become DateTime when
   * tryParseDate accepts them with dateFormat and culture, and String otherwise.
   */
  private Type inferFieldType(int flags)
  {
    if ((flags & 0x1) != 0) {
      try
      {
        // A field of digits, '-' and the decimal separator that reads as no number (the date
        // 2020-01-15, or 15.01.2020) is tried as a date below; an empty field stays numeric.
        if (com.belnevo.sfxnet.System.String.getLength(currentField) != 0)
          com.belnevo.sfxnet.System.Double.parse(currentField, culture);
        return Type.typeOf(com.belnevo.sfxnet.System.Double.class);
      }
      catch (FormatException e) {}
    }
    if (currentField == null) {
      return Type.typeOf(com.belnevo.sfxnet.System.String.class);
    }
    DateTime parsed = new DateTime();
    GraphicsUtil.DateParseArgs parseArgs = new GraphicsUtil.DateParseArgs(currentField, dateFormat, culture, parsed);
    boolean isDate = GraphicsUtil.tryParseDate(parseArgs);
    parsed.assign(parseArgs.result);
    if (isDate) {
      return Type.typeOf(DateTime.class);
    }
    return Type.typeOf(com.belnevo.sfxnet.System.String.class);
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other)
  {
    // Assigns references, so both objects share the reader, buffer and arrays, and reading through
    // one advances the other.
    super.copyFrom((DelimitedTextSource)other);
    source = ((DelimitedTextSource)other).source;
    separatorChars = ((DelimitedTextSource)other).separatorChars;
    currentLine = ((DelimitedTextSource)other).currentLine;
    previousLine = ((DelimitedTextSource)other).previousLine;
    fieldBuffer = ((DelimitedTextSource)other).fieldBuffer;
    currentField = ((DelimitedTextSource)other).currentField;
    fieldCount = ((DelimitedTextSource)other).fieldCount;
    hasHeaderRow = ((DelimitedTextSource)other).hasHeaderRow;
    decimalSeparator = ((DelimitedTextSource)other).decimalSeparator;
    ownsSource = ((DelimitedTextSource)other).ownsSource;
    propertyDescriptors = ((DelimitedTextSource)other).propertyDescriptors;
    dateFormat = ((DelimitedTextSource)other).dateFormat;
    fieldValues = ((DelimitedTextSource)other).fieldValues;
    culture = ((DelimitedTextSource)other).culture;
    return this;
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
