/*
 * Provides Korean annotation texts under Toolbar and PictureFilter in a static table that
 * getContents returns unchanged.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.StringResourceBundle;

public class Strings_ko extends StringResourceBundle {
    private static Object[][] contents;

    static {
        loadContents(Strings_ko.class.getClassLoader());
    }

    public Strings_ko() {
    }

    protected Object[][] getContents() {
        return contents;
    }

    private static void loadContents(ClassLoader loader) {
        // The toolbar label mixes English and Korean. The filter keeps the seven label|pattern
        // pairs of Strings.
        contents = new Object[][]{{"Toolbar", com.belnevo.sfxnet.System.String.fromString("Annotation 툴바")}, {"PictureFilter", com.belnevo.sfxnet.System.String.fromString("비트맵 (*.bmp)|*.bmp|메타파일 (*.emf)|*.emf|GIF (*.gif)|*.gif|JPEG (*.jpg;*.jpeg)|*.jpg;*.jpeg|PNG (*.png)|*.png|ICO (*.ico)|*.ico|모든 파일 (*.*)|*.*")}};
    }
}
