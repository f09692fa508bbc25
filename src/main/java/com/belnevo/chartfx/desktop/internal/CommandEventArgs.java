package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.EventArgs;

/**
 * Arguments of the command events: the command id and item index, the previous ones on a
 * selection change, and the action asked for (0 runs the command, 1 and 2 ask for the item count).
 */
public class CommandEventArgs extends EventArgs
{
	public com.belnevo.sfxnet.System.Object sender = null;
	public int commandId = 0;
	public int index = 0;
	public int previousCommandId = -1;
	public int previousIndex = -1;
	public int action = 0;
	public boolean redirect = false;
	public boolean handled = false;
	public ChartContext target = null;
	public com.belnevo.sfxnet.internal.Rectangle bounds = new com.belnevo.sfxnet.internal.Rectangle();
	public ValueStore valueStore = new ValueStore();

	public CommandEventArgs(int commandId, int index)
	{
		this.commandId = commandId;
		this.index = index;
	}

	public CommandEventArgs(com.belnevo.sfxnet.System.Object sender, int commandId, int index, int previousCommandId, int previousIndex)
	{
		this.sender = sender;
		this.commandId = commandId;
		this.index = index;
		this.previousCommandId = previousCommandId;
		this.previousIndex = previousIndex;
	}

	/**
	 * Where a handler answers a query action: a value and its flags.
	 */
	public static class ValueStore
	{
		public int value = 0;
		public int flags = 0;

		public void set(int value, int flags)
		{
			this.value = value;
			this.flags = flags;
		}
	}
}
