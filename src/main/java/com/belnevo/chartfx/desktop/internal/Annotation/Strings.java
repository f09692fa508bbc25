/*
 * Supplies the default English annotation texts as a key/value table, built once in the static
 * initializer and handed out by getContents.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.StringResourceBundle;

public class Strings extends StringResourceBundle {
    private static Object[][] contents;

    static {
        loadContents(Strings.class.getClassLoader());
    }

    public Strings() {
    }

    protected Object[][] getContents() {
        return contents;
    }

    private static void loadContents(ClassLoader loader) {
        // PictureFilter alternates a label and a pattern, separated by |. Inside one pattern, ;
        // separates extensions, as in *.jpg;*.jpeg.
        contents = new Object[][]{{"Toolbar", com.belnevo.sfxnet.System.String.fromString("Annotation Toolbar")}, {"PictureFilter", com.belnevo.sfxnet.System.String.fromString("Bitmap Image (*.bmp)|*.bmp|Metafile Picture (*.emf)|*.emf|GIF (*.gif)|*.gif|JPEG (*.jpg;*.jpeg)|*.jpg;*.jpeg|PNG (*.png)|*.png|ICO (*.ico)|*.ico|All Files (*.*)|*.*")}};
    }
}
