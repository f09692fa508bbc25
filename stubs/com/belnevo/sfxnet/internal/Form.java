// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * A window over a JDialog. The form's controls sit in its content pane; showModal shows it and
 * waits until it is closed, then answers the dialog result (1 OK, 2 Cancel ...).
 */
public class Form extends Control
{
	private JDialog dialog = null;
	private int dialogResult = 0;
	private int startPosition = 2;
	private Point2 location = null;
	private Image2 minimumSize = null;
	private Image2 maximumSize = null;
	private boolean maximizeBox = true;
	private java.awt.Image icon = null;

	public Form()
	{
		setPeer(new HostComponent(this));
	}

	/**
	 * Shows the form over the window of the owner control (none when null) and waits until it
	 * closes.
	 */
	public int showModal(IToolTipHost owner)
	{
		Control host = owner instanceof Control ? ((Control)owner).peerHost() : null;
		Window window = host == null ? null : SwingUtilities.getWindowAncestor(host.peer);
		dialog = new JDialog(window, getText(), Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(controlBox ? JDialog.DISPOSE_ON_CLOSE : JDialog.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e)
			{
				if (dialogResult == 0)
					dialogResult = 2;
			}
		});
		peer.setPreferredSize(new java.awt.Dimension(Math.max(getWidth(), scrollMinSize.getWidth() + scrollMargin.getWidth()), Math.max(getHeight(), scrollMinSize.getHeight() + scrollMargin.getHeight())));
		dialog.setContentPane(autoScroll ? new javax.swing.JScrollPane(peer) : peer);
		dialog.setResizable(maximizeBox && (borderStyle == 4 || borderStyle == 6));
		dialog.setUndecorated(borderStyle == 0);
		if (opacity < 1f && borderStyle == 0 && window != null && window.getGraphicsConfiguration().getDevice().isWindowTranslucencySupported(java.awt.GraphicsDevice.WindowTranslucency.TRANSLUCENT))
			dialog.setOpacity(opacity);
		if (icon != null)
			dialog.setIconImage(icon);
		dialog.pack();
		if (minimumSize != null)
			dialog.setMinimumSize(Image2.toDimension(minimumSize));
		if (maximumSize != null)
			dialog.setMaximumSize(Image2.toDimension(maximumSize));
		if (startPosition == 0 && location != null)
			dialog.setLocation(location.getX(), location.getY());
		else
			dialog.setLocationRelativeTo(startPosition == 1 ? null : window);
		dialogResult = 0;
		onLoad(com.belnevo.sfxnet.System.EventArgs.Empty);
		raiseVisibleChanged();
		setVisibleCore(true);
		return dialogResult;
	}

	/**
	 * Called once the window is made and before it shows.
	 */
	protected void onLoad(com.belnevo.sfxnet.System.EventArgs e)
	{
	}

	/**
	 * Shows or hides the window; showing a modal form returns when it closes.
	 */
	protected void setVisibleCore(boolean visible)
	{
		if (dialog != null)
			dialog.setVisible(visible);
	}

	public void close()
	{
		if (dialogResult == 0)
			dialogResult = 2;
		setVisibleCore(false);
		if (dialog != null)
			dialog.dispose();
	}

	public int getDialogResult()
	{
		return dialogResult;
	}

	public void setDialogResult(int value)
	{
		dialogResult = value;
	}

	@Override
	public void setText(String value)
	{
		super.setText(value);
		if (dialog != null)
			dialog.setTitle(getText());
	}

	public void setClientSize(Image2 value)
	{
		setSize(value);
	}

	public void setStartPosition(int value)
	{
		startPosition = value;
	}

	@Override
	public void setLocation(Point2 value)
	{
		location = value.copy();
	}

	public void setMinimumSize(Image2 value)
	{
		minimumSize = value.copy();
	}

	public void setMaximumSize(Image2 value)
	{
		maximumSize = value.copy();
	}

	/**
	 * A dialog window has no maximize button; without one the form keeps its size.
	 */
	public void setMaximizeBox(boolean value)
	{
		maximizeBox = value;
	}

	/**
	 * A dialog window has no minimize button and no task bar entry of its own, so these ask for
	 * what it already is when false.
	 */
	public void setMinimizeBox(boolean value)
	{
		if (value)
			throw new NotSupportedException("A dialog cannot be minimized.");
	}

	public void setShowInTaskbar(boolean value)
	{
		if (value)
			throw new NotSupportedException("A dialog has no task bar entry.");
	}

	public void setIcon(Icon value)
	{
		icon = value == null ? null : com.belnevo.sfxnet.System.Drawing.Image.toAwtImage(value);
	}

	/**
	 * With auto scroll the form's content scrolls when the window is smaller than it.
	 */
	public void setAutoScroll(boolean value)
	{
		autoScroll = value;
	}

	public void setAutoScrollMargin(Image2 value)
	{
		scrollMargin = value.copy();
	}

	public void setAutoScrollMinSize(Image2 value)
	{
		scrollMinSize = value.copy();
	}

	/**
	 * Without a control box the window's close button does nothing; the form closes itself.
	 */
	public void setControlBox(boolean value)
	{
		controlBox = value;
	}

	/**
	 * How opaque the window is, from 0 (clear) to 1; where windows cannot be see-through it stays
	 * opaque.
	 */
	public void setOpacity(double value)
	{
		opacity = (float)value;
	}

	/**
	 * FormBorderStyle: 0 none, 1 fixed single, 2 fixed 3D, 3 fixed dialog, 4 sizable, 5 fixed tool
	 * window, 6 sizable tool window.
	 */
	public void setFormBorderStyle(int value)
	{
		borderStyle = value;
	}

	/**
	 * The size the form was designed for; the controls are scaled when made (setScaledSize), so
	 * the form only keeps it.
	 */
	public void setAutoScaleDimensions(SizeF value)
	{
		autoScale = value.copy();
	}

	public void setAutoScaleDimensions(Image2 value)
	{
		autoScale = new SizeF(value.getWidth(), value.getHeight());
	}

	public void setAutoScaleMode(int value)
	{
		autoScaleMode = value;
	}

	private boolean controlBox = true;
	private float opacity = 1f;
	private boolean autoScroll = false;
	private Image2 scrollMargin = new Image2(0, 0);
	private Image2 scrollMinSize = new Image2(0, 0);
	private int borderStyle = 4;
	private SizeF autoScale = null;
	private int autoScaleMode = 0;
}
