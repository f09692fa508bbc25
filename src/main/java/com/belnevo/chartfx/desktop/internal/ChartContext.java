package com.belnevo.chartfx.desktop.internal;

/**
 * A chart part that the user can point at: it names its items (0 the display name, 1 its id,
 * 2 its link ...), gives their values, prepares its context menu and handles the commands sent
 * to it. A part that has no such item or menu keeps the answers given here.
 */
public interface ChartContext extends HitResult
{
	default String getItemName(int index)
	{
		return null;
	}

	default com.belnevo.sfxnet.System.Object getItemValue(int index)
	{
		return null;
	}

	/**
	 * Updates the commands of the part's context menu and returns the menu id, -1 for none.
	 */
	default int prepareMenu()
	{
		return -1;
	}

	/**
	 * Whether a press at the point starts a drag of the part.
	 */
	default boolean containsPoint(int x, int y)
	{
		return false;
	}

	/**
	 * A part that handles no command marks every command as not its own.
	 */
	default void handleCommand(CommandArgs args)
	{
		args.eventArgs.handled = true;
	}

	/**
	 * Sends a command to the part; it counts as handled unless the part marks it as not its own,
	 * and one that is not its own goes back to the chart's own handling (redirect).
	 */
	default void dispatch(TargetRequest request)
	{
		request.args.handled = false;
		CommandArgs args = new CommandArgs(request.sender, request.args, true);
		this.handleCommand(args);
		request.handled = args.result && !request.args.handled;
		request.args.redirect = request.args.handled;
	}

	/**
	 * Told by a part it owns that something changed (the flags say what).
	 */
	default void updateIndex(int flags)
	{
	}

	public static class CommandArgs
	{
		public com.belnevo.sfxnet.System.Object sender = null;
		public CommandEventArgs eventArgs = null;
		public boolean result = false;

		public CommandArgs(com.belnevo.sfxnet.System.Object sender, CommandEventArgs eventArgs, boolean result)
		{
			this.sender = sender;
			this.eventArgs = eventArgs;
			this.result = result;
		}
	}

	public static class TargetRequest
	{
		public com.belnevo.sfxnet.System.Object sender = null;
		public CommandEventArgs args = null;
		public boolean handled = false;

		public TargetRequest(com.belnevo.sfxnet.System.Object sender, CommandEventArgs args, boolean handled)
		{
			this.sender = sender;
			this.args = args;
			this.handled = handled;
		}
	}

	/**
	 * An entry applied to the part.
	 */
	public static class Entry
	{
	}

	/**
	 * What the user did on the part.
	 */
	public static class Args
	{
	}
}
