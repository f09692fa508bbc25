// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A check box over a JCheckBox.
 */
public class CheckBox extends CheckControl
{
	public CheckBox()
	{
		super(new javax.swing.JCheckBox());
	}
}
