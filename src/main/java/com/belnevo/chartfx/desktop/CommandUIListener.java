package com.belnevo.chartfx.desktop;

import java.util.EventListener;

	/**
	 * Receives CommandUIEvent; a handler can mark it through setHandled.
	 */
	public interface CommandUIListener extends EventListener
	{
		/// <summary>
		/// The method that will handle the event raised during command execution or capturing the toolbar button states.
		/// </summary>
		///
		///
		/// <param name="e">
		/// A CommandUIEvent that represents the event data.
		/// </param>
		public void commandUIEventHandler(CommandUIEvent e);
	}
