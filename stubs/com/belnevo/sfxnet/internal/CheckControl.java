// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.ArrayList;

import javax.swing.JToggleButton;

/**
 * A button with a checked state: the base of check boxes and radio buttons. Changing the state
 * raises the checked-changed handlers.
 */
public class CheckControl extends LabelControl
{
	private final JToggleButton toggle;
	private final ArrayList<DelegateBase> checkedChanged = new ArrayList<DelegateBase>();
	private int checkState = 0;
	private boolean threeState = false;

	protected CheckControl(JToggleButton toggle)
	{
		super(toggle);
		this.toggle = toggle;
		toggle.addItemListener(e -> {
			checkState = toggle.isSelected() ? 1 : 0;
			raise(checkedChanged, com.belnevo.sfxnet.System.EventArgs.Empty);
		});
	}

	public boolean getChecked()
	{
		return toggle.isSelected();
	}

	public void setChecked(boolean value)
	{
		toggle.setSelected(value);
	}

	/**
	 * 0 unchecked, 1 checked, 2 neither (a three-state box the program set so; the box then
	 * shows checked, and the user's next click decides).
	 */
	public int getCheckState()
	{
		return checkState;
	}

	public void setCheckState(int value)
	{
		toggle.setSelected(value != 0);
		checkState = threeState ? value : Math.min(value, 1);
	}

	public void setThreeState(boolean value)
	{
		threeState = value;
		if (!value && checkState == 2)
			checkState = 1;
	}

	public void addCheckedChanged(DelegateBase value)
	{
		checkedChanged.add(value);
	}

	public void removeCheckedChanged(DelegateBase value)
	{
		checkedChanged.remove(value);
	}

	/**
	 * 0 a box or circle beside the text, 1 a button that stays pressed while checked.
	 */
	public void setAppearance(int value)
	{
		toggle.setBorderPainted(value == 1);
		toggle.setContentAreaFilled(value == 1);
	}

	/**
	 * Where the box or circle sits; Swing draws it before the text, so only the side counts.
	 */
	public void setCheckAlign(int contentAlignment)
	{
		toggle.setHorizontalTextPosition(horizontal(contentAlignment) == javax.swing.SwingConstants.RIGHT ? javax.swing.SwingConstants.LEFT : javax.swing.SwingConstants.RIGHT);
	}
}
