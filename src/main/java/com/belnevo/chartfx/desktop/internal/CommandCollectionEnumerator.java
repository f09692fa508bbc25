/*
 * Walks a CommandCollection by index under the Iterator2 protocol. The index starts at -1, so
 * moveNext must be called before getCurrent. Each moveNext advances one place and reports whether
 * the index is still below the collection's count. getCurrent fetches each element through
 * getOrCreateCommand.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class CommandCollectionEnumerator extends com.belnevo.sfxnet.System.Object implements com.belnevo.sfxnet.internal.Iterator2 {

    /**
     * The constructor and reset both set this to -1.
     */
    private int index = 0;
    private CommandCollection collection = null;

    public CommandCollectionEnumerator(CommandCollection collection) {
        this.collection = collection;
        index = -1;
    }

    public com.belnevo.sfxnet.System.Object getCurrent() {
        return collection.getOrCreateCommand(index);
    }

    public boolean moveNext() {
        index++;
        // The count is read on every call, so changing the collection's size during a walk moves
        // where the walk ends.
        return index < collection.getCount();
    }

    public void reset() {
        index = -1;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom(source);
        index = ((CommandCollectionEnumerator) source).index;
        // The copy walks the same collection object from the same position.
        collection = ((CommandCollectionEnumerator) source).collection;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

}
