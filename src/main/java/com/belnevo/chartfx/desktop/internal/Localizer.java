/*
 * Message object whose text is looked up in a StringTable shared by every instance through a
 * static field. The table is created on the first translation, and lookups fall back to the
 * original text when no entry exists.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MessageBase;
import com.belnevo.sfxnet.internal.ResourceException;
import com.belnevo.sfxnet.internal.StringTable;

public final class Localizer extends MessageBase {

    /**
     * Static, so setTable on any instance replaces the table for all instances.
     */
    private static StringTable table = null;

    public StringTable getTable() {
        return Localizer.table;
    }
    public void setTable(StringTable table) {
        Localizer.table = table;
    }

    public Localizer() {
    }

    private void loadResources() {
    }

    private String translate(String text) {
        if(this.getTable() == null) {
            this.setTable(new StringTable());
            try {
                this.loadResources();
            } catch (ResourceException ignored) {
            }
        }
        String translated = this.getTable().get(text);
        // Text with no entry in the table is used unchanged as the message.
        return translated != null ? translated : text;
    }

    public Localizer(String text) {
        this.setMessage(this.translate(text));
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Adornments();
    }

}
