package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

/**
 * Event arguments carrying an integer id and a handled flag. The id is set once by the constructor
 * and changes again only when copyFieldsFrom() copies it from another instance.
 */
public final class HandledIdEventArgs extends EventArgs {
    private int eventId = 0;
    public boolean handled = false;

    public HandledIdEventArgs(int id) {
        this.eventId = id;
        this.handled = false;
    }

    public boolean isHandled() {
        return this.handled;
    }

    public void setHandled(boolean value) {
        this.handled = value;
    }

    public int getID() {
        return this.eventId;
    }

    /**
     * Copies the id and the handled flag from source. source must be a HandledIdEventArgs, or the
     * cast throws ClassCastException.
     */
    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFieldsFrom(source);
        this.eventId = ((HandledIdEventArgs) source).eventId;
        this.handled = ((HandledIdEventArgs) source).handled;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Annotation();
    }
}
