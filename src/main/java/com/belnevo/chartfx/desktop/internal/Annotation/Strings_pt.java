/*
 * Supplies Portuguese annotation texts for Toolbar and PictureFilter, set once into a static table
 * when the class initializes.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.StringResourceBundle;

public class Strings_pt extends StringResourceBundle {
    private static Object[][] contents;

    static {
        loadContents(Strings_pt.class.getClassLoader());
    }

    public Strings_pt() {
    }

    protected Object[][] getContents() {
        return contents;
    }

    private static void loadContents(ClassLoader loader) {
        // The accented letters in the toolbar label are written as Unicode escapes, which the
        // compiler turns into ordinary characters. The filter keeps the label|pattern layout of
        // Strings.
        contents = new Object[][]{{"Toolbar", com.belnevo.sfxnet.System.String.fromString("Ferramenta de anota\u00e7\u00f5es")}, {"PictureFilter", com.belnevo.sfxnet.System.String.fromString("Imagem Bitmap (*.bmp)|*.bmp|Imagem Metafile (*.emf)|*.emf|GIF (*.gif)|*.gif|JPEG (*.jpg;*.jpeg)|*.jpg;*.jpeg|PNG (*.png)|*.png|ICO (*.ico)|*.ico|Todos os ficheiros (*.*)|*.*")}};
    }
}
