// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/**
 * Receives mouse events.
 */
public interface MouseListener extends java.util.EventListener
{
	public void mouseEventHandler(MouseEvent eventArgs);
}
