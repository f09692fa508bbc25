/*
 * Links one toolbar entry to a command in the toolbar's command collection. While no toolbar is
 * attached, commandIdValue holds the raw command id and command stays null. Once a toolbar is
 * attached, setCommandId turns that id into an index with indexOf and caches the matching
 * CheckableCommand. setToolBar carries the id across a toolbar change by recovering it and
 * resolving it again. serialize moves the id through the "Cmd" property, and a read goes back
 * through setCommandId, so the toolbar should be attached before reading if the id is to resolve.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ObjectState;

public final class ToolBarItem extends com.belnevo.sfxnet.System.Object implements IDataBindable
{
    private ToolBar toolBar;
    private int commandIdValue;
    private CheckableCommand command;
    /**
     * Mutable per-item state, replaced with a fresh object by resetCommandState and copied by
     * value in copyFrom.
     */
    public ObjectState commandState;
    
    public ToolBarItem()
    {
    	toolBar = null;
    	commandIdValue = 0;
    	command = null;
    	commandState = new ObjectState();
    }

    public ToolBarItem(int cmdId)
    {
    	toolBar = null;
    	commandIdValue = 0;
    	command = null;
    	commandState = new ObjectState();
        commandIdValue = cmdId;
    }

    public ToolBarItem(ToolBar toolBar)
    {
    	this.toolBar = null;
    	commandIdValue = 0;
    	command = null;
    	commandState = new ObjectState();
        this.toolBar = toolBar;
    }

    public ToolBarItem(ToolBar toolBar, int cmdId)
    {
    	// The toolbar is attached first so setCommandId resolves the id to an index instead of
    	// storing it raw.
    	this(toolBar);
        
        setCommandId(cmdId);
    }

    /**
     * Returns the raw command id until a toolbar is attached, and the collection index after that.
     */
    public int getCommandIndex()
    {
        return commandIdValue;
    }

    public CheckableCommand getCommand()
    {
        return command;
    }

    public ToolBar getToolBar()
    {
        return toolBar;
    }

    public void setToolBar(ToolBar value)
    {
        if (toolBar != value)
        {
            // The stored value is a raw id only while no toolbar is attached; otherwise it is an
            // index, so the resolved command's id is used instead.
            int id = toolBar == null ? commandIdValue : getCommandId();
            toolBar = value;
            // Running the id through setCommandId again resolves it against the new toolbar.
            setCommandId(id);
        }
    }

    public int getCommandId()
    {
        // Returns -1 whenever no command has been resolved, including while detached with a raw id
        // stored.
        return command == null ? -1 : command.getID();
    }

    public void setCommandId(int value)
    {
        // -1 is the "no command" value: it clears both the index and the cached command whether or
        // not a toolbar is attached.
        if (value == -1)
        {
            commandIdValue = -1;
            command = null;
        }
        else if (toolBar == null)
        {
            commandIdValue = value;
        }
        else
        {
            // The attached toolbar must also be a ToolBarBinder, otherwise this cast throws
            // ClassCastException.
            ICommandCollection commands = ((ToolBarBinder)toolBar).getCommands();
            commandIdValue = commands.indexOf(value);
            command = commands.getCommand(commandIdValue);

            // Only commands with style bit 8 set get the layout pass below; all others just
            // trigger the relayout at the end.
            if (command != null && (command.getStyle() & 8) != 0)
            {
                int count = 0;
				int selIndex = 0;
                ISelectionList list = command.getLayout();
                toolBar.markNeedsRelayout();

                // With bit 0x80 clear, each layout entry is checked and selectSubItem is called
                // once for every checked entry, in list order; with it set, the list selection is
                // reset to index 0.
                if ((command.getStyle() & 0x80) == 0)
                {
                    count = list.getCount();

                    for (int i = 0; i < count; ++i)
                    {
                        CheckableCommand sub = (CheckableCommand)commands.getItemCommand(list.getItemInt32(i));

                        if (sub != null && sub.getChecked())
                        {
                        	toolBar.selectSubItem(command, i);
                        }
                    }
                }
                else
                {
                    list.setSelectedIndex(selIndex);
                }
            }

            // Relayout is requested for every id resolved against a toolbar, even when no command
            // was found.
            toolBar.markNeedsRelayout();
        }
    }

    public void serialize(boolean writing, IPropertyNotifier notifier)
    {
        int commandId = 0;

        if (writing)
        {
            // When writing, an item with no resolved command is written as -1; when reading, 0 is
            // passed in as the starting value.
            commandId = command == null ? -1 : command.getID();
        }

        IPropertyNotifier.IntPropertyArgs notify = new IPropertyNotifier.IntPropertyArgs("Cmd", commandId, 0);
        notifier.notifyIntProperty(notify);
        commandId = notify.value;

        if (!writing)
        {
            // A read value of -1 clears the command, and any other value is resolved against the
            // current toolbar, if one is attached.
            setCommandId(commandId);
        }
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src)
    {
        super.copyFrom((ToolBarItem)src);
        // Both items end up sharing the same toolbar and command objects, while commandState is
        // assigned into this item's own state object.
        toolBar = ((ToolBarItem)src).toolBar;
        commandIdValue = ((ToolBarItem)src).commandIdValue;
        command = ((ToolBarItem)src).command;
        commandState.assign(((ToolBarItem)src).commandState);
        return this;
    }

    public void reset()
    {
        super.resetDefaults();
        // Only the command state is replaced; the toolbar, the id and the cached command stay as
        // they were.
        resetCommandState();
    }

    public void resetCommandState()
    {
        commandState = new ObjectState();
    }
    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }
}
