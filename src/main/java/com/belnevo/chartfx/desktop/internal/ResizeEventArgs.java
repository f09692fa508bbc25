package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ResizableElement;

/**
 * Carries the size requested for a ResizableElement. A handler marks it handled through
 * setHandled.
 */
final public class ResizeEventArgs extends EventArgs {
	private ResizableElement source = null;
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
	ResizeEventArgs(ResizableElement source, int width, int height) {
		this.width = width;
		this.height = height;
		this.source = source;
	}
	
	public  ResizableElement getSource() { return source; }
	
	@Override
	public Object assign(Object obj) {
		// Copies all four fields, including the handled flag. obj must be a ResizeEventArgs or the
		// casts throw.
		super.assign((EventArgs)(ResizeEventArgs)obj);
		this.source = ((ResizeEventArgs)obj).source;
		this.width = ((ResizeEventArgs)obj).width;
		this.height = ((ResizeEventArgs)obj).height;
		this.handled = ((ResizeEventArgs)obj).handled;
		return this;
	}

	static public Assembly GetAssembly() { return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms(); }
}
