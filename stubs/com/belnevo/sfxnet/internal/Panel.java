// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A container for other controls over a JPanel; it draws its background image, if any, at its
 * top left.
 */
public class Panel extends Control
{
	public Panel()
	{
		setPeer(new HostComponent(this));
	}

	@Override
	protected void onPaint(PaintEventArgs e)
	{
		super.onPaint(e);
		if (getBackgroundImage() != null)
			e.getGraphics().drawImage(getBackgroundImage(), 0, 0);
	}
}
