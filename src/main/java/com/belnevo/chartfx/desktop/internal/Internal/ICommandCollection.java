/*
 * Declares the contract of a command collection, covering text renderer and font settings,
 * interactive, dirty and read-only state, lookups by index and by id, notify calls for paint,
 * draw, update, click and layout, execution and dispatch of a CheckableCommand, loading commands
 * from a ResourceSet, id allocation, and paired add and remove methods for five kinds of handlers.
 * CommandEntry and ItemIndex are holders passed to handleQuery and findGroupHead. Only signatures
 * appear here, so behavior lives in the implementing classes.
 */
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
import com.belnevo.sfxnet.internal.ResourceSet;
import com.belnevo.chartfx.desktop.internal.ISelectionList;
import com.belnevo.sfxnet.internal.Point2;

public interface ICommandCollection
{
	public TextRenderer getRenderer();
	public void setRenderer(TextRenderer value); 
	public boolean isInteractive();
	public void setIgnoreDirty(boolean value);
	public boolean isIgnoreDirty();
	public Font getFont();
	public void setFont(Font value); 
	public boolean isReadOnly();
	public void setInteractive(boolean value);
	/**
	 * getItemCommand is keyed by index, while getCommand, indexOf, isInRange and removeCommand
	 * take an id.
	 */
	public Command getItemCommand(int index);
	/**
	 * Takes a target Graphics2 and Font, two mirror values, an x, y, width and height rectangle,
	 * and two icon indices.
	 */
	public void notifyPaint(Graphics2 g, Font font, int mirrorX, int mirrorY, int x, int y, int width, int height, int scalableIconIndex, int iconIndex);
	public void notifyDraw(LabelEventArgs e);
	public void notifyUpdate(CommandEventArgs e);
	public void notifyClick(com.belnevo.sfxnet.System.Object sender, int index, int id, int old, int oldID);
	public void notifyLayout(NameIndexEventArgs e);
	public Image getImage(String id);
	public int indexOf(int id);
	public Command getCommand(int id);
	public boolean ensureLoaded(boolean load);
	/**
	 * tryExecute reports a boolean. executeCommand and dispatchCommand share sender, index,
	 * command, offset, work handler and workParam, and dispatchCommand also takes a ChartContext
	 * target as tryExecute does.
	 */
	public boolean tryExecute(com.belnevo.sfxnet.System.Object sender, int index, CheckableCommand command, boolean more, ChartContext target);
	public void executeCommand(com.belnevo.sfxnet.System.Object sender, int index, CheckableCommand command, Point2 offset, CommandEventHandler work, int workParam);
	/**
	 * loadFromResources bounds ids by idStart and idEnd and takes an initialNextId, while
	 * appendFromResources takes only a count and returns an int.
	 */
	public void loadFromResources(ResourceSet resources, int itemWidth, int idStart, int idEnd, int initialNextId, IStringFormatter layout);
	public int handleQuery(CommandEntry query);
	public void dispatchCommand(CheckableCommand command, int index, com.belnevo.sfxnet.System.Object sender, Point2 offset, CommandEventHandler work, int workParam, ChartContext target);
	/**
	 * allocateIds takes a count and returns an int. resetIds takes no arguments.
	 */
	public int allocateIds(int idCount);
	public void resetIds();
	public int appendFromResources(ResourceSet resources, int appendCount);
	public void removeCommand(int id);
	/**
	 * The ItemIndex argument is the holder declared at the end of this interface.
	 */
	public int findGroupHead(ItemIndex group);
	public boolean isInRange(int id);
	/**
	 * Each event kind has an add and remove pair on the same handler type: click and update use
	 * CommandEventHandler, paint uses DrawItemHandler, draw uses DrawEventHandler, and layout uses
	 * LayoutEventHandler.
	 */
	public void addClickHandler(CommandEventHandler value);
	public void removeClickHandler(CommandEventHandler value);
	public void addUpdateHandler(CommandEventHandler value);
	public void removeUpdateHandler(CommandEventHandler value);
	public void addPaintHandler(DrawItemHandler value);
	public void removePaintHandler(DrawItemHandler value);
	public void addDrawHandler(DrawEventHandler value);
	public void removeDrawHandler(DrawEventHandler value);
	public void addLayoutHandler(LayoutEventHandler value);
	public void removeLayoutHandler(LayoutEventHandler value);
	/**
	 * Holds only a static GetAssembly, which returns a new ChartFX_WinForms on every call.
	 */
	public static class AsObject
	{
		public static Assembly GetAssembly()
		{
			return new ChartFX_WinForms();
		}
	}
	/**
	 * Four public, writable fields passed to handleQuery. The constructor overwrites every
	 * initializer, so the null and 0 defaults never survive construction.
	 */
	public static class CommandEntry
	{
		public com.belnevo.sfxnet.System.Object value = null;
		public int index = 0;
		public CheckableCommand item = null;
		public int flags  = 0;

		public CommandEntry(com.belnevo.sfxnet.System.Object v, int i, CheckableCommand t, int f)
		{
			// References are stored as given, without copying.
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
