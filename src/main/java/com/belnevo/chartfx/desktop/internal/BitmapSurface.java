/*
 * Renders into an off-screen bitmap. transform creates a bitmap of the requested size and a
 * Graphics2 that draws on it, and returns that surface in place of the graphics passed in.
 * getBitmap hands the picture out, and dispose releases whichever of the surface and bitmap are
 * still held.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class BitmapSurface extends BitmapRenderer
{
	private Bitmap bitmap = null;
	private com.belnevo.sfxnet.internal.Graphics2 surface = null;

	@Override
	public com.belnevo.sfxnet.internal.Graphics2 transform(com.belnevo.sfxnet.internal.Graphics2 graphics, int width, int height)
	{
		this.bitmap = new Bitmap(width, height);
		this.surface = com.belnevo.sfxnet.internal.Graphics2.fromImage(this.bitmap);
		return this.surface;
	}

	@Override
	public Bitmap getBitmap(boolean disposeSource)
	{
		Bitmap image = this.bitmap;
		// Passing true gives the bitmap to the caller: the field is cleared so a later dispose
		// leaves it alone. Passing false keeps ownership, so dispose will also release the bitmap
		// that was returned.
		if (disposeSource)
		{
			this.bitmap = null;
		}
		return image;
	}

	@Override
	public void dispose()
	{
		if (this.surface != null)
		{
			this.surface.dispose();
			this.surface = null;
		}
		if (this.bitmap != null)
		{
			this.bitmap.dispose();
			this.bitmap = null;
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object)
	{
		// Shares the bitmap and surface, so dispose on either instance disposes them for both.
		super.assign((BitmapSurface) object);
		this.bitmap = ((BitmapSurface) object).bitmap;
		this.surface = ((BitmapSurface) object).surface;
		return this;
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
