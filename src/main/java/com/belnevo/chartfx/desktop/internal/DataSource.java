/*
 * Declares an indexed data source with labels that reports its count, offset and emptiness and can
 * be refreshed. It builds an Image2 renderer from an ItemStyle, which bundles a graphics context,
 * a font, and auto-size and wrap-text switches in public mutable fields.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Image2;

public interface DataSource
{
	int getCount();
	int getOffset();
	boolean isEmpty();
	String getLabel(int index);
	void setLabel(int index, String label);
	Image2 createRenderer(DataSource.ItemStyle style);
	void refresh();

	public static class AsObject
	{
		public static Assembly GetAssembly()
		{
			// Each call builds a new ChartFX_WinForms; nothing is cached.
			return new ChartFX_WinForms();
		}
	}

	public static class ItemStyle
	{
		public ItemStyle(GraphicsContext style, Font font, boolean autoSize, boolean wrapText)
		{
			this.style = style;
			this.font = font;
			this.autoSize = autoSize;
			this.wrapText = wrapText;
		}
		public GraphicsContext style;
		public Font font;
		public boolean autoSize;
		public boolean wrapText;
	}
}
