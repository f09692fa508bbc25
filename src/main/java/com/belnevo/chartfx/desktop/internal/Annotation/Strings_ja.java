/*
 * Holds Japanese annotation texts for the keys Toolbar and PictureFilter, kept in a static table
 * filled during class initialization.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.StringResourceBundle;

public class Strings_ja extends StringResourceBundle {
    private static Object[][] contents;

    static {
        loadContents(Strings_ja.class.getClassLoader());
    }

    public Strings_ja() {
    }

    protected Object[][] getContents() {
        return contents;
    }

    private static void loadContents(ClassLoader loader) {
        // Only the labels are in Japanese. The | separators and file patterns stay exactly as in
        // Strings.
        contents = new Object[][]{{"Toolbar", com.belnevo.sfxnet.System.String.fromString("アノテーションツールバー")}, {"PictureFilter", com.belnevo.sfxnet.System.String.fromString("ビットマップイメージ (*.bmp)|*.bmp|メタファイルピクチャー (*.emf)|*.emf|GIF (*.gif)|*.gif|JPEG (*.jpg;*.jpeg)|*.jpg;*.jpeg|PNG (*.png)|*.png|ICO (*.ico)|*.ico|すべてのファイル (*.*)|*.*")}};
    }
}
