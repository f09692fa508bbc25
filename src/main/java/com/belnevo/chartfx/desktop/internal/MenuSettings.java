package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;

/**
 * What the items of one command menu share: the collection and command they come from, the
 * handlers and target they report to, and the command's style flags. In grid layout (style 0x10)
 * every item is measured through the menu's own command.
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
    this.useCommandTarget = (this.flags & 0x10) != 0;
    this.commandTargetIndex = command.getIndex();
  }
}
