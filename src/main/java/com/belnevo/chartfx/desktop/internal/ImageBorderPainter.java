/*
 * Draws a border from two image sets taken from a BorderAdornment: the border images become
 * normalImages and the mask images become hoverImages, and both are looked up by integer part
 * keys. For each part, the hover-set image is drawn first with the inherited cachedBrush, then the
 * normal-set image, when it has a bitmap, is drawn over it with no brush. drawScaled either
 * stretches these images over an edge or tiles them along it, and drawContent anchors four corner
 * images at the corners of the bounds. layoutBorder shrinks the content bounds by the edge sizes
 * that getResource reports.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ImageDrawAttributes;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.Size;

public final class ImageBorderPainter extends Adornment
{
	private BorderAdornment source = null;
	public AdornmentImages normalImages = null;
	public AdornmentImages hoverImages = null;
	/**
	 * Bit 32 makes the constructor apply the source's border type. Bit 4, together with a nonzero
	 * scale, makes drawScaled tile the hover image instead of stretching it.
	 */
	public int styleFlags = 0;

	/**
	 *
	 * @param aAdornment BorderAdornment
	 */
	public ImageBorderPainter(BorderAdornment aAdornment)
	{
		super(aAdornment);
		source = aAdornment;
		normalImages = source.borderImage;
		hoverImages = source.maskImage;
		styleFlags = source.flags;
		if ((styleFlags & 32) != 0)
			this.setBorder(source.borderType);
	}

	/**
	 *
	 * @param args DrawArgs
	 */
	@Override
	public void drawPart(Adornment.DrawArgs args)
	{
		BitmapAdornment normalImage = normalImages.getItemImageInfo(args.key).copy();
		BitmapAdornment maskImage = hoverImages.getItemImageInfo(args.key).copy();
		// The hover image is drawn first so that the normal image, drawn afterwards without a
		// brush, lies on top of it.
		args.target.drawImage(maskImage.bitmap, args.bounds.copy(), maskImage.bounds.getX(), maskImage.bounds.getY(), maskImage.bounds.getWidth(), maskImage.bounds.getHeight(), 2, super.cachedBrush);
		if (normalImage.bitmap != null)
			args.target.drawImage(normalImage.bitmap, args.bounds.copy(), normalImage.bounds.getX(), normalImage.bounds.getY(), normalImage.bounds.getWidth(), normalImage.bounds.getHeight(), 2, null);
	}

	/**
	 *
	 * @param args ScaledDrawArgs
	 */
	@Override
	public void drawScaled(Adornment.ScaledDrawArgs args)
	{
		int dx = 0, dy = 0;
		BitmapAdornment normalImage = normalImages.getItemImageInfo(args.key).copy();
		BitmapAdornment maskImage = hoverImages.getItemImageInfo(args.key).copy();
		ObjectState normalBounds = normalImage.bounds.copy();
		ObjectState maskBounds = maskImage.bounds.copy();
		int maskLeft = maskBounds.getX();
		int maskTop = maskBounds.getY();
		int maskWidth = maskBounds.getWidth();
		int maskHeight = maskBounds.getHeight();
		int normalLeft = normalBounds.getX();
		int normalTop = normalBounds.getY();
		int normalWidth = normalBounds.getWidth();
		int normalHeight = normalBounds.getHeight();
		// In the other cases, a single stretched hover draw happens below, before the scale test.
		boolean replicateSides = false;
		// When scaling with this flag the mask image is tiled instead of stretched.
		if ((styleFlags & 4) != 0 && args.scale != 0)
			replicateSides = true;
		else
			if (! args.smooth)
			{
				// This is the non-smooth case, which tiles along y further down. One pixel is cut
				// from the top and bottom of the source, so a mask 10 high at top 0 is sampled
				// from y 1 with height 8.
				dy = 1;
				args.target.drawImage(maskImage.bitmap, args.bounds.copy(), maskLeft, maskTop + dy, maskWidth, maskHeight - 2 * dy, 2, super.cachedBrush);
			}
			else
			{
				// The smooth case, which tiles along x, cuts one pixel from the left and right of
				// the source instead.
				dx = 1;
				args.target.drawImage(maskImage.bitmap, args.bounds.copy(), maskLeft + dx, maskTop, maskWidth - 2 * dx, maskHeight, 2, super.cachedBrush);
			}

		if (args.scale != 0)
		{
			// imageRect starts at the top-left of the bounds with the size of one normal image,
			// and each loop below moves it forward by one image.
			ObjectState imageRect = new ObjectState(args.bounds.getLeft(), args.bounds.getTop(), normalBounds.getWidth(), normalBounds.getHeight());
			if (args.smooth)
			{
				// right is the last x at which a whole image still fits. Example: bounds from 0 to
				// 100 with 30-wide images give full tiles at 0, 30 and 60, then a 10-wide piece at
				// 90.
				int right = args.bounds.getRight() - normalWidth;
				if (replicateSides)
				{
					int x = args.bounds.getLeft();
					int y = args.bounds.getTop();
					right = args.bounds.getRight() - maskWidth;
					imageRect.setBounds(x, y, maskWidth, maskHeight);
					while (x <= right)
					{
						args.target.drawImage(maskImage.bitmap, imageRect.copy(), maskLeft, maskTop, maskWidth, maskHeight, 2, super.cachedBrush);
						imageRect.setX(imageRect.getX() + maskWidth);
						x += maskWidth;
					}
					if (x < args.bounds.getRight())
					{
						// The remaining piece takes the left part of the source at its natural
						// scale, so the last tile is cut off rather than squeezed.
						imageRect.setWidth(args.bounds.getRight() - x);
						args.target.drawImage(maskImage.bitmap, imageRect.copy(), maskLeft, maskTop, imageRect.getWidth(), maskHeight, 2, super.cachedBrush);
					}
					// imageRect goes back to the left edge with the normal size, so the normal
					// tiles start again over the hover tiles.
					x = args.bounds.getLeft();
					imageRect.setBounds(x, y, normalBounds.getWidth(), normalBounds.getHeight());
				}
				if (normalImage.bitmap != null)
				{
					right = args.bounds.getRight() - normalWidth;
					int x = args.bounds.getLeft();
					while (x <= right)
					{
						args.target.drawImage(normalImage.bitmap, imageRect.copy(), normalLeft, normalTop, normalWidth, normalHeight, 2, null);
						imageRect.setX(imageRect.getX() + normalWidth);
						x += normalWidth;
					}
					if (x < args.bounds.getRight())
					{
						imageRect.setWidth(args.bounds.getRight() - x);
						args.target.drawImage(normalImage.bitmap, imageRect.copy(), normalLeft, normalTop, imageRect.getWidth(), normalHeight, 2, null);
					}
				}
			}
			else
			{
				// Tiling along y works the same way. Example: bounds from top 0 to bottom 50 with
				// 20-high images give tiles at 0 and 20, then a 10-high piece at 40.
				int bottom = args.bounds.getBottom() - normalHeight;
				if (replicateSides)
				{
					int x = args.bounds.getLeft();
					int y = args.bounds.getTop();
					bottom = args.bounds.getBottom() - maskHeight;
					imageRect.setBounds(x, y, maskWidth, maskHeight);
					while (y <= bottom)
					{
						args.target.drawImage(maskImage.bitmap, imageRect.copy(), maskLeft, maskTop, maskWidth, maskHeight, 2, super.cachedBrush);
						imageRect.setY(imageRect.getY() + maskHeight);
						y += maskHeight;
					}
					if (y < args.bounds.getBottom())
					{
						imageRect.setHeight(args.bounds.getBottom() - y);
						args.target.drawImage(maskImage.bitmap, imageRect.copy(), maskLeft, maskTop, maskWidth, imageRect.getHeight(), 2, super.cachedBrush);
					}
					y = args.bounds.getTop();
					imageRect.setBounds(x, y, normalBounds.getWidth(), normalBounds.getHeight());
				}
				if (normalImage.bitmap != null)
				{
					bottom = args.bounds.getBottom() - normalHeight;
					int y = args.bounds.getTop();
					while (y <= bottom)
					{
						args.target.drawImage(normalImage.bitmap, imageRect.copy(), normalBounds.getX(), normalBounds.getY(), normalBounds.getWidth(), normalBounds.getHeight(), 2, null);
						imageRect.setY(imageRect.getY() + normalHeight);
						y += normalHeight;
					}
					if (y < args.bounds.getBottom())
					{
						imageRect.setHeight(args.bounds.getBottom() - y);
						args.target.drawImage(normalImage.bitmap, imageRect.copy(), normalBounds.getX(), normalBounds.getY(), normalWidth, imageRect.getHeight(), 2, null);
					}
				}
			}
		}
		else
			if (normalImage.bitmap != null)
				if (! args.smooth)
				{
					// With no scale, the normal image is stretched over the whole bounds, with the
					// same one-pixel cut as the hover image above.
					dy = 1;
					args.target.drawImage(normalImage.bitmap, args.bounds.copy(), normalLeft, normalTop + dy, normalWidth, normalHeight - 2 * dy, 2, null);
				}
				else
				{
					dx = 1;
					args.target.drawImage(normalImage.bitmap, args.bounds.copy(), normalLeft + dx, normalTop, normalWidth - 2 * dx, normalHeight, 2, null);
				}

	}

	// Corner keys with 16384 or 1024 set are anchored at their right or bottom edge.
	private void drawCornerImage(GraphicsContext graphics, int adornmentKey, Point2 destPoint, ImageDrawAttributes fillHandle)
	{
		// Corners take both the bitmap and its size from the hover set only. Example: a right
		// corner at x 200 with a 12-wide image is drawn starting at x 188.
		BitmapAdornment info = hoverImages.getItemImageInfo(adornmentKey).copy();
		ObjectState normalBounds = info.bounds.copy();
		if ((adornmentKey & 16384) != 0)
			destPoint.setX(destPoint.getX() - normalBounds.getWidth());
		if ((adornmentKey & 1024) != 0)
			destPoint.setY(destPoint.getY() - normalBounds.getHeight());
		ObjectState destRect = new ObjectState(destPoint.toPoint(), normalBounds.getSize().copy());
		graphics.drawImage(info.bitmap, destRect.copy(), normalBounds.getX(), normalBounds.getY(), normalBounds.getWidth(), normalBounds.getHeight(), 2, fillHandle);
	}

	/**
	 *
	 * @param args ContentArgs
	 */
	@Override
	public void drawContent(Adornment.ContentArgs args)
	{
		// One brush, made from the content style's start color, serves all four corners and is
		// disposed after the last one.
		ImageDrawAttributes fillHandle = Adornment.createBrush((args.content).extraData.startColor.copy());
		GraphicsContext graphics = args.content.source;
		// Of the four keys, 4375 has neither anchor bit, 16664 has 16384, 5145 has 1024, and 17434
		// has both, so every image is shifted back inside its corner.
		drawCornerImage(graphics, 4375, new Point2(args.bounds.getLeft(), args.bounds.getTop()).toPoint(), fillHandle);
		drawCornerImage(graphics, 16664, new Point2(args.bounds.getRight(), args.bounds.getTop()).toPoint(), fillHandle);
		drawCornerImage(graphics, 5145, new Point2(args.bounds.getLeft(), args.bounds.getBottom()).toPoint(), fillHandle);
		drawCornerImage(graphics, 17434, new Point2(args.bounds.getRight(), args.bounds.getBottom()).toPoint(), fillHandle);
		fillHandle.dispose();
	}

	/**
	 *
	 * @param args LayoutArgs
	 * @return boolean
	 */
	@Override
	public boolean layoutBorder(Adornment.LayoutArgs args)
	{
		Adornment.LayoutArgs superArgs = new Adornment.LayoutArgs(args.bounds, args.usePadding, args.style);
		// The base layout runs first on a copy of the arguments, and its bounds are copied back.
		// The edges are subtracted here only when the base layout returns false, and this method
		// returns true either way.
		boolean result = super.layoutBorder(superArgs);
		args.bounds.assign(superArgs.bounds);
		if (! result)
		{
			// Example: bounds 0,0,100,80 with top 5, bottom 7, left 3 and right 4 become
			// 3,5,93,68.
			Size top = getResource(256).copy();
			Size bottom = getResource(1024).copy();
			Size left = getResource(4096).copy();
			Size right = getResource(16384).copy();
			args.bounds.setY(args.bounds.getY() + top.getHeight());
			args.bounds.setHeight(args.bounds.getHeight() - (top.getHeight() + bottom.getHeight()));
			args.bounds.setX(args.bounds.getX() + left.getWidth());
			args.bounds.setWidth(args.bounds.getWidth() - (left.getWidth() + right.getWidth()));
		}
		return true;
	}

	/**
	 *
	 * @param adornmentKey int
	 * @return Size
	 */
	@Override
	public Size getResource(int adornmentKey)
	{
		// When the normal set is empty, sizes come from the hover set.
		AdornmentImages imageInfo = normalImages.isEmpty() ? hoverImages : normalImages;
		if (adornmentKey != 0)
		{
			// If the chosen set has no bitmap for the key, the size comes from the hover set's
			// bounds for that key.
			if (imageInfo.getItemImageInfo(adornmentKey).copy().bitmap != null)
				return new Size(imageInfo.getItemImageInfo(adornmentKey).bounds.getWidth(), imageInfo.getItemImageInfo(adornmentKey).bounds.getHeight());
			else
				return new Size(hoverImages.getItemImageInfo(adornmentKey).bounds.getWidth(), hoverImages.getItemImageInfo(adornmentKey).bounds.getHeight());
		}
		Size topSize = new Size();
		Size bottomSize = new Size();
		int top;
		int bottom;
		// Only reached with a key of 0, so the default case is taken.
		switch (adornmentKey)
		{
			case 256:
				top = 4353;
				bottom = 16643;
				break;
			case 512:
				top = 6660;
				bottom = 18949;
				break;
			case 1024:
				top = 5126;
				bottom = 17416;
				break;
			case 4096:
				top = 4353;
				bottom = 5126;
				break;
			case 16384:
				top = 16643;
				bottom = 17416;
				break;
			default:
				{
					return new Size(0, 0);
				}
		}
		topSize.assign(imageInfo.getItemImageInfo(top).bounds.getSize());
		bottomSize.assign(imageInfo.getItemImageInfo(bottom).bounds.getSize());
		return new Size(MathUtil.max(topSize.getWidth(), bottomSize.getWidth()), MathUtil.max(topSize.getHeight(), bottomSize.getHeight()));
	}

	/**
	 *
	 * @param aSource Object
	 * @return Object
	 */
	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object aSource)
	{
		// Copies references, so both painters afterwards share the same source and the same image
		// sets.
		super.copyFrom((ImageBorderPainter) aSource);
		source = ((ImageBorderPainter) aSource).source;
		normalImages = ((ImageBorderPainter) aSource).normalImages;
		hoverImages = ((ImageBorderPainter) aSource).hoverImages;
		styleFlags = ((ImageBorderPainter) aSource).styleFlags;
		return this;
	}

	/**
	 * Returns the assembly of the Chart FX WinForms adornment types.
	 * @return Assembly
	 */
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms_Adornments();
	}


}
