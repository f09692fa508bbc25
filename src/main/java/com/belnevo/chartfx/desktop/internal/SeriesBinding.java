/*
 * Declares a binding node whose parent is a DataCursor. It tracks a data index, series and point
 * counts, and expanded state, and it maps fields and creates point objects for a Chart.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public interface SeriesBinding extends BindingNode
{
	boolean isSelected();
	int getDataIndex();
	void setDataIndex(int n);
	DataCursor getParent();
	boolean isExpanded();
	void setExpanded(boolean b);
	int getSeries();
	void setSeries(int n);
	int getPoints();
	void setPoints(int n);
	FieldMapCollection mapFields(FieldMapCollection fieldMaps);
	PropertyDescriptorCollection getProperties2();
	com.belnevo.sfxnet.System.Object createPoint(Chart chart);
	void bind(com.belnevo.sfxnet.System.Object object);

	/**
	 * AsObject holds the static GetAssembly, which returns a new ChartFX_WinForms object.
	 */
	public static class AsObject
	{
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}
	}
}
