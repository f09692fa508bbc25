package com.belnevo.chartfx.desktop.internal.DataProviders;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.DataChangedArgs;
import com.belnevo.chartfx.desktop.internal.DataChangedListener;
import com.belnevo.chartfx.desktop.internal.DataCursor;
import com.belnevo.chartfx.desktop.internal.IndexedItemAccessor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Data.DataColumnChangeEventArgs;
import com.belnevo.sfxnet.System.Data.DataColumnCollection;
import com.belnevo.sfxnet.System.Data.DataRowChangeEventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ColumnChangeHandler;
import com.belnevo.sfxnet.internal.DataTableSource;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.RowChangeHandler;

/**
 * Provides access to the rows of a data table.
 */
public final class DataTableProvider extends com.belnevo.sfxnet.System.Object implements DataCursor
{
  private DataTableSource dataTable = null;
  private int position = 0;
  private Iterator2 enumerator = null;
  private RowChangeHandler rowDeletedHandler = null;
  private ColumnChangeHandler columnChangedHandler = null;
  private RowChangeHandler rowChangedHandler = null;
  private DataChangedListener dataChangedListener;

  public DataTableProvider() {
    super();
    this.rowDeletedHandler = new RowChangeHandler(this, "OnRowDeleted");
    this.columnChangedHandler = new ColumnChangeHandler(this, "OnColumnChanged");
    this.rowChangedHandler = new RowChangeHandler(this, "OnRowChanged");
    // -1 means before the first row; the first moveNext brings position to 0.
    this.position = -1;
  }

  public DataTableProvider(DataTableSource dataTable) {
    this();
    this.setDataTable(dataTable);
  }

  public DataTableSource getDataTable() {
    return this.dataTable;
  }

  public void setDataTable(DataTableSource value) {
    // Runs before the field is overwritten, because rewiring detaches the handlers from the table
    // still held in dataTable.
    this.rewireDataTable(value);
    this.dataTable = value;
    // Drops any enumerator over the previous table's rows and puts position back before the first
    // row.
    this.reset();
  }

  /**
   * The current row.
   */
  public com.belnevo.sfxnet.System.Object getCurrent() {
    if ((this.getEnumerator() != null)) {
      return this.getEnumerator().getCurrent();
    }
    else {
      return null;
    }
  }

  /**
   * The current position in the rows.
   */
  public int getPosition() {
    return this.position;
  }
  public void setPosition(int value) {
    this.position = value;
    // Only a negative value affects enumeration: it discards the enumerator and forces position to
    // -1. Any other value only sets the counter and does not move the enumerator.
    if ((this.position < 0)) {
      this.reset();
    }
  }

  /**
   * The row count.
   */
  public int getCount() {
    return this.dataTable.getRows().getCount();
  }

  /**
   * Returns the provider's capability flags.
   */
  public int getFlags() {
    return 9;
  }

  private Iterator2 getEnumerator() {
    // The enumerator is created lazily, and only once the table has rows. With an empty table it
    // stays null, so Current is null and moveNext returns false.
    if ((this.enumerator == null) && (this.dataTable.getRows().getCount() > 0)) {
      this.enumerator = this.dataTable.getRows().getEnumerator();
    }
    return this.enumerator;
  }
  private void setEnumerator(Iterator2 value) {
    this.enumerator = value;
  }

  /**
   * When a row is deleted a data changed event is raised.
   * Sender is the data table that raised the row deleted event.
   * Args are the row delete event args for the event.
   */
  public void OnRowDeleted(com.belnevo.sfxnet.System.Object sender, DataRowChangeEventArgs args) {
    // Row deletions, column changes and row changes all become the same argument-free DataChanged
    // notification.
    this.raiseDataChanged(new DataChangedArgs());
  }

  /**
   * When a column value is changed a data changed event is raised.
   * Sender is the data table that raised the column changed event.
   * Args are the column change event args for the event.
   */
  public void OnColumnChanged(com.belnevo.sfxnet.System.Object sender, DataColumnChangeEventArgs args) {
    this.raiseDataChanged(new DataChangedArgs());
  }

  /**
   * When a row value is changed a data changed event is raised.
   * Sender is the data table that raised the row changed event.
   * Args are the row change event args for the event.
   */
  public void OnRowChanged(com.belnevo.sfxnet.System.Object sender, DataRowChangeEventArgs args) {
    this.raiseDataChanged(new DataChangedArgs());
  }

  private void rewireDataTable(DataTableSource value) {
    // Handlers are removed from the previous table first, so its later events no longer raise
    // DataChanged on this provider.
    if ((this.dataTable != null)) {
      this.dataTable.removeRowDeleted(this.rowDeletedHandler);
      this.dataTable.removeColumnChanged(this.columnChangedHandler);
      this.dataTable.removeRowChanged(this.rowChangedHandler);
    }
    if ((value != null)) {
      value.addRowDeleted(this.rowDeletedHandler);
      value.addColumnChanged(this.columnChangedHandler);
      value.addRowChanged(this.rowChangedHandler);
    }
  }

  /**
   * Returns a property descriptor for each column.
   */
  public PropertyDescriptorCollection getProperties() {
    int i = 0;
    int count = 0;
    DataColumnCollection columns = this.dataTable.getColumns();
    count = columns.getCount();
    PropertyDescriptor[] result = new PropertyDescriptor[count];
    i = 0;
    for (i = 0; (i < count); i = (i + 1)) {
      // Each descriptor pairs a column with its index i, in column order.
      result[i] = new IndexedItemAccessor(columns.getItem(i), i);
    }
    return new PropertyDescriptorCollection(result);
  }

  /**
   * Moves to the next row. Returns whether moved to the next row.
   */
  public boolean moveNext() {
    if ((this.getEnumerator() != null)) {
      // Position is advanced before the enumerator moves. It therefore reads 0 after the first
      // successful move, and it is also incremented on the call that returns false.
      this.position = (this.position + 1);
      return this.getEnumerator().moveNext();
    }
    else {
      return false;
    }
  }

  private void raiseDataChanged(DataChangedArgs args) {
    // With no listener attached the notification is dropped.
    if ((this.dataChangedListener != null)) {
      this.dataChangedListener.invoke(this, args);
    }
    }
  private void reset() {
    this.setEnumerator(null);
    this.position = -1;
  }

  @Override
  public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object _value) {
    super.assign((DataTableProvider)(_value));
    this.rewireDataTable(((DataTableProvider)(_value)).dataTable);
    this.dataTable = ((DataTableProvider)(_value)).dataTable;
    this.position = ((DataTableProvider)(_value)).position;
    // The source's enumerator is shared, not recreated; this provider keeps its own handler
    // objects. The listener list is not taken from the source.
    this.enumerator = ((DataTableProvider)(_value)).enumerator;

    return this;
  }

  public static Assembly GetAssembly() {
    return new ChartFX_WinForms();
  }

  private void attachDataChanged(DataChangedListener listener)
   {
     dataChangedListener = (DataChangedListener)DataChangedListener.combine(dataChangedListener, listener);
  }

  private void detachDataChanged(DataChangedListener listener)
   {
     dataChangedListener = (DataChangedListener)DataChangedListener.remove(dataChangedListener, listener);
  }
  public void addDataChanged(DataChangedListener listener)
   {
     dataChangedListener = (DataChangedListener)DataChangedListener.combine(dataChangedListener, listener);
  }

  public void removeDataChanged(DataChangedListener listener)
   {
     dataChangedListener = (DataChangedListener)DataChangedListener.remove(dataChangedListener, listener);
  }

}
