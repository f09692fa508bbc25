/*
 * Holds Chinese annotation texts keyed Toolbar and PictureFilter, stored in a static table that is
 * built once.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.sfxnet.internal.StringResourceBundle;

public class Strings_zh_CN extends StringResourceBundle {
    private static Object[][] contents;

    static {
        loadContents(Strings_zh_CN.class.getClassLoader());
    }

    public Strings_zh_CN() {
    }

    protected Object[][] getContents() {
        return contents;
    }

    private static void loadContents(ClassLoader loader) {
        // Only the labels are translated. Each pattern after a | separator matches the one in
        // Strings.
        contents = new Object[][]{{"Toolbar", com.belnevo.sfxnet.System.String.fromString("注释工具栏")}, {"PictureFilter", com.belnevo.sfxnet.System.String.fromString("位图 (*.bmp)|*.bmp|图元图片 (*.emf)|*.emf|GIF (*.gif)|*.gif|JPEG (*.jpg;*.jpeg)|*.jpg;*.jpeg|PNG (*.png)|*.png|ICO (*.ico)|*.ico|所有文件 (*.*)|*.*")}};
    }
}
