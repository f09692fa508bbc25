/*
 * Supplies Spanish annotation texts for the keys Toolbar and PictureFilter, stored in a static
 * table that is set when the class initializes.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.StringResourceBundle;

public class Strings_es extends StringResourceBundle {
    private static Object[][] contents;

    static {
        loadContents(Strings_es.class.getClassLoader());
    }

    public Strings_es() {
    }

    protected Object[][] getContents() {
        return contents;
    }

    private static void loadContents(ClassLoader loader) {
        // The patterns between the | separators match those in Strings; only the descriptive
        // labels differ.
        contents = new Object[][]{{"Toolbar", com.belnevo.sfxnet.System.String.fromString("Barra de Anotaciones")}, {"PictureFilter", com.belnevo.sfxnet.System.String.fromString("Imagen (*.bmp)|*.bmp|Archivo Metafile (*.emf)|*.emf|GIF (*.gif)|*.gif|JPEG (*.jpg;*.jpeg)|*.jpg;*.jpeg|PNG (*.png)|*.png|ICO (*.ico)|*.ico|Todos los archivos (*.*)|*.*")}};
    }
}
