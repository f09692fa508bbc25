/*
 * Presents a ListSource reader as a DataCursor. moveNext calls read on the table, and getCurrent
 * returns the table itself rather than a separate row object, so the current row is whatever the
 * last read left it on. getProperties builds one IndexedFieldAccessor per schema row, so each
 * column is reached by its ordinal.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ColumnSettings;

/**
 * Row enumerator over a table. moveNext advances, getPosition and getCount always return -1, setPosition
 * is ignored, and change listeners are never stored.
 */
public final class DataTableAdapter extends com.belnevo.sfxnet.System.Object implements DataCursor {
    private com.belnevo.sfxnet.internal.ListSource table = null;
    private int position = 0;

    public DataTableAdapter() {
        super();
        // position starts at -1 here but at 0 with the table constructor. Outside moveNext it is read
        // only by copyFieldsFrom().
        this.position = -1;
    }

    public DataTableAdapter(com.belnevo.sfxnet.internal.ListSource table) {
        super();
        this.table = table;
    }

    public com.belnevo.sfxnet.internal.ListSource getTable() {
        return this.table;
    }

    public void setTable(com.belnevo.sfxnet.internal.ListSource value) {
        this.table = value;
    }

    public com.belnevo.sfxnet.System.Object getCurrent() {
        // The table itself, positioned by the last read, is the current item.
        return (com.belnevo.sfxnet.System.Object) this.table;
    }

    public int getPosition() {
        return -1;
    }

    public void setPosition(int value) {
    }

    public int getCount() {
        return -1;
    }

    public int getFlags() {
        return 1;
    }

    public PropertyDescriptorCollection getProperties() {
        int i = 0;
        // The schema table has one row per column; its ColumnName and DataType settings name and
        // type each descriptor, and the counter i becomes the column ordinal, so the third schema
        // row yields index 2.
        com.belnevo.sfxnet.internal.DataTableSource tab = this.table.getSchemaTable();
        // The array is sized from the row count before iterating, so the enumerator must return no
        // more rows than that count.
        PropertyDescriptor[] descrs = new PropertyDescriptor[tab.getRows().getCount()];
        com.belnevo.sfxnet.internal.Iterator2 iterator = ((com.belnevo.sfxnet.internal.ChildList) tab.getRows()).getEnumerator();
        while (iterator.moveNext()) {
            ColumnSettings col = (ColumnSettings) iterator.getCurrent();
            descrs[i] = new IndexedFieldAccessor(com.belnevo.sfxnet.System.String.unbox(col.getSetting("ColumnName")), i, (Type) col.getSetting("DataType"));
            i++;
        }

        return new PropertyDescriptorCollection(descrs);
    }

    public boolean moveNext() {
        // position grows even on the call where read() returns false.
        this.position++;
        return this.table.read();
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    public void addDataChanged(DataChangedListener listener) {

    }

    public void removeDataChanged(DataChangedListener listener) {

    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object obj) {
        super.copyFieldsFrom(obj);
        this.table = ((DataTableAdapter) (Object) obj).table;
        this.position = ((DataTableAdapter) (Object) obj).position;
        return this;
    }
}
