package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Annotation.AnnCommandID;

/**
 * Arguments of a command that an extension raises to its listeners: the command id.
 */
public class CommandArgs extends com.belnevo.sfxnet.System.EventArgs
{
	/** Asks the listeners to delete the selected objects. */
	public static final CommandArgs DELETE = new CommandArgs(AnnCommandID.Underlying.Delete);

	private final int commandId;

	public CommandArgs(int commandId)
	{
		this.commandId = commandId;
	}

	public int getCommandId()
	{
		return commandId;
	}
}
