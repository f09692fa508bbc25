// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import javax.swing.JOptionPane;

/**
 * A message window (JOptionPane) that waits for the user. buttons: 0 OK, 1 OK/Cancel, 3
 * Yes/No/Cancel, 4 Yes/No; icon: 16 error, 32 question, 48 warning, 64 information; options
 * 0x80000 or 0x100000 lay it out right to left. Answers 1 OK, 2 Cancel, 6 Yes, 7 No.
 */
public final class MessageBox
{
	public static int show(String text, String caption, int buttons, int icon, int defaultButton, int options)
	{
		int optionType = buttons == 1 ? JOptionPane.OK_CANCEL_OPTION : buttons == 3 ? JOptionPane.YES_NO_CANCEL_OPTION : buttons == 4 ? JOptionPane.YES_NO_OPTION : JOptionPane.DEFAULT_OPTION;
		int messageType = icon == 16 ? JOptionPane.ERROR_MESSAGE : icon == 32 ? JOptionPane.QUESTION_MESSAGE : icon == 48 ? JOptionPane.WARNING_MESSAGE : icon == 64 ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.PLAIN_MESSAGE;
		JOptionPane pane = new JOptionPane(text, messageType, optionType);
		if ((options & 0x180000) != 0)
			pane.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		pane.createDialog(null, caption).setVisible(true);
		Object answer = pane.getValue();
		int chosen = answer instanceof Integer ? (Integer)answer : JOptionPane.CLOSED_OPTION;
		switch (chosen)
		{
			case JOptionPane.OK_OPTION:
				return optionType == JOptionPane.YES_NO_OPTION || optionType == JOptionPane.YES_NO_CANCEL_OPTION ? 6 : 1;
			case JOptionPane.NO_OPTION:
				return optionType == JOptionPane.OK_CANCEL_OPTION ? 2 : 7;
			default:
				return optionType == JOptionPane.DEFAULT_OPTION ? 1 : 2;
		}
	}
}
