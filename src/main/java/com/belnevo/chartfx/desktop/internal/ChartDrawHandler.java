/*
 * Hands each message to the BindingSourceHost base handling on a fresh MessageRef and copies the
 * result back into the caller's reference. Then, for message code 530 only, it asks the owning
 * Draw to enable tracking.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;

public final class ChartDrawHandler extends BindingSourceHost {

    private Draw owner;

    @Override
    protected void processMessage(BindingSourceHost.MessageRef ea) {
        // The base class handles its own wrapper, and the assign afterwards lets any change it
        // makes reach the caller before the code is checked below.
        BindingSourceHost.MessageRef ea2 = new BindingSourceHost.MessageRef(ea.message);
        super.processMessage(ea2);
        ea.message.assign(ea2.message);
        // message code 0x212
        if (ea.message.getMsg() == 530) {
            this.owner.enableTracking();
        }

    }

    public ChartDrawHandler(Draw value) {
        super();
        this.owner = null;
        this.owner = value;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom((ChartDrawHandler) source);
        // The owner reference is shared rather than duplicated, so both handlers then forward to
        // the same Draw.
        this.owner = ((ChartDrawHandler) source).owner;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
