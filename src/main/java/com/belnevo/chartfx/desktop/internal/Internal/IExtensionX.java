package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.CommandCollection;
import com.belnevo.chartfx.desktop.internal.ExtensionItem;
import com.belnevo.chartfx.desktop.internal.NamedDescriptor;
import com.belnevo.chartfx.desktop.internal.PaletteSource;

/**
 * An extension that is attached to a chart and may add its own commands. Bit 1 of the flags of
 * its info marks it as exclusive.
 */
public interface IExtensionX extends ExtensionItem
{
	public NamedDescriptor getExtensionInfo();

	/** Attaches to the host, or detaches with null. */
	public boolean Attach(PaletteSource host);

	public boolean InitializeCommands(CommandCollection collection);
}
