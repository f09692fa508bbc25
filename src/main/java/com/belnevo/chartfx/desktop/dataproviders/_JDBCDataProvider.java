/*
 * Adapts a JDBC ResultSet to the DataCursor interface so a chart can walk its rows. The cursor
 * position is the ResultSet's own row, getCurrent hands out a JDBCRow that reads columns of
 * whatever row the cursor is on, and getProperties builds one descriptor per column from the
 * metadata and caches it. Each column is read with the JDBC getter chosen by the type code of its
 * descriptor. SQL and read errors are logged and then yield -1, false or null, or are ignored.
 */
package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.chartfx.desktop.internal.DataChangedListener;
import com.belnevo.chartfx.desktop.internal.DataCursor;
import com.belnevo.chartfx.desktop.internal.IndexedItemAccessor;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Int64;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.IndexedRow;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.NotSupportedException;
import com.belnevo.sfxnet.internal.SimplePropertyInfo;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Data provider for sql queries
 *
 * <p/>
 * Works with JDBC drivers
 */
final class _JDBCDataProvider extends com.belnevo.sfxnet.System.Object implements DataCursor {

  /**
   * Shared by every JDBCRow, so a row object reads the cursor's row at the time it is read, not
   * the row current when it was created.
   */
  public ResultSet m_resultSet;
  /**
   * Built on the first getProperties call and reused; it stays null when building fails, so the
   * next call tries again.
   */
  private PropertyDescriptorCollection propertyDescriptors = null;
  /**
   * Written only by setPosition; getPosition asks the ResultSet instead.
   */
  public int m_nPos;
  public Iterator2 m_enum;

  public _JDBCDataProvider(ResultSet rs) {
    m_resultSet = rs;
    m_nPos = 0;
  }

  /**
   * Bit 1: the properties carry the ResultSet's column names.
   */
  public int getFlags() {
    return 1;
  }

  public int getCount() {
    // The row count is not computed, so the end of the data is found only when moveNext returns
    // false.
    return -1;
  }
  
  @Override
  public int getPosition() {
    try {
      // JDBC rows are 1-based, and getRow returns 0 when there is no current row, for example
      // before the first moveNext.
      return this.m_resultSet.getRow();
    } catch (SQLException ex) {
      Logger.getLogger(JDBCDataProvider.class.getName()).log(Level.SEVERE, null, ex);
    }

    return -1;
  }

  @Override
  public void setPosition(int value) {
    try {
      // A forward-only ResultSet cannot be repositioned, so the call does nothing and rows are
      // reached only through moveNext.
      if (this.m_resultSet.getType() == ResultSet.TYPE_FORWARD_ONLY) {
        return;
      }
      if (value == -1) {
        // Rewinding leaves the cursor before the first row, so the next moveNext lands on row 1;
        // m_nPos is not changed in this case.
        this.m_resultSet.beforeFirst();
      } else {
        // For example, setPosition(3) moves to the third row, and getPosition then returns 3.
        this.m_resultSet.absolute(value);
        m_nPos = value;
      }
    } catch (SQLException ex) {
      Logger.getLogger(JDBCDataProvider.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  @Override
  public com.belnevo.sfxnet.System.Object getCurrent() {
    return new JDBCRow(this);
  }

  public class JDBCRow extends IndexedRow {

    private _JDBCDataProvider provider;

    public JDBCRow(_JDBCDataProvider dp) {
      this.provider = dp;
    }

    /**
     * i is a 1-based JDBC column index; if getProperties returns null, the lookup throws, and the
     * catch below logs it and returns null.
     */
    @Override
    public com.belnevo.sfxnet.System.Object getItemObject(int i) {
      try {
        ResultSet result = this.provider.m_resultSet;
        Type t;

        // column indexes are 1-based, descriptors 0-based
        t = provider.getProperties().getItem(i - 1).getPropertyType();
        // A NULL is a missing value (null), which the chart hides; getInt and the like read it as 0.
        if (result.getObject(i) == null)
          return null;
        // An unmatched type code throws NotSupportedException, which the catch below logs, so such
        // a column reads as null, the same as an SQL NULL.
        switch (Type.getTypeCode(t)) {

          case 3: {
            return com.belnevo.sfxnet.System.Boolean.box(result.getBoolean(i));
          }
          case 6: {
            return com.belnevo.sfxnet.System.Byte.box(result.getByte(i));
          }
          case 4: {
            // Takes the first character of the string, so an empty string throws; it is logged and
            // the value reads as null.
            return Char.box(result.getString(i).charAt(0));
          }
          case 7: {
            return Int16.box(result.getShort(i));
          }
          case 9: {
            return Int32.box(result.getInt(i));
          }
          case 11: {
            return Int64.box(result.getLong(i));
          }
          case 13: {
            return Single.box(result.getFloat(i));
          }
          case 14: {
            return com.belnevo.sfxnet.System.Double.box(result.getDouble(i));
          }
          case 16: {
            return DateTime.fromDate(result.getTimestamp(i));
          }
          case 18: {
            return com.belnevo.sfxnet.System.String.fromString(result.getString(i));
          }
          case 15: {
            return Decimal.box(result.getBigDecimal(i));
          }
          default: {
            throw new NotSupportedException("Unsupported data type");
          }
        }

      } catch (Exception ex) {
        Logger.getLogger(JDBCDataProvider.class.getName()).log(Level.SEVERE, null, ex);
      }

      return null;
    }
  }

  @Override
  public boolean moveNext() {
    boolean result;
    try {
      // Advancing the shared ResultSet moves every JDBCRow to the new row at once.
      result = this.m_resultSet.next();
    } catch (SQLException ex) {
      Logger.getLogger(JDBCDataProvider.class.getName()).log(Level.SEVERE, null, ex);
      result = false;
    }
    
    return result;
  }

  public PropertyDescriptorCollection getProperties() {
    if (propertyDescriptors != null) {
      return propertyDescriptors;
    }
    try {
      // получить список полей
      ResultSetMetaData resultSetMetaData = this.m_resultSet.getMetaData();
      int columnsNumber = resultSetMetaData.getColumnCount();
      PropertyDescriptor _description = null;
      PropertyDescriptor[] _descriptors = new PropertyDescriptor[columnsNumber];
      for (int i = 1; i <= columnsNumber; i++) {
        // The column label names the descriptor, and its type is resolved from the metadata's Java
        // class name after mapClassName.
        SimplePropertyInfo _property = new SimplePropertyInfo(resultSetMetaData.getColumnLabel(i), Type.forName(mapClassName(resultSetMetaData.getColumnClassName(i))));
        // The accessor is given the 1-based column index i, while the array slot is i - 1.
        _description = new IndexedItemAccessor(_property, i);
        _descriptors[i - 1] = _description;
      }
      // создать коллекцию дескрипторов
      this.propertyDescriptors = new PropertyDescriptorCollection(_descriptors);

      return this.propertyDescriptors;
    } catch (Exception ex) {
      Logger.getLogger(JDBCDataProvider.class.getName()).log(Level.SEVERE, null, ex);

    }

    // Reached only when reading the metadata fails; nothing is cached, so a later call retries.
    return null;
  }

  private String mapClassName(String className) {
    String result;
    
    // "byte[]" is replaced with "[B", the name Class.getName gives a byte array; every other name
    // passes through unchanged.
    if (className.equals("byte[]"))
      result = "[B";
    else 
      result = className;
    
    return result;
  }

  /**
   * Listeners are not kept, so this provider never raises change events.
   */
  public void addDataChanged(DataChangedListener l) {
   
  }

  public void removeDataChanged(DataChangedListener l) {
    
  }
}
