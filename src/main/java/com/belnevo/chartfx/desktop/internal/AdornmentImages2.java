/*
 * Loads one named adornment's image set from an AdornmentContainer: a border bitmap, a mask bitmap
 * and the region list read by AdornmentImages.readItems. The public fields are filled once in the
 * constructor, and assign shares those same references with the source instead of copying them.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class AdornmentImages2 extends com.belnevo.sfxnet.System.Object
{
	public Bitmap borderImage;
	public Bitmap maskImage;
	public com.belnevo.sfxnet.internal.ObjectState[] regions;

	public AdornmentImages2(AdornmentContainer adornments, String name)
	{
		super();
		// File names are built by substitution, so a name of X asks the container for
		// ImgBorderX.bmp and ImgMaskX.bmp. Each loadImage result is cast to Bitmap.
		this.borderImage = (Bitmap) adornments.loadImage(com.belnevo.sfxnet.System.String.format("ImgBorder{0}.bmp",
				new com.belnevo.sfxnet.System.Object[] { com.belnevo.sfxnet.System.String.fromString(name) }));
		this.maskImage = (Bitmap) adornments.loadImage(com.belnevo.sfxnet.System.String.format("ImgMask{0}.bmp",
				new com.belnevo.sfxnet.System.Object[] { com.belnevo.sfxnet.System.String.fromString(name) }));
		this.maskImage.makeTransparent(Color.getMagenta().copy());
		this.regions = AdornmentImages.readItems(adornments);
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object)
	{
		super.assign((AdornmentImages2) object);
		this.borderImage = ((AdornmentImages2) object).borderImage;
		this.maskImage = ((AdornmentImages2) object).maskImage;
		this.regions = ((AdornmentImages2) object).regions;
		return this;
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms_Adornments();
	}
}
