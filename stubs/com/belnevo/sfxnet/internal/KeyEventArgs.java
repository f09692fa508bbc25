// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * A key event. The key data holds the key code in its low 16 bits and the modifiers above them
 * (Shift 0x10000, Control 0x20000, Alt 0x40000).
 */
public class KeyEventArgs extends com.belnevo.sfxnet.System.EventArgs
{
	private final int keyData;
	private boolean handled = false;

	public KeyEventArgs(int keyData)
	{
		this.keyData = keyData;
	}

	public int getKeyCode()
	{
		return keyData & 0xFFFF;
	}

	public int getModifiers()
	{
		return keyData & 0xFFFF0000;
	}

	public boolean isHandled()
	{
		return handled;
	}

	public void setHandled(boolean value)
	{
		handled = value;
	}
}
