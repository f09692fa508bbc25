// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A text, with an optional image, over a JLabel.
 */
public class Label extends LabelControl
{
	public Label()
	{
		super(new javax.swing.JLabel());
	}
}
