/*
 * Fills a list control with positions of commands from an ICommandCollection and hands the drawing
 * of each row back to that collection's renderer. syncSelection adds the positions and selects the
 * rows whose commands are checked. The two item handlers map a row back to its command position
 * before calling renderOverlay or renderElement.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Windows.Forms.ComboBox;
import com.belnevo.sfxnet.internal.ItemActivateArgs;
import com.belnevo.sfxnet.internal.ListControl;

final public class CommandListView extends ListControl
{
	public CommandListView(
			com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection commands)
	{
		this.commands = null;
		this.setSelectionMode(1);
		this.commands = commands;
	}

	/**
	 * Source of every command; rows of the list store positions in this collection, boxed as
	 * Int32, not the commands themselves.
	 */
	private com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection commands;

	// Adds the commands starting at index (count of them, or while they are list items)
	// and selects the checked ones; a checkable parent limits them to its sub-commands.
	public void syncSelection(int checkable, int index, int count)
	{
		int i = 0;
		int j = 0;
		Object object = null;
		ComboBox.ObjectCollection items = getItems();
		com.belnevo.sfxnet.internal.ChildList list = null;
		// The parent limits the rows only when its style has bit 8 and its CheckableCommand state
		// has bit 0x20; otherwise list stays null and every visited command is added.
		if (checkable != -1)
		{
			Command command = commands.getCommand(checkable);
			if (((command.getStyle() & 8) != 0)
					&& (((CheckableCommand) command).getState() & 0x20) != 0)
			{
				list = command.getSubCommandCollection();
			}
		}
		int k = 0;
		while (true)
		{
			Command command = commands.getCommand(index);
			// With count -1 the run goes on while each command exists and has style bit 2; a
			// command with both bits 2 and 4 (style & 6 == 6) ends it unless it is the first. A
			// positive count visits that many positions from index, whether or not each one is
			// added.
			if ((count != -1)
					|| ((command != null) && ((command.getStyle() & 2) != 0)
							&& (((command.getStyle() & 6) != 6) || (k == 0))))
			{
				boolean flag = true;
				if (list != null)
				{
					flag = false;
					int id = command.getID();
					for (com.belnevo.sfxnet.internal.Iterator2 it = list
							.getEnumerator(); it.moveNext();)
					{
						if (com.belnevo.sfxnet.System.Int32
								.unbox((com.belnevo.sfxnet.System.Object) it.getCurrent()) == id)
						{
							flag = true;
							break;
						}
					}
				}
				if (flag)
				{
					int itemIndex = items.add(com.belnevo.sfxnet.System.Int32.box(index));
					if (command.getChecked())
					{
						setSelectedIndex(itemIndex);
					}
				}
				index++;
				k++;
				if ((count == -1) || (k < count))
				{
					continue;
				}
			}
			break;
		}
		// Sub-commands outside the visited run are appended after it. indexOf turns each ID into a
		// position, and positions already present are skipped so that none appears twice.
		if (list != null)
		{
			for (com.belnevo.sfxnet.internal.Iterator2 it = list.getEnumerator(); it
					.moveNext();)
			{
				int id = com.belnevo.sfxnet.System.Int32
						.unbox((com.belnevo.sfxnet.System.Object) it.getCurrent());
				int position = commands.indexOf(id);
				if (!items.contains(com.belnevo.sfxnet.System.Int32.box(position)))
				{
					Command command = commands.getCommand(position);
					int itemIndex = items.add(com.belnevo.sfxnet.System.Int32.box(position));
					if (command.getChecked())
					{
						setSelectedIndex(itemIndex);
					}
				}
			}
		}
	}

	protected void onItemStateChanged(com.belnevo.sfxnet.internal.ItemStateArgs e)
	{
		// Row i is mapped to command position j through the boxed value stored in that row; state
		// bit 0x1000 adds 0x200 to the order flags passed to renderOverlay.
		int i = e.getIndex();
		if (i != -1)
		{
			ComboBox.ObjectCollection items = getItems();
			int j = com.belnevo.sfxnet.System.Int32
					.unbox((com.belnevo.sfxnet.System.Object) items.getItemObject(i));
			Command command = commands.getCommand(j);
			int order = 8522;
			int state = e.getState();
			if ((state & 0x1000) != 0)
			{
				order |= 0x200;
			}
			commands.getRenderer().renderOverlay(commands, GraphicsUtil.createCellPainter(e, null, j), order, command, j);
		}
	}

	protected void onItemActivated(ItemActivateArgs e)
	{
		int i = e.getIndex();
		if (i != -1)
		{
			ComboBox.ObjectCollection items = getItems();
			int j = com.belnevo.sfxnet.System.Int32
					.unbox((com.belnevo.sfxnet.System.Object) items.getItemObject(i));
			// Same row-to-position mapping as onItemStateChanged, but with fixed order flags and a
			// label painter that also receives the row index.
			Command command = commands.getCommand(j);
			int order = 330;
			int index = e.getIndex();
			commands.getRenderer().renderElement(commands, GraphicsUtil.createLabelPainter(e, null, j, index), order, command, j);
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other)
	{
		super.assign((com.belnevo.chartfx.desktop.internal.CommandListView) other);
		commands = ((com.belnevo.chartfx.desktop.internal.CommandListView) other).commands;
		return this;
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}
}
