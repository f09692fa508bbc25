// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A push button over a JButton; pressing it raises the click handlers.
 */
public class Button extends LabelControl
{
	public Button()
	{
		super(new javax.swing.JButton());
	}
}
