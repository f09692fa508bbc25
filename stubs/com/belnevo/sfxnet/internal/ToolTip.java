// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Point;

import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * A tip window (a JToolTip in a Swing popup) shown over a control: setToolTip shows it below the
 * mouse pointer, show at a given point; hide takes it away. The delays are Swing's.
 */
public class ToolTip
{
	private boolean active = true;
	private boolean showAlways = false;
	private int maxWidth = 0;
	private Popup popup = null;
	private Control shownOn = null;
	// The window component the tip was shown over; the control may leave it before the tip goes.
	private javax.swing.JComponent shownIn = null;

	public void setActive(boolean value)
	{
		active = value;
		if (!value)
			hideAll();
	}

	/**
	 * Whether the tip shows also while its window is not the active one.
	 */
	public void setShowAlways(boolean value)
	{
		showAlways = value;
	}

	/**
	 * The widest a tip may be; longer text wraps.
	 */
	public void setMaxWidth(int value)
	{
		maxWidth = value;
	}

	public int getInitialDelay()
	{
		return ToolTipManager.sharedInstance().getInitialDelay();
	}

	public int getReshowDelay()
	{
		return ToolTipManager.sharedInstance().getReshowDelay();
	}

	/**
	 * Shows the text for the control just below the mouse pointer; empty text hides the tip.
	 */
	public void setToolTip(Control control, String text)
	{
		Point2 at = control.pointToClient(Control.getMousePosition());
		at.offset(0, 20);
		show(text, control, at);
		// As the desktop's tip of a control, it goes when the pointer leaves the control or
		// presses a button.
		if (popup != null)
		{
			tracked = control.peerHost().peer;
			leave = new java.awt.event.MouseAdapter()
			{
				public void mouseMoved(java.awt.event.MouseEvent e)
				{
					Point2 p = control.pointToClient(new Point2(e.getXOnScreen(), e.getYOnScreen()));
					if (p.getX() < 0 || p.getY() < 0 || p.getX() >= control.getWidth() || p.getY() >= control.getHeight())
						hideAll();
				}

				public void mousePressed(java.awt.event.MouseEvent e)
				{
					hideAll();
				}

				public void mouseExited(java.awt.event.MouseEvent e)
				{
					hideAll();
				}
			};
			tracked.addMouseListener(leave);
			tracked.addMouseMotionListener(leave);
		}
	}

	private javax.swing.JComponent tracked = null;
	private java.awt.event.MouseAdapter leave = null;

	/**
	 * Shows the text at a point of the control.
	 */
	public void show(String text, Control control, Point2 location)
	{
		hideAll();
		Control host = control.peerHost();
		if (!active || text == null || text.isEmpty() || host == null || !host.peer.isShowing())
			return;
		java.awt.Window window = SwingUtilities.getWindowAncestor(host.peer);
		if (!showAlways && window != null && !window.isActive())
			return;
		JToolTip tip = host.peer.createToolTip();
		String html = text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");
		tip.setTipText(maxWidth > 0 ? "<html>" + html + "</html>" : text);
		// Only a tip wider than the maximum wraps, at that width.
		if (maxWidth > 0 && tip.getPreferredSize().width > maxWidth)
			tip.setTipText("<html><div style='width:" + maxWidth + "px'>" + html + "</div></html>");
		Point p = Point2.toAwt(control.pointToScreen(location));
		// A tip that would reach past the window is moved inside it where it fits: drawn in the window,
		// it gives back what lay under it at once when it goes (hideAll), while a window of its own
		// leaves that to a later repaint, which covers the reversible lines drawn meanwhile.
		javax.swing.JRootPane root = SwingUtilities.getRootPane(host.peer);
		if (root != null)
		{
			Point corner = root.getLocationOnScreen();
			p.x = Math.max(corner.x, Math.min(p.x, corner.x + root.getWidth() - tip.getPreferredSize().width));
			p.y = Math.max(corner.y, Math.min(p.y, corner.y + root.getHeight() - tip.getPreferredSize().height));
		}
		popup = PopupFactory.getSharedInstance().getPopup(host.peer, tip, p.x, p.y);
		popup.show();
		shownOn = control;
		shownIn = host.peer;
		// As in a window system, a window that appears sends the control under the pointer a mouse
		// move, the one that ToolTipsForControl takes as the shown tip's own; while a button is held
		// (a drag, whose moves show their own tip) none is sent.
		Point pointer = Point2.toAwt(Control.getMousePosition());
		SwingUtilities.convertPointFromScreen(pointer, host.peer);
		java.awt.Component under = SwingUtilities.getDeepestComponentAt(host.peer, pointer.x, pointer.y);
		if (under != null && host.pressPoint == null)
		{
			pointer = SwingUtilities.convertPoint(host.peer, pointer, under);
			java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.MouseEvent(under, java.awt.event.MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, pointer.x, pointer.y, 0, false));
		}
	}

	public void hide(Control control)
	{
		if (shownOn == control)
			hideAll();
	}

	public void hideAll()
	{
		if (popup != null)
		{
			popup.hide();
			// As in a window system, what lay under the tip shows again at once, the reversible lines
			// (crosshairs) on the screen included: a repaint left for later would cover those drawn
			// meanwhile.
			javax.swing.JRootPane root = SwingUtilities.getRootPane(shownIn);
			if (root != null)
			{
				javax.swing.RepaintManager manager = javax.swing.RepaintManager.currentManager(root);
				java.awt.Rectangle under = manager.getDirtyRegion(root.getLayeredPane());
				root.getLayeredPane().paintImmediately(under);
				manager.markCompletelyClean(root.getLayeredPane());
				Point at = under.getLocation();
				SwingUtilities.convertPointToScreen(at, root.getLayeredPane());
				ReversiblePainter.restore(new java.awt.Rectangle(at, under.getSize()));
			}
		}
		popup = null;
		shownOn = null;
		if (tracked != null)
		{
			tracked.removeMouseListener(leave);
			tracked.removeMouseMotionListener(leave);
		}
		tracked = null;
	}

	public void dispose()
	{
		hideAll();
	}
}
