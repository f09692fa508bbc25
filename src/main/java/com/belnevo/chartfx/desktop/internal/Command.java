/*
 * Models one toolbar or menu command: its id, caption, image index, style bits, state bits and an
 * optional sub-command list. A command is built directly, read from a binary settings stream whose
 * records are four ints each, or exchanged property by property through serialize. Once attached
 * to a CommandCollection, setters report back to it: markDirty flags the id, and enable or caption
 * changes go through notifyClick. For checkable grouped commands the checked state is left to the
 * collection's findGroupLeader, while other commands toggle their own state bit.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.CommandStates;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class Command extends com.belnevo.sfxnet.System.Object implements IDataBindable, com.belnevo.chartfx.desktop.internal.CheckableCommand
	{
	public Command(int commandId)
		{
		id = commandId;
		}

	public Command(CommandCollection commands, int index, int commandId)
		{
		commandCollection = commands;
		m_index = index;
		id = commandId;
		}

	public Command(CommandCollection commands)
		{
		commandCollection = commands;
		}

	// Reads the command definition from the settings stream.
	public Command(CommandCollection commands, ChartSettings2 reader, int index, int commandimage, int commandId, int imageOffset)
		{
		commandCollection = commands;
		m_index = index;
		// The final id is the base id plus the record number, e.g. base 100 and record 3 give id
		// 103.
		id = commandId + commandimage;
		// Records sit after a 4-byte header and each holds four ints (16 bytes), so record 3
		// starts at 4 + 3 * 16 = 52.
		reader.commandStream.seek(4 + (commandimage * 4 * 4));
		imageIndex = reader.commandReader.readInt();
		// -1 is kept as is, so only real image indexes are shifted by imageOffset.
		if(imageIndex != -1)
			imageIndex += imageOffset;
		style = reader.commandReader.readInt();
		int indexLayerOff = reader.commandReader.readInt();
		int itemCount = reader.commandReader.readInt();
		if(itemCount != 0)
		{
			// With style bit 1024 set, itemCount is kept as a plain count in subCommandCount and
			// no sub-command list is read.
			if((style & 1024) != 0)
			{
				subCommandCount = itemCount;
			}
			else if(itemCount < 0)
			{
				// A negative count makes a virtual list of -itemCount entries, e.g. -5 gives 5,
				// with no stored indexes.
				this.getSubCommandCollection().setVirtualCount(-itemCount);
			}
			else
			{
				SubCommandCollection subCommands = this.getSubCommandCollection();
				reader.commandStream.seek(indexLayerOff);
				int i = 0;
				while(i < itemCount)
				{
					int imageindex = reader.commandReader.readInt();
					// Sub-command entries are relative to the base id; -1 entries are kept
					// unshifted.
					if(imageindex != -1)
						imageindex += commandId;
					subCommands.setItemAt(i, imageindex);
					i += 1;
				}
			}
		}
		// The caption is looked up in the resource set under the record number formatted with the
		// collection's culture.
		text = reader.resourceSet.getString(Int32.box(commandimage).toString(commandCollection.getCulture()));
		}

	public int getState()
		{
		return state;
		}

	public void setState(int value)
		{
		state = value;
		}

	public ISelectionList getLayout()
		{
		return subCommands;
		}

	public ICommandCollection getCommands()
		{
		return commandCollection;
		}

	public int getIndex()
		{
		// Returns subCommandCount, not the position; getPosition returns m_index.
		return subCommandCount;
		}

	public void setIndex(int value)
		{
		subCommandCount = value;
		}

	public int getPosition()
		{
		return m_index;
		}

	public int getImageIndex()
		{
		return imageIndex;
		}

	public void setImageIndex(int value)
		{
		imageIndex = value;
		}

	public String getText()
		{
		return text;
		}

	public void setText(String value)
		{
		this.text = value;
		}

	public boolean isEnabled()
		{
		return (state & CommandStates.Underlying.Disabled) == 0;
		}

	public void setEnabled(boolean value)
		{
		if(value)
		{
			// Returns early when the state is unchanged, so notifyClick fires only on a real
			// change.
			if((state & CommandStates.Underlying.Disabled) == 0)
				return;
			state &= ~CommandStates.Underlying.Disabled;
		}
		else
		{
			if((state & CommandStates.Underlying.Disabled) != 0)
				return;
			state |= CommandStates.Underlying.Disabled;
		}
		if(commandCollection != null)
			((ICommandCollection)commandCollection).notifyClick(this, m_index, id, -1, -1);
		}

	public boolean getChecked()
		{
		return (state & CommandStates.Underlying.Checked) != 0;
		}

	public void setChecked(boolean value)
		{
		if(value)
		{
			// Same early return as setEnabled: nothing happens when the checked state already
			// matches.
			if((state & CommandStates.Underlying.Checked) != 0)
				return;
		}
		else if((state & CommandStates.Underlying.Checked) == 0)
			return;
		if(commandCollection != null)
		{
			// Hands this command and its position to the collection so the group can settle which
			// member is checked.
			CommandCollection.CommandArgs offset = new CommandCollection.CommandArgs(null, m_index, this, 0);
			commandCollection.findGroupLeader(offset);
			int updateCount = offset.offset;
		}
		// findGroupLeader flips the bit only for a checkable command (style 1 or 2, without 0x80).
		if(commandCollection == null || (style & 0x80) != 0 || (style & 3) == 0)
			state ^= 1;
		}

	public int getID()
		{
		return id;
		}

	public int getPictureIndex()
		{
		return imageIndex;
		}

	public void setPictureIndex(int value)
		{
		imageIndex = value;
		// Unlike setImageIndex, this setter marks the command dirty in its collection.
		markDirty(0);
		}

	public String getCaption()
		{
		return text;
		}

	public void setCaption(String value)
		{
		text = value;
		markDirty(0);
		// A new caption takes a new width: the bars showing the command lay out their items anew.
		if(commandCollection != null)
			((ICommandCollection)commandCollection).notifyClick(this, -1, -1, -1, -1);
		}

	public int getStyle()
		{
		return style;
		}

	public void setStyle(int value)
		{
		style = value;
		markDirty(0);
		}

	public SubCommandCollection getSubCommandCollection()
		{
		if(subCommands == null)
			subCommands = new SubCommandCollection(id, commandCollection);
		return subCommands;
		}

	public boolean isVisible()
		{
		if(commandCollection != null)
			return commandCollection.isInRange(id);
		// A command without a collection is treated as visible.
		return true;
		}

	public void serialize(boolean saving, IPropertyNotifier notifier)
		{
		IPropertyNotifier.IntPropertyArgs posArgs = new IPropertyNotifier.IntPropertyArgs("Pos", m_index, 0);
		notifier.notifyIntProperty(posArgs);
		m_index = posArgs.value;
		// Position is exchanged first; when it ends up at 0 or below, every other property is
		// skipped.
		if(m_index <= 0)
			return;
		IPropertyNotifier.IntPropertyArgs idArgs = new IPropertyNotifier.IntPropertyArgs("ID", id, 0);
		notifier.notifyIntProperty(idArgs);
		id = idArgs.value;
		IPropertyNotifier.StringPropertyArgs textArgs = new IPropertyNotifier.StringPropertyArgs("Text", text);
		notifier.notifyStringProperty(textArgs);
		text = textArgs.text;
		IPropertyNotifier.IntPropertyArgs pictureArgs = new IPropertyNotifier.IntPropertyArgs("Picture", imageIndex, 0);
		notifier.notifyIntProperty(pictureArgs);
		imageIndex = pictureArgs.value;
		IPropertyNotifier.StringPropertyArgs scriptArgs = new IPropertyNotifier.StringPropertyArgs("Script", script);
		notifier.notifyStringProperty(scriptArgs);
		script = scriptArgs.text;
		state = CommandStates.Underlying.getValue(notifier.resolveEnum("State", CommandStates.Underlying.fromValue(state), CommandStates.Underlying.fromValue(0)));
		style = CommandStyles.Underlying.getValue(notifier.resolveEnum("Style", CommandStyles.Underlying.fromValue(style), CommandStyles.Underlying.fromValue(0)));
		subCommands = (SubCommandCollection)notifier.resolveValue("SubCommands", subCommands, "SubCommandCollection", 0);
		// GeneratePostBack is exchanged only when getBuild() is at least 2.
		if(notifier.getBuild() >= 2)
		{
			IPropertyNotifier.BooleanPropertyArgs postBackArgs = new IPropertyNotifier.BooleanPropertyArgs("GeneratePostBack", generatePostBack, false);
			notifier.notifyBooleanProperty(postBackArgs);
			generatePostBack = postBackArgs.enabled;
		}
		if(!saving)
		{
			// After loading, the sub-commands are re-linked to this command's collection and its
			// freshly read id.
			if(subCommands != null)
			{
				subCommands.setCommands(commandCollection);
				subCommands.setCommandId(id);
			}
		}
		}

	public void attachTo(CommandCollection commands, int index)
		{
		m_index = index;
		// The collection must be set before markDirty, which does nothing without one.
		commandCollection = commands;
		markDirty(0);
		if(getChecked())
		{
			CommandCollection.CommandArgs offset = new CommandCollection.CommandArgs(null, m_index, this, 0);
			commandCollection.findGroupLeader(offset);
			int updateCount = offset.offset;
		}
		}

	public void markDirty(int offset)
		{
		if(commandCollection == null)
			return;
		// State changes only when the collection's markDirty(id) returns true; the offset bits are
		// ORed in with Dirty, and callers here pass 0.
		if(commandCollection.markDirty(id))
			state |= offset | CommandStates.Underlying.Dirty;
		}

	@Override
	public String toString()
		{
		return text;
		}

	@Override
	public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object source)
		{
		super.assignFrom((Command)source);
		text = ((Command)source).text;
		imageIndex = ((Command)source).imageIndex;
		id = ((Command)source).id;
		state = ((Command)source).state;
		style = ((Command)source).style;
		// Sub-commands and collection are copied as references, so both commands share them.
		subCommands = ((Command)source).subCommands;
		m_index = ((Command)source).m_index;
		commandCollection = ((Command)source).commandCollection;
		subCommandCount = ((Command)source).subCommandCount;
		script = ((Command)source).script;
		generatePostBack = ((Command)source).generatePostBack;
		return this;
		}

	public static Assembly GetAssembly()
		{
		return new ChartFX_WinForms();
		}

	private String text = null;
	private int imageIndex = 0;
	private int id = 0;
	private int state = 0;
	private int style = 0;
	private SubCommandCollection subCommands = null;
	private int m_index = 0;
	private CommandCollection commandCollection = null;
	private int subCommandCount = 0;
	private String script = null;
	private boolean generatePostBack = false;
	}
