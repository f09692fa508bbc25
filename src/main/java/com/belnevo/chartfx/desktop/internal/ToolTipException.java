/*
 * Event data, an EventArgs despite the name and not an exception, that carries a drawing surface,
 * a font, bounds and four integer values for one item. The constructor fixes every value, getters
 * read them back, and assign copies another instance's values across.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class ToolTipException extends EventArgs
{
	private com.belnevo.sfxnet.internal.Graphics2 image = null;
	private int index = 0;
	private com.belnevo.sfxnet.internal.ObjectState bounds = new com.belnevo.sfxnet.internal.ObjectState();
	private int state = 0;
	private int mode = 0;
	private int level = 0;
	private Font font = null;

	public ToolTipException(com.belnevo.sfxnet.internal.Graphics2 image, Font font, com.belnevo.sfxnet.internal.ObjectState bounds, int index, int state, int mode, int level)
	{
		super();
		this.image = image;
		this.index = index;
		// The bounds are assigned into this object's own ObjectState rather than keeping the
		// caller's instance. Image and font, by contrast, are stored as given.
		this.bounds.assign(bounds);
		this.state = state;
		this.mode = mode;
		this.level = level;
		this.font = font;
	}

	public com.belnevo.sfxnet.internal.Graphics2 getImage()
	{
		return this.image;
	}

	public int getIndex()
	{
		return this.index;
	}

	public com.belnevo.sfxnet.internal.ObjectState getBounds()
	{
		// Returns the internal ObjectState itself, so changes made through the result alter this
		// event's bounds.
		return this.bounds;
	}

	public int getState()
	{
		return this.state;
	}

	public int getMode()
	{
		return this.mode;
	}

	public int getLevel()
	{
		return this.level;
	}

	public Font getFont()
	{
		return this.font;
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object)
	{
		super.assign((ToolTipException) object);
		this.image = ((ToolTipException) object).image;
		this.index = ((ToolTipException) object).index;
		this.bounds.assign(((ToolTipException) object).bounds);
		this.state = ((ToolTipException) object).state;
		this.mode = ((ToolTipException) object).mode;
		this.level = ((ToolTipException) object).level;
		this.font = ((ToolTipException) object).font;
		return this;
	}

	@Override
	public void resetDefaults()
	{
		super.resetDefaults();
		this.resetBounds();
	}

	public void resetBounds()
	{
		// Replaces bounds with a new object, so a reference obtained earlier from getBounds no
		// longer tracks this instance.
		this.bounds = new com.belnevo.sfxnet.internal.ObjectState();
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
