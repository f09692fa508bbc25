/*
 * Builds owner-drawn menu items from a command collection and sends their painting, measuring and
 * clicks back to that collection. populateMenu walks a command's layout list and lays the entries
 * out either as one row or as a grid (flag 0x10), optionally in column-major order (flag 0x800).
 * It adds one CommandMenuItem per slot to the container. When a command has its own non-empty
 * layout, the item's constructor calls populateMenu again, so submenus are built recursively. All
 * items made in one populateMenu call share one MenuSettings, which holds the collection,
 * handlers, target and flags that runCommand, updateLayout and onClick read later.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Windows.Forms.Menu;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.DrawItemEventArgs;
import com.belnevo.sfxnet.internal.MeasureItemEventArgs;
import com.belnevo.sfxnet.internal.MenuContainer;
import com.belnevo.sfxnet.internal.MenuItemBase;

public final class CommandMenuItem extends MenuItemBase
{
  private CheckableCommand command;
  /**
   * Holds the command's position in the collection, or -1 for a disabled placeholder slot; under
   * flag 0x80 it holds the raw layout value instead.
   */
  private int commandIndex;
  private MenuSettings settings;
  /**
   * A non-zero value adds 0x1000 to the flags handed to the renderer when the item is drawn and
   * measured.
   */
  private int nestLevel;

  /**
   * Out-parameter holder that fillTarget uses to return a command and an index together.
   */
  private static class CommandTarget
  {
    public CheckableCommand target;
    public int targetIndex;

    private CommandTarget(  CheckableCommand target,   int targetIndex)
    {
      this.target = null;
      this.targetIndex = 0;
      this.target = target;
      this.targetIndex = targetIndex;
    }

  }

  public CommandMenuItem(  ICommandCollection colIn,   MenuSettings settings,   CheckableCommand command,   int commandIndex)
  {
    this.command = null;
    this.commandIndex = 0;
    this.settings = null;
    this.nestLevel = 0;
    this.settings = settings;
    setOwnerDraw(true);
    // populateMenu passes -1 for slots past the end of the layout, so such an item gets no command
    // and stays disabled.
    if (commandIndex == -1)
    {
      this.commandIndex = -1;
      this.setEnabled(false);
    }
    else if ((settings.flags & 0x80) != 0)
    {
      // Under flag 0x80 every item uses the settings' command and keeps the index it was given,
      // with no lookup.
      this.commandIndex = commandIndex;
      this.command = settings.command;
    }
    else
    {
      // Without a ready command, the incoming value is a command ID and is first mapped to its
      // position in the collection.
      if (command == null)
      {
        this.commandIndex = colIn.indexOf(commandIndex);
        this.command = colIn.getCommand(this.commandIndex);
      }
      else
      {
        this.commandIndex = commandIndex;
        this.command = command;
      }
      // The enabled state is read from the command once, here, when the item is built.
      this.setEnabled(this.command.isEnabled());
      ISelectionList listLayout = this.command.getLayout();
      // A command with a non-empty layout becomes a submenu: its entries are added as children of
      // this item, and new settings are built from the same handlers and target.
      if (listLayout != null && listLayout.getCount() != 0)
        CommandMenuItem.populateMenu(colIn, this.command, this,   settings.handler,   settings.resolveIndex,   settings.updateHandler,   settings.target);
    }
  }

  public static void populateMenu(  ICommandCollection colIn,   CheckableCommand command,   MenuContainer container,   CommandEventHandler handler,   boolean resolveIndex,   CommandEventHandler updateHandler,   ChartContext target)
  {
    Menu.MenuItemCollection collection = container.getMenuItems();
    CommandEventArgs labelPainter = null;
    GeometryMath.GridSize gridSize = null;
    int commandIndex = 0;
    int commandId = 0;
    ISelectionList listLayout = null;
    int layoutCount = 0;
    boolean columnMajor = false;
    int columns = 0;
    int rows = 0;
    int grid = 0;
    int slotCount = 0;
    int slot = 0;
    Command subCommand = null;
    int layoutIndex = 0;
    MenuSettings settings = new MenuSettings(colIn, command, handler, resolveIndex, updateHandler, target);
    int nestLevel = 0;
    listLayout = settings.command.getLayout();
    layoutCount = listLayout.getCount();
    if ((settings.flags & 0x800) != 0)
      columnMajor = true;
    // In grid mode an update handler may supply the size in bounds for action 1; if it leaves
    // bounds empty, computeGridSize works out columns and rows from the entry count.
    if ((settings.flags & 0x10) != 0)
    {
      labelPainter = new CommandEventArgs(settings.command.getID(), -1);
      labelPainter.action = 1;
      if (updateHandler != null)
        updateHandler.invoke(null, labelPainter);
      if (labelPainter.bounds.isEmpty())
      {
        gridSize = new GeometryMath.GridSize(layoutCount, 0, 0);
        GeometryMath.computeGridSize(gridSize);
        columns = gridSize.columns;
        rows = gridSize.rows;
      }
      else
      {
        columns = labelPainter.bounds.getWidth();
        rows = labelPainter.bounds.getHeight();
      }
      grid = 1;
    }
    else
    {
      grid = 0;
      columns = layoutCount;
      rows = 1;
    }
    int position = 0;
    int row = 0;
    // slotCount can be larger than layoutCount when the grid is not full. For example, 7 entries
    // in a 3x3 grid give 9 slots, and slots 7 and 8 are read as -1 below.
    slotCount = columns * rows;
    slot = 0;
    while (slot < slotCount)
    {
      // Column-major order when flag 0x800 is set
      if (columnMajor)
      {
        // position counts the items within a row and row the rows; with 3 rows, position 1 on row 2
        // maps to 1*3+2 = 5.
        layoutIndex = position * rows + row;
      }
      else
      {
        layoutIndex = slot;
      }
      if (layoutIndex < layoutCount)
      {
        commandId = listLayout.getItemInt32(layoutIndex);
      }
      else
      {
        commandId = -1;
      }
      // When flag 0x80 is off, the ID is resolved here. For a style-0x100 command whose
      // sub-command list has exactly one entry, that entry's value is passed on and subCommand is
      // cleared, so the constructor looks the value up again as an ID.
      if (commandId != -1 && (settings.flags & 0x80) == 0)
      {
        commandIndex = colIn.indexOf(commandId);
        subCommand = colIn.getCommand(commandIndex);
        if ((subCommand.getStyle() & 0x100) != 0 && subCommand.getSubCommandCollection().getCount() == 1)
        {
          commandIndex = subCommand.getSubCommandCollection().getItemInt32(0);
          subCommand = null;
        }
      }
      else
      {
        commandIndex = commandId;
        subCommand = null;
      }
      CommandMenuItem menuItem = new CommandMenuItem(colIn, settings, subCommand, commandIndex);
      menuItem.nestLevel = nestLevel;
      // In grid mode the first item of each row of columns items gets a bar break, starting a new
      // menu column.
      if (grid != 0 && position == 0)
        menuItem.setBarBreak(true);
      collection.add(menuItem);
      ++position;
      // After columns items, wrap to the next row.
      if (position == columns)
      {
        position = 0;
        ++row;
      }
      ++slot;
    }
  }

  public static void executeCommand(  ICommandCollection colIn,   int commandIndex)
  {
    colIn.getRenderer().drawText(true, commandIndex);
  }

  protected void runCommand(  DrawItemEventArgs args)
  {
    int flags;
    // The renderer gets the settings' m_flags, not their flags field, and nested items add 0x1000.
    flags = this.settings.m_flags;
    if (this.nestLevel != 0) { flags |= 0x1000; }
    this.settings.collection.getRenderer().renderOverlay(this.settings.collection, GraphicsUtil.createCellPainter(args, null, this.commandIndex), flags, this.command, this.commandIndex);
  }

  private void fillTarget(  CommandTarget target)
  {
    // When useCommandTarget is set, every item measures as the settings' command and
    // commandTargetIndex instead of as itself.
    if (this.settings.useCommandTarget)
    {
      target.target = this.settings.command;
      target.targetIndex = this.settings.commandTargetIndex;
    }
    else
    {
      target.target = this.command;
      target.targetIndex = this.commandIndex;
    }
  }

  protected void updateLayout(  MeasureItemEventArgs args)
  {
    LabelEventArgs labelPainter;
    CommandTarget target;
    CheckableCommand targetCommand;
    int targetIndex;
    int flags;
    target = new CommandTarget(null, 0);
    this.fillTarget(target);
    targetCommand = target.target;
    targetIndex = target.targetIndex;
    // renderElement fills labelPainter, and only afterwards are its mirror X and Y read back as
    // the item's width and height.
    labelPainter = GraphicsUtil.createLabelPainter(args, null, targetIndex, args.getIndex());
    flags = this.settings.m_flags;
    if (this.nestLevel != 0) { flags |= 0x1000; }
    this.settings.collection.getRenderer().renderElement(this.settings.collection, labelPainter, flags, targetCommand, targetIndex);
    args.setItemWidth(labelPainter.getMirrorX());
    args.setItemHeight(labelPainter.getMirrorY());
  }

  protected void onClick(  EventArgs args)
  {
    ICommandCollection.CommandEntry itemArgs;
    CommandEventArgs commandMode;
    BindingSourceHost host;
    int commandIndex;
    // Under flag 0x80 the index is negated before it is passed on, so a layout value of 5 is
    // reported as -5.
    commandIndex = this.commandIndex;
    if ((this.settings.flags & 0x80) != 0)
      commandIndex = -this.commandIndex;
    if (this.settings.handler != null)
    {
      // handleQuery's result, together with the entry's flags, builds the event. A command with a
      // layout sends its ID and the query result; any other command sends the query result and
      // those flags.
      if (this.settings.resolveIndex)
      {
        itemArgs = new ICommandCollection.CommandEntry(this, commandIndex, this.command, 0);
        int resolve = this.settings.collection.handleQuery(itemArgs);
        int resultIndex = itemArgs.flags;
        ISelectionList listLayout = this.command.getLayout();
        if (listLayout != null && listLayout.getCount() != 0)
          commandMode = new CommandEventArgs(this.command.getID(), resolve);
        else
          commandMode = new CommandEventArgs(resolve, resultIndex);
        host = this.getParent().getSourceHost();
      }
      else
      {
        // Without resolveIndex, the event carries the command ID and the un-negated index and is
        // sent with no host.
        commandMode = new CommandEventArgs(null, this.command.getID(), this.commandIndex, -1, -1);
        host = null;
      }
      commandMode.target = this.settings.target;
      this.settings.handler.invoke(host, commandMode);
    }
    else
    {
      // With no handler set, the collection runs the command itself and receives the index,
      // negated or not.
      this.settings.collection.tryExecute(null, commandIndex, this.command, true, this.settings.target);
    }
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((CommandMenuItem) source);
    this.command = ((CommandMenuItem)source).command;
    this.commandIndex = ((CommandMenuItem)source).commandIndex;
    this.settings = ((CommandMenuItem)source).settings;
    this.nestLevel = ((CommandMenuItem)source).nestLevel;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }

}
