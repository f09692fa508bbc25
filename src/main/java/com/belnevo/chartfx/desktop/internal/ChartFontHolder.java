/*
 * Holds an optional Font, where null means the holder has no font of its own; in that case
 * resolveFont borrows the font of the given ColorProvider, or GraphicsUtil's default font when the
 * provider is null. setFont and dispose both pass the held font through GraphicsUtil.disposeFont.
 * applyFont lets an IPropertyNotifier see the held font under a property name and replace it.
 * Equality and the hash depend only on the font.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class ChartFontHolder extends com.belnevo.sfxnet.internal.EnumValue implements com.belnevo.sfxnet.internal.Disposable
{

public ChartFontHolder()
{
	this.init();
}
public boolean isFontDefault()
{
	return this.font == null;
}
public Font resolveFont(ColorProvider pt)
{
	if (this.font != null)
	{
		return this.font;
	}
	return (pt != null) ? pt.getFont() : GraphicsUtil.defaultFont();
}
public void setFont(Font value)
{
	// Only a different reference sends the old font to disposeFont; setting the same instance
	// again leaves it untouched.
	if (this.font != value)
	{
		GraphicsUtil.FontDisposable fst = new GraphicsUtil.FontDisposable(this.font, false);
		GraphicsUtil.disposeFont(fst);
		this.font = fst.font;
	}
	this.font = value;
}
public void applyFont(String fontname, IPropertyNotifier target)
{
	IPropertyNotifier.FontPropertyArgs arg = new IPropertyNotifier.FontPropertyArgs(fontname, this.font);
	// The notifier gets the current font in the args and may swap it there; whatever it leaves in
	// arg.font becomes the held font.
	target.notifyFontProperty(arg);
	this.font = arg.font;
}
public void dispose()
{
	GraphicsUtil.FontDisposable fst = new GraphicsUtil.FontDisposable(this.font, false);
	GraphicsUtil.disposeFont(fst);
	this.font = fst.font;
}
public void init()
{
}
@Override
public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object val)
{
	super.assignFrom((ChartFontHolder)val);
	// Copies the reference, so both holders then hold the same Font instance.
	this.font = ((ChartFontHolder)val).font;
	return this;
}
public ChartFontHolder copyFrom(ChartFontHolder src)
{
	return (ChartFontHolder)this.assignFrom((com.belnevo.sfxnet.System.Object)src);
}
public ChartFontHolder duplicate()
{
	return (ChartFontHolder)this.cloneObject();
}
protected boolean isEqual(com.belnevo.sfxnet.System.Object val)
{
	if (val == null)
	{
		return false;
	}
	if (!(val instanceof ChartFontHolder))
	{
		return false;
	}
	// Equality compares fonts by value, matching getHashCode, which uses the font's hash.
	if (!(this.font == null ? ((ChartFontHolder)val).font == null : this.font.equals(((ChartFontHolder)val).font)))
	{
		return false;
	}
	return true;
}
protected int getHashCode()
{
	int rv = 0;
	// A null font hashes to 0, consistent with two null-font holders comparing equal.
	rv += (this.font == null) ? 0 : this.font.hashCode();
	return rv;
}
private Font font = null;
	public com.belnevo.sfxnet.internal.EnumValue copyBase()
{
	return duplicate();
}
	public static ChartFontHolder[] createArray(int k)
{
	int i = 0;
	ChartFontHolder[] rv = new ChartFontHolder[k];
	// k = 0 yields an empty array; each slot gets its own new holder with a null font rather than
	// a shared instance.
	for (i = 0; i < k; ++i)
	{
		rv[i] = new ChartFontHolder();
	}
	return rv;
}
	public static Assembly GetAssembly()
{
		return new ChartFX_WinForms();
}
	}
