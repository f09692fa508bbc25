/*
 * Reads one fixed position out of an indexed property. The name and value type come from the
 * IndexedProperty given at construction, and getValue fetches the stored index from the ItemList
 * passed in. The source must be non-null, because the constructor reads its property name.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.IndexedProperty;
import com.belnevo.sfxnet.internal.ItemList;

public final class IndexedItemAccessor extends ItemBase {
    private IndexedProperty source = null;
    private int itemIndex = 0;

    public IndexedItemAccessor(IndexedProperty source, int indexer) {
        super(source.getPropertyName());
        this.source = source;
        this.itemIndex = indexer;
    }

    @Override
    public Type getValueType() {
        return this.source.getItemType();
    }

    @Override
    public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object details) {
        // details must be an ItemList. The index is not range-checked here, so bounds handling is
        // left to getItemObject.
        return ((ItemList) details).getItemObject(this.itemIndex);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object) {
        // Base fields are copied first, then source and index. An argument of any other type fails
        // the cast.
        super.assign((IndexedItemAccessor) object);
        this.source = ((IndexedItemAccessor) object).source;
        this.itemIndex = ((IndexedItemAccessor) object).itemIndex;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
