/*
 * Event data for a resize. The graphics source, width and height are set by the constructor and
 * read through getters. Apart from assign, only the handled flag can change afterwards, through
 * setHandled.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Graphics2;

/**
 * Carries the graphics to paint with and the size of the area. A handler marks it handled through
 * setHandled.
 */
final public class ResizeEventArgs extends EventArgs {
	private Graphics2 source = null;
	public boolean isHandled() { return this.handled; }
	public void setHandled(boolean value) { handled = value; }
	private int width = 0;
	private int height = 0;
	private boolean handled = false;
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}

	public
	ResizeEventArgs(Graphics2 source, int width, int height) {
		this.width = width;
		this.height = height;
		this.source = source;
	}
	
	public  Graphics2 getSource() { return source; }
	
	@Override
	public Object assign(Object obj) {
		super.assign((EventArgs)(ResizeEventArgs)obj);
		this.source = ((ResizeEventArgs)obj).source;
		this.width = ((ResizeEventArgs)obj).width;
		this.height = ((ResizeEventArgs)obj).height;
		// The handled flag is copied as well, so a copy of an event already marked handled starts
		// out handled; the Graphics2 source is shared by reference.
		this.handled = ((ResizeEventArgs)obj).handled;
		return this;
	}

	static public Assembly GetAssembly() { return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms(); }
}
