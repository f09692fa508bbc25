package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.IndexedProperty;
import com.belnevo.sfxnet.internal.IndexedRow;

/**
 * Descriptor for one fixed slot of an IndexedRow component. The value comes from getItemObject(index), and
 * the type from source.getItemType().
 */
public final class ItemFieldAccessor extends ItemBase {
    private IndexedProperty source = null;
    private int index = 0;

    public ItemFieldAccessor(IndexedProperty source, int index) {
        super(source.getPropertyName());
        this.source = source;
        this.index = index;
    }

    @Override
    public Type getValueType() {
        return this.source.getItemType();
    }

    @Override
    public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object component) {
        // component must be an IndexedRow, or the cast throws ClassCastException.
        return ((IndexedRow) (Object) component).getItemObject(this.index);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object obj) {
        super.copyFieldsFrom(obj);
        // source is shared with obj, not duplicated.
        this.source = ((ItemFieldAccessor) (Object) obj).source;
        this.index = ((ItemFieldAccessor) (Object) obj).index;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
