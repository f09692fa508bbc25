// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.util.ArrayList;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A number box with up and down buttons over a JSpinner (0 to 100, step 1, unless set). A new
 * value raises the value-changed handlers; typing raises the text-changed handlers.
 */
public class NumericUpDown extends Control
{
	private final SpinnerNumberModel model = new SpinnerNumberModel(0.0, 0.0, 100.0, 1.0);
	private final JSpinner spinner = new JSpinner(model);
	private final ArrayList<DelegateBase> valueChanged = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> textChanged = new ArrayList<DelegateBase>();

	public NumericUpDown()
	{
		javax.swing.JFormattedTextField field = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
		setPeer(spinner, field);
		model.addChangeListener(e -> raise(valueChanged, com.belnevo.sfxnet.System.EventArgs.Empty));
		field.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
			public void insertUpdate(javax.swing.event.DocumentEvent e) { raise(textChanged, com.belnevo.sfxnet.System.EventArgs.Empty); }
			public void removeUpdate(javax.swing.event.DocumentEvent e) { raise(textChanged, com.belnevo.sfxnet.System.EventArgs.Empty); }
			public void changedUpdate(javax.swing.event.DocumentEvent e) { }
		});
	}

	public double getValue()
	{
		return model.getNumber().doubleValue();
	}

	/**
	 * A value outside the range is refused, as the range is what the box may show.
	 */
	public void setValue(double value)
	{
		if (value < getMinimum() || value > getMaximum())
			throw new ArgumentOutOfRangeException("value");
		model.setValue(value);
	}

	public double getMinimum()
	{
		return ((Number)model.getMinimum()).doubleValue();
	}

	public void setMinimum(double value)
	{
		model.setMinimum(value);
		if (getValue() < value)
			model.setValue(value);
	}

	public double getMaximum()
	{
		return ((Number)model.getMaximum()).doubleValue();
	}

	public void setMaximum(double value)
	{
		model.setMaximum(value);
		if (getValue() > value)
			model.setValue(value);
	}

	public void setIncrement(double value)
	{
		model.setStepSize(value);
	}

	public void addValueChangedHandler(DelegateBase value)
	{
		valueChanged.add(value);
	}

	public void addTextChangedHandler(DelegateBase value)
	{
		textChanged.add(value);
	}

	/**
	 * HorizontalAlignment of the number: 0 left, 1 right, 2 centre.
	 */
	public void setTextAlign(int value)
	{
		((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().setHorizontalAlignment(value == 1 ? javax.swing.JTextField.RIGHT : value == 2 ? javax.swing.JTextField.CENTER : javax.swing.JTextField.LEFT);
	}

	public void setThousandsSeparator(boolean value)
	{
		((JSpinner.NumberEditor)spinner.getEditor()).getFormat().setGroupingUsed(value);
	}

	/**
	 * UpDownAlignment: 0 buttons right, 1 buttons left.
	 */
	public void setUpDownAlign(int value)
	{
		spinner.applyComponentOrientation(value == 1 ? java.awt.ComponentOrientation.RIGHT_TO_LEFT : java.awt.ComponentOrientation.LEFT_TO_RIGHT);
	}
}
