/*
 * Extends NumericStore with the setters a chart view needs: a mode, a level and an index list, a
 * min and max range update with a supportsUndo flag, and a get/set pair for its Compactable model.
 */
package com.belnevo.chartfx.desktop.internal;

public interface ChartView extends com.belnevo.chartfx.desktop.internal.NumericStore
{
	void setMode(int mode);

	void setLevel(int level);

	void setIndices(int[] indices);

	void updateRange(int min, int max, boolean supportsUndo);

	void setModel(com.belnevo.chartfx.desktop.internal.Compactable model);

	com.belnevo.chartfx.desktop.internal.Compactable getModel();

	public static class AsObject
	{
		public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
		{
			return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
		}
	}
}
