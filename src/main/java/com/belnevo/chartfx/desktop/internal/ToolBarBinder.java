package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;

/**
 * A bar (toolbar or menu bar) that shows items of a command collection, one item a command id
 * of its layout (-1 a separator).
 */
public interface ToolBarBinder
{
	public ICommandCollection getCommands();

	public void setCommands(ICommandCollection commands);

	/** Shows one item for each id. */
	public void setItemIds(int[] ids);

	/** True once the items were customized, so they are kept rather than laid out again. */
	public boolean isDirty();
}
