/*
 * Enumerates the integers 0 through count - 1 in order, boxing each as an Int32. The cursor starts
 * at -1, so the first moveNext lands on 0, and reset puts it back there.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Iterator2;

public final class IntRangeEnumerator extends com.belnevo.sfxnet.System.Object implements Iterator2 {

    private int count;
    private int index;
    private int getIndex() {
        return this.index;
    }

    public IntRangeEnumerator(int count) {
        super();
        this.count = 0;
        this.index = 0;
        this.count = count;
        this.index = -1;
    }

    /**
     * Before the first moveNext, or right after reset, this boxes -1.
     */
    public com.belnevo.sfxnet.System.Object getCurrent() {
        return Int32.box(this.getIndex());
    }

    public boolean moveNext() {
        // With count 3, moveNext succeeds three times giving 0, 1 and 2, then returns false with
        // index left at 2. A count of zero or less yields nothing.
        if (this.index < this.count - 1) {
            ++this.index;
            return true;
        } else {
            return false;
        }
    }

    public void reset() {
        this.index = -1;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom((IntRangeEnumerator) source);
        this.count = ((IntRangeEnumerator) source).count;
        this.index = ((IntRangeEnumerator) source).index;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
