/*
 * Supplies German annotation texts under the same two keys as Strings, Toolbar and PictureFilter,
 * filled once at class initialization.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.StringResourceBundle;

public class Strings_de extends StringResourceBundle {
    private static Object[][] contents;

    static {
        loadContents(Strings_de.class.getClassLoader());
    }

    public Strings_de() {
    }

    protected Object[][] getContents() {
        return contents;
    }

    private static void loadContents(ClassLoader loader) {
        // The filter keeps the label|pattern alternation of Strings: only the labels are
        // translated and the patterns stay the same.
        contents = new Object[][]{{"Toolbar", com.belnevo.sfxnet.System.String.fromString("Werkzeugleiste Anmerkungen")}, {"PictureFilter", com.belnevo.sfxnet.System.String.fromString("Bitmapdateien (*.bmp)|*.bmp|Metafile Bilder (*.emf)|*.emf|GIF (*.gif)|*.gif|JPEG (*.jpg;*.jpeg)|*.jpg;*.jpeg|PNG (*.png)|*.png|ICO (*.ico)|*.ico|Alle Dateien (*.*)|*.*")}};
    }
}
