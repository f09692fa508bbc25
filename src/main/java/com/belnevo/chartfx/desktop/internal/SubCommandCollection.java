package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.ArrayList;

/**
 * A collection of command IDs used as the items of a list command.
 * */
public final class SubCommandCollection extends com.belnevo.sfxnet.System.Object
   implements
      com.belnevo.chartfx.desktop.internal.IDataBindable,
      com.belnevo.chartfx.desktop.internal.ISelectionList,
      com.belnevo.sfxnet.internal.IIntArray {

   /**
    * A virtualCount of -1 means list mode, where the ids live in items. Any other value means
    * virtual mode, where items stays empty and the ids are the indexes 0 .. count - 1.
    */
   private ArrayList items = null;
   private int selectedIndex = 0;
   private int virtualCount = 0;
   private CommandCollection commands = null;
   private int commandId = 0;

   public SubCommandCollection() {
      items = new ArrayList();
      // -1 means nothing is selected yet; setSelectedIndex never sets it back to -1.
      selectedIndex = -1;
      virtualCount = -1;
   }

   public SubCommandCollection(int commandId, CommandCollection commands) {
      this();
      this.commands = commands;
      this.commandId = commandId;
   }

   /**
    * Asks the host collection for the number of virtual items and caches the answer.
    * */
   private int refreshVirtualCount() {
      // Raises action 2 on the host on every call and caches whatever count the host leaves in the
      // args, so a host must be set.
      CommandEventArgs commandInfo = new CommandEventArgs(commandId, virtualCount);
      commandInfo.action = 2;
      commands.notifyUpdate(commandInfo);
      return virtualCount = commandInfo.index;
   }

   public int getCommandId() {
      return commandId;
   }

   public void setCommandId(int value) {
      commandId = value;
   }

   public CommandCollection getCommands() {
      return commands;
   }

   /**
    * Sets the CommandCollection this subcommand is hosted by.
    * @param value is a CommandCollection, the host for this group of sub-commands.
    * */
   public void setCommands(CommandCollection value) {
      commands = value;
   }

   public int getVisibleCount() {
      // Returns the cached value without asking the host, which is -1 in list mode.
      return virtualCount;
   }

   public int getSelectedIndex() {
      return selectedIndex;
   }

   /**
    * With 5 items, 9 becomes 4 and -3 becomes 0. With no items, min gives -1 and max then gives 0.
    * In virtual mode getCount queries the host.
    */
   public void setSelectedIndex(int value) {
      // clamped to the range 0 .. count - 1
      selectedIndex = com.belnevo.sfxnet.internal.MathUtil.max(com.belnevo.sfxnet.internal.MathUtil.min(value, getCount() - 1), 0);
   }

   public boolean isFixedSize() {
      return items.isFixedSize();
   }

   public com.belnevo.sfxnet.System.Object getSyncRoot() {
      return items.getSyncRoot();
   }

   public int getCount() {
      if (virtualCount == -1) {
         return items.getCount();
      }
      return refreshVirtualCount();
   }

   public int getItemInt32(int index) {
      if (virtualCount != -1) {
         // Uses the cached count, not a fresh one, and the index itself serves as the id.
         return index < virtualCount ? index : -1;
      }
      if (index < items.getCount()) {
         return com.belnevo.sfxnet.System.Int32.unbox((com.belnevo.sfxnet.System.Object) this.items.getItemObject(index));
      }
      return -1;
   }

   public void setItemInt32(int index, int value) {
      // The command is marked dirty before the change, and styles are updated afterwards for the
      // new id.
      markCommandChanged();
      setItemAt(index, value);
      this.updateCommandStyle(value);
   }

   public void serialize(boolean write, IPropertyNotifier notifier) {
      // VirtualCount (default -1) is handled before Items, so the mode is known before any ids are
      // read.
      IPropertyNotifier.IntPropertyArgs args = new IPropertyNotifier.IntPropertyArgs("VirtualCount", virtualCount, -1);
      notifier.notifyIntProperty(args);
      virtualCount = args.value;
      if (write) {
         notifier.resolveValue("Items", Array.wrap((int[])(int[])Array.unwrap(items.toArray(com.belnevo.sfxnet.System.Type.typeOf(com.belnevo.sfxnet.System.Int32.class)))), null, 32);
      }
      else {
         int[] values = (int[])(int[])Array.unwrap((Array) notifier.resolveValue("Items", null, null, 32));
         // Appends to the existing items rather than replacing them.
         items.addRange((com.belnevo.sfxnet.internal.IIntArray) Array.wrap(values));
      }
   }

   /**
    * Simply sets the command id in the collection.
    * */
   public void setItemAt(int index, int commandId) {
      // An index equal to the count appends at the end.
      if (index < items.getCount()) {
         items.setItemObject(index, com.belnevo.sfxnet.System.Int32.box(commandId));
      }
      else {
         items.insert(index, com.belnevo.sfxnet.System.Int32.box(commandId));
      }
   }

   /**
    * Sets the number of items in this sub commands collection. No actual items are stored in memory.
    * */
   public void setVirtualCount(int value) {
      virtualCount = value;
      // Any stored ids are dropped; passing -1 returns to list mode with an empty list.
      items.Clear();
      selectedIndex = 0;
   }

   /**
    * Invokes the host's command's refresh.
    * Used each time a sub item list gets modified.
    * */
   private void markCommandChanged() {
      // With no host there is nothing to mark.
      if (commands == null) return;
      commands.getItemCommand(commandId).markDirty(32);
   }

   private void updateCommandStyle(int commandId) {
      // Skips -1, so that id never touches the host, and acts only when the owning command's style
      // has bit 8 set.
      if (commandId != -1 && commands != null && ((commands.getItemCommand(this.commandId).getStyle() & 8) != 0)) {
         this.applyCommandState(((ICommandCollection) this.commands).indexOf(this.commandId));
         commands.getItemCommand(commandId).setStyle(commands.getItemCommand(commandId).getStyle() | 0x402);
      }
   }

   /**
    * Passes the given index to every listed command and adds a state flag to each of them.
    * */
   public void applyCommandState(int value) {
      int commandId;
      CheckableCommand cInfo;
      // Walks only the stored ids, so in virtual mode nothing changes. This cast expects items to
      // be a ChildList.
      com.belnevo.sfxnet.internal.Iterator2 enumerator = ((com.belnevo.sfxnet.internal.ChildList) items).getEnumerator();
      while (enumerator.moveNext()) {
         commandId = com.belnevo.sfxnet.System.Int32.unbox((com.belnevo.sfxnet.System.Object) enumerator.getCurrent());
         cInfo = commands.getItemCommand(commandId);
         cInfo.setIndex(value);
         cInfo.setState(cInfo.getState() | 0x10);
      }
   }

   /**
    * Validates the ID and the host of the command.
    * */
   private void validateCommandId(int value) {
      if (commands == null) {
         throw new com.belnevo.sfxnet.internal.CommandNotAddedException("The command must be added to the Commands collection");
      }
      // -1 is accepted without a lookup; any other id must already exist in the host.
      if (value != -1) {
         if (commands.getItemCommand(value) == null) {
            throw new com.belnevo.sfxnet.internal.InvalidCommandIdException("commandId");
         }
      }
   }

   public void insertArray(Array array, int index) {
      items.insertRange(index, array);
   }

   public com.belnevo.sfxnet.internal.Iterator2 getEnumerator() {
      if (virtualCount == -1) {
         return items.getEnumerator();
      }
      return new IntRangeEnumerator(this.refreshVirtualCount());
   }

   public void addRange(int[] commandIds) {
      items.addRange((com.belnevo.sfxnet.internal.IIntArray) Array.wrap(commandIds));
      for(int cid : commandIds) {
         updateCommandStyle(cid);
      }
      markCommandChanged();
   }

   /**
    * Adds a new command id to the items of the group's pseudo list
    * */
   public void Add(int commandId) {
      // Validation runs first, so a bad id leaves the list unchanged.
      validateCommandId(commandId);
      items.add(com.belnevo.sfxnet.System.Int32.box(commandId));
      updateCommandStyle(commandId);
      markCommandChanged();
   }

   /**
    * Adds a new command id to the items of the group's pseudo list at a specified index
    * */
   public void insertAt(int index, int commandId) {
      validateCommandId(commandId);
      items.insert(index, com.belnevo.sfxnet.System.Int32.box(commandId));
      updateCommandStyle(commandId);
      markCommandChanged();
   }

   public void insertRange(int[] commandIds, int index) {
      // Unlike insertAt, this does not validate, mark the command dirty or update styles.
      items.insertRange(index, Array.wrap(commandIds));
   }

   public void Clear() {
      markCommandChanged();
      items.Clear();
   }

   /**
    * @param index Position to be deleted from the command collection.
    * Removes an item from the list.
    * */
   public void removeAt(int index) {
      markCommandChanged();
      items.removeAt(index);
   }

   /**
    * Searches only the stored ids, so in virtual mode it returns -1.
    */
   public int indexOf(int commandId) {
      int tempVar = items.getCount();
      for (int i = 0; i < tempVar; i++) {
         if (commandId == com.belnevo.sfxnet.System.Int32.unbox((com.belnevo.sfxnet.System.Object) items.getItemObject(i))) {
            return i;
         }
      }
      return -1;
   }

   public boolean contains(int commandId) {
      return indexOf(commandId) >= 0;
   }

   @Override
   public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
      super.copyFrom((SubCommandCollection) obj);
      // Both collections now share the same list object, so later edits through either one show in
      // both.
      items = ((SubCommandCollection) obj).items;
      selectedIndex = ((SubCommandCollection) obj).selectedIndex;
      virtualCount = ((SubCommandCollection) obj).virtualCount;
      commands = ((SubCommandCollection) obj).commands;
      commandId = ((SubCommandCollection) obj).commandId;
      return this;
   }

   public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
      return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
   }
}
