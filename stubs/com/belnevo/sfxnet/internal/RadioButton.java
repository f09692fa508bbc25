// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import javax.swing.ButtonGroup;

/**
 * A radio button over a JRadioButton. Radio buttons with the same parent form one group: checking
 * one unchecks the others.
 */
public class RadioButton extends CheckControl
{
	public RadioButton()
	{
		super(new javax.swing.JRadioButton());
	}

	@Override
	protected void onParentChanged(com.belnevo.sfxnet.System.EventArgs e)
	{
		super.onParentChanged(e);
		javax.swing.JRadioButton button = (javax.swing.JRadioButton)peer;
		ButtonGroup old = ((javax.swing.DefaultButtonModel)button.getModel()).getGroup();
		if (old != null)
			old.remove(button);
		if (getParent() == null)
			return;
		for (Control c : getParent().getControls())
		{
			if (c != this && c instanceof RadioButton)
			{
				ButtonGroup group = ((javax.swing.DefaultButtonModel)((javax.swing.JRadioButton)c.peer).getModel()).getGroup();
				if (group != null)
				{
					group.add(button);
					return;
				}
			}
		}
		new ButtonGroup().add(button);
	}
}
