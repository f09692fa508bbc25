package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.CommandPaintFlags;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;

/**
 * What the items of one command menu share: the collection and command they come from, the
 * handlers and target they report to, the command's style flags and the paint flags (m_flags) its
 * items are measured and drawn with. In grid layout (style 0x10) every item is measured through the
 * menu's own command, as are the values of a command that lists values (style 0x80).
 */
public final class MenuSettings
{
  public ICommandCollection collection;
  public CheckableCommand command;
  public CommandEventHandler handler;
  public boolean resolveIndex;
  public CommandEventHandler updateHandler;
  public ChartContext target;
  public int flags;
  public int m_flags;
  public boolean useCommandTarget;
  public int commandTargetIndex;

  public MenuSettings(ICommandCollection collection, CheckableCommand command, CommandEventHandler handler, boolean resolveIndex, CommandEventHandler updateHandler, ChartContext target)
  {
    this.collection = collection;
    this.command = command;
    this.handler = handler;
    this.resolveIndex = resolveIndex;
    this.updateHandler = updateHandler;
    this.target = target;
    this.flags = command.getStyle();
    // The entries of a grid (0x10) or of the values of one command (0x80) are measured through
    // the menu's own command, which its owner knows by id.
    this.useCommandTarget = (this.flags & 0x90) != 0;
    // Menu items are list entries with their text, without a toolbar's drop-down strip (a menu opens
    // its submenus itself); the entries of an owner-drawn command (style 0x20, colours and
    // palettes) are measured and drawn by its owner alone, without the command's image.
    this.m_flags = CommandPaintFlags.Underlying.List | CommandPaintFlags.Underlying.NoSelector | ((this.flags & 0x20) != 0 ? CommandPaintFlags.Underlying.NoImage : CommandPaintFlags.Underlying.Text);
    this.commandTargetIndex = command.getID();
  }
}
