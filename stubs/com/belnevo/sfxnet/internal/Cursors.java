// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Cursor;

/**
 * The standard cursors the chart shows while dragging, resizing and pointing at links.
 */
public final class Cursors
{
	private static final com.belnevo.sfxnet.internal.Cursor[] cursors = new com.belnevo.sfxnet.internal.Cursor[14];

	static com.belnevo.sfxnet.internal.Cursor get(int awtType)
	{
		if (cursors[awtType] == null)
			cursors[awtType] = new com.belnevo.sfxnet.internal.Cursor(awtType);
		return cursors[awtType];
	}

	public static com.belnevo.sfxnet.internal.Cursor getDefault() { return get(Cursor.DEFAULT_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor sizeAll() { return get(Cursor.MOVE_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor sizeWE() { return get(Cursor.E_RESIZE_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor sizeNS() { return get(Cursor.N_RESIZE_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor hand() { return get(Cursor.HAND_CURSOR); }
	// Draw shows vSplit over the splitter between panes stacked one above another, hSplit between
	// panes side by side (a horizontal chart).
	public static com.belnevo.sfxnet.internal.Cursor hSplit() { return get(Cursor.W_RESIZE_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor vSplit() { return get(Cursor.S_RESIZE_CURSOR); }
}
