/*
 * Declares what a gallery source offers: its data, commands, layout and style objects, names,
 * colors and font. It also covers hit testing, item visibility and the creation of views, previews
 * and items. The nested NamedText and HitInfo are plain public-field holders taken by indexOf and
 * hitTest.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.internal.Stream;

public interface GalleryModel
{
	/**
	 * Pair of name and text strings; indexOf takes one as its key and returns an int for it.
	 */
	public static class NamedText
	{
		public NamedText(String n, String t)
		{
			this.name = null;
			this.text = null;
			this.name = n;
			this.text = t;
		}

		public String name;
		public String text;
	}

	/**
	 * Index, integer x and y, and double dx and dy bundled for hitTest. Its fields are public and
	 * mutable, so an implementation is able to write results back into the instance it is given.
	 */
	public static class HitInfo
	{
		public HitInfo(int index, int x, int y, double dx, double dy)
		{
			this.index = 0;
			this.x = 0;
			this.y = 0;
			this.dx = 0.0D;
			this.dy = 0.0D;
			this.index = index;
			this.x = x;
			this.y = y;
			this.dx = dx;
			this.dy = dy;
		}

		public int index;
		public int x;
		public int y;
		public double dx;
		public double dy;
	}

	com.belnevo.sfxnet.System.Object getData();

	com.belnevo.chartfx.desktop.internal.CommandCollection getCommands();

	int getFlags();

	com.belnevo.chartfx.desktop.internal.IStatusInfo getLayout2();

	com.belnevo.chartfx.desktop.internal.ChartLayout getStyle();

	com.belnevo.sfxnet.internal.ObjectState getItem();

	String[] getNames();

	/**
	 * Replaces the whole names array at once; no single-name setter is declared.
	 */
	void setNames(String[] value);

	boolean isReady();
	
	void setReady(boolean value);

	com.belnevo.sfxnet.internal.Graphics2 getDataSeries();

	void addItem(com.belnevo.sfxnet.internal.ObjectState state);

	com.belnevo.sfxnet.System.Drawing.Font getFont();

	boolean hitTest(com.belnevo.chartfx.desktop.internal.GalleryModel.HitInfo ht);

	/**
	 * Takes the VisualItem and a boolean, so the same call both shows and hides an item.
	 */
	void setItemVisible(com.belnevo.chartfx.desktop.internal.VisualItem item,
			boolean visible);

	com.belnevo.sfxnet.System.Drawing.Color[] getColors();

	IPropertyNotifier createView(Stream mgrView);

	IPropertyNotifier createPreview(Stream mgrView);

	void applyOptions(com.belnevo.chartfx.desktop.internal.VisualItem item);

	void applyStyle(com.belnevo.chartfx.desktop.internal.TargetProvider provider,
			boolean loading);

	com.belnevo.chartfx.desktop.internal.Internal.IGalleryType getGalleryType(int index);

	com.belnevo.chartfx.desktop.internal.SeriesStyle2 createItem(int index,
			int ordinal, com.belnevo.sfxnet.System.Object data);

	int indexOf(com.belnevo.chartfx.desktop.internal.GalleryModel.NamedText src);

	void refresh3();

	public static class AsObject
	{
		public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
		{
			return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
		}
	}
}
