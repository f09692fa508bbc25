// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Prepares a form's window as it is shown: the form's first control that takes the focus gets it.
 */
public class DialogHelper
{
	private final Form form;

	public DialogHelper(Form form)
	{
		this.form = form;
	}

	public void attach()
	{
		for (Control c : form.getControls())
		{
			if (c.isVisible() && c.isEnabled() && c.focus())
				return;
		}
	}
}
