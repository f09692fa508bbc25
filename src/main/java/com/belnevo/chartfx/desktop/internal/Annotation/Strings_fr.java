/*
 * Holds French annotation texts keyed Toolbar and PictureFilter. The table is built once, and
 * getContents returns that same shared array.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.StringResourceBundle;

public class Strings_fr extends StringResourceBundle {
    private static Object[][] contents;

    static {
        loadContents(Strings_fr.class.getClassLoader());
    }

    public Strings_fr() {
    }

    protected Object[][] getContents() {
        return contents;
    }

    private static void loadContents(ClassLoader loader) {
        // The escaped quote is an ordinary apostrophe. The label|pattern pairs follow the order
        // used in Strings.
        contents = new Object[][]{{"Toolbar", com.belnevo.sfxnet.System.String.fromString("Barre Annotation")}, {"PictureFilter", com.belnevo.sfxnet.System.String.fromString("Bitmap (*.bmp)|*.bmp|File d\'attente (*.emf)|*.emf|GIF (*.gif)|*.gif|JPEG (*.jpg;*.jpeg)|*.jpg;*.jpeg|PNG (*.png)|*.png|ICO (*.ico)|*.ico|Tous fichiers (*.*)|*.*")}};
    }
}
