/*
 * Exposes the settings of a DataValues object: file, series, points and compactedBy are forwarded
 * to it, and changes to series, points or style resize it through updateData, which does nothing
 * while the Disabled bit is set in style. The default constructor leaves dataValues null, so
 * setDataValues must be called before the file, series, points or compactedBy accessors.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

/**
 * @exclude
 */
public class RandomData extends com.belnevo.sfxnet.System.Object
		implements IDataBindable
{
	private DataValues dataValues;
	private int style;

	/**
	 * Dummy public constructor.
	 */
	public RandomData() {
		dataValues = null;
		style = RandomDataStyles.Underlying.None;
	}

	/**
	 * Public constructor attached to the given data values.
	 */
	public RandomData(DataValues dataValues) {
		this.dataValues = dataValues;
	}

	private boolean isReadOnly() {
		return dataValues.getChart().isDesignTime();
	}

	public String getFile() {
		return dataValues.getExpression();
	}

	public void setFile(String file) {
		dataValues.setExpression(file);
	}

	public int getSeries() {
		return dataValues.getSeries();
	}

	public void setSeries(int series) {
		updateData(series, 0, 1);
	}

	public int getPoints() {
		return dataValues.getPoints();
	}

	public void setPoints(int points) {
		updateData(0, points, 1);
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int flags) {
		// delta ends up holding the bits that changed. If that is exactly Disabled, nothing is
		// resized: 0 to 16 and 16 to 0 both return here. Other changes call updateData, which
		// still skips while Disabled is set, as in 16 to 17.
		int delta = style;
		style = flags;
		delta ^= style;

		if ((delta == RandomDataStyles.Underlying.Disabled))
			return;

		updateData(0, 0, 1);
	}

	public double getCompactedBy() {
		return dataValues.getCompactedBy();
	}

	public void setCompactedBy(double value) {
		dataValues.setCompactedBy(value);
	}

	public void invalidateData() {
		updateData(0, 0, 1);
	}

	private void updateData(int series, int points, int flags) {
		if ((style & RandomDataStyles.Underlying.Disabled) != 0)
			return;

		dataValues.resize(series, points, flags);
	}

	public void setDataValues(DataValues d) {
		dataValues = d;
	}

	@Override
	public String getDisplayName() {
		return "Data Settings";
	}

	/**
	 * Clearing every style bit first, Disabled included, means the resize to 3 series by 10 points
	 * is never skipped.
	 */
	public void reset() {
		style = 0;
		updateData(3, 10, 1);
	}

	public void serialize(boolean asRuntime,
			IPropertyNotifier notify) {
		style = RandomDataStyles.Underlying.enumToInt(notify.resolveEnum("RandomDataStyles",
				RandomDataStyles.Underlying.of(style), RandomDataStyles.Underlying.of(0)));
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object o) {
		super.copyFrom((RandomData) o);

		dataValues = ((RandomData) o).dataValues;
		style = ((RandomData) o).style;

		return this;
	}

	/**
	 * Returns assembly this class belongs to.
	 */
	public static Assembly GetAssembly() {
		return new ChartFX_WinForms();
	}
}
