// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A window to choose a font (family, size in points, bold, italic) and, when asked, a text
 * colour. Answers 1 when the user pressed OK, 2 otherwise.
 */
public class FontDialog
{
	private Font font = new Font("Dialog", 8.25f);
	private Color color = Color.getBlack();
	private boolean showColor = false;

	public Font getFont() { return font; }
	public void setFont(Font value) { font = value; }
	public Color getColor() { return color; }
	public void setColor(Color value) { color = value; }
	public void setShowColor(boolean value) { showColor = value; }

	public int showDialog()
	{
		JDialog dialog = new JDialog((java.awt.Window)null, "Font", Dialog.ModalityType.APPLICATION_MODAL);
		JComboBox<String> family = new JComboBox<String>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		family.setSelectedItem(Font.toAwtFont(font).getFamily());
		JSpinner size = new JSpinner(new SpinnerNumberModel((double)font.getSize(), 1.0, 500.0, 1.0));
		JCheckBox bold = new JCheckBox("Bold", font.isBold()), italic = new JCheckBox("Italic", font.isItalic());
		JButton colorButton = new JButton("Color...");
		java.awt.Color[] chosen = { Color.toAwtColor(color) };
		colorButton.setForeground(chosen[0]);
		colorButton.addActionListener(e -> {
			java.awt.Color c = JColorChooser.showDialog(dialog, "Color", chosen[0]);
			if (c != null)
				colorButton.setForeground(chosen[0] = c);
		});
		int[] result = { 2 };
		JButton ok = new JButton("OK"), cancel = new JButton("Cancel");
		ok.addActionListener(e -> { result[0] = 1; dialog.dispose(); });
		cancel.addActionListener(e -> dialog.dispose());
		JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
		fields.add(new JLabel("Font:"));
		fields.add(family);
		fields.add(new JLabel("Size:"));
		fields.add(size);
		fields.add(bold);
		fields.add(italic);
		if (showColor)
			fields.add(colorButton);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		dialog.getContentPane().add(fields, java.awt.BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);
		dialog.getRootPane().setDefaultButton(ok);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		if (result[0] == 1)
		{
			int style = (font.getStyle() & ~3) | (bold.isSelected() ? 1 : 0) | (italic.isSelected() ? 2 : 0);
			font = new Font((String)family.getSelectedItem(), ((Number)size.getValue()).floatValue(), style);
			color = Color.fromAwtColor(chosen[0]);
		}
		return result[0];
	}
}
