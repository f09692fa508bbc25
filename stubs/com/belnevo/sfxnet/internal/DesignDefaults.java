// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The look that menus and command bars take from the platform (the Swing look and feel). */
public final class DesignDefaults
{
	private DesignDefaults()
	{
	}

	/** The menu font, as large as Swing shows it (its size is in pixels). */
	public static com.belnevo.sfxnet.System.Drawing.Font getFont()
	{
		java.awt.Font font = javax.swing.UIManager.getFont("Menu.font");
		if (font == null)
			font = new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 12);
		return new com.belnevo.sfxnet.System.Drawing.Font(font.getFamily(), font.getSize2D(), (font.isBold() ? 1 : 0) | (font.isItalic() ? 2 : 0), 2);
	}

	/** The size of a menu check mark. */
	public static Image2 getTextFormat()
	{
		javax.swing.Icon icon = javax.swing.UIManager.getIcon("CheckBox.icon");
		return icon != null ? new Image2(icon.getIconWidth(), icon.getIconHeight()) : new Image2(13, 13);
	}
}
