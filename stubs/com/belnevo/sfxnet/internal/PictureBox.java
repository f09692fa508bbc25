// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.ArrayList;

/**
 * A control that shows an image (SizeMode 0 at the top left, 1 stretched, 3 centred, 4 zoomed to
 * fit). Paint handlers draw over the image; mouse handlers get its mouse events.
 */
public class PictureBox extends Control
{
	private com.belnevo.sfxnet.System.Drawing.Image image = null;
	private int sizeMode = 0;
	private final ArrayList<DelegateBase> paint = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> mouseDown = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> mouseUp = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> mouseMove = new ArrayList<DelegateBase>();

	public PictureBox()
	{
		setPeer(new HostComponent(this));
	}

	public com.belnevo.sfxnet.System.Drawing.Image getImage()
	{
		return image;
	}

	public void setImage(com.belnevo.sfxnet.System.Drawing.Image value)
	{
		image = value;
		invalidate();
	}

	public void setSizeMode(int value)
	{
		sizeMode = value;
		invalidate();
	}

	public void addPaintHandler(DelegateBase value) { paint.add(value); }
	public void addMouseDownHandler(DelegateBase value) { mouseDown.add(value); }
	public void addMouseUpHandler(DelegateBase value) { mouseUp.add(value); }
	public void addMouseMoveHandler(DelegateBase value) { mouseMove.add(value); }

	@Override
	protected void onPaint(PaintEventArgs e)
	{
		if (image != null)
		{
			java.awt.Image img = com.belnevo.sfxnet.System.Drawing.Image.toAwtImage(image);
			int w = img.getWidth(null), h = img.getHeight(null);
			int x = 0, y = 0;
			if (sizeMode == 1 || sizeMode == 4)
			{
				double sx = (double)getWidth() / w, sy = (double)getHeight() / h;
				if (sizeMode == 4)
					sx = sy = Math.min(sx, sy);
				w = (int)(w * sx);
				h = (int)(h * sy);
			}
			if (sizeMode == 3 || sizeMode == 4)
			{
				x = (getWidth() - w) / 2;
				y = (getHeight() - h) / 2;
			}
			e.getGraphics().drawImage(image, x, y, w, h);
		}
		raise(paint, e);
	}

	@Override
	protected void onMouseDown(MouseEventArgs e)
	{
		raise(mouseDown, e);
	}

	@Override
	protected void onMouseUp(MouseEventArgs e)
	{
		raise(mouseUp, e);
	}

	@Override
	protected void onMouseMove(MouseEventArgs e)
	{
		raise(mouseMove, e);
	}
}
