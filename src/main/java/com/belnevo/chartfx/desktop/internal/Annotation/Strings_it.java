/*
 * Provides Italian annotation texts for Toolbar and PictureFilter, loaded into a static table once
 * when the class is initialized.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.StringResourceBundle;

public class Strings_it extends StringResourceBundle {
    private static Object[][] contents;

    static {
        loadContents(Strings_it.class.getClassLoader());
    }

    public Strings_it() {
    }

    protected Object[][] getContents() {
        return contents;
    }

    private static void loadContents(ClassLoader loader) {
        // The filter lists seven label|pattern pairs in the same order as Strings, ending with the
        // all-files pattern.
        contents = new Object[][]{{"Toolbar", com.belnevo.sfxnet.System.String.fromString("Barra Strumenti Annotazioni")}, {"PictureFilter", com.belnevo.sfxnet.System.String.fromString("Immagine Bitmap (*.bmp)|*.bmp|Immagine Metafile (*.emf)|*.emf|GIF (*.gif)|*.gif|JPEG (*.jpg;*.jpeg)|*.jpg;*.jpeg|PNG (*.png)|*.png|ICO (*.ico)|*.ico|Tutti i files (*.*)|*.*")}};
    }
}
