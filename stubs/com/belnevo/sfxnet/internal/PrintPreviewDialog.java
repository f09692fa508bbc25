// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A window that shows the pages of a document as they would print, one at a time, with buttons
 * to page through them, to print (the answer is then 1) and to close (2).
 */
public class PrintPreviewDialog
{
	private PrintDocument document = null;
	private boolean antiAlias = false;
	private boolean fullScreen = false;
	private boolean showPrintButton = true;
	private JDialog dialog = null;
	private int result = 2;
	private int page = 0;

	public void setPrintDocument(PrintDocument value) { document = value; }
	public PrintDocument getPrintDocument() { return document; }
	public PrintDocument.PrinterSettings getPrinterSettings() { return document.getPrinterSettings(); }
	public void setUseAntiAlias(boolean value) { antiAlias = value; }
	public void setFullScreen(boolean value) { fullScreen = value; }
	public void setShowPrintButton(boolean value) { showPrintButton = value; }

	public int showDialog()
	{
		ArrayList<BufferedImage> pages = document.renderPages(document.getDefaultPageSettings().toPageFormat(PrinterJob.getPrinterJob()), 96, antiAlias);
		dialog = new JDialog((java.awt.Window)null, document.getDocumentName(), Dialog.ModalityType.APPLICATION_MODAL);
		JLabel view = new JLabel(new ImageIcon(pages.get(0)));
		JLabel number = new JLabel();
		JButton previous = new JButton("<"), next = new JButton(">"), print = new JButton("Print"), close = new JButton("Close");
		Runnable showPage = () -> {
			view.setIcon(new ImageIcon(pages.get(page)));
			number.setText((page + 1) + " / " + pages.size());
			previous.setEnabled(page > 0);
			next.setEnabled(page < pages.size() - 1);
		};
		previous.addActionListener(e -> { page--; showPage.run(); });
		next.addActionListener(e -> { page++; showPage.run(); });
		print.addActionListener(e -> { result = 1; dialog.dispose(); });
		close.addActionListener(e -> { result = 2; dialog.dispose(); });
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bar.add(previous);
		bar.add(number);
		bar.add(next);
		if (showPrintButton)
			bar.add(print);
		bar.add(close);
		dialog.getContentPane().add(bar, BorderLayout.NORTH);
		dialog.getContentPane().add(new JScrollPane(view), BorderLayout.CENTER);
		page = 0;
		showPage.run();
		dialog.pack();
		java.awt.Rectangle screen = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		if (fullScreen)
			dialog.setBounds(screen);
		// A page taller or wider than the screen is scrolled in a window that fits on it.
		dialog.setSize(Math.min(dialog.getWidth(), screen.width), Math.min(dialog.getHeight(), screen.height));
		dialog.setLocationRelativeTo(null);
		result = 2;
		dialog.setVisible(true);
		return result;
	}

	public void dispose()
	{
		if (dialog != null)
			dialog.dispose();
		dialog = null;
	}
}
