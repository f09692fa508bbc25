// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Cursor;

/**
 * The cursors for moving and resizing annotation objects, one per drag handle.
 */
public final class StockCursors
{
	public static com.belnevo.sfxnet.internal.Cursor defaultCursor() { return Cursors.get(Cursor.DEFAULT_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor sizeNorth() { return Cursors.get(Cursor.N_RESIZE_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor sizeNorthEast() { return Cursors.get(Cursor.NE_RESIZE_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor sizeEast() { return Cursors.get(Cursor.E_RESIZE_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor sizeSouthEast() { return Cursors.get(Cursor.SE_RESIZE_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor sizeSouth() { return Cursors.get(Cursor.S_RESIZE_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor cross() { return Cursors.get(Cursor.CROSSHAIR_CURSOR); }
	public static com.belnevo.sfxnet.internal.Cursor move() { return Cursors.get(Cursor.MOVE_CURSOR); }
}
