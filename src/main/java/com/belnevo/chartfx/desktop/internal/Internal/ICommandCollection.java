package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Command;
import com.belnevo.chartfx.desktop.internal.CommandEventHandler;
import com.belnevo.chartfx.desktop.internal.TextRenderer;
import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.LayoutEventHandler;
import com.belnevo.chartfx.desktop.internal.NameIndexEventArgs;
import com.belnevo.chartfx.desktop.internal.IStringFormatter;
import com.belnevo.chartfx.desktop.internal.CommandEventArgs;
import com.belnevo.chartfx.desktop.internal.DrawEventHandler;
import com.belnevo.chartfx.desktop.internal.LabelEventArgs;
import com.belnevo.chartfx.desktop.internal.DrawItemHandler;
import com.belnevo.chartfx.desktop.internal.CheckableCommand;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.DrawingSurface;
import com.belnevo.sfxnet.internal.Point2;

/**
 * Items are addressed by int item and index arguments. The two indexOf overloads accept either a
 * CommandEntry or an ItemIndex.
 */
public interface ICommandCollection
{
	public TextRenderer getTextRenderer();
	public void setTextRenderer(TextRenderer value); 
	public boolean isInteractive();
	public void setAnimated(boolean value);
	public IStringFormatter getFormatter();
	public Font getFont();
	public void setFont(Font value); 
	public boolean isInitialized();
	public void setInteractive(boolean value);
	public Command getItemCommand(int index);
	public void drawTextItem(Graphics2 g, Font font, int index, int item, int x, int y, int width, int height, int flags, int color);
	public void addLabel(LabelEventArgs e);
	public void addCommandEvent(CommandEventArgs e);
	public void addRegion(com.belnevo.sfxnet.System.Object region, int index, int flags, int textFlags, int textAltFlags);
	public void addNameIndex(NameIndexEventArgs e);
	public Image getImage(String id);
	public int findItemIndex(int index);
	public Command getCommand(int id);
	public boolean onHoverChange(boolean pressing);
	public boolean processCommand(com.belnevo.sfxnet.System.Object container, int item, CheckableCommand ti, boolean pressing, ChartContext ctx);
	public void dispatchItem(com.belnevo.sfxnet.System.Object container, int item, CheckableCommand ti, Point2 mouse, CommandEventHandler commandHandler, int state);
	public void paintOverlay(DrawingSurface g, int level, int width, int height, int color, IStringFormatter formatter);
	public int indexOf(CommandEntry ce);
	public void invokeItem(CheckableCommand ti, int state, com.belnevo.sfxnet.System.Object value, Point2 mouse, CommandEventHandler commandHandler, int item, ChartContext ctx);
	public int findIndex(int item);
	public void clear();
	public int hitTest(DrawingSurface g, int res);
	public void removeItem(int item);
	public int indexOf(ItemIndex ii);
	public boolean isItemVisible(int item);
	public void addCommandHandler(CommandEventHandler value);
	public void removeCommandHandler(CommandEventHandler value);
	public void addCommandListener(CommandEventHandler value);
	public void removeCommandListener(CommandEventHandler value);
	public void addDrawItemHandler(DrawItemHandler value);
	public void removeDrawItemHandler(DrawItemHandler value);
	public void addDrawHandler(DrawEventHandler value);
	public void removeDrawHandler(DrawEventHandler value);
	public void addLayoutHandler(LayoutEventHandler value);
	public void removeLayoutHandler(LayoutEventHandler value);
	/**
	 * Holds only GetAssembly, which returns a new ChartFX_WinForms on each call.
	 */
	public static class AsObject
	{
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}
	}
	/**
	 * A plain holder with public, mutable fields. The constructor stores the given references as
	 * they are, so value and item may be null.
	 */
	public static class CommandEntry
	{
		public com.belnevo.sfxnet.System.Object value = null;
		public int index = 0;
		public CheckableCommand item = null;
		public int flags  = 0;

		public CommandEntry(com.belnevo.sfxnet.System.Object v, int i, CheckableCommand t, int f)
		{
			value = v;
			index = i;
			item = t;
			flags = f;
		}
	}
	/**
	 * Pairs a CheckableCommand with an int index. The CheckableCommand reference is stored as given, and the
	 * fields stay public and writable.
	 */
	public static class ItemIndex
	{
		public CheckableCommand item = null;
		public int index = 0;
		public ItemIndex(CheckableCommand ti, int i)
		{
			item = ti;
			index = i;
		}
	}
}
