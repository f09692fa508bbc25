/*
 * Public wrapper around a _JDBCDataProvider that reads chart data from a JDBC ResultSet; the
 * nested Resolver converts between wrapper and internal provider and throws
 * IllegalArgumentException for any other argument, null included.
 */
package com.belnevo.chartfx.desktop.dataproviders;

import java.sql.ResultSet;

public final class JDBCDataProvider implements IDataSource {
  private _JDBCDataProvider nativeProvider;
  
  protected static JDBCDataProvider wrap(_JDBCDataProvider arg) {
    return new JDBCDataProvider(arg);
  }

  private JDBCDataProvider(_JDBCDataProvider nativeProvider) {
    this.nativeProvider = nativeProvider;
  }
  
  public JDBCDataProvider(ResultSet resultSet) {
    this.nativeProvider = new _JDBCDataProvider(resultSet);
  }
  
  protected _JDBCDataProvider getNativeProvider() {
    return nativeProvider;
  }
  
  public static class Resolver {
    public static Object getNETObject(Object arg) {
      if (arg instanceof JDBCDataProvider) {
        return ((JDBCDataProvider)arg).nativeProvider;
      }
      throw new IllegalArgumentException();
    }
    
    public static Object getAPIObject(Object arg) {
      if (arg instanceof _JDBCDataProvider) {
        // Each call makes a new wrapper, and since equals is not overridden, two wrappers of the
        // same provider are not equal.
        return new JDBCDataProvider((_JDBCDataProvider)arg);
      }
      throw new IllegalArgumentException();
    }
  }
  
}
